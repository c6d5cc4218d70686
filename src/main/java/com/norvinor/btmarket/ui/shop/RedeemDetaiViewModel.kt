/*
 * Backs the redeem detail screen. It holds the RedeemEntity being shown and a command that asks
 * the server for a code for it. The command does nothing until redeemEntity is set, which
 * RedeemDetailActivity does from its intent. Each run sends the entity's redeemId through one
 * shared EntityRequest.
 */
package com.norvinor.btmarket.ui.shop

import android.databinding.ObservableField
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.RedeemEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.ToastUtils

class RedeemDetaiViewModel : BaseActivityViewModel() {
    val redeemEntity = ObservableField<RedeemEntity>()
    private val request = EntityRequest<CommonEntity>(CommonEntity::class.java)

    val redeemCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // With no entity set, the call is skipped and no message is shown.
            redeemEntity.get()?.let {
                request.execute(ApiClientHolder.getInstance().service.getRedeemCode(it.redeemId),object : DataCallback<CommonEntity>{
                    override fun onData(result: CommonEntity) {
                        // The server's own message is shown before showCancelDialog is called.
                        ToastUtils.showFormat(result.message)
                        showCancelDialog()
                    }

                    override fun onError(errorInfo: String) {
                        ToastUtils.showFormat(errorInfo)
                    }

                    // onStart and onComplete bracket the request with the loading dialog.
                    override fun onStart() {
                        showLoadingDialog()
                    }

                    override fun onComplete() {
                        dismissLoadingDialog()
                    }
                })
            }
        }
    })
}
