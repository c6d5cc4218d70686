/*
 * Drives the account trading list. Binding commands open the login screen or a feature screen, and
 * the sort and filter actions signal a refresh by setting refreshing to true. The refresh and
 * load-more listeners call requestTrades, which builds query parameters, sends them through
 * EntityRequest, and then fills or extends tradeAdapter. The first page-1 response also creates
 * the adapter in tradeInfoField for the deal data. Paging depends on each response updating
 * lastPageIndex before loadNextPage runs, game selections arrive over RxBus once onRefresh has
 * subscribed, and onCleared cancels the pending request.
 */
package com.norvinor.btmarket.ui.home.fragment.trade

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.entity.TradeInfoEntity
import com.norvinor.btmarket.entity.TradeListEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeFragment
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountFragment
import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeFragment
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterActivity
import com.norvinor.btmarket.ui.tradeRecord.TradeRecordFragment
import com.norvinor.btmarket.ui.tradeTrend.TradeTrendFragment
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.GameSelectEvent
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import java.util.HashMap

/**
 * The paging state lives here. lastPageIndex holds the page number of the last loaded response, not a
 * page length.
 */
class TradeViewModel : BaseActivityViewModel() {
    var pageIndex = 1
    val tradeInfoField = ObservableField<BaseBindingAdapter<TradeInfoEntity>>() //成交信息

    private val tradeListRequest = EntityRequest(TradeListEntity::class.java) //交易数据请求

    val tradeAdapter = BaseBindingAdapter<TradeEntity>(this, TradeItemViewModel::class.java, R.layout.item_home_trade_new, BR.trade) //交易列表数据适配器

    val onRefreshListener = OnRefreshListener { loadFirstPage(pageIndex) } //刷新监听事件

    val onLoadMoreListener = OnLoadMoreListener { loadNextPage(pageIndex) } //加载更多监听事件

    val refreshing = MutableLiveData<Boolean>() //刷新状态

    val loadingMore = MutableLiveData<Boolean>() //加载更多状态

    /**
     * Each login-gated command below checks AppPrefs.userId. A blank id opens LoginActivity
     * instead of the target screen; otherwise the fragment class's canonical name is passed to
     * startContainerActivity.
     */
    val openAiWuTradeCommand = BindingCommand<Unit>(BindingAction {
        if (AppPrefs.userId.isBlank()) {
            startActivity(LoginActivity::class.java)
        } else
            startContainerActivity(AiWuTradeFragment::class.java.canonicalName!!)
    })
    val openRecycleAccountCommand = BindingCommand<Unit>(BindingAction {
        if (AppPrefs.userId.isBlank()) {
            startActivity(LoginActivity::class.java)
        } else
            startContainerActivity(RecycleAccountFragment::class.java.canonicalName!!)
    })

    val openReleaseTradeCommand = BindingCommand<Any>(BindingAction {
        if (AppPrefs.userId.isBlank()) {
            startActivity(LoginActivity::class.java)
        } else
            startContainerActivity(ReleaseTradeFragment::class.java.canonicalName!!)
    })

    val openTradeRecordCommand = BindingCommand<Any>(BindingAction {
        if (AppPrefs.userId.isBlank()) {
            startActivity(LoginActivity::class.java)
        } else
            startContainerActivity(TradeRecordFragment::class.java.canonicalName!!)
    })

    /**
     * The trend and instruction screens open without the login check.
     */
    val openTradeTrendCommand = BindingCommand<Any>(BindingAction {
        startContainerActivity(TradeTrendFragment::class.java.canonicalName!!)
    })

    val openTradeDetailCommand = BindingCommand<Any>(BindingAction {
        startContainerActivity(TradeInstructionFragment::class.java.canonicalName!!)
    })

    val selectedGame = ObservableField<GameEntity>() //选中的游戏

    /**
     * The filter button toggles. With no game selected, it opens TradeFilterActivity in user-trade
     * mode, and selections of that type come back through the GameSelectEvent subscription in
     * onRefresh. With a game selected, it clears the game and signals a refresh, so the next
     * request sends no GameId.
     */
    val filterCommand = BindingCommand<Any>(BindingAction {
        if (selectedGame.get() == null){
            startActivity(TradeFilterActivity::class.java, Bundle().apply { putInt(TradeFilterActivity.TYPE, TradeFilterActivity.TYPE_USER_TRADE) })
        } else {
            selectedGame.set(null)
            refreshing.value = true
        }
    })

    val showLoadingLive = MutableLiveData<Boolean>()
    val showLoadingCommand = BindingCommand<Any>(BindingAction {
        showLoadingLive.value = true
    })

    val sortType = ObservableField<Int>(0)
    val sortCommand = BindingCommand<Any>(BindingAction {
        // Cycles through the sort types 0, 1, 2
        sortType.get()?.let {
            // For example, 2 wraps to 0 and 0 moves to 1. A null value is left unchanged and no
            // refresh is signalled.
            sortType.set(if (it + 1 > 2) 0 else it + 1)
            refreshing.value = true
        }
    })

    init {
        title.set("账号交易")
        showContent.set(false)
    }

    /**
     * Always requests page 1 and replaces the list rather than appending to it.
     */
    fun loadFirstPage(sort: Int) {
        requestTrades(1, true, sort)
    }

    fun loadNextPage(sort: Int) {
        // lastPageIndex was set from the last response's pageIndex. After page 3 has loaded, this asks
        // for page 4.
        requestTrades(lastPageIndex + 1, false, sort)
    }

    /**
     * 请求交易列表数据
     *
     * @param page
     */
    private fun requestTrades(page: Int, isRefresh: Boolean, sort: Int) {
        val params = HashMap<String, String>() //主参数
        //页码
        params["Page"] = "$page"
        //排序
        when (sort) {
            // Only sort values 2, 3 and 4 add a Sort key; any other value, 0 and 1 included, sends
            // the request without one.
            2 -> {
                params["Sort"] = "PriceDesc"
            }
            3 -> {
                params["Sort"] = "MoneyAsc"
            }
            4 -> {
                params["Sort"] = "MoneyDesc"
            }
        }
        // The GameId filter is sent only while selectedGame holds a game.
        selectedGame.get()?.let {
            params["GameId"] = "${it.gameId}"
        }
        tradeListRequest.request(ApiClient.getInstance().service.getTrade(params),
            object : DataCallback<TradeListEntity> {
                override fun onData(data: TradeListEntity) {
                    lastPageIndex = data.pageIndex

                    // The deal adapter is built once, from the first page-1 response, and later
                    // refreshes leave its deal data unchanged.
                    if (tradeInfoField.get() == null && data.pageIndex == 1) {
                        tradeInfoField.set(BaseBindingAdapter<TradeInfoEntity>(
                            this@TradeViewModel,
                            TradeInfoViewModel::class.java,
                            R.layout.item_scroll_tradeinfo,
                            BR.trade
                        ))
                        tradeInfoField.get()?.setData(data.deal)
                    }

                    // A short page marks the end. For example, with pageSize 20, a page of 12
                    // items gives true, while a full page of 20 gives false.
                    val reachedEnd = data.data.size < data.pageSize

                    // A refresh replaces the adapter contents and load more appends to them, and
                    // reachedEnd tells finishRefresh or finishLoadMore whether more pages remain.
                    if (isRefresh) {
                        //刷新, 设置列表数据
                        tradeAdapter.setData(data.data)
                        finishRefresh(reachedEnd)
                    } else {
                        //加载更多, 添加列表数据
                        tradeAdapter.addData(data.data)
                        finishLoadMore(reachedEnd)
                    }

                    showConfirmDialog()
                }

                // lastPageIndex is not updated on failure, so the next load-more asks for the same
                // page again.
                override fun onError(message: String) {
                    finishNoMoreData(isRefresh)
                    ToastUtils.showFormat(message)
                    showAlertDialog()
                }
            })
    }

    override fun onRefresh() {
        // Each call adds another subscription to disposable. An event with the user-trade filter
        // type and a non-null game sets selectedGame and signals a refresh, while events of other
        // types or with no game are dropped, and bus errors are swallowed.
        disposable.add(RxBus.getInstance().subscribe(
            GameSelectEvent::class.java,
            Consumer<GameSelectEvent> {
                if (it.filterType == TradeFilterActivity.TYPE_USER_TRADE) {
                    it.game?.let { entity ->
                        selectedGame.set(entity)
                        refreshing.value = true
                    }
                }
            },
            Consumer<Throwable> {
                // Ignored
            }
        ))
    }

    override fun onCleared() {
        // Cancels any pending trade list request when the view model is cleared.
        tradeListRequest.cancel()
    }
}
