/*
 * Loads the user's asked questions page by page through myAsk. refresh requests page 1 and
 * replaces the adapter's rows, while loadNextPage requests the page after lastPageIndex and
 * appends. Both share requestPage and the single listRequest, which onCleared cancels. Each
 * success records the page index, closes the matching refresh or load-more state with an
 * end-of-list flag, and shows a dialog. Errors stop the indicator and show showAlertDialog.
 */
package com.norvinor.btmarket.ui.myQuestion.ask

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.QuestionEntity
import com.norvinor.btmarket.entity.QuestionListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Backs the asked-questions list with paging; lastPageIndex holds the last page index the server
 * reported.
 */
class MyAskViewModel : BaseViewModel() {
    val adapter = BaseBindingAdapter<QuestionEntity>(this, MyAskItemViewModel::class.java, R.layout.item_my_ask, BR.question)

    private val listRequest = EntityRequest(QuestionListEntity::class.java)

    val refreshListener = OnRefreshListener { refresh() }
    val loadMoreListener = OnLoadMoreListener { loadNextPage() }

    fun refresh() {
        requestPage(1, true)
    }

    fun loadNextPage() {
        // Uses the page index from the previous success; pageIndex 2 last time gives page 3.
        requestPage(lastPageIndex + 1, false)
    }

    private fun requestPage(page: Int, isRefresh: Boolean) {
        listRequest.request(ApiClient.getInstance().service.myAsk(page), object : DataCallback<QuestionListEntity> {
            override fun onData(data: QuestionListEntity) {
                lastPageIndex = data.pageIndex
                // Fewer rows than pageSize ends the list: 7 of 10 is last, while 10 of 10 permits
                // another load-more.
                val isLastPage = data.data.size < data.pageSize
                if (isRefresh) {
                    adapter.setData(data.data)
                    finishRefresh(isLastPage)
                    // The empty check comes after setData, so rows from an earlier refresh are
                    // already cleared before showDateDialog.
                    if (data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    adapter.addData(data.data)
                    finishLoadMore(isLastPage)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // No page index is stored on failure, so the next loadNextPage retries the same
                // page.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }
        })
    }

    override fun onCleared() {
        listRequest.cancel()
    }
}
