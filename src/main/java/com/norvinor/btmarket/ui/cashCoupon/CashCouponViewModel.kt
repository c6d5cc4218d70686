/*
 * Backs one cash-coupon list item: onStop sets the button label and enabled flag from the kind of
 * view model held in viewModel and from the item, and the click command then branches on that
 * label. In claimable lists (GiftViewModel or CashCouponListViewModel), an unclaimed coupon sends
 * logged-out users to login, shows a customer-service dialog when the item is not open, or
 * otherwise calls the claim API and switches the label to claimed. In the user's own list, the
 * button opens the monthly-card game screen or a game detail page. The status helpers read the
 * owning list's status to flag expired or used coupons.
 */
package com.norvinor.btmarket.ui.cashCoupon

import android.content.Context
import android.content.DialogInterface
import android.databinding.ObservableField
import android.os.Build
import android.os.Bundle
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.CashCouponEntity
import com.norvinor.btmarket.entity.CashCouponListEntity
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftViewModel
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.monthlyCard.MonthlyCardSupportGameActivity
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils

/**
 *Detail：代金券Item
 */

class CashCouponViewModel : BaseBindingViewModel<CashCouponEntity>() {

    /**
     * This label is also the state that the click command branches on, so onStop must have set it
     * before any click, since execute dereferences it with !!.
     */
    val buttonText = ObservableField<String>()
    val buttonEnabled = ObservableField<Boolean>()

    /**
     * One request object per item, reused for every claim call made from this item.
     */
    private val request: EntityRequest<CashCouponListEntity>

    init {
        request = EntityRequest(CashCouponListEntity::class.java)
    }

    override fun onStop() {
        val viewModel = viewModel
        // In claimable lists the label depends only on login state and on whether the item carries
        // a code.
        if (viewModel is GiftViewModel || viewModel is CashCouponListViewModel) {
            val userId = AppPrefs.userId
            // A logged-in user with a non-empty code gets the claimed label; for example, userId
            // "123" and code "X" give "已领取", while an empty userId always gives "领取". The button
            // stays enabled in both cases, but the claimed branch of the click does nothing.
            if (userId.isNotEmpty() && !item!!.code.isNullOrEmpty()) {
                buttonText.set("已领取")
                buttonEnabled.set(true)
            } else {
                buttonText.set("领取")
                buttonEnabled.set(true)
            }
        } else if (viewModel is MyCashCouponListViewModel) {
            // Only the "Usable" status gets the use label and an enabled button; any other status
            // disables the button and leaves the label as it was.
            when (viewModel.status) {
                "Usable" -> {
                    buttonText.set("去使用")
                    buttonEnabled.set(true)
                }
                else -> buttonEnabled.set(false)
            }

        }
    }

    /**
     * Formats start and end dates with DateUtils2.formatDateDots and joins them with a hyphen;
     * item must be non-null.
     */
    fun getDateRange() = "${DateUtils2.formatDateDots(item!!.startDate)}-${DateUtils2.formatDateDots(item!!.endDate)}"

    /**
     * The context is used only to show the customer-service dialog.
     */
    fun buildClickCommand(context: Context) = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Dispatch is driven by the button text, so renaming these labels changes which branch
            // runs. The claimed label also contains the claim label as a substring, so it is
            // excluded from this first branch and reaches the empty "已领取" branch below.
            if (buttonText.get()!!.contains("领取") && !buttonText.get()!!.contains("已领取")) {
                // A logged-out user is sent to login, and no claim is made.
                if (AppPrefs.userId.isEmpty()) {
                    viewModel?.startActivity(LoginActivity::class.java)
                    return
                }
                if (!item!!.isOpen) {//为false时,需跳转客服直接领取
                    UiUtils.showDialogEntity(
                        context,
                        AiWuDialogEntity(
                            title = "温馨提示",
                            message = "此代金券比较特殊，请联系客服领取",
                            positiveText = "联系客服",
                            positiveClickListener = DialogInterface.OnClickListener { _, _ ->
                                val bundle = Bundle().apply {
                                    putString("titleText", "在线客服")
                                    // The customer-service page receives the user id, a fixed page
                                    // name, the device model and the app version as query
                                    // parameters.
                                    putString(
                                        "url", "${ApiService.kefuUrl}" +
                                                "?UserId=${AppPrefs.userId}" +
                                                "&GameName=客户端首页" +
                                                "&Phone=${Build.MODEL}" +
                                                "&AppVersion=${DeviceInfo.versionName}"
                                    )

                                }
                                viewModel?.startActivity(WebActivity::class.java, bundle)
                            },
                            negativeText = "取消",
                            negativeClickListener = null
                        )
                    )
                } else {
                    // Claims the coupon by voucherId. On success the server message is toasted and
                    // the label becomes claimed, so later clicks reach the empty branch. On error
                    // only the message is toasted and the label is kept, so the user can try
                    // again.
                    request.execute(
                        ApiClientHolder.getInstance().service.getCashCoupon(
                            voucherId = item!!.voucherId
                        ),
                        object : DataCallback<CashCouponListEntity> {
                            override fun onData(data: CashCouponListEntity) {
                                ToastUtils.showFormat(data.message)
                                buttonText.set("已领取")
                            }

                            override fun onError(message: String) {
                                ToastUtils.showFormat(message)
                            }
                        })
                }
            } else if (buttonText.get()!!.contains("已领取")) {

            } else {
                if (viewModel != null) {
                    // A gameId of 0 opens the monthly-card supported-games screen. Any other id
                    // opens that game's detail page with the cashCoupon flag set.
                    if (item != null && item!!.gameId == 0) {
                        viewModel!!.startActivity(MonthlyCardSupportGameActivity::class.java)
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("gameId", item!!.gameId)
                        bundle.putBoolean("cashCoupon", true)
                        viewModel!!.startActivity(GameDetailActivity::class.java, bundle)
                    }
                }
            }
        }
    })


    /**
     * Expects viewModel to be a CashCouponListViewModel or a MyCashCouponListViewModel. It is
     * always false for the former, and for the latter it compares the status with "EndDate".
     */
    fun isEndDate(): Boolean {
        return if (viewModel is CashCouponListViewModel) {
            false
        } else {
            (viewModel as MyCashCouponListViewModel).status == "EndDate"
        }
    }

    fun isAlready(): Boolean {
        return if (viewModel is CashCouponListViewModel) {
            false
        } else {
            (viewModel as MyCashCouponListViewModel).status == "Already"
        }
    }

    /**
     * True when the owning list's status is "EndDate" or "Already"; under a
     * CashCouponListViewModel both checks return false, so the result is false.
     */
    fun isEndedOrUsed() = when {
        isEndDate() -> true
        isAlready() -> true
        else -> false
    }
}
