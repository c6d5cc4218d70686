/*
 * Loads the paged record list. Both loaders and both listeners lead to loadPage, which sends
 * jifenList through listRequest. On success the page field is updated, and the adapter's rows are
 * replaced for page one or appended for later pages. The matching finish call then reports whether
 * more data remains, and on error a toast shows the message.
 */
package com.norvinor.btmarket.ui.jifenrecord

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.JifenEntity
import com.norvinor.btmarket.entity.JifenListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class JifenViewModel : BaseActivityViewModel() {
    private val listRequest = EntityRequest(JifenListEntity::class.java)
    val adapter = BaseBindingAdapter<JifenEntity>(
        this,
        JifenItemViewModel::class.java,
        R.layout.item_jifen_record,
        BR.item
    )

    init {
        title.set("积分明细")
    }

    val refreshListener : OnRefreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            loadFirstPage()
        }
    }

    val loadMoreListener : OnLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            loadNextPage()
        }
    }

    fun loadFirstPage() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        // Relies on page from the last successful response; onError leaves page unchanged, so a
        // retry asks for the same page again.
        loadPage(page + 1, false)
    }

    private fun loadPage(page: Int, isFirstPage: Boolean) {
        listRequest.request(
            ApiClient.getInstance().service.jifenList(page),
            object : DataCallback<JifenListEntity> {
                override fun onData(data: JifenListEntity) {
                    // Takes the page number from the response, not the one that was requested.
                    this@JifenViewModel.page = data.pageIndex
                    // A short page ends paging: with pageSize 20, receiving 12 rows sets
                    // noMoreData, while a full 20 keeps load-more enabled.
                    val noMoreData = data.data.size < data.pageSize
                    if (isFirstPage) {
                        adapter.setData(data.data)
                        finishRefresh(noMoreData)
                    }else {
                        adapter.addData(data.data)
                        finishLoadMore(noMoreData)
                    }
                }

                override fun onError(message: String) {
                    // isFirstPage tells finishNoMoreData which pending state to end.
                    finishNoMoreData(isFirstPage)
                    ToastUtils.showFormat(message)
                }

            }
        )
    }
}
