/*
 * Backs the trade detail screen for a single AiWu trade. loadTradeDetail fetches the trade by
 * tradeId and stores it in tradeEntity. It copies accountId and money into the shared
 * TradeDetailViewModel, fills the three list adapters and decides whether buying is allowed. The
 * click commands read tradeEntity, so they do nothing until a load has succeeded. Both
 * shareViewModel and tradeId must be set before loading, and onCleared releases the request.
 */
package com.norvinor.btmarket.ui.tradeDetail

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.AiWuTradeEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.GameSelectEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AiWuTradeDetailViewModel : BaseViewModel() {

    /**
     * Must be assigned before loadTradeDetail returns data, because onData writes to it; being
     * lateinit, any read before assignment throws.
     */
    lateinit var shareViewModel: TradeDetailViewModel
    /**
     * Stays 0 until set and is passed unchanged to the detail request.
     */
    var tradeId: Int = 0

    /**
     * AiWu Trade Data
     */
    val tradeEntity = ObservableField<AiWuTradeEntity>()

    /**
     * 爱吾交易订单详情
     */
    val roleInfoItems = BaseBindingAdapter<AiWuTradeEntity.RoleInfoEntity>(this, R.layout.item_aiwu_trade_info, BR.roleInfo)

    /**
     * 交易详情截图
     */
    val screenshotItems = BaseBindingAdapter<String>(this, ScreenshotItemViewModel::class.java, R.layout.item_trade_screenshot, BR.detailText)

    /**
     * 报价详情
     */
    val tradeDetailItems = BaseBindingAdapter<AiWuTradeEntity>(this, AiWuTradeItemViewModel::class.java, R.layout.item_aiwu_trade_detail_new, BR.trade)

    private val tradeRequest = EntityRequest(AiWuTradeEntity::class.java)

    /**
     * 是否可以购买
     */
    val buyEnabled = ObservableField(false)

    /**
     * 立即购买按钮文本
     */
    val tipText = ObservableField("")

    /**
     * 加载交易订单详情
     */
    fun loadTradeDetail() {
        tradeRequest.request(ApiClientHolder.getInstance().service.getTradeAiwuDetail(tradeId), object : DataCallback<AiWuTradeEntity> {

            override fun onData(data: AiWuTradeEntity) {
                tradeEntity.set(data)
                shareViewModel.tradeId = data.accountId
                shareViewModel.payChannel = data.money
                // Status is checked before the lists are filled, so the buy button updates even
                // when both lists are empty.
                checkTradeStatus(data)
                // Screenshots are filled only when role info is present; imgs is split on "|", so
                // "a.png|b.png" gives two items.
                if (data.gameDetail.isNotEmpty()) {
                    roleInfoItems.setItems(data.gameDetail)
                    screenshotItems.setItems(data.imgs.split("|"))
                }
                if (data.list.isNotEmpty()) {
                    tradeDetailItems.setItems(data.list)
                }
                showConfirmDialog()
            }

            // On failure the fields keep their earlier values; only a toast and an alert dialog
            // appear.
            override fun onError(error: String) {
                ToastUtils.showFormat(error)
                showAlertDialog()
            }

        })
    }

    /**
     * Check trade status
     * 检查交易状态
     */
    fun checkTradeStatus(data: AiWuTradeEntity) {
        // Status 1 disables buying for everyone, whatever the buyer or time.
        if (data.payStatus == 1) {
            buyEnabled.set(false)
            tipText.set("角色已出售")
            return
        } else if (data.payStatus == 2 || data.payStatus == 3) {
            // For statuses 2 and 3 the buyer is not blocked here and falls through to the
            // 15-minute check below.
            if (data.buyer != AppPrefs.userIdSimple) {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val curDate = Date(System.currentTimeMillis())
                // Slashes in buyTime are turned into dashes to fit the pattern, and the current
                // time is formatted and parsed back so both values drop their milliseconds.
                val begin = format.parse(data.buyTime.replace("/", "-"))
                val end = format.parse(format.format(curDate))
                val cal = Calendar.getInstance()
                cal.time = begin
                val mm1 = cal.timeInMillis
                cal.time = end
                val mm2 = cal.timeInMillis
                // Whole minutes, truncated: an order 18 minutes 59 seconds old gives 18, which
                // still blocks other users.
                val diff = (mm2 - mm1) / 1000 / 60
                if (diff <= 18) {
                    buyEnabled.set(false)
                    tipText.set("角色已有人下单")
                    return
                }
            }
        }
        // Reached by every case not returned above; an order placed 14 minutes ago disables
        // buying, while one 15 minutes or older leaves it enabled.
        if (System.currentTimeMillis() - DateUtils2.parseTime(data.buyTime, "yyyy/MM/dd HH:mm:ss") < 1000 * 60 * 15) {    //15分钟下单时间
            buyEnabled.set(false)
            tipText.set("手慢了,角色被他人下单")
            return
        }
        buyEnabled.set(true)
        tipText.set("立即购买")
    }

    /**
     * 点击游戏
     */
    val gameDetailCommand = BindingCommand<Any>(object : BindingAction {

        override fun execute() {
            tradeEntity.get()?.let {
                val bundle = Bundle()
                bundle.putInt("gameId", it.gameId)
                startActivity(GameDetailActivity::class.java, bundle)
            }
        }

    })

    /**
     * 点击后发送游戏选择事件
     */
    val shareCommand = BindingCommand<Any>(object : BindingAction {

        override fun execute() {
            // Builds a minimal GameEntity carrying only title and gameId, tagged with the AiWu
            // trade filter type, for bus listeners.
            tradeEntity.get()?.let { tradeEntity ->
                val event = GameSelectEvent()
                val game = GameEntity()
                game.title = tradeEntity.gameName
                game.gameId = tradeEntity.gameId
                event.game = game
                event.filterType = TradeFilterActivity.TYPE_AIWU_TRADE
                RxBus.getInstance().post(event)
                showCancelDialog()
            }
        }

    })

    /**
     * 购买说明Command
     */
    val explainCommand = BindingCommand<Any>(object : BindingAction {

        override fun execute() {
            // Users who are not logged in go to the login screen instead of seeing the
            // explanation.
            if (FormatUtils.isEmpty(AppPrefs.userId)) {
                startActivity(LoginActivity::class.java)
            } else {
                tradeEntity.get()?.let {
                    // Doubling every line break puts a blank line between the lines of the
                    // explanation.
                    val explain = it.explain.replace("\n", "\n\n")
                    shareViewModel.messageLiveData.setValue(explain)
                }
            }
        }

    })

    /**
     * Releases the trade request when this model is cleared.
     */
    override fun onCleared() {
        tradeRequest.dispose()
    }

}
