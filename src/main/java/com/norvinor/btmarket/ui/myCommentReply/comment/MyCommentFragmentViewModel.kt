/*
 * Drives a paged list of the current user's comments on a plain BaseViewModel, with the same logic
 * as MyCommentViewModel. Pages come through commentListData: a refresh replaces the adapter's data
 * from page 1, load-more appends, and each answer updates lastPageIndex and reports whether more
 * pages remain. actionResult is shared with the row view models for pin requests. Both requests
 * are cancelled in onCleared.
 */
package com.norvinor.btmarket.ui.myCommentReply.comment

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommentEntity
import com.norvinor.btmarket.entity.CommentListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.CommentPostedEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MyCommentFragmentViewModel : BaseViewModel() {
    // 8: data binding variable id of the item view model
    val commentItems =
        BaseBindingAdapter<CommentEntity>(
            this,
            CommentItemViewModel::class.java,
            R.layout.item_my_comment,
            BR.comment
        )
    private val commentListData = EntityRequest(CommentListEntity::class.java)
    private var eventDisposable: Disposable? = null
    val actionResult = EntityRequest(BaseEntity::class.java)
    val refreshListener = com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        refresh()
    }
    val loadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        loadMore()
    }

    fun refresh() {
        loadComments(1, true)
    }

    fun loadMore() {
        // lastPageIndex holds the last received pageIndex (set in onData below), so this asks for the
        // page after it: after page 2 it requests 3.
        loadComments(lastPageIndex + 1, false)
    }

    private fun loadComments(page: Int, isRefresh: Boolean) {
        val flowable =
            ApiClientHolder.getInstance().service.getMyComments(AppPrefs.userId, page)
        commentListData.request(flowable, object : DataCallback<CommentListEntity> {
            override fun onData(data: CommentListEntity) {
                lastPageIndex = data.pageIndex
                // A short page marks the end. With pageSize 10, a page of 7 items is the last,
                // while exactly 10 items leaves load-more enabled even if nothing follows.
                val isLastPage = data.data.size < data.pageSize
                if (isRefresh) {
                    commentItems.setData(data.data)
                    finishRefresh(isLastPage)
                    // An empty first page returns early, so only showDateDialog runs and
                    // showConfirmDialog below is skipped.
                    if (data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    commentItems.addData(data.data)
                    finishLoadMore(isLastPage)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // Passes isRefresh so the base knows whether a refresh or a load-more failed.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }
        })
    }

    override fun onRefresh() {
        // Each CommentPostedEvent on the bus reloads the list from page 1, and bus errors are
        // ignored; the subscription lasts until onReload disposes it.
        eventDisposable = RxBus.getInstance()
            .subscribe(CommentPostedEvent::class.java, Consumer {
                refresh()
            }, Consumer<Throwable> {
                //ignore
            })
    }

    override fun onReload() {
        eventDisposable?.dispose()
    }


    override fun onCleared() {
        commentListData.cancel()
        actionResult.cancel()
    }
}
