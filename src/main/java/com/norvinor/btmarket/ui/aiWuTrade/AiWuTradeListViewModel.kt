/*
 * Drives the paged trade list. loadPage turns the current status, sort and game filters into a
 * query map, requests one page, and either replaces the adapter's rows (page 1) or appends them.
 * The pull-to-refresh and load-more listeners call loadFirstPage and loadNextPage, which depend on
 * lastPageIndex; each successful response overwrites it with the server's page index. The commands
 * here only change filters and fire filterChangedEvent, leaving the reload to whoever observes
 * that event.
 */
package com.norvinor.btmarket.ui.aiWuTrade

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.AiWuTradeEntity
import com.norvinor.btmarket.entity.AiWuTradeListEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterActivity
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.GameSelectEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer

/**
 * Trade list with optional game, status and sort filters; every filter change fires filterChangedEvent
 * so the view reloads from page one.
 */
class AiWuTradeListViewModel() : BaseActivityViewModel() {

    //加载交易列表数据
    private val tradeListRepository = EntityRequest<AiWuTradeListEntity>(AiWuTradeListEntity::class.java)

    /**
     * Each row gets an AiWuTradeItemViewModel, with the trade bound to the layout's trade
     * variable.
     */
    val tradeAdapter = BaseBindingAdapter<AiWuTradeEntity>(
        this,
        AiWuTradeItemViewModel::class.java,
        R.layout.item_aiwu_trade,
        BR.trade
    )

    val refreshListener = object : OnRefreshListener {
        override fun onRefresh(it: RefreshLayout) {
            loadFirstPage()
        }

    }

    val loadMoreListener = object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            loadNextPage()
        }
    }

    //刷新
    val filterChangedEvent = SingleLiveEvent<Unit>()

    //游戏
    val selectedGame = ObservableField<GameEntity>()

    //筛选点击
    val filterCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Acts as a toggle. With no game chosen it opens the filter screen tagged
            // TYPE_AIWU_TRADE, whose events onRefresh accepts; with a game chosen it clears the
            // game and fires a reload.
            if (selectedGame.get() == null) {
                val bundle = Bundle()
                bundle.putInt(TradeFilterActivity.TYPE, TradeFilterActivity.TYPE_AIWU_TRADE)
                startActivity(TradeFilterActivity::class.java, bundle)
            } else {
                //清空游戏
                selectedGame.set(null)
                filterChangedEvent.call()
            }
        }
    })

    //交易类型
    var statusType = ObservableField<Int>(0)
        private set

    //手动刷新
    val refreshing = MutableLiveData<Boolean>()

    val refreshCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            refreshing.value = true
        }
    })

    //排序
    var sortType = ObservableField<Int>(0)
        private set
    val sortCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Cycles 0, 1, 2 and back: from 2, sort becomes 3, which wraps to 0. Zero adds no Sort
            // key, 1 sends MoneyAsc and 2 sends MoneyDesc.
            sortType.get()?.let {
                var sort = it + 1
                if (sort > 2) {
                    sort = 0
                }
                sortType.set(sort)
                filterChangedEvent.call()
            }
        }
    })

    /**
     * Registers a listener for game-selection events; the subscription is held in the inherited
     * disposable.
     */
    override fun onRefresh() {
        //游戏选择
        disposable.add(
            RxBus.getInstance()
                .subscribe(
                    GameSelectEvent::class.java, object : Consumer<GameSelectEvent> {
                        override fun accept(event: GameSelectEvent) {
                            // Events from other filter screens, and events carrying no game, leave
                            // the filter untouched.
                            if (event.filterType != TradeFilterActivity.TYPE_AIWU_TRADE) {
                                return
                            }
                            event.game?.let {
                                selectedGame.set(it)
                                filterChangedEvent.call()
                            }
                        }
                    }, Consumer<Throwable> { }
                )
        )
    }

    fun loadFirstPage() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        // lastPageIndex holds the last page index returned by the server, so after page 3 this asks for
        // page 4.
        loadPage(lastPageIndex + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        val map = HashMap<String, String>()
        // Page is always sent; the other keys are added only when their filter is set.
        map["Page"] = page.toString()
        statusType.get()?.let {
            if (it != 0) map["Status"] = "Sold"
        }
        sortType.get()?.let {
            if (it == 1) map["Sort"] = "MoneyAsc" else if (it == 2) map["Sort"] = "MoneyDesc"
        }
        selectedGame.get()?.let { map["GameId"] = it.gameId.toString() }
        tradeListRepository.request(
            ApiClientHolder.getInstance().service.getTradeAiwu(map),
            object : DataCallback<AiWuTradeListEntity> {

                override fun onData(data: AiWuTradeListEntity) {
                    lastPageIndex = data.pageIndex
                    // A page shorter than pageSize is the last one. With pageSize 20, 12 rows
                    // gives noMore true, while exactly 20 rows leaves loading on, so the next
                    // load-more may return nothing.
                    val noMore = data.pageSize > data.data.size
                    if (isRefresh) {
                        tradeAdapter.setData(data.data)
                        finishRefresh(noMore)
                    } else {
                        tradeAdapter.addData(data.data)
                        finishLoadMore(noMore)
                    }
                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // lastPageIndex is not touched on failure, so the next load-more asks for the
                    // same page again.
                    finishNoMoreData(isRefresh)
                    ToastUtils.showFormat(message)
                    showAlertDialog()
                }

            })
    }

}
