/*
 * Pages through the comments written by one user into a CommentAdapter. refresh asks for page 1
 * and replaces the list; loadMore asks for the page after the last one the server reported and
 * appends it. Both paths share requestPage and one EntityRequest, and the callback ends the
 * refresh or load-more state and picks the empty, success or error view. userId must be set before
 * refresh is called.
 */
package com.norvinor.btmarket.ui.userInfo

import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.CommentAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommentListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class UserCommentViewModel : BaseViewModel() {

    /**
     * Passed directly to getUserComments; it stays 0 until the owner sets it.
     */
    var userId: Long = 0
    private val commentSource = EntityRequest(CommentListEntity::class.java)
    val commentAdapter = CommentAdapter(this,R.layout.item_user_comment)
    val refreshListener = OnRefreshListener {
        refresh()
    }
    val loadMoreListener = OnLoadMoreListener {
       loadMore()
    }

    fun refresh() {
        requestPage(1,true)
    }

    fun loadMore()
    {
        // lastPageIndex holds the last page index from the server, so this requests the following page.
        requestPage(lastPageIndex + 1,false)
    }

    private fun requestPage(page:Int,isRefresh:Boolean)
    {
        commentSource.request(
            ApiClientHolder.getInstance().service.getUserComments(userId, page),
            object : DataCallback<CommentListEntity> {
                override fun onData(data: CommentListEntity) {
                    lastPageIndex = data.pageIndex
                    // End of data is inferred from a short page, e.g. 3 comments with pageSize 10
                    // means no more pages.
                    val isNoMoreData = data.data.size < data.pageSize
                    if (isRefresh) {
                        commentAdapter.setData(data.data)
                        finishRefresh(isNoMoreData)
                        // Shows the empty state and returns before showConfirmDialog when the
                        // first page has no comments.
                        if (data.data.isEmpty()) {
                            showDateDialog()
                            return
                        }
                    } else {
                        commentAdapter.addData(data.data)
                        finishLoadMore(isNoMoreData)
                    }
                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // isRefresh tells finishNoMoreData whether to close the refresh or the
                    // load-more indicator.
                    finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            })
    }

    override fun onCleared() {
        // The base cleanup runs first, then the pending request is disposed and the adapter
        // released, so late callbacks do not reach a released adapter.
        super.onCleared()
        commentSource.dispose()
        commentAdapter.release()
    }

}
