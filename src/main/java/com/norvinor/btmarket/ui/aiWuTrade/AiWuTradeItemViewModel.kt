/*
 * Backs one trade row. onStop works out a payment countdown for unpaid trades the current user is
 * buying, tradeDetailCommand opens the trade detail screen, and cancelCommand cancels the
 * purchase. The countdown and the cancel are linked through showCountdown: cancelCommand sends its
 * request only after onStop has set that flag. On success it asks the parent list to reload when
 * that parent is an AiWuTradeOtherListViewModel.
 */
package com.norvinor.btmarket.ui.aiWuTrade

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AiWuTradeEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.tradeDetail.TradeDetailActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import java.util.Date

/**
 * 交易item
 */
class AiWuTradeItemViewModel():BaseBindingViewModel<AiWuTradeEntity>(){

    val countdownText = ObservableField<String>()
    /**
     * Starts false; onStop is the only code here that sets it, and only ever to true.
     */
    val showCountdown = ObservableField<Boolean>(false)

    override fun onStop() {
        item?.let {
            val userId = AppPrefs.userIdSimple
            // The countdown applies only when the logged-in user is the buyer and payStatus is 0,
            // 2 or 3.
            if (it.buyer == userId) {
                if (it.payStatus == 0 || it.payStatus == 2 || it.payStatus == 3) {
                    // Parses buyTime with the pattern yyyy/MM/dd HH:mm and takes its difference
                    // from now. For example, a trade bought 10 minutes ago gives 10, which passes
                    // the check and shows 5 minutes left; at exactly 15 it shows 0, and 16 shows
                    // nothing.
                    val differenceTime = DateUtils2.diffTime(Date(DateUtils2.parseTime(it.buyTime,"yyyy/MM/dd HH:mm")), Date(System.currentTimeMillis()), 3)
                    //支付剩余时间（分钟）
                    if (differenceTime <= 15){
                        showCountdown.set(true)
                        countdownText.set("待支付 剩余 ${15 - differenceTime}分钟")
                    }
                }
            }
        }
    }

    /* ----------------------------------------- 交易 Start ---------------------------------------*/

    /**
     * 跳转详情
     */
    val tradeDetailCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.let { model ->
                item?.let {
                    val bundle = Bundle()
                    // Passes the trade id plus a type of 2 to TradeDetailActivity; nothing happens
                    // if either the parent view model or the item is missing.
                    bundle.putInt("tradeId", it.id)
                    bundle.putInt("type", 2)
                    model.startActivity(TradeDetailActivity::class.java, bundle)
                }
            }
        }
    })

    /**
     * 取消
     */
    val cancelCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Each tap builds a fresh request object for the cancel call.
            EntityRequest<BaseEntity>(BaseEntity::class.java).run {
                // While no countdown is showing, a tap does nothing.
                showCountdown.get()?.let { b ->
                    if (b) {
                        item?.let {
                            request(
                                ApiClientHolder.getInstance().service.cancelBuyAiWu(
                                    AppPrefs.userId,
                                    it.id
                                ),
                                object : DataCallback<BaseEntity> {
                                    override fun onData(data: BaseEntity) {
                                        ToastUtils.showFormat("取消交易成功")
                                        viewModel?.let {
                                            // Only a parent of type AiWuTradeOtherListViewModel
                                            // reloads from page one; any other parent keeps its
                                            // current rows.
                                            if (it is AiWuTradeOtherListViewModel){
                                                it.loadFirstPage()
                                            }
                                        }

                                    }

                                    override fun onError(message: String) {
                                        ToastUtils.showFormat(message)
                                    }
                                })
                        }
                    }
                }
            }

        }
    })

    /* ----------------------------------------- 交易 End ---------------------------------------*/

}
