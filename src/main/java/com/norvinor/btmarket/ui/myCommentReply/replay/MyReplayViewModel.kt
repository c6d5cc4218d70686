/*
 * Loads the current user's replies page by page into a bound list adapter, driven by the refresh
 * and load-more listeners of a SmartRefresh layout. Both entry points go through loadReplies,
 * which sends getMyReplies for the user id in AppPrefs through one shared EntityRequest and
 * handles the result in a callback. A first page replaces the adapter contents and ends the
 * refresh, while a later page appends and ends the load-more. The page counter lastPageIndex is
 * shared state that each successful response overwrites, so loadNextPage depends on an earlier
 * success having set it.
 */
package com.norvinor.btmarket.ui.myCommentReply.replay

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.ReplyEntity
import com.norvinor.btmarket.entity.ReplyListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MyReplayViewModel: BaseViewModel() {

    // 40 is the binding variable id used by the item layout
    val adapter = BaseBindingAdapter<ReplyEntity>(this, com.norvinor.btmarket.ui.myCommentReply.replay.ReplyItemViewModel::class.java, com.norvinor.btmarket.R.layout.item_my_replay, BR.reply)


    /**
     * One request object serves every page load, so the single cancel in onCleared covers
     * whichever call is outstanding.
     */
    private val listRequest = EntityRequest(ReplyListEntity::class.java)


    fun loadFirstPage() {
        loadReplies(1, true)

    }

    fun loadNextPage() {
        // The next page number is one past the last page index the server reported, which onData
        // stores in lastPageIndex.
        loadReplies(lastPageIndex + 1, false)

    }

    /**
     * Pages start at 1. isRefresh chooses between replacing and appending in onData, and on
     * failure it is passed on to finishNoMoreData.
     */
    private fun loadReplies(page: Int, isRefresh: Boolean) {
        listRequest.request(ApiClientHolder.getInstance().service.getMyReplies(AppPrefs.userId, page),
            object : DataCallback<ReplyListEntity> {

                override fun onData(data: ReplyListEntity) {
                    var hasMore: Boolean
                    // Stored before the branch so that refresh and load-more both keep the counter
                    // in step with the server; after a response with pageIndex 3, the next
                    // loadNextPage asks for page 4.
                    lastPageIndex = data.pageIndex
                    // a page shorter than the page size is the last one
                    hasMore = data.data.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(data.data)
                        finishRefresh(hasMore)
                        // An empty first page has already cleared the adapter and ended the
                        // refresh by this point; the early return skips showConfirmDialog.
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

                // The adapter and lastPageIndex stay as they were, so a retried load-more asks for
                // the same page again.
                override fun onError(message: String) {
                    finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            }
        )
    }

    override fun onCleared() {
        listRequest.cancel()
    }

    /**
     * Pull-to-refresh always restarts at page 1, and setData then drops any pages appended
     * earlier.
     */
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
