package com.norvinor.btmarket.account

import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.feedback.FeedbackActivity
import com.norvinor.btmarket.ui.feedback.FeedbackViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

/** Feedback goes to GuestBook.aspx as one signed Content field, joined with the tapped type; too long or empty is refused. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    private fun md5(text: String) =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun feedbackIsSentSignedWithTheTappedTypeJoined() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val vm = viewModelOf<FeedbackViewModel>(activity)
        activity.findViewById<View>(R.id.tv_type_3)!!.performClick()
        vm.content.set("卡顿")
        val before = BackendServer.last("GuestBook.aspx")

        vm.sendCommand.execute()

        val sent = awaitRequest("GuestBook.aspx", before)
        // The typed text comes first, then the label of the tapped type.
        assertEquals("卡顿产品建议", sent["Content"])
        // Every field except path, Sign and versionCode, sorted by key as k=v&, then Time again.
        // {Act=x, Time=9} signs "Act=x&Time=9&9".
        val signed = sent.filterKeys { it != "path" && it != "Sign" && it != "versionCode" }.toSortedMap()
                .entries.joinToString("") { "${it.key}=${it.value}&" }
        assertEquals(md5(signed + sent["Time"]), sent["Sign"])
    }

    @Test
    fun emptyOrOverlongFeedbackIsRefusedWithoutRequest() {
        val vm = FeedbackViewModel()
        val before = BackendServer.last("GuestBook.aspx")

        vm.sendCommand.execute()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_hint), toastText())

        // Proves only that 201 characters are refused, not where the limit lies.
        vm.content.set("a".repeat(201))
        vm.sendCommand.execute()
        assertEquals("字数太多!请重新输入", toastText())
        // Identity shows that neither refusal reached GuestBook.aspx.
        assertSame(before, BackendServer.last("GuestBook.aspx"))
    }
}
