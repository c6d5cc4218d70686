package com.norvinor.btmarket.trade

import android.arch.lifecycle.ViewModelProviders
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.cashCoupon.MyCashCouponActivity
import com.norvinor.btmarket.ui.cashCoupon.MyCashCouponListViewModel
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** My vouchers in three tabs, each loading its own status. */
@RunWith(RobolectricTestRunner::class)
class TradeWalletTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
        }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        AppPrefs.userId = "tok10001"
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun voucherTabsLoadUsableUsedAndExpired() {
        val activity = Robolectric.buildActivity(MyCashCouponActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // Fragments come back in tab order, each with its own view model keyed to that fragment.
        val lists = activity.supportFragmentManager.fragments
                .map { ViewModelProviders.of(it).get(MyCashCouponListViewModel::class.java) }
        assertEquals(listOf("Usable", "Already", "EndDate"), lists.map { it.status })
        // Only the first tab's data is checked: one usable voucher, 31.
        assertEquals(31, lists[0].adapter.data.single().voucherId)
    }
}
