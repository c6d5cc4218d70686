package com.norvinor.btmarket.trade

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.text.SpannableStringBuilder
import com.norvinor.btmarket.account.toastText
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.tools.ScreenDump
import com.norvinor.btmarket.ui.home.fragment.trade.TradeViewModel
import com.norvinor.btmarket.ui.recharge.RechargeInfoViewModel
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountConfirmViewModel
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountFragment
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountSelectViewModel
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountViewModel
import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeViewModel
import com.norvinor.btmarket.ui.tradeTrend.TradeTrendViewModel
import com.norvinor.btmarket.util.AppPrefs
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Trade market list, trend, publish-form validation and upload, unpaid recharge. */
@RunWith(RobolectricTestRunner::class)
class TradeMarketTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
        }
    }

    @Before
    fun syncRx() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun toast(): String? {
        ShadowLooper.idleMainLooper()
        return toastText()
    }

    @Test
    fun firstPageFillsListAndSortIsSent() {
        val model = TradeViewModel()
        model.loadFirstPage(2)
        ShadowLooper.idleMainLooper()

        assertEquals(61L, model.tradeAdapter.data.single().id.toLong())
        assertEquals("PriceDesc", BackendServer.last("Trade.aspx")!!["Sort"])
        assertEquals("1", BackendServer.last("Trade.aspx")!!["Page"])
        assertEquals("￥3.00", model.tradeAdapter.data.single().originalPayStr)
    }

    @Test
    fun trendAsksOnlyForSoldTrades() {
        val model = TradeTrendViewModel()
        model.refresh()
        ShadowLooper.idleMainLooper()
        assertEquals("Sold", BackendServer.last("Trade.aspx")!!["Status"])
        assertEquals(1, model.adapter.itemCount)
    }

    @Test
    fun publishFormIsCheckedFieldByFieldInOrder() {
        val model = ReleaseTradeViewModel()
        val steps = listOf<Pair<() -> Unit, String>>(
            {} to "请选择小号",
            { model.selectedGame = ChooseAccountEntity(); model.selectedAccount = ChooseAccountEntity() } to "请填写区服信息",
            { model.serverName.set("S7") } to "请填写售价",
            { model.price.set("5.5") } to "售价不低于6元",
            { model.price.set("10") } to "请填写标题",
            { model.tradeTitle.set("abcd") } to "标题需5-20字",
            { model.tradeTitle.set("abcde"); model.description.set("short") } to "描述需10-200字",
            { model.description.set("") } to "游戏截图需3-9张"
        )
        for ((change, message) in steps) {
            change()
            model.submitCommand.execute()
            assertEquals(message, toast())
        }
    }

    @Test
    fun publishFormRefusesAPriceOfOnlyADecimalPoint() {
        val model = ReleaseTradeViewModel()
        model.selectedGame = ChooseAccountEntity()
        model.selectedAccount = ChooseAccountEntity()
        model.serverName.set("S7")
        model.price.set(".")

        model.submitCommand.execute()

        assertEquals("售价不低于6元", toast())
    }

    @Test
    fun publishUploadsImagesThenPostsTradeWithTheirLinks() {
        ScreenDump.loadSigningLibrary()
        AppPrefs.userId = "tok10001"
        AppPrefs.userIdSimple = 10001
        val png = File("stubs/backend/data/i.png").readBytes()
        val dir = RuntimeEnvironment.getApplication().filesDir
        val images = (1..3).map { File(dir, "shot$it.png").apply { writeBytes(png) }.path }
        val model = ReleaseTradeViewModel()
        model.onRefresh()
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT, ChooseAccountFragment::class.java.canonicalName)
        val choose = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val picker = ViewModelProviders.of(choose.supportFragmentManager.fragments.single()).get(ChooseAccountViewModel::class.java)
        (picker.gameAdapter.getItemViewModel(0) as ChooseAccountSelectViewModel).createCommand(choose).execute()
        ShadowLooper.idleMainLooper()
        (picker.accountAdapter.getItemViewModel(0) as ChooseAccountConfirmViewModel).command.execute()
        assertEquals("Star Road-star01", model.accountLabel.get())
        model.serverName.set("S7 Nova")
        model.price.set("10")
        model.tradeTitle.set("Level 40 for sale")
        model.setImages(images)
        val before = BackendServer.last("UploadImage.ashx")

        model.submitCommand.execute()

        assertEquals("发布交易成功，请等待审核通过", toast())
        assertNotSame(before, BackendServer.last("UploadImage.ashx"))
        val post = BackendServer.last("Post.aspx")!!
        assertEquals("ReleaseTrade", post["Act"])
        assertEquals("1000", post["Money"])
        val base = BackendServer.start()
        assertEquals("${base}up1.png|${base}up2.png|${base}up3.png", post["Imgs"])
    }

    @Test
    fun rechargeAsksForAmountThenPayTypeAndNeverPays() {
        val model = RechargeInfoViewModel()
        val context = RuntimeEnvironment.getApplication()

        model.createPayCommand(context).execute()
        assertEquals("请选择充值金额", toast())

        model.selectAmountCommand(5000).execute()
        model.createPayCommand(context).execute()
        assertEquals("请选择支付宝或者微信支付", toast())
    }

    @Test
    fun clearedAmountFieldIsNotPaidForTheOldAmount() {
        val model = RechargeInfoViewModel()
        model.amountWatcher.afterTextChanged(SpannableStringBuilder("5"))
        model.amountWatcher.afterTextChanged(SpannableStringBuilder(""))

        model.createPayCommand(RuntimeEnvironment.getApplication()).execute()
        assertEquals("请选择充值金额", toast())
    }
}
