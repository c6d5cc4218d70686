/*
 * Drives a paged game list. refresh and loadNextPage both go through requestPage, which sends the
 * page index plus every entry in params to the game list API. Page 1 replaces the adapter and its
 * rows, while later pages append. params is shared with FilterViewModel and also holds Style,
 * which picks the row layout. drawerEvent lets toolbar actions ask the activity to toggle the
 * filter drawer.
 */
package com.norvinor.btmarket.ui.gameList

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.AppListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.home.fragment.market.GameActionViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class GameListViewModel : BaseActivityViewModel() {

    val adapterField = ObservableField<BaseBindingAdapter<AppEntity>>()

    /**
     * One request object serves every page and is disposed in onCleared.
     */
    private val listRequest = EntityRequest(AppListEntity::class.java)

    val refreshListener = object : OnRefreshListener {
        override fun onRefresh(it: RefreshLayout) {
            refresh()
        }
    }
    val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            loadNextPage()
        }
    }

    init {
        centerCommand = (BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                drawerEvent.postValue(true)
            }
        }))
        // Example: Style "3" becomes "4" and the list reloads from page 1 with the loading dialog;
        // with no Style entry nothing happens.
        endCommand = (BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                // cycles the list style 2 -> 3 -> 4 -> 2
                params["Style"]?.let {
                    when (it) {
                        "2" -> params["Style"] = "3"
                        "3" -> params["Style"] = "4"
                        else -> params["Style"] = "2"
                    }
                    refresh(true)
                }
            }
        }))
    }

    val params = HashMap<String, String>()

    val drawerEvent = MutableLiveData<Boolean>()

    fun refresh(isDialog: Boolean = false) {
        requestPage(1, true, isDialog)
    }

    fun loadNextPage() {
        // lastPageIndex holds the page index last returned by the server, so this asks for the page
        // after it.
        requestPage(lastPageIndex + 1, false)
    }

    /**
     * Page is written before params are copied, so a Page entry in params would override the
     * requested index.
     */
    fun requestPage(pageIndex: Int, isRefresh: Boolean, showDialog: Boolean = false) {
        val map = HashMap<String, String>().apply {
            this["Page"] = pageIndex.toString()
            params.forEach {
                this[it.key] = it.value
            }
        }

        listRequest.request(ApiClientHolder.getInstance().service.getGameList(map), object : DataCallback<AppListEntity> {

            override fun onData(data: AppListEntity) {
                lastPageIndex = data.pageIndex
                // Example: with pageSize 20, a reply of 12 rows means there are no more pages,
                // while a full 20 keeps loading more possible.
                val noneMore = data.data.size < data.pageSize

                if (isRefresh) {
                    // A new adapter is built on every refresh, using the row model and layout for
                    // style 2, 3 or 4. Any other style keeps the previous adapter, which still
                    // receives the new rows.
                    when (data.style) {
                        2 -> {
                            adapterField.set(BaseBindingAdapter<AppEntity>(this@GameListViewModel, AppItemViewModel::class.java, R.layout.item_game, BR.app))
                        }
                        3 -> {
                            adapterField.set(BaseBindingAdapter<AppEntity>(this@GameListViewModel, com.norvinor.btmarket.ui.home.fragment.market.AppItemViewModel::class.java, R.layout.item_big_pic, BR.app))
                        }
                        4 -> {
                            adapterField.set(BaseBindingAdapter<AppEntity>(this@GameListViewModel, GameActionViewModel::class.java, R.layout.item_video_pic, BR.app))
                        }
                    }
                    adapterField.get()?.setData(data.data)

                    finishRefresh(noneMore)
                    // An empty first page returns before showConfirmDialog, so only showDateDialog
                    // runs.
                    if (data.data.isEmpty()) {
                        showDateDialog()
                        return
                    }
                } else {
                    adapterField.get()?.addData(data.data)
                    finishLoadMore(noneMore)
                }
                showConfirmDialog()
            }

            override fun onError(errorMsg: String) {
                // isRefresh tells the base model whether the failed load was page 1 or a later
                // page.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }

            override fun onStart() {
                // The loading dialog appears only for requests started with showDialog, such as a
                // filter change or a style switch, and not for pull to refresh or load more.
                if (true==showDialog){
                    this@GameListViewModel.showLoadingDialog()
                }
            }

            override fun onComplete() {
                if (true==showDialog){
                    this@GameListViewModel.dismissLoadingDialog()
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        listRequest.dispose()
    }

    /**
     * Stop and resume are forwarded only to the row models of the current adapter.
     */
    override fun onStop() {
        adapterField.get()?.stopItemViewModels()
    }

    override fun onResume() {
        adapterField.get()?.resumeItemViewModels()
    }

}
