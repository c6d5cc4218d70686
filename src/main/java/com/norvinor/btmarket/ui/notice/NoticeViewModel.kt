/*
 * Backs NoticeActivity with a paged list of user notices. Refresh loads page 1 and replaces the
 * rows, while load-more asks for the page after the last pageIndex received and appends it. Each
 * row is rendered with item_notice and bound through a NoticeItemViewModel. Both paths share one
 * request object, which is disposed when the view model is cleared.
 */
package com.norvinor.btmarket.ui.notice

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.NoticeEntity
import com.norvinor.btmarket.entity.NoticeListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient

class NoticeViewModel : BaseActivityViewModel() {
    private val noticeAdapter: BaseBindingAdapter<NoticeEntity> = BaseBindingAdapter(this, NoticeItemViewModel::class.java, R.layout.item_notice, BR.notice)
    private val noticeRequest = EntityRequest(NoticeListEntity::class.java)

    val adapter: BaseBindingAdapter<NoticeEntity>
        get() = noticeAdapter

    val refreshListener = com.scwang.smartrefresh.layout.listener.OnRefreshListener { refresh() }

    val loadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener { loadMore() }

    init {
        title.set("通知信息")
    }

    fun refresh() {
        loadPage(1, true)
    }

    fun loadMore() {
        loadPage(page + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        noticeRequest.request(
            ApiClient.getInstance().service.getUserNotice(page),
            object : DataCallback<NoticeListEntity> {

                override fun onData(data: NoticeListEntity) {
                    this@NoticeViewModel.page = data.pageIndex
                    // Fewer items than pageSize marks the last page; for example, 4 items out of
                    // 20 sets this to true.
                    val hasNoMoreData = data.data.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(data.data)
                        finishRefresh(hasNoMoreData)
                        // An empty refresh result calls showDateDialog and skips
                        // showConfirmDialog.
                        if (data.data.isEmpty()) {
                            showDateDialog()
                            return
                        }
                    } else {
                        adapter.addData(data.data)
                        finishLoadMore(hasNoMoreData)
                    }
                    showConfirmDialog()
                }

                override fun onError(msg: String) {
                    // Ends whichever state, refresh or load-more, matches the failed call before
                    // the alert dialog is shown.
                    finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        noticeRequest.dispose()
    }
}
