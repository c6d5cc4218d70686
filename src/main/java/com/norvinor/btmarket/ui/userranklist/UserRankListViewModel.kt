/*
 * Builds the four rank-list pages and tracks which one is selected so a pull-to-refresh reloads
 * only that page. The init block gives each page its list type and stores it under a pager
 * position in fragments. pageChangeListener updates currentPage, and refreshListener then reloads
 * the fragment stored at that position. bindRefreshLayout must run before refreshes are expected,
 * since it hands each page the shared refresh layout.
 */
package com.norvinor.btmarket.ui.userranklist

import android.databinding.ObservableField
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.SparseArray
import com.norvinor.btmarket.databinding.UserRankListBaseBinding
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.ui.userranklist.fragment.RankListFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class UserRankListViewModel : BaseActivityViewModel() {
    /**
     * Assigned by the activity in initViewModel; null until then.
     */
    var binding: UserRankListBaseBinding?=null
    /**
     * Changed only by pageChangeListener, so it stays within the pager positions 0 to 3.
     */
    var currentPage: Int = 0
    /**
     * Four titles in pager-position order, each with -1 as its second value.
     */
    val titles: ArrayList<ObservableField<IndicatorTitleEntity>> = ArrayList()
    val fragments = SparseArray<Fragment>()
    private val jifenFragment = RankListFragment()
    private val expFragment = RankListFragment()
    private val fansFragment = RankListFragment()
    private val moneyFragment = RankListFragment()

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            currentPage = position
        }
    }

    val refreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            refreshCurrentFragment()
        }

    }

    init {
        titles.addAll(listOf(
            ObservableField(IndicatorTitleEntity("土豪排行", -1)),
            ObservableField(IndicatorTitleEntity("积分排行", -1)),
            ObservableField(IndicatorTitleEntity("经验排行", -1)),
            ObservableField(IndicatorTitleEntity("粉丝排行", -1))))
        jifenFragment.setListType("Jifen")
        expFragment.setListType("Exp")
        fansFragment.setListType("Fans")
        moneyFragment.setListType("Money")
        // Position 0 holds the Money page, so the pager order differs from the order the fragments
        // are declared in.
        fragments.put(0, moneyFragment)
        fragments.put(1, jifenFragment)
        fragments.put(2, expFragment)
        fragments.put(3, fansFragment)
    }

    /**
     * Reloads by calling the page's onFirstVisible; a position without an entry in fragments would
     * make the cast fail.
     */
    fun refreshCurrentFragment() {
        (fragments[currentPage] as RankListFragment).onFirstVisible()
    }

    /**
     * All four pages receive the same refresh layout.
     */
    fun bindRefreshLayout(refreshLayout: RefreshLayout) {
        (fragments[0] as RankListFragment).setParentRefreshLayout(refreshLayout)
        (fragments[1] as RankListFragment).setParentRefreshLayout(refreshLayout)
        (fragments[2] as RankListFragment).setParentRefreshLayout(refreshLayout)
        (fragments[3] as RankListFragment).setParentRefreshLayout(refreshLayout)
    }
}
