/*
 * Loads a user's welfare application records one page at a time into a binding adapter.
 * loadFirstPage and loadNextPage both call loadPage, which requests getWelfareApplyRecord through
 * EntityRequest. The callback replaces the adapter data for page 1 and appends it for later pages.
 * Each successful response stores its pageIndex in lastPageIndex, and the next request always asks
 * for lastPageIndex + 1.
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

class WelfarePointApplyRecordViewModel : BaseActivityViewModel() {

    init {
        title.set("申请记录")
    }

    //数据适配器
    val adapter: BaseBindingAdapter<WelfarePointDetailEntity> = BaseBindingAdapter(
        this,
        WelfarePointDetailViewModel::class.java,
        R.layout.item_welfare_point_apply_record,
        // 数据绑定变量 id
        44
    )

    private val pageLoader: EntityRequest<WelfarePointRecordListEntity> = EntityRequest(
        WelfarePointRecordListEntity::class.java
    )
    /**
     * When this listener fires it loads and appends the next page.
     */
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { loadNextPage() }

    fun loadFirstPage() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        // lastPageIndex holds the page index last returned by the server, so this asks for the next
        // one. For example, after page 3 it requests page 4.
        loadPage(lastPageIndex + 1, false)
    }

    /**
     * isNotifyDataChanged set to true replaces the list and finishes a refresh, and false appends
     * to the list and finishes a load-more.
     */
    private fun loadPage(page: Int, isNotifyDataChanged: Boolean){
        val dataCallback = object : DataCallback<WelfarePointRecordListEntity> {
            override fun onData(data: WelfarePointRecordListEntity) {
                lastPageIndex = data.pageIndex
                // With a pageSize of 10, a page of 7 items gives true, so paging ends. A full page
                // of 10 gives false, so one more request is allowed even if that page then comes
                // back empty.
                val isFinishLoadMore = data.data.size < data.pageSize
                if (isNotifyDataChanged) {
                    adapter.setData(data.data)
                    finishRefresh(isFinishLoadMore)
                    // An empty first page returns here, so showDateDialog is shown instead of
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
                // finishNoMoreData gets the same replace-or-append flag as the failed request, and
                // lastPageIndex stays unchanged, so a retry asks for the same page again.
                finishNoMoreData(isNotifyDataChanged)
                showAlertDialog()
            }
        }
        pageLoader.request(ApiClientHolder.getInstance().service.getWelfareApplyRecord(page),dataCallback)
    }

}
