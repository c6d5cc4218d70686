/*
 * Loads the open-server list page by page into a data-binding adapter. loadFirstPage and
 * loadNextPage both go through requestPage, which calls getOpenServer with a page number and a
 * filter taken from soonOnly. onData records the server's pageIndex and passes the page to
 * applyPage. applyPage formats the entries on an IO thread, then on the main thread replaces or
 * appends the adapter data and ends the refresh or load-more. onCleared disposes the pending
 * request.
 */
package com.norvinor.btmarket.ui.openServer

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.OpenServerEntity
import com.norvinor.btmarket.entity.OpenServerListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.log.CLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class OpenServerFragmentViewModel : BaseViewModel() {
    /**
     * Each row is bound through OpenServerItemViewModel, using the item_open_server_game layout
     * and the openServer binding variable.
     */
    val adapter = BaseBindingAdapter<OpenServerEntity>(
            this,
            OpenServerItemViewModel::class.java,
            R.layout.item_open_server_game,
            BR.openServer
    )
    /**
     * Set by the owning fragment right after the view model is obtained and before the first
     * request; when true, requests pass "soon" as the second argument.
     */
    var soonOnly: Boolean = false
    private val mEntityRequest = EntityRequest<OpenServerListEntity>(
            OpenServerListEntity::class.java
    )

    val refreshListener = com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        loadFirstPage()
    }

    val loadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        loadNextPage()
    }

    fun loadFirstPage() {
        requestPage(1, true)
    }

    fun loadNextPage() {
        // This relies on lastPageIndex holding the last page index that came back from onData.
        requestPage(lastPageIndex + 1, false)
    }

    private fun requestPage(pageIndex: Int, isRefresh: Boolean) {
        mEntityRequest.request(
                ApiClientHolder.getInstance().service
                        .getOpenServer(pageIndex, if (soonOnly) "soon" else ""),
                object : DataCallback<OpenServerListEntity> {
                    override fun onData(data: OpenServerListEntity) {
                        // lastPageIndex stores the server's pageIndex, which loadNextPage then adds one
                        // to. It has to be updated before applyPage runs so the next load-more
                        // asks for the following page.
                        lastPageIndex = data.pageIndex
                        if (isRefresh) {
                            applyPage(data.data, false, data.pageSize)
                            // An empty first page returns right after showDateDialog, so
                            // showConfirmDialog runs only for non-empty refreshes and for every
                            // load-more page, empty or not.
                            if (data.data.isEmpty()) {
                                showDateDialog()
                                return
                            }
                        } else {
                            applyPage(data.data, true, data.pageSize)
                        }
                        showConfirmDialog()
                    }

                    override fun onError(message: String) {
                        // finishNoMoreData receives isRefresh, and showAlertDialog then runs for
                        // both refresh and load-more failures.
                        finishNoMoreData(isRefresh)
                        showAlertDialog()
                    }
                }
        )

    }

    private fun applyPage(
        data: List<OpenServerEntity>,
        isLoadMore: Boolean,
        pageSize: Int
    ) {
        // The subscription is added to mDisposable. MapTimeFunction runs on an IO thread, while
        // the adapter is only touched on the main thread.
        mDisposable.add(Observable.just(data)
                .subscribeOn(Schedulers.io())
                .map(MapTimeFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // hasMore is true when the page holds fewer entries than pageSize; for
                    // example, 7 entries with pageSize 10 give true, while 10 entries give false.
                    val hasMore = it.size < pageSize
                    if (isLoadMore) {
                        adapter.addData(it)
                        finishLoadMore(hasMore)
                    } else {
                        adapter.setData(it)
                        finishRefresh(hasMore)
                    }
                }, ListErrorLogger()))
    }

    override fun onCleared() {
        super.onCleared()
        mEntityRequest.dispose()
    }

    /**
     * Changes each entity in place and returns the same list. mapTime becomes the relative time of
     * serverDate, then the server number followed by 区, then the server name.
     */
    private object MapTimeFunction : Function<List<OpenServerEntity>, List<OpenServerEntity>> {
        override fun apply(list: List<OpenServerEntity>): List<OpenServerEntity> {
            list.forEach {
                it.mapTime =
                        DateUtils2.formatRelativeTime(it.serverDate) + " ${it.serverNo}区 ${it.serverName}"
            }
            return list
        }
    }

    /**
     * Logs the throwable's message through CLog and does nothing else.
     */
    private class ListErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            CLog.e(throwable.message)
        }
    }
}
