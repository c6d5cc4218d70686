/*
 * A per-row view model for one redeem code that exposes the row button's enabled state and label
 * as observable fields, plus a click command. The command sends a redeem request only for an item
 * whose status is 2. On success it refreshes the owning RedeemFragmentCommon list and posts an
 * ExchangeSuccessEvent on RxBus for other subscribers. onStop derives the button state from the
 * same status value.
 */
package com.norvinor.btmarket.ui.shop.fragment

import android.databinding.ObservableField
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.RedeemEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.ExchangeSuccessEvent

class RedeemItemViewModel : BaseBindingViewModel<RedeemEntity?>() {
    val buttonEnabled = ObservableField<Boolean>()
    val buttonText = ObservableField<String>()

    private val request = EntityRequest(CommonEntity::class.java)

    val command = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // The item type is nullable, so a row that has no item ignores clicks.
            if (item == null)
                return

            // Status 2 is the only case that onStop enables the button for, and checking it again
            // here makes a click on any other status do nothing.
            if (item!!.status == 2) {
                request.execute(ApiClient.getInstance().service.redeemRequest(item!!.code), object : DataCallback<CommonEntity> {
                    override fun onData(data: CommonEntity) {
                        ToastUtils.showFormat("兑换成功")
                        (viewModel as RedeemFragmentCommon).refresh()
                        // The event is posted after the list refresh has been started, and only
                        // when the redeem request succeeds.
                        RxBus.getInstance().post(ExchangeSuccessEvent())
                    }

                    override fun onError(message: String) {
                        ToastUtils.showFormat(message)
                    }
                })
            }
        }
    })

    override fun onStop() {
        super.onStop()
        if (item == null)
            return

        // A status other than 1, 2 or 3 matches no branch, so both fields keep whatever values
        // they already held.
        when (item!!.status) {
            1 -> {

                buttonEnabled.set(false)
                buttonText.set("审核中")
            }
            2 -> {
                buttonEnabled.set(true)
                buttonText.set("使用")
            }
            3 -> {
                buttonEnabled.set(false)
                buttonText.set("已兑换")
            }
        }
    }
}
