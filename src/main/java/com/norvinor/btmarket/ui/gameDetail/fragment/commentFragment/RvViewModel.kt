/*
 * Loads one paged, sorted comment list into a CommentAdapter for the current game. A change to the
 * shared game detail, or a load-more event, triggers a request. Page 1 replaces the adapter data
 * and later pages append to it. The refresh or load-more state is then finished.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment

import android.databinding.Observable
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.CommentAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommentListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel

class RvViewModel: BaseViewModel() {
    // 排序方式
    var sortType = ""

    // 全局viewmodel
    lateinit var shareViewModel: GameDetailViewModel

    // 评论
    private val commentRequest = EntityRequest<CommentListEntity>(CommentListEntity::class.java)

    val adapter = CommentAdapter(this, R.layout.item_comment)

    /**
     * 首次加载数据
     */
    fun loadFirstPage() {
        // Page 1 with isRefresh set makes the result replace the adapter data instead of appending
        // to it.
        loadComments(1, true)
    }

    /**
     * 加载下一页数据
     */
    fun loadNextPage() {
        // lastPageIndex holds the last page index the server returned, so this asks for the page after
        // it.
        loadComments(lastPageIndex + 1, false)
    }

    private fun loadComments(page: Int, isRefresh: Boolean) {
        val api = ApiClient.getInstance().service
        // Falls back to game id 0 while the shared detail has no data.
        val gameId = shareViewModel.gameDetail.get()?.data?.gameId ?: 0

        commentRequest.request(
            api.getComments(gameId, sortType, page),
            object: DataCallback<CommentListEntity> {
                override fun onData(data: CommentListEntity) {
                    lastPageIndex = data.pageIndex
                    // A page shorter than pageSize marks the end; with pageSize 10, a page of 7
                    // items is the last one.
                    val isLastPage = data.data.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(data.data)
                        finishRefresh(isLastPage)
                    } else {
                        adapter.addData(data.data)
                        finishLoadMore(isLastPage)
                    }
                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // isRefresh is passed along on failure so the matching pull state can be
                    // ended.
                    finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            }
        )
    }

    // 加载更多监听事件
    val refreshListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        loadNextPage()
    }

    /**
     * Every change to the shared game detail reloads from page 1.
     */
    fun observeShareData() {
        shareViewModel.gameDetail.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                loadFirstPage()
            }

        })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the comment request when the view model is cleared.
        commentRequest.dispose()
        adapter.headerCount
    }
}
