package com.norvinor.btmarket.rewards

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.account.awaitRequest
import com.norvinor.btmarket.account.pullUp
import com.norvinor.btmarket.account.screenViewModel
import com.norvinor.btmarket.account.startSignedBackend
import com.norvinor.btmarket.account.toastText
import com.norvinor.btmarket.account.waitFor
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.jifenrecord.JifenActivity
import com.norvinor.btmarket.ui.jifenrecord.JifenViewModel
import com.norvinor.btmarket.ui.mission.MissionActivity
import com.norvinor.btmarket.ui.mission.MissionViewModel
import com.norvinor.btmarket.ui.moneyrecord.MoneyActivity
import com.norvinor.btmarket.ui.moneyrecord.MoneyViewModel
import com.norvinor.btmarket.ui.shop.MyRedeemActivity
import com.norvinor.btmarket.ui.shop.MyRedeemViewModel
import com.norvinor.btmarket.ui.shop.RedeemDetaiViewModel
import com.norvinor.btmarket.ui.shop.RedeemDetailActivity
import com.norvinor.btmarket.ui.shop.RedeemItemViewModel
import com.norvinor.btmarket.ui.shop.ShopActivity
import com.norvinor.btmarket.ui.shop.ShopViewModel
import com.norvinor.btmarket.ui.shop.fragment.RedeemFragment
import com.norvinor.btmarket.ui.shop.fragment.RedeemFragmentCommon
import com.norvinor.btmarket.ui.web.H5GameActivity
import com.norvinor.btmarket.ui.web.H5GameViewModel
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointActivity
import com.norvinor.btmarket.util.AppPrefs
import com.scwang.smartrefresh.layout.constant.RefreshState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rewards screens against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner::class)
class RewardsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = startSignedBackend()

        internal inline fun <reified VM : android.arch.lifecycle.ViewModel> vm(activity: FragmentActivity): VM =
            screenViewModel(activity)

        inline fun <reified A : Activity> start(intent: Intent? = null): A =
            Robolectric.buildActivity(A::class.java, intent ?: Intent()).setup().get()
    }

    @Before
    fun logIn() {
        AppPrefs.userId = "t0k3n"
        AppPrefs.userIdSimple = 10001L
    }

    @Test
    fun missionListsTasksAndSignInFinishesTaskOne() {
        val vm = vm<MissionViewModel>(start<MissionActivity>())
        waitFor { vm.taskAdapter.data.size == 2 }
        assertEquals("立即签到", vm.signInButtonText.get())

        vm.signInCommand.execute()
        waitFor { vm.signInButtonText.get() == "今日已签到" }
        val sent = BackendServer.last("User/MyTask.aspx")!!
        assertEquals("Finish", sent["Act"])
        assertEquals("1", sent["TaskId"])
    }

    @Test
    fun signInOnTheEighthDayShowsTheServerMessage() {
        val vm = vm<MissionViewModel>(start<MissionActivity>())
        waitFor { vm.taskAdapter.data.size == 2 }
        vm.signInCount.set(7)

        vm.signInCommand.execute()
        waitFor { vm.signInButtonText.get() == "今日已签到" }
        assertEquals("已连续签到8天", vm.signInStatus.get())
        assertEquals("Done", toastText())
    }

    @Test
    fun jifenLogShowsSignedAmount() {
        val vm = vm<JifenViewModel>(start<JifenActivity>())
        waitFor { vm.adapter.data.size == 1 }
        waitFor { vm.adapter.getItemViewModel(0) != null }
        assertEquals("+10", (vm.adapter.getItemViewModel(0) as com.norvinor.btmarket.ui.jifenrecord.JifenItemViewModel).amountText.get())
    }

    @Test
    fun moneyLogAsksForTheGivenType() {
        val vm = vm<MoneyViewModel>(start<MoneyActivity>(Intent().putExtra("moneyType", 1)))
        waitFor { vm.adapter.data.size == 1 }
        assertEquals("1", BackendServer.last("User/MoneyLog.aspx")!!["LogType"])
    }

    @Test
    fun logsEndARefreshOrALoadMoreThatGetsTheLastPage() {
        // The money log's one row is short of its page size of 10, so a refresh gets the last page.
        val money = start<MoneyActivity>(Intent().putExtra("moneyType", 1))
        waitFor { vm<MoneyViewModel>(money).adapter.data.size == 1 }
        val moneyLayout = money.binding.refreshLayout
        val before = BackendServer.last("User/MoneyLog.aspx")
        moneyLayout.autoRefresh()
        awaitRequest("User/MoneyLog.aspx", before)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); moneyLayout.state == RefreshState.None }

        // The points log's one row fills its page size of 1; page 2, empty, is the last.
        val jifen = start<JifenActivity>()
        waitFor { vm<JifenViewModel>(jifen).adapter.data.size == 1 }
        val jifenLayout = jifen.binding.refreshLayout
        val firstPage = BackendServer.last("User/JifenLog.aspx")
        pullUp(jifenLayout)
        assertEquals("2", awaitRequest("User/JifenLog.aspx", firstPage)["Page"])
        waitFor { jifenLayout.state == RefreshState.None }
        pullUp(jifenLayout)
        assertEquals(RefreshState.None, jifenLayout.state)
    }

    @Test
    fun shopItemOpensDetailWhichExchangesIt() {
        val shop = start<ShopActivity>()
        val vm = vm<ShopViewModel>(shop)
        waitFor { vm.redeemAdapter.getItemViewModel(0) != null }
        (vm.redeemAdapter.getItemViewModel(0) as RedeemItemViewModel).detailCommand.execute()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(shop).nextStartedActivity
        assertEquals(RedeemDetailActivity::class.java.name, next.component!!.className)

        val detail = vm<RedeemDetaiViewModel>(start<RedeemDetailActivity>(next))
        detail.redeemCommand.execute()
        waitFor { toastText() == "Exchanged" }
        assertEquals("141", BackendServer.last("Get.aspx")!!["RedeemId"])
    }

    @Test
    fun redeemCodePostsAndToastsSuccess() {
        val vm = vm<MyRedeemViewModel>(start<MyRedeemActivity>())
        vm.redeem("X")
        waitFor { toastText() == "兑换成功" }
        val sent = BackendServer.last("Post.aspx")!!
        assertEquals("Redeem", sent["Act"])
        assertEquals("X", sent["Code"])
    }

    @Test
    fun redeemListThatFailsToLoadOffersARetry() {
        val fragment = start<MyRedeemActivity>().supportFragmentManager.fragments.filterIsInstance<RedeemFragment>().first()
        val list = ViewModelProviders.of(fragment).get(RedeemFragmentCommon::class.java)
        waitFor { list.adapter.data.size == 1 }
        val error = fragment.view!!.findViewById<View>(R.id.layout_error)!!
        BackendServer.stop()
        try {
            list.refresh()
            waitFor { list.page >= 2 }
            assertEquals(View.VISIBLE, error.visibility)
        } finally {
            BackendServer.start()
        }
    }

    @Test
    fun welfarePlanAboveBalanceIsRefused() {
        val activity = start<WelfarePointActivity>()
        val plans = activity.findViewById<LinearLayout>(R.id.ll_content)!!
        waitFor { plans.childCount == 1 }
        plans.getChildAt(0).findViewById<TextView>(R.id.tv_apply)!!.performClick()
        assertEquals("您的福利点不够", toastText())
    }

    @Test
    fun h5GameLoadsItsUrlFromTheLocalServer() {
        val activity = start<H5GameActivity>(Intent().putExtra("url", "https://h5.example/entergame/user/t0k3n/game/7/d1"))
        val url = vm<H5GameViewModel>(activity).url.get()!!
        assertEquals(System.getProperty(BackendServer.SETTING) + "entergame/user/t0k3n/game/7/d1", url)
    }
}
