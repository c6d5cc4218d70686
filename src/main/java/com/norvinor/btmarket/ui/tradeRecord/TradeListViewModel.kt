/*
 * Loads trade records page by page for one user and one type filter and feeds them into a binding
 * adapter. The refresh and load-more listeners call refresh or loadMore, and both go through
 * loadPage. A refresh replaces the adapter's rows, while a later page is appended. The page index
 * kept from each response decides which page comes next.
 */
package com.norvinor.btmarket.ui.tradeRecord

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.entity.TradeListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class TradeListViewModel : BaseViewModel() {
    private val tradeList = EntityRequest(TradeListEntity::class.java)

    val adapter =
        BaseBindingAdapter<TradeEntity>(
            this,
            TradeItemViewModel::class.java,
            R.layout.item_new_trade_new,
            BR.trade
        )

    val onRefreshListener: OnRefreshListener = OnRefreshListener {
        refresh()
    }

    val onLoadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        loadMore()
    }

    /**
     * Filter sent with every request, set by TradeListFragment.obtainViewModel from its arguments;
     * empty by default.
     */
    var type = ""


    fun refresh() {
        this.loadPage(1, true)
    }

    fun loadMore() {
        this.loadPage(this.lastPageIndex + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        tradeList.execute(
            ApiClientHolder.getInstance().service
                .getTradeRecords(page, AppPrefs.userId, type),
            object : DataCallback<TradeListEntity> {
                override fun onData(data: TradeListEntity) {
                    // lastPageIndex holds the page index the server returned, so loadMore asks for the
                    // next page: after page 3 it requests page 4.
                    lastPageIndex = data.pageIndex
                    // A short page marks the end: with a page size of 20, a reply of 12 rows gives
                    // true, so the refresh or load-more is finished with no more data.
                    val loadNoMore = data.data.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(data.data)
                        finishRefresh(loadNoMore)
                        // An empty first page shows the date dialog and returns early, which skips
                        // the confirm dialog below.
                        if (data.data.isEmpty()) {
                            showDateDialog()
                            return
                        }
                    } else {
                        adapter.addData(data.data)
                        finishLoadMore(loadNoMore)
                    }
                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // On failure the pending refresh or load-more is closed according to
                    // isRefresh, then the server message is toasted.
                    finishNoMoreData(isRefresh)
                    ToastUtils.showFormat(message)
                    showAlertDialog()
                }
            }
        )
    }
}
