/*
 * Drives the detail fragment for one rent-account trade, which is shown beside
 * RentAccountDetailActivityViewModel. requestTradeDetail loads the trade by tradeId and publishes
 * it in trade. It then copies accountId and money into the shared activity view model, sets the
 * buy button through updateBuyState, and fills the role, screenshot and trade-list adapters. Every
 * command reads trade and does nothing while it is null, so the commands only act after a load has
 * succeeded. shareViewModel is lateinit and must be assigned before the load succeeds or
 * buyCommand runs.
 */
package com.norvinor.btmarket.ui.rentAccount

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.AiWuTradeEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.tradeDetail.ScreenshotItemViewModel
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.GameSelectEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RentAccountDetailFragmentViewModel : BaseViewModel() {
    /**
     * 上级Vm
     */
    lateinit var shareViewModel: RentAccountDetailActivityViewModel

    /**
     * 租号id
     */
    var tradeId = 0

    /**
     * 交易
     */
    val trade = ObservableField<AiWuTradeEntity>()

    /**
     * 角色资料
     */
    val roleAdapter = BaseBindingAdapter<AiWuTradeEntity.RoleInfoEntity>(this, R.layout.item_aiwu_trade_info, BR.roleInfo)

    /**
     * 截图
     */
    val screenshotAdapter = BaseBindingAdapter<String>(this, ScreenshotItemViewModel::class.java, R.layout.item_trade_screenshot, BR.detailText)


    /**
     * 交易详情適配器
     */
    val tradeDetailAdapter = BaseBindingAdapter<AiWuTradeEntity>(this, AiWuTradeItemViewModel::class.java, R.layout.item_aiwu_trade_detail_new, BR.trade)

    /**
     * 交易详情
     */
    private val detailRequest = EntityRequest(AiWuTradeEntity::class.java)
    /**
     * 购买按钮启用状态
     */
    val buyEnabled = ObservableField(false)
    /**
     * 按钮文字
     */
    val buttonText = ObservableField("")

    /**
     * 交易详情
     */
    fun requestTradeDetail() {
        detailRequest.load(ApiClient.getInstance().service.getTradeAiwuDetail(tradeId),
                object : DataCallback<AiWuTradeEntity> {
                    override fun onData(data: AiWuTradeEntity) {
                        trade.set(data)
                        // Copied so that the activity's requestAlipayParams sends this trade's
                        // account and price.
                        val model = shareViewModel
                        model.accountId = data.accountId
                        model.money = data.money

                        updateBuyState(data)
                        // Screenshots are refreshed only when gameDetail is non-empty. With an
                        // empty gameDetail, both adapters keep their earlier rows. An imgs value
                        // of "a.jpg|b.jpg" splits into two items.
                        if (!data.gameDetail.isEmpty()) {
                            roleAdapter.setData(data.gameDetail)
                            screenshotAdapter.setData(data.imgs.split("|"))
                        }
                        // An empty list leaves tradeDetailAdapter's earlier rows in place.
                        if (!data.list.isEmpty()) {
                            tradeDetailAdapter.setData(data.list)
                        }
                        showConfirmDialog()
                    }

                    // On failure, trade and the button state keep their earlier values.
                    override fun onError(message: String) {
                        ToastUtils.showFormat(message)
                        showAlertDialog()
                    }
                })
    }

    /**
     * 更新购买按钮状态
     */
    fun updateBuyState(data: AiWuTradeEntity) {
        // Checks run in a fixed order. A sold trade stops first. Statuses 2 and 3 with another
        // buyer stop if buyTime is at most 18 minutes old. All other cases fall through to the
        // 15-minute rule at the end.
        if (data.payStatus == 1) {
            buyEnabled.set(false)
            buttonText.set("角色已出售")
            return
        } else if (data.payStatus == 2 || data.payStatus == 3) {
            if (data.buyer != AppPrefs.userIdSimple) {
                // SimpleDateFormat.parse throws ParseException if buyTime, once its slashes become
                // dashes, does not match this pattern.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // 当前时间
                val curDate = Date(System.currentTimeMillis())

                val date = format.parse(data.buyTime.replace("/", "-"))
                // The current time is formatted and parsed again, which drops the milliseconds so
                // both values have whole-second precision.
                val date2 = format.parse(format.format(curDate))
                val calendar = Calendar.getInstance()
                calendar.time = date

                val bigDate = calendar.timeInMillis

                calendar.time = date2
                val smallDate = calendar.timeInMillis

                // This is now minus buyTime in milliseconds. Integer division makes it whole
                // minutes, for example 1,140,000 ms gives 19 minutes, which passes the check
                // below.
                val between1 = smallDate - bigDate
                val min = between1 / 1000 / 60
                // The check also holds for a zero or negative difference, so a buyTime at or after
                // now also disables the button.
                if (min <= 18) {//预待支付
                    buyEnabled.set(false)
                    buttonText.set("角色已有人下单")
                    return
                }
            }
        }

        // 900000 ms is 15 minutes. For example, payStatus 0 with a buyTime 10 minutes ago disables
        // the button, while 16 minutes ago enables "立即购买". The current user as buyer on status 2
        // or 3 also reaches this branch.
        if ((System.currentTimeMillis() - DateUtils2.parseTime(data.buyTime, "yyyy/MM/dd HH:mm:ss")) < 900000) {// 15 * 60 * 1000
            buyEnabled.set(false)
            buttonText.set("手慢了,角色被他人下单")
        } else {
            buyEnabled.set(true)
            buttonText.set("立即购买")
        }
    }

    /**
     * 占位事件, 不做处理
     */
    val placeholderCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {

        }
    })

    /**
     * 不执行操作的
     */
    private val noOpCommand = BindingCommand<Any>(object : BindingAction {
        // Private, and it does nothing when executed.
        override fun execute() {

        }
    })
    /**
     * 游戏详情
     */
    val gameDetailCommand = BindingCommand<Any>(object : BindingAction {
        // Opens GameDetailActivity with the trade's gameId as the "gameId" extra.
        override fun execute() {
            val entity = trade.get()
            if (entity != null) {
                val bundle = Bundle()
                bundle.putInt("gameId", entity.gameId)
                startActivity(GameDetailActivity::class.java, bundle)
            }
        }
    })

    /**
     * 选中该游戏并发送事件
     */
    val shareGameCommand = BindingCommand<Any>(object : BindingAction {
        // Posts a GameSelectEvent whose GameEntity carries only the title and gameId, tagged with
        // TradeFilterActivity.TYPE_AIWU_TRADE. Afterwards it calls showCancelDialog.
        override fun execute() {
            val entity = trade.get()
            if (entity != null) {
                val event = GameSelectEvent()
                val gameEntity = GameEntity()
                gameEntity.title = entity.gameName
                gameEntity.gameId = entity.gameId
                event.game = gameEntity
                event.filterType = TradeFilterActivity.TYPE_AIWU_TRADE
                RxBus.getInstance().post(event)
                showCancelDialog()
            }
        }
    })

    /**
     * 购买
     */
    val buyCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // An empty AppPrefs.userId opens LoginActivity, and nothing is written to alertText.
            if (FormatUtils.isEmpty(AppPrefs.userId)) {
                startActivity(LoginActivity::class.java)
            } else {
                val entity = trade.get()
                if (entity != null) {
                    // Each newline is doubled, for example "a\nb" becomes "a\n\nb".
                    shareViewModel.alertText.value = entity.explain.replace("\n", "\n\n")
                }
            }
        }
    })

    /**
     * Releases the detail request. shareViewModel is left to its own owner.
     */
    override fun onCleared() {
        detailRequest.clear()
    }
}
