package com.norvinor.btmarket.account

import android.content.Intent
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.registerAndForget.RegisterAndForgetActivity
import com.norvinor.btmarket.ui.registerAndForget.RegisterAndForgetViewModel
import com.norvinor.btmarket.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Register, forgotten and changed password on one screen, chosen by "type". */
@RunWith(RobolectricTestRunner::class)
class RegisterAndPasswordTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    /**
     * One screen serves register, forget and change. The type extra picks the title and the
     * checks.
     */
    private fun open(type: Int): RegisterAndForgetViewModel {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterAndForgetActivity::class.java).putExtra("type", type)
        return viewModelOf(Robolectric.buildActivity(RegisterAndForgetActivity::class.java, intent).setup().get())
    }

    @Test
    fun registerRefusesShortOrMismatchedPasswordThenSendsTheAccount() {
        val vm = open(RegisterAndForgetActivity.TYPE_REGISTER)
        assertEquals("用户注册", vm.title.get())
        vm.userName.set("13800138000")
        vm.vCode.set("1234")
        // Five characters is under the six-character minimum, so the first submit is refused for
        // length.
        vm.password.set("12345")
        vm.confirmPassword.set("12345")
        val before = BackendServer.last("Post.aspx")

        // Length is checked before the two passwords are compared. So after fixing the length,
        // "123456" against "12345" is refused as a mismatch.
        vm.submitCommand.execute()
        assertEquals("密码必须不少于6位", vm.toastMessage.get())
        vm.password.set("123456")
        vm.submitCommand.execute()
        assertEquals("密码和确认密码不一致，请重新输入", vm.toastMessage.get())
        // Neither refusal sent a request.
        assertSame(before, BackendServer.last("Post.aspx"))

        vm.confirmPassword.set("123456")
        vm.submitCommand.execute()
        val sent = awaitRequest("Post.aspx", before)
        assertEquals("RegisterAccount", sent["Act"])
        assertEquals("13800138000", sent["PhoneNumber"])
        assertEquals("1234", sent["VerifyCode"])
    }

    @Test
    fun forgetNeedsAVerifyCode() {
        val vm = open(RegisterAndForgetActivity.TYPE_FORGET)
        assertEquals("找回密码", vm.title.get())
        vm.userName.set("13800138000")

        // No code was set, so the submit is refused before any request.
        vm.submitCommand.execute()

        assertEquals("请输入验证码", vm.toastMessage.get())
    }

    @Test
    fun changingThePasswordLogsOut() {
        // The change is posted with this token as UserId.
        AppPrefs.userId = "t0k3n"
        val vm = open(RegisterAndForgetActivity.TYPE_CHANGE)
        vm.oldPassword.set("old123")
        vm.password.set("new123")
        vm.confirmPassword.set("new123")
        val before = BackendServer.last("Post.aspx")

        vm.submitCommand.execute()

        val sent = awaitRequest("Post.aspx", before)
        assertEquals("EditPassword", sent["Act"])
        assertEquals("t0k3n", sent["UserId"])
        // A successful change clears the token, which logs the user out.
        waitFor { AppPrefs.userId == "" }
    }
}
