package com.norvinor.btmarket.market

import com.norvinor.btmarket.account.startSignedBackend
import com.norvinor.btmarket.account.toastText
import com.norvinor.btmarket.account.viewModelOf
import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.databinding.DataBindingUtil
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.databinding.GameDetailBinding4
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.TaskEntity
import com.norvinor.btmarket.market.Market.onIo
import com.norvinor.btmarket.market.Market.started
import com.norvinor.btmarket.market.Market.viewWithText
import com.norvinor.btmarket.market.Market.waitUntil
import com.norvinor.btmarket.ui.cashCoupon.CashCouponListActivity
import com.norvinor.btmarket.ui.cashCoupon.CashCouponListViewModel
import com.norvinor.btmarket.ui.cashCoupon.CashCouponViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftItemViewModel
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftViewModel
import com.norvinor.btmarket.ui.image.ImageActivity
import com.norvinor.btmarket.ui.image.ImageViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.widget.MyViewPager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** Game detail: open, follow, share, save a screenshot, claim a gift and claim a voucher. */
@RunWith(RobolectricTestRunner::class)
class MarketDetailJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Before
    fun logIn() {
        AppPrefs.userId = "t0k3n"
        AppPrefs.userIdSimple = 10001L
    }

    private fun loadedDetail(game: Int = 1): GameDetailViewModel = GameDetailViewModel().apply {
        setGameId(game)
        loadGameDetail()
        waitUntil { gameDetail.get() != null }
    }

    private fun dialogOf(vm: GiftViewModel): AiWuDialogEntity? {
        shadowOf(Looper.getMainLooper()).idle()
        return vm.liveEvent.showDialogEvent.value
    }

    @Test
    fun topIconShowsUntilLoadingIsSetAndHidesAfter() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val top = DataBindingUtil.inflate<GameDetailBinding4>(LayoutInflater.from(activity), R.layout.view_game_detail_top_content, null, false)
        val detail = GameDetailViewModel()
        top.setVariable(BR.gameDetailViewModel, detail)
        top.executePendingBindings()
        assertEquals(View.VISIBLE, top.iconView.visibility)
        detail.getLoading().set(true)
        top.executePendingBindings()
        assertEquals(View.GONE, top.iconView.visibility)
    }

    @Test
    fun detailAnsweredWithoutGameDataStillOpens() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("gameId", 3)
        val screen = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val detail = ViewModelProviders.of(screen).get(GameDetailViewModel::class.java)
        waitUntil { detail.loaded.get() != null }
        assertEquals(true, detail.loaded.get())
    }

    /** The follow answer asks to copy the server's list first, and that list already holds this game. */
    @Test
    fun followAfterCopyingTheServerListMarksTheGameFollowed() {
        onIo { AiWuDatabase.instance.favDao().delete(2, 1) }
        val detail = loadedDetail(2)
        waitUntil { detail.getFavIcon().get() == R.drawable.ic_love }
        // Work sent to new threads runs in the order sent, so the server's row is copied before the follow looks.
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.single() }
        try {
            detail.getFollowAction().execute()
            waitUntil { detail.getFavIcon().get() == R.drawable.ic_loved }
        } finally {
            RxJavaPlugins.setNewThreadSchedulerHandler(null)
        }
        assertTrue(detail.isFavorited())
        assertEquals(1, onIo { AiWuDatabase.instance.favDao().count(2, 1) })
    }

    @Test
    fun shareBySmsSendsTheGameLinkAndFinishesTheShareTask() {
        AppPrefs.setTaskEntity(3, TaskEntity().apply { taskId = 3; totalNum = 1 })
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("gameId", 1)
        val screen = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val detail = ViewModelProviders.of(screen).get(GameDetailViewModel::class.java)
        waitUntil { detail.gameDetail.get() != null }

        val taskBefore = BackendServer.last("User/MyTask.aspx")
        detail.getShareAction().execute()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6) // SMS on the share board
        val sms = started { it.action == Intent.ACTION_SENDTO }
        assertTrue(sms.getStringExtra("sms_body")!!.endsWith("/Android/View/11/"))

        waitUntil { BackendServer.last("User/MyTask.aspx") !== taskBefore }
        assertEquals("3", BackendServer.last("User/MyTask.aspx")!!["TaskId"])
        assertEquals("Finish", BackendServer.last("User/MyTask.aspx")!!["Act"])
    }

    @Test
    fun savedScreenshotLandsInTheGalleryFolder() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Opened on a last page that the stand-in answers with a web page; the user swipes back to a screenshot.
        val shots = loadedDetail().gameDetail.get()!!.data!!.screenshot + "|" + BackendServer.start() + "notes.html"
        val intent = Intent(app, ImageActivity::class.java).putExtra("screenshot", shots).putExtra("position", 2)
        val screen = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        screen.findViewById<MyViewPager>(R.id.view_pager)!!.currentItem = 1
        val dir = File(DeviceInfo.cacheDirPath + "/DCIM/aiwuBTMarket/")
        val before = dir.list()?.toSet() ?: emptySet()

        val save = ViewModelProviders.of(screen).get(ImageViewModel::class.java).createDownloadCommand(screen)
        save.execute()
        waitUntil { (dir.list()?.toSet() ?: emptySet()).minus(before).any { File(dir, it).length() > 0 } }
        val saved = File(dir, (dir.list()!!.toSet() - before).single())
        assertArrayEquals(File("stubs/backend/data/i.png").readBytes(), saved.readBytes())
        waitUntil { toastText() == "图片已保存到" + saved.absolutePath }

        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        save.execute()
        waitUntil { toastText() == "文件写入失败" }
    }

    @Test
    fun giftNeedsTheGameInstalledThenShowsTheCodeToCopy() {
        val gifts = GiftViewModel().apply { shareViewModel = loadedDetail() }
        val tap = GiftItemViewModel().apply { viewModel = gifts; position = 0 }.selectCommand

        val before = BackendServer.last("Get.aspx")
        tap.execute()
        assertEquals("您未安装该游戏，需要安装游戏后才能领取礼包", dialogOf(gifts)!!.message)
        assertSame(before, BackendServer.last("Get.aspx"))

        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
                PackageInfo().apply { packageName = "com.example.starroad"; versionCode = 1 })
        tap.execute()
        waitUntil { dialogOf(gifts)?.title == "礼包领取成功" }
        assertTrue(dialogOf(gifts)!!.message.toString().endsWith("兑换码:STAR-8K2M"))
        assertEquals("getGiftCode", BackendServer.last("Get.aspx")!!["Act"])
        assertEquals("21", BackendServer.last("Get.aspx")!!["GiftId"])
        dialogOf(gifts)!!.negativeClickListener!!.onClick(null, 0)
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("STAR-8K2M", clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun voucherClaimPostsAndMarksItClaimed() {
        val gifts = GiftViewModel().apply { shareViewModel = loadedDetail() }
        val voucher = CashCouponViewModel().apply {
            viewModel = gifts
            item = gifts.shareViewModel.gameDetail.get()!!.voucher!![0]
            onStop()
        }
        assertEquals("领取", voucher.buttonText.get())

        voucher.buildClickCommand(RuntimeEnvironment.getApplication()).execute()
        waitUntil { voucher.buttonText.get() == "已领取" }
        val sent = BackendServer.last("Post.aspx")!!
        assertEquals("getVoucherCode", sent["Act"])
        assertEquals("31", sent["VoucherId"])

        // The voucher centre lists the same voucher with its claim button, its game and name, and its dates.
        val centreScreen = Robolectric.buildActivity(CashCouponListActivity::class.java).setup().get()
        val centre = viewModelOf<CashCouponListViewModel>(centreScreen)
        waitUntil { viewWithText(centreScreen.window.decorView, "2026.12.01-2027.01.31") != null }
        assertTrue(viewWithText(centreScreen.window.decorView, "Star Road 5 off 30") != null)
        val listed = centre.adapter.getItemViewModel(0) as CashCouponViewModel
        assertEquals("领取", listed.buttonText.get())
        listed.buildClickCommand(RuntimeEnvironment.getApplication()).execute()
        waitUntil { listed.buttonText.get() == "已领取" }
    }
}
