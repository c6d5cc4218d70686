package com.norvinor.btmarket.trade

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.support.v4.app.Fragment
import android.arch.lifecycle.ViewModelProviders
import com.norvinor.btmarket.R
import com.norvinor.btmarket.account.allViews
import com.norvinor.btmarket.account.screenViewModel
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.entity.AiWuTradeEntity
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeFragment
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeListViewModel
import com.norvinor.btmarket.tools.ScreenDump
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel
import com.norvinor.btmarket.ui.tradeDetail.TradeDetailActivity
import com.norvinor.btmarket.ui.tradeDetail.UserTradeDetailViewModel
import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountViewModel
import com.norvinor.btmarket.ui.tradeRecord.TradeListViewModel
import com.norvinor.btmarket.ui.tradeRecord.TradeRecordFragment
import com.norvinor.btmarket.ui.tradeRecord.TradeRecordViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.widget.FlakeView
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/** Trade detail and offers, cancel rules, official sales by status, records by tab, recycling. */
@RunWith(RobolectricTestRunner::class)
class TradeRecordTest {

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
        ScreenDump.loadSigningLibrary()
        AppPrefs.userId = "tok10001"
        AppPrefs.userIdSimple = 10001
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun openDetail(): UserTradeDetailViewModel {
        val intent = Intent(RuntimeEnvironment.getApplication(), TradeDetailActivity::class.java)
                .putExtra("tradeId", 61).putExtra("type", 0)
        val activity = Robolectric.buildActivity(TradeDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment: Fragment = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
        return ViewModelProviders.of(fragment).get(UserTradeDetailViewModel::class.java)
    }

    @Test
    fun tradeDetailLoadsTheTradeWithItsOffers() {
        val model = openDetail()
        assertEquals("61", BackendServer.last("TradeDetail.aspx")!!["TradeId"])
        assertEquals("Star Road", model.tradeEntity.get()!!.gameName)
        assertEquals(1, model.offerAdapter.itemCount)
    }

    @Test
    fun boughtTradeInManagementShowsItsSecondPassword() {
        val model = UserTradeDetailViewModel()
        model.tradeMode = 1

        model.updateButtonState(TradeEntity().apply { payStatus = 1; buyer = 10001; twoPassword = "pw2" })

        assertEquals(true, model.needTwoPassword.get())
    }

    @Test
    fun recordTabSendsItsTypeAsRecord() {
        val tab = TradeRecordViewModel().fragments[2]
        val model = TradeListViewModel()
        model.type = tab.arguments!!.getString("type", "")
        model.refresh()
        ShadowLooper.idleMainLooper()

        assertEquals("Bought", BackendServer.last("TradeRecord.aspx")!!["Record"])
        assertEquals(62, model.adapter.data.first().id)
    }

    @Test
    fun offerMustLieBetweenHalfThePriceAndThePrice() {
        val model = openDetail()
        model.tradeEntity.get()!!.money = 10000
        val before = BackendServer.last("Post.aspx")

        model.submitPrice(40.0)
        ShadowLooper.idleMainLooper()
        assertEquals("报价金额应该为：50元(含) - 100元(不含)", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertSame(before, BackendServer.last("Post.aspx"))

        model.submitPrice(60.0)
        ShadowLooper.idleMainLooper()
        assertEquals("OfferTrade", BackendServer.last("Post.aspx")!!["Act"])
        assertEquals("6000", BackendServer.last("Post.aspx")!!["OfferMoney"])
    }

    @Test
    fun recyclingAnAccountPostsRecoveryAccount() {
        RecycleAccountViewModel().recycleAccount(7001)
        ShadowLooper.idleMainLooper()
        assertEquals("RecoveryAccount", BackendServer.last("Post.aspx")!!["Act"])
        assertEquals("7001", BackendServer.last("Post.aspx")!!["AccountId"])
    }

    private fun timeAgo(minutes: Long) =
            SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(System.currentTimeMillis() - minutes * 60_000))

    private fun cancelListing(minutesAgo: Long) {
        val item = TradeItemViewModel()
        item.item = TradeEntity().apply {
            id = 61; userId = 10001; auditStatus = 2
            buyTime = timeAgo(minutesAgo)
        }
        item.onStop()
        item.cancelCommand.execute()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun listingUnderADayCannotBeCancelledOlderOneIs() {
        val before = BackendServer.last("Post.aspx")
        cancelListing(60)
        assertSame(before, BackendServer.last("Post.aspx"))

        cancelListing(2 * 1440)
        assertEquals("CancelTrade", BackendServer.last("Post.aspx")!!["Act"])
        assertEquals("61", BackendServer.last("Post.aspx")!!["TradeId"])
    }

    @Test
    fun officialSalesFilterBySoldAndCancelOnlyInTheirFifteenMinutes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT, AiWuTradeFragment::class.java.canonicalName)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val list = screenViewModel<AiWuTradeListViewModel>(activity)
        assertEquals("￥1.20", list.tradeAdapter.data.single().getOriginalPayStr())
        list.refreshCommand.execute()
        ShadowLooper.idleMainLooper()
        val statusPop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(statusPop.contentView.height > 0)
        statusPop.contentView.findViewById<View>(R.id.tv_sold)!!.performClick()
        assertEquals("Sold", BackendServer.last("TradeAiwu.aspx")!!["Status"])

        fun cancel(minutesAgo: Long) = AiWuTradeItemViewModel().apply {
            item = AiWuTradeEntity().apply {
                id = 81; buyer = 10001; payStatus = 0; buyTime = timeAgo(minutesAgo)
            }
            onStop()
            cancelCommand.execute()
            ShadowLooper.idleMainLooper()
        }
        val before = BackendServer.last("Post.aspx")
        cancel(20)
        assertSame(before, BackendServer.last("Post.aspx"))

        cancel(5)
        assertEquals("CancelBuy_Aiwu", BackendServer.last("Post.aspx")!!["Act"])
    }

    @Test
    fun flakesFallAsTimePasses() {
        val view = FlakeView(RuntimeEnvironment.getApplication())
        FlakeView::class.java.getDeclaredField("bitmap").apply { isAccessible = true }
                .set(view, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        view.layout(0, 0, 1080, 1920)
        @Suppress("UNCHECKED_CAST")
        val flake = (FlakeView::class.java.getDeclaredField("flakes").apply { isAccessible = true }.get(view) as List<FlakeView.Flake>)[0]
        val y = flake.y
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(flake.y > y)
    }

    @Test
    fun matchEdgeLineSpansTheWholeTitle() {
        val context = RuntimeEnvironment.getApplication()
        val line = LinePagerIndicator(context)
        val navigator = CommonNavigator(context)
        navigator.setAdapter(object : NavigatorAdapter() {
            override fun getCount() = 2
            override fun getTitleView(context: Context?, index: Int) = SimplePagerTitleView(context!!, false).apply { text = "出售中" }
            override fun getIndicator(context: Context?) = line
        })
        navigator.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        navigator.layout(0, 0, 1080, 120)
        var drawn: RectF? = null
        line.draw(object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { drawn = RectF(rect) }
        })
        val title = (line.parent as ViewGroup).getChildAt(1).let { (it as ViewGroup).getChildAt(0) }
        assertEquals(title.left.toFloat(), drawn!!.left)
        assertEquals(title.right.toFloat(), drawn!!.right)
    }
}

/** The trade record tabs, drawn with real text measures: a sandbox of its own, which the signing library (one sandbox only) stays out of. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TradeRecordTabsTest {
    @Test
    fun recordTabTitlesShowWhole() {
        BackendServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT, TradeRecordFragment::class.java.canonicalName)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val titles = allViews(activity.window.decorView).filter { it.id == R.id.tab_text }.map { it as TextView }.toList()
        assertEquals(listOf("全部", "待支付", "已购买", "出售中", "已出售", "已下架"),
                titles.map { it.text.substring(0, it.layout.getLineEnd(0)) })
    }
}
