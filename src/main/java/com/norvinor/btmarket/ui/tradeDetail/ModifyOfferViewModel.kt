/*
 * Handles the confirm action on an offer item by checking the stored user id and either sending
 * the user to login or asking them to accept the offered price. Confirming in the dialog sends an
 * acceptOffer request for the item's id through this item's own request helper. The parent view
 * model shows the loading dialog while the request runs and toasts its result. A parent that is a
 * UserTradeDetailViewModel also reloads the trade afterwards.
 */
package com.norvinor.btmarket.ui.tradeDetail

import android.content.DialogInterface
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.TradeEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils

class ModifyOfferViewModel : BaseBindingViewModel<TradeEntity.OfferEntity>() {

    /**
     * Each item keeps its own request helper, which is cancelled whenever this view model receives
     * onStart.
     */
    private val requestHelper = com.norvinor.btmarket.mvvm.request.EntityRequest(BaseEntity::class.java)

    val confirmCommand = BindingCommand<Any?>(object : BindingAction {
        override fun execute() {
            showConfirmDialog()
        }
    })

    private fun showConfirmDialog() {
        // The parent view model shows the dialogs and starts activities, so without one the
        // command does nothing.
        val model = viewModel ?: return
        // An empty user id is treated as not logged in, so the user is sent to login
        // instead of seeing the dialog.
        val mDownloadThreadKey = AppPrefs.userId
        if (mDownloadThreadKey.isEmpty()) {
            model.startActivity(LoginActivity::class.java)
        } else {
            model.showAiWuDialog(AiWuDialogEntity(
                    message = "确定同意修改出售价格为" + FormatUtils.helper.fenToYuanString(item?.offerMoney ?: 0) + "元吗？",

                    positiveClickListener = DialogInterface.OnClickListener { _, _ ->
                        requestHelper.request(ApiClientHolder.getInstance().service.acceptOffer(mDownloadThreadKey, item?.id
                                ?: 0), object : DataCallback<BaseEntity> {

                            override fun onData(data: BaseEntity) {
                                ToastUtils.showFormat(data.message)
                                val vm = model
                                // Only a trade-detail parent is refreshed; with any other parent
                                // the accepted offer is shown only through the toast.
                                if (vm is UserTradeDetailViewModel) {
                                    vm.loadTrade()
                                }
                            }

                            override fun onError(message: String) {
                                ToastUtils.showFormat(message)
                            }

                            override fun onStart() {
                                model.showLoadingDialog()
                            }

                            override fun onComplete() {
                                model.dismissLoadingDialog()
                            }
                        })
                    }))
        }
    }

    override fun onStart() {
        super.onStart()
        requestHelper.cancel()
    }

}
