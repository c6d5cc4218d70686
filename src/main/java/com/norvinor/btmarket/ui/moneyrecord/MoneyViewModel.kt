package com.norvinor.btmarket.ui.moneyrecord

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.MoneyEntity
import com.norvinor.btmarket.entity.MoneyListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 余额明细列表；moneyType 为日志类型（LogType），1 为邀请收益
 */
class MoneyViewModel : BaseActivityViewModel() {
    /**
     * One request object serves both refresh and load-more.
     */
    private val listRequest = EntityRequest(MoneyListEntity::class.java)
    /**
     * moneyType is sent with every page request, so set it before the first load.
     */
    var moneyType = 0
    val adapter = BaseBindingAdapter<MoneyEntity>(this, MoneyDetailViewModel::class.java, R.layout.item_money_record, BR.moneyEntity)

    init {
        title.set("余额明细")
    }

    val refreshListener = OnRefreshListener { loadFirstPage() }

    /**
     * Load-more asks for the stored page plus one. That page comes from the server's last reply,
     * not from the page that was requested.
     */
    val loadMoreListener = OnLoadMoreListener { loadPage(page + 1, false) }

    fun loadFirstPage() {
        loadPage(1, true)
    }

    private fun loadPage(page: Int, isFirstPage: Boolean) {
        listRequest.request(ApiClientHolder.getInstance().service.moneyList(page, moneyType),
            object : DataCallback<MoneyListEntity> {
                override fun onData(data: MoneyListEntity) {
                    // The next page asks for the server's page index plus one.
                    this@MoneyViewModel.page = data.pageIndex
                    // A page shorter than pageSize is taken as the last one. With pageSize 10, 7
                    // rows end paging; a full 10 rows leave load-more on.
                    val noMoreData = data.data.size < data.pageSize
                    if (isFirstPage) {
                        adapter.setData(data.data)
                        finishRefresh(noMoreData)
                    } else {
                        adapter.addData(data.data)
                        finishLoadMore(noMoreData)
                    }
                }

                // finishNoMoreData is told whether a first page or a later page failed. The
                // message is then shown.
                override fun onError(message: String) {
                    finishNoMoreData(isFirstPage)
                    ToastUtils.showFormat(message)
                }
            })
    }
}
