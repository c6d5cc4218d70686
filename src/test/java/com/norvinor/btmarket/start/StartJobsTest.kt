package com.norvinor.btmarket.start

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.FragmentActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.account.awaitRequest
import com.norvinor.btmarket.account.startSignedBackend
import com.norvinor.btmarket.account.viewModelOf
import com.norvinor.btmarket.account.waitFor
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.entity.SystemNoticeEntity
import com.norvinor.btmarket.ui.agreement.AgreementDialogFragment
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.ui.home.HomeViewModel
import com.norvinor.btmarket.ui.login.RegisterAndBindActivity
import com.norvinor.btmarket.ui.splash.AgreementActivity
import com.norvinor.btmarket.ui.splash.SplashActivity
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.widget.MyViewPager
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Start-up: splash to home, the agreement dialog, agreement pages, deep links and push targets, notices and update prompt. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun agreed() {
        AppPrefs.agreeAgreementCode = 2
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun splash(intent: Intent): SplashActivity =
            Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }

    private fun home(intent: Intent = Intent()) = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()

    private fun skip(splash: Activity): Intent {
        splash.findViewById<android.view.View>(R.id.ll_count)!!.performClick()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    private fun agreementDialog(splash: FragmentActivity) =
            splash.supportFragmentManager.fragments.filterIsInstance<AgreementDialogFragment>().singleOrNull()

    private fun latestDialogText(id: Int): String? =
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun launcherSplashSkipsToHomeWithFiveTabs() {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(SplashActivity::class.java.name, app.packageManager.queryIntentActivities(main, 0).single().activityInfo.name)
        val splash = splash(main)
        assertNull(agreementDialog(splash))

        val next = skip(splash)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val before = BackendServer.last("Init.aspx")
        val favs = AiWuDatabase.instance.favDao()
        Single.fromCallable { favs.delete(2, 1) }.subscribeOn(Schedulers.io()).blockingGet()
        val home = home(next).get()
        assertEquals(5, home.findViewById<MyViewPager>(R.id.view_pager)!!.adapter!!.count)
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.menu
        assertEquals(5, tabs.size())
        assertTrue((0 until 5).all { tabs.getItem(it).icon != null })
        awaitRequest("Init.aspx", before)
        // The followed games of getFollowData ("1#2") are stored in favDao.
        waitFor { Single.fromCallable { favs.count(2, 1) }.subscribeOn(Schedulers.io()).blockingGet() > 0 }
    }

    @Test
    fun leavingTheSplashDuringTheCountdownOpensNoOtherScreen() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(controller.get()).nextStartedActivity)

        controller.pause().stop().destroy()
        Thread.sleep(4500)
        ShadowLooper.idleMainLooper()

        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun agreementAcceptStoresVersionAndGoesOnRefuseReachesTheExitListener() {
        AppPrefs.agreeAgreementCode = 1
        val splash = splash(Intent(Intent.ACTION_MAIN))
        val dialog = agreementDialog(splash)!!
        val buttons = dialog.view as ViewGroup
        buttons.getChildAt(2).performClick()
        buttons.getChildAt(3).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, AppPrefs.agreeAgreementCode)
        assertNull(agreementDialog(splash))
        // Accepting leads on to the storage permission request of start-up.
        assertNotNull(shadowOf(splash).lastRequestedPermission)

        AppPrefs.agreeAgreementCode = 1
        val refused = splash(Intent(Intent.ACTION_MAIN))
        val refuseDialog = agreementDialog(refused)!!
        // SplashActivity's refuse listener ends the process (System.exit): check it is wired, then observe it in its place.
        val wired = AgreementDialogFragment::class.java.getDeclaredField("negativeListener").apply { isAccessible = true }
        assertNotNull(wired.get(refuseDialog))
        var which = 0
        refuseDialog.setNegativeListener(DialogInterface.OnClickListener { _, w -> which = w })
        (refuseDialog.view as ViewGroup).getChildAt(4).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("您拒绝用户协议，即将退出APP！", latestDialogText(R.id.dialog_content))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_check)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(DialogInterface.BUTTON_NEGATIVE, which)
        assertEquals(1, AppPrefs.agreeAgreementCode)
    }

    @Test
    fun privacyLinkOpensThePrivacyPageFromTheStandIn() {
        val register = Robolectric.buildActivity(RegisterAndBindActivity::class.java).setup().get()
        val text = register.findViewById<TextView>(R.id.agreementView)!!
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        spans[1].onClick(text)

        val page = Robolectric.buildActivity(AgreementActivity::class.java, shadowOf(register).nextStartedActivity).setup().get()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.titleView)!!.text.toString())
        assertEquals(BackendServer.start() + "PrivacyPolicy.html",
                page.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webView)!!.url)
    }

    @Test
    fun deepLinkAndPushTargetOpenTheirDetailScreens() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("btmarket://GameDetail?AppId=7")).setPackage(app.packageName)
        assertEquals(SplashActivity::class.java.name, app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name)
        val detail = skip(splash(link))
        assertEquals(GameDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(7, detail.getIntExtra("appId", 0))

        val home = home()
        home.newIntent(Intent().setData(Uri.parse("btmarket://notice?noticeType=1&fromId=5")))
        val comment = shadowOf(home.get()).nextStartedActivity
        assertEquals(CommentDetailActivity::class.java.name, comment.component!!.className)
        val shown = Robolectric.buildActivity(CommentDetailActivity::class.java, comment).setup().get()
        assertEquals(5L, viewModelOf<CommentDetailViewModel>(shown).commentId)
    }

    @Test
    fun newIntentOpensTheMyTabOnlyWhenAsked() {
        val home = home()
        val pager = home.get().findViewById<MyViewPager>(R.id.view_pager)!!
        home.newIntent(Intent())
        assertEquals(0, pager.currentItem)

        home.newIntent(Intent().putExtra("gotoMy", true))
        assertEquals(4, pager.currentItem)
    }

    @Test
    fun systemNoticeShowsUpToItsCountAndSkipsTheIgnoredOne() {
        val home = home().get()
        val vm = viewModelOf<HomeViewModel>(home)
        fun notice(id: Long) = SystemNoticeEntity().apply {
            noticeId = id; title = "维护公告"; content = "今晚维护"; buttonText = "查看"; jumpUrl = "https://h5.site.example/n.html"
            releaseTime = "2000/01/01 00:00:00"; endTime = "2099/12/31 23:59:59"; displaySum = 1
        }
        vm.noticeData.postValue(notice(42))
        ShadowLooper.idleMainLooper()
        assertEquals("维护公告", latestDialogText(R.id.dialog_title))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_check)!!.performClick()
        assertEquals("https://h5.site.example/n.html", shadowOf(home).nextStartedActivity.getStringExtra("url"))
        assertEquals(1, AppPrefs.noticeAlertNum)

        val shown = ShadowDialog.getShownDialogs().size
        vm.noticeData.postValue(notice(42))
        AppPrefs.ignoreNoticeId = 43
        vm.noticeData.postValue(notice(43))
        ShadowLooper.idleMainLooper()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun updatePromptShowsForANewerVersionUnlessIgnored() {
        // Requests and their answers run in line, so the check is done once Home is set up.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        AppPrefs.resetLastCheckUpdate()
        home()
        ShadowLooper.idleMainLooper()
        val prompt: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本1.0", latestDialogText(R.id.dialog_title))
        assertEquals("忽略此版本", latestDialogText(R.id.notmindnexttime))
        prompt.findViewById<TextView>(R.id.btn_cancel)!!.performClick()
        assertFalse(prompt.isShowing)

        AppPrefs.ignoreUpdateMarket = 1
        AppPrefs.resetLastCheckUpdate()
        val before = BackendServer.last("CheckUpdate.aspx")
        home()
        ShadowLooper.idleMainLooper()
        assertTrue(BackendServer.last("CheckUpdate.aspx") !== before)
        assertTrue(ShadowDialog.getLatestDialog() === prompt)
    }
}
