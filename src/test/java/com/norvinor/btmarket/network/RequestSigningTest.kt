package com.norvinor.btmarket.network

import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.network.b.ApiClientHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest

/** Every form POST through the app's API client carries Time and Sign (native signer). */
@RunWith(RobolectricTestRunner::class)
class RequestSigningTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
        }
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun formPostIsSignedOverSortedParametersAndTime() {
        // Robolectric makes System.loadLibrary a no-op, so the stand-in library is loaded here.
        System.load(File(System.getProperty("java.library.path"), "libSubAiwuSo.so").absolutePath)
        // blockingFirst waits for the answer, so the backend has recorded the request before it is
        // read below.
        ApiClientHolder.getInstance().service.praiseComment(42L, "u7").blockingFirst()

        val sent = BackendServer.last("Post.aspx")!!
        val time = sent["Time"]!!
        // Every sent field except path, Sign and versionCode is used, sorted by key as "k=v&",
        // with Time appended again. {A=1, Time=5} gives md5("A=1&Time=5&5").
        val signed = sent.filterKeys { it != "path" && it != "Sign" && it != "versionCode" }.toSortedMap()
                .entries.joinToString("") { "${it.key}=${it.value}&" }
        assertEquals(md5(signed + time), sent["Sign"])
        assertEquals("42", sent["CommentId"])
        // versionCode is sent but left out of the signed string.
        assertNotNull(sent["versionCode"])
    }

    @Test
    fun getRequestGetsVersionCodeButNoSignature() {
        ApiClientHolder.getInstance().service.getInit().blockingFirst()

        val sent = BackendServer.last("Init.aspx")!!
        assertNotNull(sent["versionCode"])
        // GET requests carry neither Sign nor Time.
        assertNull(sent["Sign"])
        assertNull(sent["Time"])
    }
}
