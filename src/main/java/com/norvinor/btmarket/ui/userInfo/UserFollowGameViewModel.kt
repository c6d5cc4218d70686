/*
 * Pages through a user's favourite games, fetched with getFavorites, into a binding adapter whose
 * rows use AppItemViewModel bound to item_game. refresh requests page 1 and replaces the list,
 * while loadMore requests the page after the stored lastPageIndex and appends it. One
 * EntityRequest carries every call and is disposed in onCleared. userId has to be set before the
 * first refresh.
 */
package com.norvinor.btmarket.ui.userInfo

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.AppListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.gameList.AppItemViewModel
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class UserFollowGameViewModel : BaseViewModel() {

    var userId: Long = 0
    /**
     * A single EntityRequest serves both refresh and load-more calls.
     */
    private val listSource = EntityRequest(AppListEntity::class.java)
    val adapter = BaseBindingAdapter<AppEntity>(this, AppItemViewModel::class.java, R.layout.item_game, BR.app)
    val refreshListener = OnRefreshListener {
        refresh()
    }
    val loadMoreListener = OnLoadMoreListener {
       loadMore()
    }

    fun refresh() {
        requestPage(1,true)
    }

    fun loadMore()
    {
        // Requests the page after the last index the server returned, e.g. page 4 after page 3.
        requestPage(lastPageIndex + 1,false)
    }

    private fun requestPage(page:Int,isRefresh:Boolean)
    {
        listSource.request(
            ApiClientHolder.getInstance().service.getFavorites(userId, page),
            object : DataCallback<AppListEntity> {
                override fun onData(data: AppListEntity) {
                    lastPageIndex = data.pageIndex
                    // With pageSize 15, a page of 15 games keeps load-more enabled, while 14 or
                    // fewer marks the list as finished.
                    val isNoMoreData = data.data.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(data.data)
                        finishRefresh(isNoMoreData)
                        // An empty first page shows the empty state and skips showConfirmDialog.
                        if (data.data.isEmpty()) {
                            showDateDialog()
                            return
                        }
                    } else {
                        adapter.addData(data.data)
                        finishLoadMore(isNoMoreData)
                    }
                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // On failure the open refresh or load-more indicator is closed according to
                    // isRefresh before the error view is shown.
                    finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposed after the base cleanup so no pending favourites request can update the adapter
        // once the view model is gone.
        listSource.dispose()
    }

}
