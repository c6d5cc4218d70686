/*
 * Drives the ranking screen's pager of three GamerankFragment tabs that share a single parent
 * RefreshLayout. Tab titles and fragments are stored in the same order at indices 0, 1 and 2, and
 * each fragment is tagged with the rank type it requests. currentPage, updated by
 * pageChangeListener, decides which tab the shared pull-to-refresh and load-more listeners act on.
 * refreshAllFragments must hand the layout to every tab before their views are initialised.
 */
package com.norvinor.btmarket.ui.home.fragment.gamerank

import android.databinding.ObservableField
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.SparseArray
import com.norvinor.btmarket.databinding.AbstractGamerankListBinding
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class GamerankListViewModel : BaseViewModel() {

    /**
     * Starts at 0, matching the first tab, until the pager reports another selection.
     */
    var currentPage = 0
    var binding: AbstractGamerankListBinding? = null
    val indicatorTitles = arrayListOf<ObservableField<IndicatorTitleEntity>>()
    val fragments = SparseArray<Fragment>()

    private val newRankFragment = GamerankFragment()
    private val payRankFragment = GamerankFragment()
    private val hotRankFragment = GamerankFragment()

    init {
        indicatorTitles.addAll(mutableListOf(
                ObservableField(IndicatorTitleEntity("新游榜", -1)),
                ObservableField(IndicatorTitleEntity("畅销榜", -1)),
                ObservableField(IndicatorTitleEntity("下载榜", -1))
        ))

        // These strings are sent to the server as the ranking type, so each one must match its
        // fragment's position and title.
        newRankFragment.rankType = "New"
        payRankFragment.rankType = "Pay"
        hotRankFragment.rankType = "Hot"
        fragments.put(0, newRankFragment)
        fragments.put(1, payRankFragment)
        fragments.put(2, hotRankFragment)
    }

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Because the refresh layout is shared, switching tabs re-applies the newly selected tab's
        // own refresh setting, which may differ from the tab just left.
        override fun onPageSelected(position: Int) {
            currentPage = position
            when(position) {
                0 -> newRankFragment.setRefreshEnabled(newRankFragment.isRefreshEnable())
                1 -> payRankFragment.setRefreshEnabled(payRankFragment.isRefreshEnable())
                2 -> hotRankFragment.setRefreshEnabled(hotRankFragment.isRefreshEnable())
            }
        }
    }

    val refreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            reloadCurrentFragment()
        }
    }

    val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            loadMoreCurrentFragment()
        }
    }

    fun reloadCurrentFragment() {
        // Looks up the current tab index in the SparseArray. The cast throws if that slot is empty
        // or holds another fragment type.
        val fragment = fragments[currentPage] as GamerankFragment
        fragment.reloadFromFirstPage()
    }

    private fun loadMoreCurrentFragment() {
        val fragment = fragments[currentPage] as GamerankFragment
        fragment.loadNextPage()
    }

    /**
     * Despite its name, this only attaches the refresh layout to all three tabs; no data is
     * reloaded.
     */
    fun refreshAllFragments(refreshLayout : RefreshLayout) {
        (fragments[0] as GamerankFragment).attachParentRefreshLayout(refreshLayout)
        (fragments[1] as GamerankFragment).attachParentRefreshLayout(refreshLayout)
        (fragments[2] as GamerankFragment).attachParentRefreshLayout(refreshLayout)
    }
}
