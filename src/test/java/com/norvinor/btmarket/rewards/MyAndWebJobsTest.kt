package com.norvinor.btmarket.rewards

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.norvinor.btmarket.account.allViews
import com.norvinor.btmarket.account.awaitRequest
import com.norvinor.btmarket.account.awaitStarted
import com.norvinor.btmarket.account.startSignedBackend
import com.norvinor.btmarket.account.toastText
import com.norvinor.btmarket.account.viewModelOf
import com.norvinor.btmarket.account.waitFor
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.rewards.RewardsJobsTest.Companion.start
import com.norvinor.btmarket.rewards.RewardsJobsTest.Companion.vm
import com.norvinor.btmarket.ui.gift.GiftActivity
import com.norvinor.btmarket.ui.gift.MyGiftActivity
import com.norvinor.btmarket.ui.gift.fragment.GiftListFragmentViewModel
import com.norvinor.btmarket.ui.gift.fragment.MyGiftFragmentViewModel
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.ui.home.fragment.my.MyViewModel
import com.norvinor.btmarket.ui.invite.InviteFragment
import com.norvinor.btmarket.ui.invite.InviteViewModel
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.login.LoginViewModel
import com.norvinor.btmarket.ui.rebate.RebateApplyActivity
import com.norvinor.btmarket.ui.rebate.RebateApplyViewModel
import com.norvinor.btmarket.ui.rebate.RebateActivity
import com.norvinor.btmarket.ui.rebate.RebateItemViewModel
import com.norvinor.btmarket.ui.rebate.RebateViewModel
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.ui.web.WebViewModel
import com.norvinor.btmarket.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The My tab and the gift, rebate, invite and web screens. */
@RunWith(RobolectricTestRunner::class)
class MyAndWebJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = startSignedBackend()
    }

    @Before
    fun logIn() {
        AppPrefs.userId = "t0k3n"
        AppPrefs.userIdSimple = 10001L
    }

    @Test
    fun myTabShowsBalanceAndUnreadCountAfterALogin() {
        AppPrefs.userId = ""
        val vm = vm<MyViewModel>(start<HomeActivity>())
        val login = start<LoginActivity>()
        login.binding.rememberCheckBox.isChecked = true
        viewModelOf<LoginViewModel>(login).apply { userName.set("tester"); password.set("secret1") }.createLoginCommand(login).execute()
        waitFor { vm.moneyBalance.get() == 120 && vm.messageCount.get() == 2 }
        assertEquals(true, vm.loginState.get())
    }

    @Test
    fun shopTapWithoutALoginOpensTheLoginScreen() {
        AppPrefs.userId = ""
        val vm = MyViewModel()
        vm.shopCommand.execute()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java, vm.liveEvent.startActivityEvent.value?.get("CLASS"))
    }

    @Test
    fun serviceOpensTheKefuPageOnTheLocalServer() {
        val home = start<HomeActivity>()
        vm<MyViewModel>(home).serviceCommand.execute()
        shadowOf(Looper.getMainLooper()).idle()
        val next = generateSequence { shadowOf(home).nextStartedActivity }
                .first { it.component?.className == WebActivity::class.java.name }
        val web = vm<WebViewModel>(start<WebActivity>(next))
        assertEquals(System.getProperty(BackendServer.SETTING) + "kefu/kefu2.html", web.subtitle.get())
    }

    @Test
    fun newsPageLoadsTheArticleHtml() {
        val activity = start<WebActivity>(Intent().putExtra("type", 1).putExtra("newsId", 5))
        val x5 = allViews(activity.window.decorView).first { it is com.tencent.smtt.sdk.WebView } as com.tencent.smtt.sdk.WebView
        val webView = shadowOf(x5.view as WebView)
        waitFor { webView.lastLoadDataWithBaseURL != null }
        assertEquals("5", BackendServer.last("NewsDetail.aspx")!!["NewsId"])
        assertTrue(webView.lastLoadDataWithBaseURL.data.contains("Patch notes"))
    }

    @Test
    fun giftSearchSendsTheKeyAndListsGifts() {
        val vm = vm<GiftListFragmentViewModel>(start<GiftActivity>())
        vm.search("star")
        waitFor { BackendServer.last("Gift.aspx")?.get("Key") == "star" && vm.giftAdapter.data.size == 2 }
    }

    @Test
    fun myGiftsListMyCodes() {
        val vm = vm<MyGiftFragmentViewModel>(start<MyGiftActivity>())
        waitFor { vm.giftAdapter.data.size == 1 }
        assertEquals("STAR-8K2M", vm.giftAdapter.data[0].giftCode)
    }

    @Test
    fun rebateListsAndAppliesForAnItem() {
        val rebate = start<RebateActivity>()
        val vm = vm<RebateViewModel>(rebate)
        waitFor { vm.adapter.getItemViewModel(0) != null }
        val item = vm.adapter.getItemViewModel(0) as RebateItemViewModel
        item.serverName.set("S1")
        item.roleName.set("Hero")
        item.roleId.set("77")
        item.submitCommand.execute()
        waitFor { toastText() == "success" }
        val sent = BackendServer.last("Post.aspx")!!
        assertEquals("Rebate", sent["Act"])
        assertEquals("Hero", sent["RoleName"])
        assertEquals("2026-12-12", sent["RebateDate"])

        item.getApplyCommand(rebate).execute()
        val apply = vm<RebateApplyViewModel>(start<RebateApplyActivity>(awaitStarted(rebate, RebateApplyActivity::class.java)))
        apply.serverName.set("S2")
        apply.roleName.set("Mage")
        apply.roleId.set("78")
        apply.generateCommand.execute()
        assertEquals("2026-12-12", awaitRequest("Post.aspx", sent)["RebateDate"])
    }

    @Test
    fun rebateLinkWithoutAUserIdOpensTheRebatePage() {
        val rebate = start<RebateActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("btmarket://rebate")))
        awaitStarted(rebate, WebActivity::class.java)
        assertTrue(rebate.isFinishing)
    }

    @Test
    fun inviteScreenShowsTheInviteCode() {
        val intent = Intent().putExtra(ContainerActivity.FRAGMENT, InviteFragment::class.java.canonicalName)
        val vm = vm<InviteViewModel>(start<ContainerActivity>(intent))
        waitFor { vm.inviteCode.get() == "AB12" }
    }
}
