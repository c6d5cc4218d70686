package com.norvinor.btmarket.ui.jifenrecord

import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.JifenEntity
import com.norvinor.btmarket.entity.JifenListEntity
import com.norvinor.btmarket.mvvm.collection.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.client.ApiClient
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.b.b
import com.scwang.smartrefresh.layout.b.d

class JifenViewModel : BaseActivityViewModel() {
    private val listRequest = EntityRequest(JifenListEntity::class.java)
    val adapter = BaseBindingAdapter<JifenEntity>(
        this,
        JifenItemViewModel::class.java,
        R.layout.item_jifen_record,
        36
    )

    init {
        title.set("积分明细")
    }

    val refreshListener : d = object : d {
        override fun a_(refreshLayout: j) {
            loadFirstPage()
        }
    }

    val loadMoreListener : b = object  : b {
        override fun a(refreshLayout: j) {
            loadNextPage()
        }
    }

    fun loadFirstPage() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        loadPage(currentPage + 1, false)
    }

    private fun loadPage(page: Int, isFirstPage: Boolean) {
        listRequest.request(
            ApiClient.instance().service.jifenList(page),
            object : DataCallback<JifenListEntity> {
                override fun onData(data: JifenListEntity) {
                    // The page index comes from the response, not the requested page, so the next
                    // load asks for the server's page plus one.
                    currentPage = data.pageIndex
                    // A page shorter than pageSize is taken as the last page, e.g. 7 items with
                    // pageSize 10 means no more data.
                    val noMoreData = data.data.size < data.pageSize
                    if (isFirstPage) {
                        // A first-page load replaces the list; later pages append to it.
                        adapter.data = data.data
                        finishRefresh(noMoreData)
                    }else {
                        adapter.addData(data.data)
                        finishLoadMore(noMoreData)
                    }
                }

                override fun onError(message: String) {
                    // On failure, only the refresh or load-more state that was started is closed,
                    // chosen by isFirstPage.
                    finishNoMoreData(isFirstPage)
                    ToastUtils.showFormat(message)
                }

            }
        )
    }
}
