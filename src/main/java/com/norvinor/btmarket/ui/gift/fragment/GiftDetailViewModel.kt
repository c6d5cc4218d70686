/*
 * Backs the gift detail screen for one GiftEntity: it opens a detail dialog, claims a gift code,
 * and opens the game page. Claiming takes two network calls. claimGift first checks the install
 * condition, then asks getGiftCodeMessage and, based on the returned code, calls claimGiftById at
 * once, asks the user to confirm, or just shows the message. claimGiftById then calls getGiftCode
 * and shows the received code with a copy button. Both calls share one EntityRequest. The detail
 * dialog must be created by createDetailCommand before showDetailDialog uses it.
 */
package com.norvinor.btmarket.ui.gift.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.ApiCallback
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.GiftEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils

class GiftDetailViewModel : BaseBindingViewModel<GiftEntity>() {

    /**
     * One request object serves both getGiftCodeMessage and getGiftCode, and each subscribe passes
     * its own callback.
     */
    private val request = EntityRequest(BaseEntity::class.java)
    /**
     * Set by createDetailCommand and read with !! in showDetailDialog; each run of the command
     * replaces it with a new dialog.
     */
    private var dialog: AlertDialog? = null
    private var dialogBinding: ViewDataBinding? = null

    /**
     * Builds a new AlertDialog before showDetailDialog, which needs dialog to be non-null.
     */
    fun createDetailCommand(context: Context) = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            dialog = AlertDialog.Builder(context).create()
            showDetailDialog(context)
        }
    })

    /**
     * With an empty userId it opens login. Otherwise, for the current item, an empty giftCode
     * starts claimGift and a non-empty one is copied to the clipboard. It does nothing when item
     * is null.
     */
    val receiveCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            if (TextUtils.isEmpty(AppPrefs.userId)) {
                viewModel?.startActivity(LoginActivity::class.java)
            } else {
                item?.also { gift ->
                    if (gift.giftCode.isEmpty()) {
                        claimGift(gift)
                    } else {
                        UiUtils.copyToClipboard(gift.giftCode)
                    }
                }
            }

        }
    })

    /**
     * Given to the detail dialog as secondaryCommand; it reads item!!, so item must be set when it
     * fires.
     */
    private val gameDetailCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            Bundle().apply {
                putInt("gameId", item!!.gameId)
                viewModel?.startActivity(GameDetailActivity::class.java, this)
            }
        }
    })

    fun claimGift(gift: GiftEntity) {
        // Install gate: when station is 1 and getAppVersionCode returns -1 for the gift's package,
        // a dialog offers to open the game detail page for gift.gameId, and no request is sent.
        if(gift.station == 1 && PackageUtils.getAppVersionCode(gift.packageName) == -1) {
            viewModel?.showAiWuDialog(
                AiWuDialogEntity(
                    message = "您未安装该游戏，需要安装游戏后才能领取礼包",
                    positiveText = "下载",
                    negativeText = "取消",
                    positiveClickListener = DialogInterface.OnClickListener { _, _ ->
                        Bundle().apply {
                            putInt("gameId", gift.gameId)
                            viewModel?.startActivity(GameDetailActivity::class.java, this)
                        }
                    }
                )
            )
            return
        }

        request.subscribe(
            ApiClient.getInstance().service.getGiftCodeMessage(
                gift.giftId,
                AppPrefs.userId
            ), object : ApiCallback<BaseEntity> {
                override fun onSuccess(data: BaseEntity) {
                    // Code 0 claims at once. Code 1 shows data.message with a confirm button that
                    // calls claimGiftById. Any other code, for example 2, only shows data.message.
                    when (data.code) {
                        0 -> claimGiftById(gift.giftId)
                        1 -> {
                            viewModel?.showAiWuDialog(
                                AiWuDialogEntity(
                                    message = data.message, positiveText = "领取",
                                    positiveClickListener = DialogInterface.OnClickListener { dialog, which ->
                                        claimGiftById(gift.giftId)
                                    },
                                    negativeText = "取消"
                                )
                            )
                        }
                        else -> viewModel?.showAiWuDialog(AiWuDialogEntity(message = data.message))
                    }
                }

                // Both requests show the loading dialog on start and dismissLoadingDialog on completion,
                // whatever the outcome.
                override fun onStart() {
                    viewModel?.showLoadingDialog()
                }

                override fun onComplete() {
                    viewModel?.dismissLoadingDialog()
                }

                // A failed request only shows errMsg as a toast; no dialog is opened.
                override fun onError(errMsg: String) {
                    ToastUtils.showFormat(errMsg)
                }
            }
        )
    }

    /**
     * Checks login again on its own because the confirm button in claimGift also calls it. It
     * sends only the id and the current userId.
     */
    fun claimGiftById(id: Int) {
        if (TextUtils.isEmpty(AppPrefs.userId)) {
            viewModel?.startActivity(LoginActivity::class.java)
            return
        }
        request.subscribe(
            ApiClient.getInstance().service.getGiftCode(
                id,
                AppPrefs.userId
            ), object : ApiCallback<BaseEntity> {
                override fun onSuccess(data: BaseEntity) {
                    // On code 0, data.message is shown as the code in the success dialog and is
                    // what the negative button copies. Any other code shows data.message alone.
                    if (data.code == 0) {
                        viewModel?.showAiWuDialog(
                            AiWuDialogEntity(
                                title = "礼包领取成功",
                                message = "恭喜您礼包领取成功，您可以直接复制兑换码或者在我的礼包中查看\n兑换码:${data.message}",
                                positiveText = "关闭",
                                negativeText = "复制",
                                negativeClickListener = DialogInterface.OnClickListener { dialog, which ->
                                    UiUtils.copyToClipboard(data.message)
                                }
                            )
                        )
                    } else {
                        viewModel?.showAiWuDialog(AiWuDialogEntity(message = data.message))
                    }
                }

                override fun onStart() {
                    viewModel?.showLoadingDialog()
                }

                override fun onComplete() {
                    viewModel?.dismissLoadingDialog()
                }

                override fun onError(errMsg: String) {
                    ToastUtils.showFormat(errMsg)
                }
            }
        )
    }

    /**
     * Does nothing when item is null. The dialog is shown before its content is inflated and set,
     * because the content is placed into the window of the dialog that is already showing.
     */
    private fun showDetailDialog(context: Context) {
        item?.also {
            dialog!!.show()

            val inflater = LayoutInflater.from(context)
            dialogBinding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.dialog_gift_detail,
                null,
                false
            )
            // The AppEntity bound to the layout carries only the gift's icon.
            val app = AppEntity()
            app.icon = item!!.icon
            // binding variable ids of dialog_gift_detail: app entity, receive command, game detail command, gift
            dialogBinding?.setVariable(BR.app, app)
            // Checks login and then runs claimGift for the current item. Unlike receiveCommand, it
            // never copies an existing giftCode.
            dialogBinding?.setVariable(
                BR.primaryCommand,
                BindingCommand<Void>(object : BindingAction {
                    override fun call() {
                        if (TextUtils.isEmpty(AppPrefs.userId)) {
                            viewModel?.startActivity(LoginActivity::class.java)
                        } else {
                            item?.also { gift -> claimGift(gift) }
                        }

                    }
                })
            )
            dialogBinding?.setVariable(
                BR.secondaryCommand,
                gameDetailCommand
            )
            dialogBinding?.setVariable(
                BR.gift,
                item
            )

            // If the dialog has no window, the method returns without setting content or size.
            val window = dialog?.window ?: return
            window.setContentView(dialogBinding?.root)
            UiUtils.setWindowSize(
                window,
                0.9f
            )
        }
    }
}
