/*
 * Loads the welfare point history one page at a time into a binding adapter. Both public loaders
 * go through loadPage, which calls getWelfarePointRecord through EntityRequest. Page 1 replaces
 * the list, and later pages are appended to it. lastPageIndex comes from each successful response,
 * so paging continues from the page the server reported, not from a local counter.
 */
package com.norvinor.btmarket.ui.welfarepoint

import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.WelfarePointDetailEntity
import com.norvinor.btmarket.entity.WelfarePointRecordListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * 福利积分明细
 *
 * */
class WelfarePointRecordViewModel : BaseActivityViewModel() {

    init {
        title.set("查看详细")
    }

    //数据适配器
    val adapter: BaseBindingAdapter<WelfarePointDetailEntity> = BaseBindingAdapter(
        this,
        WelfarePointDetailViewModel::class.java,
        R.layout.item_welfare_point_record,
        // 数据绑定变量 id
        44
    )

    private val pageLoader: EntityRequest<WelfarePointRecordListEntity> =
        EntityRequest(WelfarePointRecordListEntity::class.java)
    /**
     * When this listener fires it appends the next page.
     */
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { loadNextPage() }

    fun loadFirstPage() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        // lastPageIndex carries the last page index from the response. For example, after page 2 this
        // requests page 3.
        loadPage(lastPageIndex + 1, false)
    }

    /**
     * A true isNotifyDataChanged flag replaces the data and closes a refresh. A false flag appends
     * and closes a load-more.
     */
    private fun loadPage(page: Int, isNotifyDataChanged: Boolean) {
        val dataCallback = object : DataCallback<WelfarePointRecordListEntity> {
            override fun onData(data: WelfarePointRecordListEntity) {
                lastPageIndex = data.pageIndex
                // With a pageSize of 20, a page of 5 items gives true and paging ends. A page of
                // exactly 20 items gives false, so another page may be requested.
                val isFinishLoadMore = data.data.size < data.pageSize
                if (isNotifyDataChanged) {
                    adapter.setData(data.data)
                    finishRefresh(isFinishLoadMore)
                    // An empty first page stops here with showDateDialog and skips
                    // showConfirmDialog.
                    if (data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    adapter.addData(data.data)
                    finishLoadMore(isFinishLoadMore)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // On failure lastPageIndex is not updated, so the next loadNextPage asks for the
                // same page again.
                finishNoMoreData(isNotifyDataChanged)
                showAlertDialog()
            }
        }
        // The page number is sent to the service exactly as loadPage received it.
        pageLoader.request(
            ApiClientHolder.getInstance().service.getWelfarePointRecord(
                page
            ), dataCallback
        )
    }


}
