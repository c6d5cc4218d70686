/*
 * Backs the user's own gift list with the same paging, ad and command logic as the gift centre
 * list, but fetches pages through getMyGiftList with the search key passed by name. search and
 * refreshListener restart at page 1, and loadMoreListener asks for the page after lastPageIndex.
 * loadPage replaces or appends giftAdapter items and sets selectedGift from the first ad. Its init
 * block only sets the title, and sets no subtitle or endCommand of its own.
 */
package com.norvinor.btmarket.ui.gift.fragment

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.GiftEntity
import com.norvinor.btmarket.entity.GiftListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.util.FormatUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 我的礼包视图模型
 */
class MyGiftFragmentViewModel : BaseActivityViewModel() {
    val searchText = ObservableField<String>()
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
    /**
     * Null until a reply carries adData; gameDetailCommand reads it.
     */
    val selectedGift = ObservableField<GiftEntity>()


    fun search(searchKey: String) {
        this.searchKey = searchKey
        loadPage(1, true)
    }

    fun loadNextPage() {
        // lastPageIndex is the last page index the server returned. After page 2, this asks for page 3.
        loadPage(lastPageIndex + 1, false)
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        dataSource.execute(ApiClientHolder.getInstance().service.getMyGiftList(page, key = searchKey), object : DataCallback<GiftListEntity> {
            override fun onData(data: GiftListEntity) {
                lastPageIndex = data.pageIndex
                // Example: pageSize 10 with 4 items gives true, while 10 items gives false and
                // leaves load-more open.
                val noMoreData = (data.data.size < data.pageSize)
                //绑定广告
                val maxAdLength = data.adData.size
                // A reply without ads leaves the earlier banner gift in place.
                if (maxAdLength > 0) {
                    selectedGift.set(data.adData[0])
                }
                if (isRefresh) {
                    giftAdapter.setData(data.data)
                    finishRefresh(noMoreData)
                    // Empty refresh results call showDateDialog; appended pages always end in
                    // showConfirmDialog.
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
                // lastPageIndex is untouched on error, so the next load-more retries the failed
                // page.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }
        })
    }

    private val searchCommand: BindingCommand<Any> =
        BindingCommand<Any>(object : BindingAction {
            override fun call() {
                // Text that FormatUtils.isEmpty reports as empty is swapped for an empty string
                // before the non-null assertion reads it.
                if (FormatUtils.isEmpty(searchText.get())) {
                    searchText.set("")
                }
                search(searchText.get()!!)
            }
        })

    private val refreshCommand: BindingCommand<Any> =
        BindingCommand<Any>(object : BindingAction {
            override fun call() {
                showCancelDialog()
            }
        })

    /**
     * 广告栏跳转命令
     */
    val gameDetailCommand: BindingCommand<Any> =
        BindingCommand<Any>(object : BindingAction {
            override fun call() {
                val bundle = Bundle()
                // gameId falls back to 0 when no ad gift has been selected.
                bundle.putInt("gameId", selectedGift.get()?.gameId ?: 0)
                startActivity(GameDetailActivity::class.java, bundle)
            }
        })

    init {
        title.set("我的礼包")

    }

}
