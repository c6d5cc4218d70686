/*
 * Loads the current user's trade records of one kind, using the same paging as the main trade
 * list: page 1 replaces the adapter's rows, later pages append them, and lastPageIndex tracks the
 * server's page. The kind comes from tradeType, which is sent with the page number and user id, so
 * it has to be set before the first load. An empty first page calls showDateDialog and returns
 * before showConfirmDialog.
 */
package com.norvinor.btmarket.ui.aiWuTrade

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AiWuTradeEntity
import com.norvinor.btmarket.entity.AiWuTradeListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class AiWuTradeOtherListViewModel() : BaseViewModel() {

    //加载交易列表数据
    private val tradeListRepository = EntityRequest<AiWuTradeListEntity>(AiWuTradeListEntity::class.java)

    //交易类型
    var tradeType = ""

    /**
     * Rows use item_aiwu_trade_other; the row view model's cancel handler checks for this class
     * and reloads it from page one.
     */
    val tradeAdapter = BaseBindingAdapter<AiWuTradeEntity>(
        this,
        AiWuTradeItemViewModel::class.java,
        R.layout.item_aiwu_trade_other,
        BR.trade
    )

    val refreshListener = object : OnRefreshListener {
        override fun onRefresh(it: RefreshLayout) {
            loadFirstPage()
        }

    }

    val loadMoreListener = object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            loadNextPage()
        }
    }

    fun loadFirstPage() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        loadPage(lastPageIndex + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        tradeListRepository.request(
            ApiClientHolder.getInstance().service.getTradeAiwuRecords(
                page,
                AppPrefs.userId,
                tradeType
            ),
            object : DataCallback<AiWuTradeListEntity> {

                override fun onData(data: AiWuTradeListEntity) {
                    lastPageIndex = data.pageIndex
                    // Uses the same end-of-list test as the main list: fewer rows than pageSize
                    // means there are no more pages.
                    val noMore = data.pageSize > data.data.size
                    if (isRefresh) {
                        tradeAdapter.setData(data.data)
                        finishRefresh(noMore)
                        if (data.data.isEmpty()) {
                            showDateDialog()
                            return
                        }
                    } else {
                        tradeAdapter.addData(data.data)
                        finishLoadMore(noMore)
                    }
                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // On failure lastPageIndex keeps its old value, so a later load-more retries
                    // that page.
                    finishNoMoreData(isRefresh)
                    ToastUtils.showFormat(message)
                    showAlertDialog()
                }

            })
    }

}
