package com.norvinor.btmarket.trade

import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.tools.ScreenDump
import com.norvinor.btmarket.ui.monthlyCard.MonthlyCardViewModel
import com.norvinor.btmarket.util.AppPrefs
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The monthly card screen's cards, and buying the chosen one asks for Alipay parameters. */
@RunWith(RobolectricTestRunner::class)
class TradeMonthlyCardTest {

    /**
     * Started once for the class; start() also points the app's fixed URLs at this server through
     * the btmarket.server property.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
        }
    }

    @Before
    fun setUp() {
        // Trampoline schedulers run IO and main-thread work on the test thread, so each load or
        // buy has finished when its call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ScreenDump.loadSigningLibrary()
        AppPrefs.userId = "tok10001"
    }

    @After
    fun resetRx() {
        // Restores the real schedulers so the next test class does not inherit the trampoline
        // ones.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun buyingTheFirstCardRequestsItsPayment() {
        val model = MonthlyCardViewModel()
        model.loadMonthlyCards()
        model.buyCommand.execute()
        ShadowLooper.idleMainLooper()

        // thirdCard holds card 3, yet the order sent names ExId 1: buyCommand buys the first card
        // without one being chosen.
        assertEquals(3, model.thirdCard.get()!!.id)
        val sent = BackendServer.last("Pay/StartPayAll.aspx")!!
        assertEquals("1", sent["ExId"])
        assertEquals("30", sent["Money"])
        assertEquals("4", sent["Type"])
        assertEquals("stand-in order", model.payUrlEvent.value)
    }
}
