/*
 * Loads one ranking list page by page for a given rank type and feeds it to a binding adapter that
 * builds a GamerankItemViewModel for each row. setRankType starts a refresh from page 1, and
 * loadNextPage asks for the page after the last one the server reported. Both go through
 * requestPage, which replaces or appends the adapter data and ends the refresh or load-more state.
 * listLoader performs the calls and is disposed when the view model is cleared.
 */
package com.norvinor.btmarket.ui.home.fragment.gamerank

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.GamerankBindingBase
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.AppListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient

class GamerankViewModel : BaseViewModel() {
    var binding: GamerankBindingBase? = null
    // 6 is the data binding variable id used by the item layout
    val adapter = BaseBindingAdapter<AppEntity>(this, GamerankItemViewModel::class.java, R.layout.item_game_rank, BR.app)
    private val listLoader = EntityRequest<AppListEntity>(AppListEntity::class.java)

    private var rankType: String = ""

    /**
     * Calling this again with the same type still reloads page 1, which is how both first load and
     * refresh work.
     */
    fun setRankType(rankType: String) {
        this.rankType = rankType

        requestPage(1, true)
    }

    fun loadNextPage() {
        // lastPageIndex holds the last page index the server returned, so after page 3 this requests
        // page 4.
        requestPage(lastPageIndex + 1, false)
    }

    private fun requestPage(page: Int, isRefresh: Boolean) {
        // rankType is read at call time, so every request uses the value from the latest
        // setRankType call.
        val call = ApiClient.getInstance().service.getRankList(rankType, page)
        listLoader.request(call, object : DataCallback<AppListEntity> {
            override fun onData(data: AppListEntity) {
                // Recorded before the data is used, so loadNextPage always continues from the
                // server's own page number.
                lastPageIndex = data.pageIndex

                // A short page ends paging: 7 items with a pageSize of 10 gives true, while
                // exactly 10 items gives false and allows one more request.
                val isNoMoreData = data.data.size < data.pageSize

                if (isRefresh) {
                    adapter.setData(data.data)
                    finishRefresh(isNoMoreData)
                    // An empty first page returns early, so showConfirmDialog below is skipped.
                    if (data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    // Captured before addData so the scroll target points into the newly appended
                    // rows. With 10 rows already shown, it scrolls to position 11.
                    val oldSize = adapter.itemCount
                    finishLoadMore(isNoMoreData)
                    adapter.addData(data.data)

                    // No scroll happens when the server reports the loaded page as page 1.
                    if (lastPageIndex != 1) {
                        binding?.recyclerView?.scrollToPosition(oldSize + 1)
                    }
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // Refresh and load-more failures both end the running indicator through
                // finishNoMoreData, which is told which of the two was active.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }
        })
    }

    override fun onCleared() {
        listLoader.dispose()
    }
}
