package com.norvinor.btmarket.outside

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.norvinor.btmarket.account.awaitRequest
import com.norvinor.btmarket.account.startSignedBackend
import com.norvinor.btmarket.account.viewModelOf
import com.norvinor.btmarket.account.waitFor
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.ui.home.HomeViewModel
import com.norvinor.btmarket.ui.jifenrecord.JifenActivity
import com.norvinor.btmarket.ui.jifenrecord.JifenViewModel
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's use of the outside stand-ins (SmartRefreshLayout pull to refresh, pinyin ordering). */
@RunWith(RobolectricTestRunner::class)
class OutsideStandInsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    /**
     * This searches depth first and returns the first SmartRefreshLayout under v, or null.
     */
    private fun find(v: View): SmartRefreshLayout? = v as? SmartRefreshLayout
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun pullDownReloadsTheListAndFinishesTheRefresh() {
        // A non-empty userId means logged in for the log request.
        AppPrefs.userId = "t0k3n"
        val activity = Robolectric.buildActivity(JifenActivity::class.java, Intent()).setup().get()
        val vm = viewModelOf<JifenViewModel>(activity)
        waitFor { vm.adapter.data.size == 1 }
        val layout = find(activity.window.decorView)!!
        // The last request is kept, so awaitRequest waits for one sent after the pull.
        val before = BackendServer.last("User/JifenLog.aspx")

        val t = SystemClock.uptimeMillis()
        // DOWN at y=10, then moves to 60, 200 and 400, 20 ms apart. That is a 390 px downward
        // drag, enough to start a refresh.
        for ((i, y) in listOf(10f, 60f, 200f, 400f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 50f, y, 0))
        }
        // Releasing at the same point starts the refresh at once, with no looper idle needed.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50f, 400f, 0))
        assertEquals(RefreshState.Refreshing, layout.state)

        // A pull reloads from the first page.
        assertEquals("1", awaitRequest("User/JifenLog.aspx", before)["Page"])
        waitFor { layout.state == RefreshState.RefreshFinish }
        // The clock moves 300 ms past RefreshFinish, so the finish step ends and the state settles
        // to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(RefreshState.None, layout.state)
        // The refreshed list replaces the first one, so it still holds one row, not two.
        assertEquals(1, vm.adapter.data.size)
    }

    @Test
    fun gamesSavedAtStartAreListedInPinyinOrder() {
        val games = AiWuDatabase.instance.gameDao()
        // Room refuses the main thread.
        Thread { games.deleteAll() }.apply { start(); join() }
        AppPrefs.allGameNameTime = 0
        // Created only for its start-up work. The wait below expects that work to fill the emptied
        // table with five games.
        HomeViewModel()
        // The DAO's Single runs on an io thread, since Room refuses the main thread.
        waitFor { games.getAll().subscribeOn(Schedulers.io()).blockingGet().size == 5 }

        val filter = TradeFilterViewModel()
        filter.loadAllGames()
        waitFor { filter.allGamesAdapter.data.size == 5 }
        // 冰 reads "bing", so it comes before Dragon. 王 reads "wang", so it comes after Star.
        assertEquals(listOf("冰雪城堡", "Dragon Card", "Sea Castle", "Star Road", "王者之路"),
                filter.allGamesAdapter.data.map { it.title })
    }
}
