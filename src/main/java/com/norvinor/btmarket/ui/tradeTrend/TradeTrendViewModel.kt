/*
 * Loads the feed of sold trades page by page into a binding adapter and sets the screen title. The
 * listeners and the fragment call refresh or loadMore, which both go through loadPage. It sends a
 * parameter map with the page number and a fixed status. A refresh replaces the rows and a later
 * page appends them, and the returned page index decides what loadMore asks for next.
 */
package com.norvinor.btmarket.ui.tradeTrend

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.entity.TradeListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class TradeTrendViewModel : BaseActivityViewModel() {
    private val tradeList = EntityRequest(TradeListEntity::class.java)

    val adapter =
        BaseBindingAdapter<TradeEntity>(
            this,
            TradeItemViewModel::class.java,
            R.layout.item_trade_new,
            BR.trade
        )

    val onRefreshListener: OnRefreshListener = OnRefreshListener {
        refresh()
    }

    val onLoadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        loadMore()
    }

    init {
        title.set("成交动态")
    }

    fun refresh() {
        this.loadPage(1, true)
    }

    fun loadMore() {
        this.loadPage(this.lastPageIndex + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        val params = HashMap<String, String>()
        // The page goes as a string, so page 3 is sent as "3"; Status is always Sold, and unlike
        // the trade-record list no user or type is passed.
        params["Page"] = page.toString()
        params["Status"] = "Sold"
        tradeList.execute(
            ApiClientHolder.getInstance().service
                .getTrade(params),
            object : DataCallback<TradeListEntity> {
                override fun onData(data: TradeListEntity) {
                    // lastPageIndex holds the returned page index, so loadMore requests the page after
                    // it: after page 2 it asks for 3.
                    lastPageIndex = data.pageIndex
                    // Fewer rows than the page size means this was the last page: with 20 per
                    // page, 7 returned gives true.
                    val loadNoMore = data.data.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(data.data)
                        finishRefresh(loadNoMore)
                        // On an empty refresh only the date dialog is shown, and the early return
                        // skips showConfirmDialog.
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
                    // Errors close the pending refresh or load-more according to isRefresh and
                    // toast the server message.
                    finishNoMoreData(isRefresh)
                    ToastUtils.showFormat(message)
                    showAlertDialog()
                }
            }
        )
    }
}
