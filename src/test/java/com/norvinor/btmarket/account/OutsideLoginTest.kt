package com.norvinor.btmarket.account

import android.content.Intent
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.loginForOutSide.LoginForOutSideActivity
import com.norvinor.btmarket.ui.loginForOutSide.LoginForOutSideViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A game's SDK opens the login screen with a token; the account is confirmed by NoPassLogin. */
@RunWith(RobolectricTestRunner::class)
class OutsideLoginTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Test
    fun sdkTokenLogsInWithoutPasswordAndAsksToConfirm() {
        // The last Post.aspx request is kept so that awaitRequest waits for one sent after it and
        // not for a request from an earlier test.
        val before = BackendServer.last("Post.aspx")
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginForOutSideActivity::class.java)
                .putExtra("Mode", 3).putExtra("GameId", 1).putExtra("Token", "sdk-token")
        // The game starts this screen from its own app.
        assertTrue(RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).exported)
        // setup() runs the screen up to resumed, and nothing else is done before the request is
        // awaited, so opening the screen is what sends NoPassLogin with these extras.
        val vm = viewModelOf<LoginForOutSideViewModel>(Robolectric.buildActivity(LoginForOutSideActivity::class.java, intent).setup().get())

        val sent = awaitRequest("Post.aspx", before)
        assertEquals("NoPassLogin", sent["Act"])
        assertEquals("sdk-token", sent["Token"])
        assertEquals("1", sent["GameId"])
        // The login is not done until the user confirms, so the test waits for the dialog to show.
        waitFor { vm.dialogVisible.get() == true }
    }
}
