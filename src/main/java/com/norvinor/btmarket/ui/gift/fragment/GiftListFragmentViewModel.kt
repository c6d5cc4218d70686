/*
 * Backs the gift centre list: it loads gift pages for a search key into giftAdapter, keeps the
 * first advertised gift of each reply in selectedGift, and exposes commands for the ad banner and
 * the title bar action. search and refreshListener restart at page 1, and loadMoreListener
 * continues after lastPageIndex. Both paths go through loadPage, which also updates the ad. The
 * init block sets up the title bar and makes endCommand lead to login or to MyGiftActivity,
 * depending on whether AppPrefs.userId is empty.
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
import com.norvinor.btmarket.ui.gift.MyGiftActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 礼包列表视图模型
 */
class GiftListFragmentViewModel : BaseActivityViewModel() {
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
     * Holds the ad gift shown in the banner. It stays null until a reply contains adData, and
     * gameDetailCommand reads it.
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
        dataSource.execute(ApiClientHolder.getInstance().service.getGifts(page, 0, searchKey), object : DataCallback<GiftListEntity> {
            override fun onData(data: GiftListEntity) {
                lastPageIndex = data.pageIndex
                // With pageSize 20, a 20-item page yields false and a 13-item page yields true;
                // finishRefresh or finishLoadMore receives this value.
                val noMoreData = (data.data.size < data.pageSize)
                //绑定广告
                val maxAdLength = data.adData.size
                // Only a non-empty adData replaces the banner gift, so a reply without ads keeps
                // the previous one, including on load-more pages.
                if (maxAdLength > 0) {
                    selectedGift.set(data.adData[0])
                }

                if (isRefresh) {
                    giftAdapter.setData(data.data)
                    finishRefresh(noMoreData)
                    // An empty first page calls showDateDialog instead of showConfirmDialog;
                    // load-more pages always call showConfirmDialog, even when they are empty.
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
                // A failure leaves lastPageIndex and the adapter unchanged, so a retry asks for
                // the same page.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }
        })
    }

    private val searchCommand: BindingCommand<Any> =
        BindingCommand<Any>(object : BindingAction {
            override fun call() {
                // Text that FormatUtils.isEmpty reports as empty is replaced by an empty string
                // before the non-null assertion below reads it.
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
                // Without a selected ad gift, the bundle carries gameId 0.
                bundle.putInt("gameId", selectedGift.get()?.gameId ?: 0)
                startActivity(GameDetailActivity::class.java, bundle)
            }
        })

    init {
        title.set("礼包中心")
        subtitle.set("我的礼包")
        showProgress.set(true)
        // A user with an empty AppPrefs.userId is sent to LoginActivity instead of MyGiftActivity.
        endCommand = (BindingCommand<Void>(object : BindingAction {
            override fun call() {
                if (FormatUtils.isEmpty(AppPrefs.userId)) {
                    startActivity(LoginActivity::class.java)
                } else {
                    startActivity(MyGiftActivity::class.java)
                }
            }
        }))
    }
}
