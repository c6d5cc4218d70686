package com.norvinor.btmarket.market

import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.norvinor.btmarket.account.allViews
import com.norvinor.btmarket.account.awaitRequest
import com.norvinor.btmarket.account.screenViewModel
import com.norvinor.btmarket.account.waitFor
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.article.ArticleListViewModel
import com.norvinor.btmarket.ui.commentWall.CommentWallViewModel
import com.norvinor.btmarket.ui.home.fragment.market.H5ViewModel
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.ui.openServer.OpenServerFragment
import com.norvinor.btmarket.ui.openServer.OpenServerFragmentViewModel
import com.norvinor.btmarket.ui.openServer.OpenServerListFragment
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Market: H5 games, open-server schedule, comment wall, articles. */
@RunWith(RobolectricTestRunner::class)
class MarketListsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendServer.start() }
    }

    @Test
    fun h5ListShowsBrowserGames() {
        val vm = H5ViewModel()
        vm.refresh()
        waitFor { vm.adapter!!.mList.isNotEmpty() }
        assertEquals("Pocket Farm", vm.adapter!!.mList[0].data!![0].title)
    }

    @Test
    fun openServerRowsGetServerTextAndRefreshReplacesTheList() {
        val vm = OpenServerFragmentViewModel()
        vm.loadFirstPage()
        waitFor { vm.adapter.data.isNotEmpty() }
        assertTrue(vm.adapter.data[0].mapTime, vm.adapter.data[0].mapTime.endsWith(" 7区 S7 Nova"))
        val first = vm.adapter.data[0]
        vm.loadFirstPage()
        // A refresh replaces the rows (an append would leave the first row in place).
        waitFor { vm.adapter.data[0] !== first }
        assertEquals(2, vm.adapter.data.size)
    }

    @Test
    fun openServerPullToRefreshEndsOnItsLastPage() {
        // Two servers, short of the page size of 10: each refresh gets the last page.
        val activity = Market.container(OpenServerFragment::class.java) as FragmentActivity
        waitFor { screenViewModel<OpenServerFragmentViewModel>(activity).adapter.data.size == 2 }
        val layout = allViews(activity.window.decorView).filterIsInstance<SmartRefreshLayout>().single()
        val before = BackendServer.last("OpenServer.aspx")
        layout.autoRefresh()
        awaitRequest("OpenServer.aspx", before)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); layout.state == RefreshState.None }
    }

    @Test
    fun openServerTabDrawsItsFilledIndicatorBeneathTheTitles() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT, OpenServerListFragment::class.java.canonicalName)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val indicator = allViews(activity.window.decorView).first { it is WrapPagerIndicator }
        val frame = indicator.parent as ViewGroup

        // Drawn first, so the selected title (今日开服) shows over its fill.
        assertEquals(0, frame.indexOfChild(indicator))
        assertTrue(allViews(frame.getChildAt(1)).any { it is TextView && it.text.toString() == "今日开服" })
    }

    @Test
    fun commentWallShowsComments() {
        val vm = CommentWallViewModel()
        vm.refreshData()
        waitFor { vm.adapter.data.isNotEmpty() }
        assertEquals("Great music and easy start.", vm.adapter.data[0].content)
    }

    @Test
    fun articleListRequestsNewestArticles() {
        val vm = ArticleListViewModel()
        vm.refresh()
        waitFor { vm.items.data.isNotEmpty() }
        assertEquals("Five tips for Star Road", vm.items.data[0].title)
    }
}
