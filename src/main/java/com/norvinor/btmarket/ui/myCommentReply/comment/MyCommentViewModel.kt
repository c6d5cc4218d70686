/*
 * Backs the activity-hosted my-comments screen, setting a title and subtitle and pointing
 * endCommand at MyReplyActivity. Listing, paging, pin requests and the bus subscription work as in
 * MyCommentFragmentViewModel. refresh loads page 1 into commentItems, loadMore appends the page
 * after lastPageIndex, and the row view models send pin requests through actionResult.
 */
package com.norvinor.btmarket.ui.myCommentReply.comment

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommentEntity
import com.norvinor.btmarket.entity.CommentListEntity
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.myCommentReply.replay.MyReplyActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.CommentPostedEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MyCommentViewModel : BaseActivityViewModel() {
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

    init {
        title.set("我的评论")
        subtitle.set("我的回复")
        // Turns the progress indicator on before any data arrives.
        showProgress.set(true)
        // endCommand starts MyReplyActivity without a Bundle.
        endCommand = (
            BindingCommand<Void>(
                object : BindingAction {
                    override fun execute() {
                        startActivity(MyReplyActivity::class.java)
                    }
                })
        )
    }

    fun refresh() {
        loadComments(1, true)
    }

    fun loadMore() {
        // lastPageIndex is set from the response pageIndex, so it tracks the last loaded page and this
        // requests the next one.
        loadComments(lastPageIndex + 1, false)
    }

    private fun loadComments(page: Int, isRefresh: Boolean) {
        val flowable =
            ApiClientHolder.getInstance().service.getMyComments(AppPrefs.userId, page)
        commentListData.request(flowable, object : DataCallback<CommentListEntity> {
            override fun onData(data: CommentListEntity) {
                lastPageIndex = data.pageIndex
                // With pageSize 20, a full page of 20 items assumes another page follows; 19 or
                // fewer marks this one as the last.
                val isLastPage = data.data.size < data.pageSize
                if (isRefresh) {
                    commentItems.setData(data.data)
                    finishRefresh(isLastPage)
                    // For an empty first page the list is cleared and showDateDialog is shown, and
                    // the return skips showConfirmDialog.
                    if (data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    // Appends after the current rows; refresh is the only path that replaces them.
                    commentItems.addData(data.data)
                    finishLoadMore(isLastPage)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }
        })
    }

    override fun onRefresh() {
        // A comment announced elsewhere as a CommentPostedEvent restarts the list from page 1;
        // errors from the bus are ignored.
        eventDisposable = RxBus.getInstance()
            .subscribe(CommentPostedEvent::class.java, Consumer {
                refresh()
            }, Consumer<Throwable> {
                //ignore
            })
    }

    override fun onReload() {
        // Ends the bus subscription taken in onRefresh.
        eventDisposable?.dispose()
    }


    override fun onCleared() {
        // Cancels the list request and any pending pin request made through actionResult.
        commentListData.cancel()
        actionResult.cancel()
    }
}
