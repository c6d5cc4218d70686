/*
 * Loads sold trades page by page into tradeAdapter for a pull-to-refresh list. refreshList asks
 * for page 1 and replaces the rows, while loadMore asks for lastPageIndex plus one and appends.
 * Both go through loadTrades, which stores the returned pageIndex and tells the refresh layout
 * whether more pages remain.
 */
package com.norvinor.btmarket.ui.rentAccount

import android.databinding.ObservableField
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.entity.TradeListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.HashMap

/**
 * 列表 游戏交易列表
 */
class RentAccountListViewModel : BaseActivityViewModel() {
    /**
     * 游戏
     */
    val game = ObservableField<GameEntity>()
    /**
     * 交易列表
     */
    private val tradeListRequest = EntityRequest(TradeListEntity::class.java)
    /**
     * 交易列表適配器
     */
    val tradeAdapter = BaseBindingAdapter<TradeEntity>(this, TradeItemViewModel::class.java, R.layout.item_trade_new, BR.trade)

    /**
     * 分页
     */
    private var page2: Int = 1

    //下拉刷新监听
    val refreshListener: OnRefreshListener = object : OnRefreshListener {
        // Pull-to-refresh always restarts from page 1.
        override fun onRefresh(it: RefreshLayout) {
            refreshList()
        }
    };
    //上拉加载更多
    val loadMoreListener: OnLoadMoreListener = object : OnLoadMoreListener {
        // Fires when the list is pulled past its end and appends the next page.
        override fun onLoadMore(it: RefreshLayout) {
            loadMore()
        }
    };

    /**
     * 占位事件, 不做处理
     */
    val emptyCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
        }
    })

    init {
        title.set("租号")
    }


    /**
     * 刷新列表
     */
    fun refreshList() {
        // Page 1 with isRefresh true makes onData replace the adapter's rows instead of adding to
        // them.
        loadTrades(1, true)
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // The next page is one past the last page index, which onSuccess stores in lastPageIndex from
        // pageIndex, not in page2.
        loadTrades(lastPageIndex + 1, false)
    }

    /**
     * 加载交易列表,交易狀態为已售
     */
    private fun loadTrades(page: Int, isRefresh: Boolean) {
        // The request always carries "Page" and the fixed "Status" value "Sold".
        val map = HashMap<String, String>()
        map["Page"] = page.toString()
        map["Status"] = "Sold"
        tradeListRequest.load(ApiClient.getInstance()
                .service
                .getTrade(map), object : DataCallback<TradeListEntity> {
            override fun onData(data: TradeListEntity) {
                // Taken from the response, so the next loadMore asks for the page after the one
                // the server reports.
                lastPageIndex = data.pageIndex
                // For example, a pageSize of 20 with 7 items ends the list. A full last page of 20
                // does not, so one further load is needed and it comes back short.
                val isEnd = data.data.size < data.pageSize
                if (isRefresh) {
                    tradeAdapter.setData(data.data)
                    finishRefresh(isEnd)
                    // An empty first page shows showDateDialog and returns before
                    // showConfirmDialog.
                    if (data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    tradeAdapter.addData(data.data)
                    finishLoadMore(isEnd)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // Passes isRefresh so the layout ends whichever action, refresh or load more, is
                // in progress.
                finishNoMoreData(isRefresh)
                ToastUtils.showFormat(message)
                showAlertDialog()
            }
        })
    }
}
