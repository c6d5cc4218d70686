/*
 * Loads a game's trades page by page. A change of the shared loaded flag requests page 1, and the
 * load-more listener requests the page after lastPageIndex. Both go through requestTrades, which
 * replaces or appends adapter rows and tells the base model whether more pages remain. The request
 * holder is disposed when the model is cleared.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.gameTradeFragment

import android.databinding.Observable
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.entity.TradeListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class GameTradeViewModel

    : BaseViewModel() {

    lateinit var shareViewModel: GameDetailViewModel

    // One request holder serves every page, and onCleared disposes it.
    private val tradePager = EntityRequest(TradeListEntity::class.java)

    val tradeAdapter = BaseBindingAdapter<TradeEntity>(this,
            TradeItemViewModel::class.java, R.layout.item_game_detail_trade, BR.trade)

    val loadMoreListener = OnLoadMoreListener { loadNextPage() }

    fun observeShareData() {
        shareViewModel.loaded.addOnPropertyChangedCallback(object : Observable
        .OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Each change reloads from page 1, replacing the existing rows.
                loadFirstPage()
            }
        })
    }

    fun loadFirstPage() {
        requestTrades(1, true)
    }

    fun loadNextPage() {
        requestTrades(lastPageIndex + 1, false)
    }

    private fun requestTrades(page: Int, isRefresh: Boolean) {
        // No request is sent until the shared detail has loaded.
        val gameDetail = shareViewModel.gameDetail.get() ?: return

        val params = HashMap<String, String>()
        params["Page"] = page.toString()
        // A missing data or gameId is sent as the text null.
        params["GameId"] = gameDetail.data?.gameId.toString()

        tradePager.request(
                ApiClientHolder.getInstance().service.getTrade(params),
                object : DataCallback<TradeListEntity> {
                    override fun onData(data: TradeListEntity) {
                        // The server's page index, not the requested page, drives the next
                        // loadNextPage.
                        lastPageIndex = data.pageIndex
                        // A short page ends paging: with pageSize 10, 7 rows means no more. A full
                        // page of 10 keeps paging even when it was the last one, and the next,
                        // empty page then ends it.
                        val noMore = data.data.size < data.pageSize
                        if (isRefresh) {
                            tradeAdapter.setData(data.data)
                            finishRefresh(noMore)
                        } else {
                            tradeAdapter.addData(data.data)
                            finishLoadMore(noMore)
                        }
                        showConfirmDialog()
                    }

                    override fun onError(message: String) {
                        finishNoMoreData(isRefresh)
                        ToastUtils.showFormat(message)
                        showAlertDialog()
                    }

                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        //取消网络请求
        tradePager.dispose()
    }

}
