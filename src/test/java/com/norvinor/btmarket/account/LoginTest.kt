package com.norvinor.btmarket.account

import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.login.LoginViewModel
import com.norvinor.btmarket.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Password login, SMS code login and third-party login through the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Test
    fun passwordLoginNeedsTheAgreementThenStoresTheToken() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vm = viewModelOf<LoginViewModel>(activity)
        vm.userName.set("tester")
        vm.password.set("secret1")
        val before = BackendServer.last("User/Login.aspx")

        vm.createLoginCommand(activity).execute()
        // Without the agreement ticked, the login is refused before any request.
        assertEquals("请先勾选同意《用户协议》《隐私政策》《儿童隐私保护申明》", toastText())
        assertSame(before, BackendServer.last("User/Login.aspx"))

        // This box holds the agreement; ticking it lets the same login through.
        activity.binding.rememberCheckBox.isChecked = true
        vm.createLoginCommand(activity).execute()
        val sent = awaitRequest("User/Login.aspx", before)
        assertEquals("tester", sent["Account"])
        // The token is stored after the answer arrives, hence the wait; the numeric id is set by
        // then.
        waitFor { AppPrefs.userId == "t0k3n" }
        assertEquals(10001L, AppPrefs.userIdSimple)
    }

    @Test
    fun emptyPasswordIsRefusedWithoutRequest() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vm = viewModelOf<LoginViewModel>(activity)
        activity.binding.rememberCheckBox.isChecked = true
        vm.userName.set("tester")
        val before = BackendServer.last("User/Login.aspx")

        vm.createLoginCommand(activity).execute()

        // A name with an empty password is refused before any request.
        assertEquals("账号或密码不能为空", toastText())
        assertSame(before, BackendServer.last("User/Login.aspx"))
    }

    @Test
    fun smsLoginAsksForACode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vm = viewModelOf<LoginViewModel>(activity)
        activity.binding.rememberCheckBox.isChecked = true
        vm.phoneNumber.set("13800138000")
        val before = BackendServer.last("Post.aspx")

        vm.createSendCodeCommand(activity).execute()

        val sent = awaitRequest("Post.aspx", before)
        assertEquals("SmsLogin", sent["Act"])
        assertEquals("13800138000", sent["PhoneNumber"])
    }

    @Test
    fun thirdPartyLoginWithoutTheSdkFailsAndStaysSignedOut() {
        // Cleared first, so that staying empty shows no login took place.
        AppPrefs.userId = ""
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vm = viewModelOf<LoginViewModel>(activity)
        activity.binding.rememberCheckBox.isChecked = true

        vm.passwordLoginCommand.execute()

        // Any failure text starting with "失败：" passes; the reason after it is not checked.
        waitFor { toastText()?.startsWith("失败：") == true }
        assertEquals("", AppPrefs.userId)
    }
}
