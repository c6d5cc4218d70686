/*
 * Drives a paged, searchable gift list inside a refresh layout. refreshListener and search reload
 * page 1 with the current key, loadMoreListener asks for the page after lastPageIndex, and
 * loadPage feeds each server reply into giftAdapter. The page index the server returns, not the
 * one requested, becomes lastPageIndex, so paging follows what the server reports. searchKey is
 * shared by both paths, so a load-more keeps the filter of the last search.
 */
package com.norvinor.btmarket.ui.gift.fragment

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.GiftEntity
import com.norvinor.btmarket.entity.GiftListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 礼包中心列表视图
 */
class GiftFragmentViewModel : BaseViewModel() {

    /**
     * Built once at construction from AppPrefs.iamgeHost, so a later change to that host does not
     * reach this value.
     */
    val rebateImagePath = AppPrefs.iamgeHost + "/Images/RebateExplain.png"

    val giftAdapter = BaseBindingAdapter<GiftEntity>(this, GiftDetailViewModel::class.java, R.layout.item_gift2, BR.gift)

    private val dataSource = EntityRequest<GiftListEntity>(GiftListEntity::class.java)

    var searchKey = ""
        private set

    val refreshListener: OnRefreshListener = object : OnRefreshListener {
        override fun onRefresh(it: RefreshLayout) {
            search(searchKey)
        }

    }
    val loadMoreListener: OnLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            loadNextPage()
        }

    }

    fun search(searchKey: String) {
        this.searchKey = searchKey
        loadPage(1, true)
    }

    /**
     * lastPageIndex holds the page index last returned by the server. After page 3 arrives, this
     * requests page 4.
     */
    fun loadNextPage() {
        loadPage(lastPageIndex + 1, false)
    }


    private fun loadPage(page: Int, isRefresh: Boolean) {
        dataSource.execute(ApiClientHolder.getInstance().service.getGifts(page, 0, searchKey), object : DataCallback<GiftListEntity> {
            override fun onData(data: GiftListEntity) {
                lastPageIndex = data.pageIndex
                // A short page ends paging: with pageSize 10, a reply of 7 items gives true, while
                // exactly 10 items gives false and allows another load-more.
                val noMoreData = (data.data.size < data.pageSize)
                if (isRefresh) {
                    // A refresh replaces the whole list; the else branch appends with addData
                    // instead.
                    giftAdapter.setData(data.data)
                    finishRefresh(noMoreData)
                    if (data.data.isNotEmpty()) {
                        showConfirmDialog()
                    } else {
                        showDateDialog()
                    }

                } else {
                    giftAdapter.addData(data.data)
                    finishLoadMore(noMoreData)
                    showConfirmDialog()
                }
            }

            override fun onError(message: String) {
                // lastPageIndex is left as it was, so the next load-more asks for the same page
                // again.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }
        })
    }
}
