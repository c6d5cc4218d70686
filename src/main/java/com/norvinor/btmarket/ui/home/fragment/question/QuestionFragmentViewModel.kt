/*
 * Loads pages of questions for one list and feeds them to the bound adapter. search resets to page
 * 1 and replaces the list, while loadNextPage appends. Both go through loadPage, which ends the
 * matching refresh or load-more state and shows a dialog for the result.
 */
package com.norvinor.btmarket.ui.home.fragment.question

import android.databinding.ObservableField
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.HomeQuestionEntity
import com.norvinor.btmarket.entity.HomeQuestionListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class QuestionFragmentViewModel : BaseViewModel() {

    var isSearch: Boolean = false

    val adapter = ObservableField<BaseBindingAdapter<HomeQuestionEntity>>()
    private val listRequest = EntityRequest(HomeQuestionListEntity::class.java)
    /**
     * Overwritten with the fragment's type argument before any request is made.
     */
    var pageIndex = 1

    var searchKey = ""
        private set

    /**
     * In search mode with an empty key, a pull-to-refresh only ends the refresh and sends no
     * request.
     */
    val refreshListener = OnRefreshListener { if (isSearch && android.text.TextUtils.isEmpty(searchKey)) finishRefresh(true) else search(searchKey) }

    val loadMoreListener = OnLoadMoreListener { loadNextPage() }

    fun search(searchKey: String) {
        this.searchKey = searchKey
        loadPage(1, true)
    }

    fun loadNextPage() {
        // Follows the page index from the last response; for example, after page 3 it asks for
        // page 4.
        loadPage(lastPageIndex + 1, false)
    }

    /**
     * Here loadMore true means replace (a page-1 load) and false means append, and the flag also
     * picks which refresh state is finished.
     */
    private fun loadPage(page: Int, loadMore: Boolean) {
        listRequest.request(ApiClient.getInstance().service.getQuestionList(pageIndex, searchKey, page), object : DataCallback<HomeQuestionListEntity> {
            override fun onData(data: HomeQuestionListEntity) {
                lastPageIndex = data.pageIndex
                // A short page marks the end; for example, pageSize 20 with 12 items gives pageEnd
                // true.
                val pageEnd = data.data.size < data.pageSize

                if (loadMore) {
                    adapter.get()?.setData(data.data)
                    finishRefresh(pageEnd)
                    // An empty replace shows the date dialog and returns early, so the confirm
                    // dialog is skipped.
                    if(data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    adapter.get()?.addData(data.data)
                    finishLoadMore(pageEnd)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                finishNoMoreData(loadMore)
                showAlertDialog()
            }
        })
    }
}
