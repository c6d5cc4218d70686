package com.norvinor.btmarket.network

import android.os.Looper
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.d.ApiResponse
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** network/d + DataCallback: Code 0 reaches onData, any other Code reaches onError with its Message. */
@RunWith(RobolectricTestRunner::class)
class ResponseHandlingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
        }
    }

    /** Runs the request as the view models do and returns "data:<code>" or "error:<message>". */
    private fun outcome(call: Observable<ApiResponse<String>>): String {
        // The callbacks run on the main looper, so result is only set while the loop below idles
        // it.
        var result: String? = null
        EntityRequest(CommonEntity::class.java).request(call, object : DataCallback<CommonEntity> {
            override fun onData(t: CommonEntity) { result = "data:${t.code}" }
            override fun onError(message: String) { result = "error:$message" }
        })
        val end = System.currentTimeMillis() + 10_000
        // The main looper is idled so posted callbacks run, with a cap of 10 s.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If neither callback ran within 10 s this throws, and the test fails.
        return result!!
    }

    @Test
    fun codeZeroReachesOnDataAndOtherCodesTheirMessage() {
        val service = ApiClientHolder.getInstance().service
        // The backend answers this request with Code 0.
        assertEquals("data:0", outcome(service.getNewGame("2024-01-01 10:00")))
        val missing = BackendServer.start() + "Missing.aspx"
        // No route exists for Missing.aspx, so the backend's non-zero Code carries this text to
        // onError.
        assertEquals("error:no answer for Missing.aspx", outcome(service.getUrlWithParams(missing, mutableMapOf())))
    }
}
