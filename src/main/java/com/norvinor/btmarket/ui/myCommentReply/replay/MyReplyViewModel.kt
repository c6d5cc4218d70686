/*
 * Backs the "my replies" screen: it sets the screen title and pages the user's replies into a list
 * adapter as the refresh layout asks for them. Refresh and load-more both call loadReplies, which
 * requests one page for the AppPrefs user id through a shared EntityRequest. On success the page
 * replaces or extends the adapter and the matching finish call is made. lastPageIndex carries the
 * page position between calls, and it only moves when a response arrives.
 */
package com.norvinor.btmarket.ui.myCommentReply.replay

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.ReplyEntity
import com.norvinor.btmarket.entity.ReplyListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MyReplyViewModel: BaseActivityViewModel() {

    init {
        // Shown by the activity's base title bar through the inherited title field.
        title.set("我的回复")
    }

    // 40 is the binding variable id used by the item layout
    val adapter = BaseBindingAdapter<ReplyEntity>(this, ReplyItemViewModel::class.java, R.layout.item_my_replay, BR.reply)
    private val listRequest = EntityRequest(ReplyListEntity::class.java)

    fun loadFirstPage() {
        loadReplies(1, true)

    }

    fun loadNextPage() {
        // Builds on the pageIndex the last successful response reported; for example, if page 2
        // was the last one loaded, this requests page 3.
        loadReplies(lastPageIndex + 1, false)

    }

    private fun loadReplies(page: Int, isRefresh: Boolean) {
        listRequest.request(ApiClientHolder.getInstance().service.getMyReplies(AppPrefs.userId, page),
            object : DataCallback<ReplyListEntity> {

                override fun onData(data: ReplyListEntity) {
                    var hasMore: Boolean
                    // Taken from the response rather than from the page requested, so the server's
                    // numbering drives the next request.
                    lastPageIndex = data.pageIndex
                    // a page shorter than the page size is the last one
                    hasMore = data.data.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(data.data)
                        finishRefresh(hasMore)
                        // With no replies on page 1, the early return skips showConfirmDialog
                        // after the empty list has been shown.
                        if (data.data.isEmpty()) {
                            showDateDialog()
                            return
                        }
                    } else {
                        adapter.addData(data.data)
                        finishLoadMore(hasMore)
                    }
                    showConfirmDialog()
                }

                // The list and the page counter are left untouched, so a retry repeats the failed
                // page.
                override fun onError(message: String) {
                    finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            }
        )
    }

    /**
     * Cancels the one shared request; no other cleanup happens here.
     */
    override fun onCleared() {
        listRequest.cancel()
    }

    val onRefreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            loadFirstPage()
        }
    }
    val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            loadNextPage()
        }
    }
}
