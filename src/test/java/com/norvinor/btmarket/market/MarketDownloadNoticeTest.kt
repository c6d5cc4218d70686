package com.norvinor.btmarket.market

import android.os.Bundle
import android.os.Looper
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.tools.ScreenDump
import com.norvinor.btmarket.ui.downLoad.DownLoadViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.notice.NoticeItemViewModel
import com.norvinor.btmarket.ui.notice.NoticeViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Market jobs 16 + 79 (download a game, see it in the download list) and 60 (notices). */
@RunWith(RobolectricTestRunner::class)
class MarketDownloadNoticeTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            BackendServer.start()
            ScreenDump.loadSigningLibrary()
        }
    }

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun downloadCommandAddsTaskShownInDownloadList() {
        AppPrefs.wifiRemind = false
        val detail = GameDetailViewModel().apply { setGameId(1); loadGameDetail() }
        waitUntil { detail.gameDetail.get() != null }
        detail.getDownloadCommand(RuntimeEnvironment.getApplication()).execute()
        waitUntil { DownloadManager.getAllEntities().isNotEmpty() }

        val list = DownLoadViewModel()
        list.refreshList()
        assertEquals(1, list.adapter.data.single().gameId)
        assertEquals(true, list.listNotEmpty.get())
    }

    @Test
    fun noticesLoadAndGameNoticeOpensGameDetail() {
        AppPrefs.userId = "t0k3n"
        val vm = NoticeViewModel()
        vm.refresh()
        waitUntil { vm.adapter.data.isNotEmpty() }
        assertEquals("Leo replied to your comment", vm.adapter.data[0].content)

        NoticeItemViewModel.navigate(0, 7L, vm)
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val params = vm.liveEvent.startActivityEvent.value as Map<String, Any>
        assertEquals(GameDetailActivity::class.java, params["CLASS"])
        assertEquals(7, (params["BUNDLE"] as Bundle).getInt("gameId"))
        // An unknown type goes home, except from the notice list itself.
        NoticeItemViewModel.navigate(99, 7L, vm)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(params, vm.liveEvent.startActivityEvent.value)
    }
}
