package com.norvinor.btmarket.trade

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.CheckBox
import com.norvinor.btmarket.R
import com.norvinor.btmarket.account.allViews
import com.norvinor.btmarket.account.awaitRequest
import com.norvinor.btmarket.account.pullUp
import com.norvinor.btmarket.account.screenViewModel
import com.norvinor.btmarket.account.startSignedBackend
import com.norvinor.btmarket.account.toastText
import com.norvinor.btmarket.account.waitFor
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordFragment
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordItemViewModel
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordViewModel
import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeViewModel
import com.norvinor.btmarket.ui.rentAccount.RentAccountCheckBillActivity
import com.norvinor.btmarket.ui.rentAccount.RentAccountDetailActivity
import com.norvinor.btmarket.ui.rentAccount.RentAccountDetailFragmentViewModel
import com.norvinor.btmarket.ui.tradeDetail.ModifyOfferViewModel
import com.norvinor.btmarket.ui.tradeDetail.TradeDetailActivity
import com.norvinor.btmarket.ui.tradeDetail.UserTradeDetailViewModel
import com.norvinor.btmarket.ui.web.WXH5Activity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.sdk.AiwuJNI
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Paying for a trade, accepting an offer, buying back or re-selling, renting. */
@RunWith(RobolectricTestRunner::class)
class TradePayAndOfferTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            startSignedBackend()
        }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        AppPrefs.userId = "tok10001"
        AppPrefs.userIdSimple = 10001
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun installWeChat() =
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    private fun installAlipay() {
        val info = ActivityInfo().apply {
            packageName = "com.eg.android.AlipayGphone"; name = "Wallet"
            applicationInfo = ApplicationInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        }
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), ResolveInfo().apply { activityInfo = info })
    }

    private fun latestDialog(): Dialog {
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }

    /** Ticks the buy notice, taps "know", and returns the pay dialog that follows. */
    private fun acceptNotice(): Dialog {
        val notice = latestDialog()
        notice.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        notice.findViewById<View>(R.id.btn_know)!!.performClick()
        return latestDialog()
    }

    /** The started WXH5Activity's post body, checked as signed over its own text and Time. */
    private fun signedWeChatParams(activity: Activity): String {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WXH5Activity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("extra_weixin_url")!!.endsWith("Pay/StartPayAll.aspx"))
        val (param, sign) = intent.getStringExtra("extra_post_param")!!.split("&Sign=")
        val time = Regex("Time=(\\d+)").find(param)!!.groupValues[1].toLong()
        assertEquals(AiwuJNI.getInstance().wlbHt(param, time), sign)
        return param.replace(Regex("Time=\\d+"), "Time=T")
    }

    private fun openTradeDetail(): Pair<TradeDetailActivity, UserTradeDetailViewModel> {
        val intent = Intent(app, TradeDetailActivity::class.java).putExtra("tradeId", 61).putExtra("type", 0)
        val activity = Robolectric.buildActivity(TradeDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
        return activity to ViewModelProviders.of(fragment).get(UserTradeDetailViewModel::class.java)
    }

    @Test
    fun buyingATradeWithWeChatOpensTheSignedStartPayAllPage() {
        installWeChat()
        val (activity, model) = openTradeDetail()
        assertEquals("立即购买", model.buttonText.get())

        model.actionCommand.execute()
        acceptNotice().findViewById<View>(R.id.wxpay_area)!!.performClick()

        assertEquals("AccountId=7001&ExId=61&Money=88&Type=3&UserId=tok10001&PayType=weixin&Time=T",
                signedWeChatParams(activity))
    }

    @Test
    fun buyingATradeWithAlipayEndsUnpaid() {
        // Alipay's own task runs on a real thread here, and its result comes back to the main looper.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        val (activity, model) = openTradeDetail()
        waitFor { model.buttonText.get() == "立即购买" }
        model.actionCommand.execute()
        acceptNotice().findViewById<View>(R.id.alipay_area)!!.performClick()
        assertEquals("未安装支付宝，请安装支付宝后支付", toastText())

        installAlipay()
        val before = BackendServer.last("Pay/StartPayAll.aspx")
        model.actionCommand.execute()
        acceptNotice().findViewById<View>(R.id.alipay_area)!!.performClick()
        val sent = awaitRequest("Pay/StartPayAll.aspx", before)
        assertEquals(listOf("7001", "61", "88", "alipay", "3"), listOf("AccountId", "ExId", "Money", "PayType", "Type").map { sent[it] })

        waitFor { toastText() == "订单支付失败" }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun sellerAcceptsAnOfferAndTheTradeReloads() {
        AppPrefs.userIdSimple = 10002
        val (_, model) = openTradeDetail()
        val offer = ModifyOfferViewModel().apply { viewModel = model; item = model.offerAdapter.data.single() }
        val reloads = BackendServer.last("TradeDetail.aspx")

        offer.confirmCommand.execute()
        latestDialog().findViewById<View>(R.id.btn_check)!!.performClick()
        ShadowLooper.idleMainLooper()

        val sent = BackendServer.last("Post.aspx")!!
        assertEquals(listOf("AcceptOffer", "71", "tok10001"), listOf(sent["Act"], sent["OfferId"], sent["UserId"]))
        assertTrue(BackendServer.last("TradeDetail.aspx") !== reloads)
    }

    private fun openRecycleRecords(): Pair<FragmentActivity, RecycleRecordViewModel> {
        val intent = Intent(app, ContainerActivity::class.java).putExtra("fragment", RecycleRecordFragment::class.java.canonicalName)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity to screenViewModel<RecycleRecordViewModel>(activity)
    }

    @Test
    fun recycledAccountIsBoughtBackWithWeChatOrReSold() {
        installWeChat()
        val (activity, model) = openRecycleRecords()
        val item = RecycleRecordItemViewModel().apply { viewModel = model; item = model.adapter.data.single() }

        item.selectRecordAction.execute()
        latestDialog().findViewById<View>(R.id.btn_check)!!.performClick()
        latestDialog().findViewById<View>(R.id.wxpay_area)!!.performClick()
        assertEquals("AccountId=7005&ExId=91&Money=25&PayType=weixin&Time=T&Type=1&UserId=tok10001",
                signedWeChatParams(activity))

        item.chooseAccountAction.execute()
        ShadowLooper.idleMainLooper()
        val resell = shadowOf(activity).nextStartedActivity
        val release = Robolectric.buildActivity(ContainerActivity::class.java, resell).setup().get()
        ShadowLooper.idleMainLooper()
        val form = screenViewModel<ReleaseTradeViewModel>(release)
        assertEquals(7005L, form.selectedAccount!!.accountId.toLong())
        assertEquals("Sea Castle-sea02", form.accountLabel.get())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recycleRecordsLoadTheirLastPageOnceAndThenStop() {
        // The one record fills the page size of 1; page 2, empty, is the last.
        val (activity, _) = openRecycleRecords()
        val layout = allViews(activity.window.decorView).filterIsInstance<SmartRefreshLayout>().single()
        pullUp(layout)
        val lastPage = BackendServer.last("RecoveryAccount.aspx")!!
        assertEquals("2", lastPage["Page"])
        assertEquals(RefreshState.None, layout.state)
        pullUp(layout)
        assertSame(lastPage, BackendServer.last("RecoveryAccount.aspx"))
    }

    @Test
    fun officialAccountDetailPaysWithWeChat() {
        installWeChat()
        val intent = Intent(app, RentAccountDetailActivity::class.java)
                .putExtra(RentAccountDetailActivity.TRADE_ID, 81).putExtra(RentAccountDetailActivity.TYPE, RentAccountDetailActivity.TYPE_AIWU)
        val activity = Robolectric.buildActivity(RentAccountDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
        val model = ViewModelProviders.of(fragment).get(RentAccountDetailFragmentViewModel::class.java)
        assertEquals("81", BackendServer.last("TradeAiwuDetail.aspx")!!["TradeId"])
        assertEquals("立即购买", model.buttonText.get())

        model.buyCommand.execute()
        acceptNotice().findViewById<View>(R.id.wxpay_area)!!.performClick()
        assertEquals("AccountId=7003&ExId=81&Money=30&Type=2&UserId=tok10001&PayType=weixin&Time=T",
                signedWeChatParams(activity))
    }

    @Test
    fun checkBillShowsTheOfficialAccountDetail() {
        val intent = Intent(app, RentAccountCheckBillActivity::class.java).putExtra(RentAccountCheckBillActivity.TRADE_ID, 81)
        val activity = Robolectric.buildActivity(RentAccountCheckBillActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
        val model = ViewModelProviders.of(fragment).get(RentAccountDetailFragmentViewModel::class.java)
        assertEquals("Dragon Card", model.trade.get()!!.gameName)
    }
}
