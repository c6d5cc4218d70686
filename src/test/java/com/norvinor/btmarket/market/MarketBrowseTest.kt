package com.norvinor.btmarket.market

import android.arch.lifecycle.ViewModelProviders
import com.norvinor.btmarket.account.startSignedBackend
import com.norvinor.btmarket.account.waitFor
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.RvViewModel
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankFragment
import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankFragment2
import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankListViewModel
import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankViewModel
import com.norvinor.btmarket.ui.home.fragment.market.HomeViewModel
import com.norvinor.btmarket.ui.search.SearchViewModel
import com.norvinor.btmarket.util.AppPrefs
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Market: home feed, search + history, rankings, game detail, follow, comments. */
@RunWith(RobolectricTestRunner::class)
class MarketBrowseTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    private fun loadedDetail(): GameDetailViewModel = GameDetailViewModel().apply {
        setGameId(1)
        loadGameDetail()
        waitFor { gameDetail.get() != null }
    }

    @Test
    fun homeFeedShowsSectionsSortedBySort() {
        val vm = HomeViewModel()
        vm.refresh()
        waitFor { vm.adapter!!.mList.isNotEmpty() }
        val titles = vm.adapter!!.mList.map { it.title }
        assertTrue(titles.toString(), titles.indexOf("Hot games") > 0)
    }

    @Test
    fun searchShowsResultsAndPutsNewWordFirstInHistory() {
        AppPrefs.historySearch = "a|b"
        val vm = SearchViewModel()
        vm.keyWord.set("Star")
        vm.search(1, true)
        assertEquals("Star|a|b", AppPrefs.historySearch)
        waitFor { vm.pageState.get() == 2 }
        assertEquals("Star", BackendServer.last("GameList.aspx")!!["Key"])
    }

    @Test
    fun rankTypeLoadsFirstPage() {
        val vm = GamerankViewModel()
        vm.setRankType("New")
        waitFor { vm.adapter.data.isNotEmpty() }
        assertEquals("Sea Castle", vm.adapter.data[0].title)
        assertEquals("New", BackendServer.last("RankList.aspx")!!["RankType"])
    }

    /** After a rotation the rank pager shows the tabs that refresh and load-more act on. */
    @Test
    fun rankTabsAfterRotationAreTheOnesRefreshReaches() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().recreate()
        val ranks = home.get().supportFragmentManager.fragments.filterIsInstance<GamerankFragment2>().single()
        val tabs = ViewModelProviders.of(ranks).get(GamerankListViewModel::class.java)
        assertEquals((0..2).map { tabs.fragments[it] }, ranks.childFragmentManager.fragments.filterIsInstance<GamerankFragment>())
        home.pause().stop().destroy()
    }

    @Test
    fun gameDetailLoadsAndCommentsFollowIt() {
        val detail = loadedDetail()
        assertEquals("Star Road", detail.gameDetail.get()!!.data!!.title)
        val rv = RvViewModel()
        rv.shareViewModel = detail
        rv.loadFirstPage()
        waitFor { rv.adapter.data.isNotEmpty() }
        assertEquals(2, rv.adapter.data.size)
    }

    @Test
    fun followPostsAndStoresFavourite() {
        AppPrefs.userId = "t0k3n"
        AppPrefs.userIdSimple = 10001L
        val detail = loadedDetail()
        detail.getFollowAction().execute()
        waitFor { Single.fromCallable { AiWuDatabase.instance.favDao().count(1, 1) }.subscribeOn(Schedulers.io()).blockingGet() > 0 }
        assertEquals("AddFollow", BackendServer.last("Post.aspx")!!["Act"])
    }
}
