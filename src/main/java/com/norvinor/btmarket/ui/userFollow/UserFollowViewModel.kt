/*
 * Loads a user's follow or fan list page by page and feeds it into a binding adapter whose rows
 * use UserItemViewModel. refresh and loadMore both go through requestPage, which builds the query
 * from followType and userId and hands the call to a shared EntityRequest. The callback replaces
 * or appends the rows, closes the matching refresh or load-more state, and records the server's
 * page index for the next loadMore. userId and followType must be set before the first request,
 * which UserFollowActivity does in initData.
 */
package com.norvinor.btmarket.ui.userFollow

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.UserListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class UserFollowViewModel : BaseActivityViewModel() {

    var userId: Long = 0
    /**
     * 1 is the follow list; any other value is treated as the fan list in requestPage.
     */
    var followType: Int = 1
    private val listSource = EntityRequest(UserListEntity::class.java)
    val adapter = BaseBindingAdapter<UserEntity>(this, UserItemViewModel::class.java, R.layout.item_user, BR.user)
    val refreshListener = OnRefreshListener {
        refresh()
    }
    val loadMoreListener = OnLoadMoreListener {
       loadMore()
    }

    init {
        // Default title, which UserFollowActivity overwrites in initData.
        title.set("Ta关注的人")
    }

    fun refresh() {
        requestPage(1,true)
    }

    fun loadMore()
    {
        // lastPageIndex holds the last page index returned by the server, so this asks for the next
        // page, e.g. 3 after page 2.
        requestPage(lastPageIndex + 1,false)
    }

    private fun requestPage(page:Int,isRefresh:Boolean)
    {
        val params = HashMap<String, String>()
        params["Page"] = page.toString()
        // The same userId is sent under a different key per list type: myUserId for type 1,
        // toUserId otherwise.
        if (followType == 1) {
            params["myUserId"] = userId.toString()
        } else {
            params["toUserId"] = userId.toString()
        }
        listSource.request(
            ApiClientHolder.getInstance().service.getFollowList(params),
            object : DataCallback<UserListEntity> {
                override fun onData(data: UserListEntity) {
                   val items = data.data
                    lastPageIndex = data.pageIndex
                    // A short page marks the end; with pageSize 20 and 7 items returned,
                    // isNoMoreData is true and further load-more is stopped.
                    val isNoMoreData = items.size < data.pageSize
                    if (isRefresh) {
                        adapter.setData(items)
                        finishRefresh(isNoMoreData)
                        // An empty first page shows the empty state and returns early, so
                        // showConfirmDialog is skipped.
                        if (items.isEmpty()) {
                            showDateDialog()
                            return
                        }
                    } else {
                        adapter.addData(items)
                        finishLoadMore(isNoMoreData)
                    }
                    showConfirmDialog()
                }

                override fun onError(message: String) {
                    // Closes whichever indicator this request opened, chosen by isRefresh.
                    finishNoMoreData(isRefresh)
                    showAlertDialog()
                }
            })
    }

    override fun onCleared() {
        // Disposes the pending request so its callback does not update the adapter after the view
        // model is cleared.
        listSource.dispose()
    }
}
