/*
 * Binds one TradeEntity row and works out its status from how the current user relates to the
 * trade. onStop sets statusText, statusCode and countdownText from the buyer, seller, payStatus,
 * auditStatus and the age of buyTime. cancelCommand reads statusCode, so it depends on onStop
 * having run for the current item. detailCommand opens TradeDetailActivity with a type of 1 or 0,
 * depending on the parent view model.
 */
package com.norvinor.btmarket.ui.home.fragment.trade

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.tradeDetail.TradeDetailActivity
import com.norvinor.btmarket.ui.tradeRecord.TradeListViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import java.util.Date

class TradeItemViewModel : BaseBindingViewModel<TradeEntity>() {

    val statusText = ObservableField<String>()

    /**
     * Holds 0 by default, 1 for an unpaid purchase within 15 minutes, 2 for a listing awaiting
     * review, and 3 for a listing on sale for more than 1440 minutes.
     */
    val statusCode = ObservableField<Int>()

    val countdownText = ObservableField<String>()

    private val placeholder = ""

    //交易详情
    val detailCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.let { model ->
                item?.let {
                    val bundle = Bundle()
                    bundle.putInt("tradeId", it.id)
                    // The detail screen gets type 1 when the row sits in a TradeListViewModel and
                    // 0 under any other parent.
                    if (model is TradeListViewModel) {
                        bundle.putInt("type", 1)
                    } else {
                        bundle.putInt("type", 0)
                    }
                    model.startActivity(TradeDetailActivity::class.java, bundle)
                }
            }
        }
    })

    //取消交易
    val cancelCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            val request = EntityRequest<BaseEntity>(BaseEntity::class.java)
            val entity = item
            // With no bound item, the command does nothing.
            if (entity != null) {
                // Status code 1 is the unpaid purchase state set in onStop; cancelling it goes
                // through cancelBuy.
                if (statusCode.get() == 1) {
                    request.request(ApiClientHolder.getInstance().service.cancelBuy(AppPrefs.userId, entity.id), object : DataCallback<BaseEntity> {
                        override fun onData(data: BaseEntity) {
                            ToastUtils.show("取消交易成功")
                            (viewModel as? TradeListViewModel)?.refresh()
                        }

                        override fun onError(message: String) {
                            ToastUtils.show(message)
                        }

                        override fun onStart() {
                        }

                        override fun onComplete() {
                        }
                    })
                    return
                }
                // Codes 2 and 3 are the seller's listings and go through cancelTrade.
                if (statusCode.get() != null && statusCode.get()!! > 1) {
                    // 出售中的交易在 1440 分钟内不能取消
                    if (statusCode.get() == 3 && DateUtils2.diffTime(Date(DateUtils2.parseTime(item?.buyTime, "yyyy/MM/dd HH:mm")), Date(System.currentTimeMillis()), 3) <= 1440) {
                        return
                    }
                    request.request(ApiClientHolder.getInstance().service.cancelTrade(AppPrefs.userId, entity.id), object : DataCallback<BaseEntity> {
                        override fun onData(data: BaseEntity) {
                            ToastUtils.show("取消交易成功")
                            (viewModel as? TradeListViewModel)?.refresh()
                        }

                        override fun onError(message: String) {
                            ToastUtils.show(message)
                        }

                        override fun onStart() {
                        }

                        override fun onComplete() {
                        }
                    })
                }
            }
        }
    })

    override fun onStop() {
        //region 根据 status 更新界面
        val userId = AppPrefs.userIdSimple
        // Reset first so a reused row does not keep the code of a previous item; only the review,
        // long-listing and unpaid cases raise it.
        this.statusCode.set(0)
        // The first matching branch wins. For example, a user who is the buyer with payStatus 1
        // gets 已购买 even if they are also the seller.
        when {
            item?.buyer == userId && item?.payStatus == 1 -> {
                //已购买
                this.statusText.set("已购买")
            }
            item?.userId == userId && item?.payStatus != 1 && (item?.auditStatus == 1 || item?.auditStatus == 2) -> {
                //出售中
                if (item?.auditStatus == 1) {
                    this.statusCode.set(2)
                    this.statusText.set("待审核")
                } else {
                    // A listing 2000 minutes old gets code 3, while one 600 minutes old keeps code
                    // 0 and still shows 出售中, so cancelCommand does nothing for it.
                    if (DateUtils2.diffTime(Date(DateUtils2.parseTime(item?.buyTime, "yyyy/MM/dd HH:mm")), Date(System.currentTimeMillis()), 3) > 1440)
                        this.statusCode.set(3)

                    this.statusText.set("出售中")
                }
            }
            // Reached by the seller when payStatus is 1, since the branch above requires payStatus
            // other than 1.
            item?.userId == userId && item?.payStatus == 1 -> {
                //已售出
                this.statusText.set("已售出")
            }
            item?.userId == userId && item?.auditStatus == 3 -> {
                this.statusText.set("已下架")
            }
            item?.userId == userId && item?.auditStatus == 4 -> {
                //已下架
                this.statusText.set("已下架")
            }
            else -> {
                // Other cases fall through to the countdown check; if it does not match,
                // statusText and countdownText keep whatever they last held.
                val minCountdown = DateUtils2.diffTime(Date(DateUtils2.parseTime(item?.buyTime, "yyyy/MM/dd HH:mm")), Date(System.currentTimeMillis()), 3)
                if (item?.buyer == userId && (item?.payStatus == 0 || item?.payStatus == 2 || item?.payStatus == 3)) {
                    //购买
                    if (minCountdown <= 15) {
                        this.statusCode.set(1)
                        this.statusText.set("待支付")
                        this.countdownText.set("待支付剩余 ${15 - minCountdown}分钟")
                    }
                }
            }
        }
        //endregion
    }

    /**
     * 是否是列表模式
     * */
    fun isListMode(): Boolean {
        // Throws unless the parent view model is a TradeListViewModel.
        val type = (viewModel as TradeListViewModel).type
        // List mode means the parent's type is empty or exactly the string "type".
        return type.isEmpty() || type == "type"
    }
}
