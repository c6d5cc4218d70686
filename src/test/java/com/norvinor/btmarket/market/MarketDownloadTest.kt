package com.norvinor.btmarket.market

import com.norvinor.btmarket.account.screenViewModel
import com.norvinor.btmarket.account.startSignedBackend
import com.norvinor.btmarket.account.tapText
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.databinding.DataBindingUtil
import android.os.Environment
import android.support.v4.content.FileProvider
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.databinding.DownLoadBinding
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.market.Market.onIo
import com.norvinor.btmarket.market.Market.started
import com.norvinor.btmarket.market.Market.waitUntil
import com.norvinor.btmarket.ui.downLoad.DownLoadActivity
import com.norvinor.btmarket.ui.downLoad.DownLoadItemViewModel
import com.norvinor.btmarket.ui.downLoad.DownLoadViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.ui.home.fragment.market.MarketViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.util.download.AppDownloadViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs

/** Market: download, install and open a game, and manage downloads. */
@RunWith(RobolectricTestRunner::class)
class MarketDownloadTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    private val dao = AiWuDatabase.instance.downloadDao()

    /** Removes the tasks other tests left, in memory and in downloadDao, and waits until both are empty. */
    @Before @After
    fun clearDownloads() {
        // A removed task's row is deleted by the app itself; rows with no task in memory are deleted here.
        val removed = HashSet<Pair<Int, String?>>()
        waitUntil {
            DownloadManager.getAllEntities().forEach { removed += it.gameId to it.versionName; DownloadManager.removeEntity(it) }
            val rows = onIo { dao.getAll() }
            rows.filter { (it.gameId to it.versionName) !in removed }.forEach { onIo { dao.deleteByGameAndVersion(it.gameId, it.versionName) } }
            rows.isEmpty() && DownloadManager.getAllEntities().isEmpty()
        }
        // Room and the free-space check read real paths; give both volumes room.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100000, 100000, 100000)
        ShadowStatFs.registerStats(DeviceInfo.cacheDirPath, 100000, 100000, 100000)
        AppPrefs.downloadMultTasks = true
        // FileProvider caches its roots statically, but each test gets new storage folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun storedStatus(gameId: Int): Int? = onIo { dao.getAll() }.firstOrNull { it.gameId == gameId }?.mStatus

    private fun tick(list: DownLoadViewModel, entity: DownLoadEntity) {
        waitUntil { (0 until list.adapter.data.size).all { list.adapter.getItemViewModel(it)?.item != null } }
        (0 until list.adapter.data.size).map { list.adapter.getItemViewModel(it) as DownLoadItemViewModel }
                .first { it.item === entity }.checkCommand.execute()
    }

    private fun confirmDialog() {
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btn_check)!!.performClick()
    }

    @Test
    fun detailDownloadsAfterMobileDataPromptThenInstallsAndOpens() {
        AppPrefs.wifiRemind = true
        AppPrefs.autoInstallRemind = true
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(GameDetailActivity::class.java,
                Intent(app, GameDetailActivity::class.java).putExtra("gameId", 1)).setup().get()
        val detail = ViewModelProviders.of(screen).get(GameDetailViewModel::class.java)
        waitUntil { detail.gameDetail.get() != null }

        detail.getDownloadCommand(screen).execute()
        confirmDialog()
        waitUntil { storedStatus(1) == DownLoadEntity.STATUS_SUCCESS }

        // The finished APK goes to the system installer through the FileProvider.
        val install = started { it.action == Intent.ACTION_VIEW }
        assertEquals("com.norvinor.btmarket.provider", install.data!!.authority)
        assertEquals("application/vnd.android.package-archive", install.type)

        // Once installed, the same button opens the game.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.example.starroad"; versionCode = 1 })
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.starroad"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.starroad"; name = "com.example.starroad.Main" } })
        detail.getLaunchCommand(screen).execute()
        started { it.component?.packageName == "com.example.starroad" }
    }

    @Test
    fun downloadListPausesResumesAndDeletesTasks() {
        AppPrefs.wifiRemind = false
        AppPrefs.autoInstallRemind = false
        val base = BackendServer.start()
        val (sea, card) = listOf(2, 3).map { id ->
            DownloadManager.createEntity(AppEntity().apply { gameId = id; versionName = "1.0"; fileLink = base + "g$id.apk"; fileSize = 22 })
        }
        val screen = Robolectric.buildActivity(DownLoadActivity::class.java).setup().get()
        val list = ViewModelProviders.of(screen).get(DownLoadViewModel::class.java)
        assertEquals(setOf(2, 3), list.adapter.data.map { it.gameId }.toSet())

        tick(list, sea)
        tick(list, card)
        list.pauseCommand.execute()
        assertEquals(DownLoadEntity.STATUS_PAUSE, sea.mStatus)
        assertEquals(DownLoadEntity.STATUS_PAUSE, card.mStatus)

        tick(list, sea)
        list.startCommand(screen).execute()
        waitUntil { storedStatus(2) == DownLoadEntity.STATUS_SUCCESS }

        tick(list, card)
        list.createDeleteCommand(screen).execute()
        confirmDialog()
        assertNull(DownloadManager.getEntity(3, "1.0"))
        assertEquals(listOf(2), list.adapter.data.map { it.gameId })
        waitUntil { storedStatus(3) == null }
    }

    @Test
    fun emptyLayoutIsHiddenWhileTheListHasTasks() {
        DownloadManager.createEntity(AppEntity().apply { gameId = 2; versionName = "1.0"; fileLink = "http://127.0.0.1/g2.apk" })
                .apply { mStatus = DownLoadEntity.STATUS_SUCCESS }
        val screen = Robolectric.buildActivity(DownLoadActivity::class.java).setup().get()
        val binding = DataBindingUtil.findBinding<DownLoadBinding>(screen.findViewById<View>(R.id.normal_view)!!)!!
        val empty = DownLoadBinding::class.java.getDeclaredField("layoutEmpty").apply { isAccessible = true }.get(binding) as View
        assertEquals(View.INVISIBLE, empty.visibility)
    }

    /** With two downloaded tasks, 删除(1) removes only the ticked one, and a reopened list does not bring it back. */
    @Test
    fun deleteButtonRemovesOnlyTheTickedTaskForGood() {
        val (sea, _) = listOf(2, 3).map { id ->
            DownloadManager.createEntity(AppEntity().apply { gameId = id; versionName = "1.0"; fileLink = "http://127.0.0.1/g$id.apk" })
                    .apply { mStatus = DownLoadEntity.STATUS_SUCCESS }
        }
        val screen = Robolectric.buildActivity(DownLoadActivity::class.java).setup()
        val list = ViewModelProviders.of(screen.get()).get(DownLoadViewModel::class.java)
        tapText(screen.get(), "编辑")
        tick(list, sea)
        ShadowLooper.idleMainLooper()
        tapText(screen.get(), "删除(1)")
        confirmDialog()
        assertEquals(listOf(3), list.adapter.data.map { it.gameId })
        screen.pause().stop().destroy()

        val again = Robolectric.buildActivity(DownLoadActivity::class.java).setup().get()
        assertEquals(listOf(3), ViewModelProviders.of(again).get(DownLoadViewModel::class.java).adapter.data.map { it.gameId })
        waitUntil { onIo { dao.getAll() }.map { it.gameId } == listOf(3) }
    }

    /** A cancelled 清空 leaves the selection alone: ticking one task and deleting it then removes only that task. */
    @Test
    fun cancelledClearAllThenDeleteRemovesOnlyTheTickedTask() {
        val (sea, _) = listOf(2, 3).map { id ->
            DownloadManager.createEntity(AppEntity().apply { gameId = id; versionName = "1.0"; fileLink = "http://127.0.0.1/g$id.apk" })
                    .apply { mStatus = DownLoadEntity.STATUS_SUCCESS }
        }
        val screen = Robolectric.buildActivity(DownLoadActivity::class.java).setup().get()
        val list = ViewModelProviders.of(screen).get(DownLoadViewModel::class.java)
        tapText(screen, "编辑")
        tapText(screen, "清空")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btn_cancel)!!.performClick()
        tick(list, sea)
        ShadowLooper.idleMainLooper()
        tapText(screen, "删除(1)")
        confirmDialog()
        assertEquals(listOf(3), list.adapter.data.map { it.gameId })
    }

    /** The market tab stops counting running downloads once the home screen that holds it is destroyed. */
    @Test
    fun marketTabStopsCountingDownloadsOnceTheHomeScreenIsDestroyed() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val market = screenViewModel<MarketViewModel>(home.get())
        val running = { id: Int -> DownloadManager.createEntity(AppEntity().apply { gameId = id; versionName = "1.0"; fileLink = "http://127.0.0.1/g$id.apk" })
                .apply { mStatus = DownLoadEntity.STATUS_DOWNLOADING } }
        running(2)
        waitUntil { market.unreadCount.get() == 1 }
        home.pause().stop().destroy()
        running(3)
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        assertEquals(1, market.unreadCount.get())
    }

    /** A card opened while its download waits for a slot follows the download once it starts. */
    @Test
    fun waitingCardShowsProgressOnceTheDownloadStarts() {
        val app = AppEntity().apply { gameId = 4; versionName = "1.0"; station = 1; fileSize = 600; fileLink = "http://127.0.0.1/g4.apk" }
        val record = DownloadManager.createEntity(app).apply { mStatus = DownLoadEntity.STATUS_WAITTING }
        val card = AppDownloadViewModel(app)
        assertEquals("等待中", card.buttonText.get())
        record.threadDownloadSize = "100,200,"
        record.mStatus = DownLoadEntity.STATUS_DOWNLOADING
        waitUntil { card.buttonText.get() == "50.0%" }
        card.stopTimer()
    }
}
