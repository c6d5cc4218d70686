/*
 * Backs the rebate application form. A RebateEntity supplies the fixed ids, dates and amounts, and
 * four observable fields hold the user-editable server name, role name, role id and remarks copied
 * from it. generateCommand checks the names and sends everything to applyRebate. On success it
 * toasts the reply and shows the cancel dialog. sendRebateInfo fetches the game's rebate info and
 * shows the reply in a dialog, while picCommand opens the explanation picture screen.
 */
package com.norvinor.btmarket.ui.rebate

import android.content.Context
import android.databinding.ObservableField
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.RebateEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils

class RebateApplyViewModel : BaseActivityViewModel() {
    /**
     * The record the form was opened for. Its id, account, game, date, server id, orders, daily
     * pay and amount are sent unchanged.
     */
    val entity: ObservableField<RebateEntity> = ObservableField()
    val serverName: ObservableField<String> = ObservableField()
    val roleName: ObservableField<String> = ObservableField()
    val roleId: ObservableField<String> = ObservableField()
    val remarks: ObservableField<String> = ObservableField()
    /**
     * A single request object serves both the apply call and the rebate-info call, and both parse
     * the reply as BaseEntity.
     */
    private val request = EntityRequest<BaseEntity>(BaseEntity::class.java)

    init {
        title.set("生成返利信息")
    }

    /**
     * Must run after entity is set. If entity holds null, all four fields become null. Later edits
     * to the fields are not written back into entity.
     */
    fun fillFields() {
        entity?.apply {
            serverName.set(entity.get()?.serverName)
            roleName.set(entity.get()?.roleName)
            roleId.set(entity.get()?.roleId)
            remarks.set(entity.get()?.remarks)
        }
    }

    val generateCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun call() {
            // Only server name and role name are checked before sending. roleId is read with !!
            // below, so it must hold a value. Remarks alone may be missing and is sent as an empty
            // string.
            if (FormatUtils.isEmpty(serverName.get())) {
                ToastUtils.showFormat("")
                return
            }
            if (FormatUtils.isEmpty(roleName.get())) {
                ToastUtils.showFormat("")
                return
            }
            entity?.apply {
                // Every get()!! throws if entity holds null. Given serverName "S1" and roleName
                // "R1", the request sends those edited values rather than the entity's own ones.
                ApiClientHolder.getInstance()
                    .service.applyRebate(
                        get()!!.id,
                        get()!!.accountId,
                        get()!!.gameId,
                        get()!!.rebateDate,
                        get()!!.serverId,
                        serverName.get()!!,
                        roleName.get()!!,
                        roleId.get()!!,
                        remarks.get() ?: "",
                        get()!!.orders,
                        get()!!.dayPay,
                        get()!!.applyAmount
                    ).apply {
                        // onStart and onComplete do nothing, so this command shows no loading
                        // state. Only a successful reply toasts its message and opens the cancel
                        // dialog.
                        request.execute(this, object : DataCallback<BaseEntity> {
                            override fun onStart() {
                            }

                            override fun onComplete() {
                            }

                            override fun onData(data: BaseEntity) {
                                ToastUtils.showFormat(data.message)
                                showCancelDialog()
                            }

                            override fun onError(message: String) {
                                ToastUtils.showFormat(message)
                            }
                        })
                    }
            }
        }

    })

    /**
     * Opens the picture explanation of the rebate course.
     */
    var picCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun call() {
            startActivity(RebateCoursePicActivity::class.java)
        }

    })
        private set

    /**
     * 请求该游戏的返利信息，并在对话框中显示返回的消息
     */
    fun sendRebateInfo(context: Context): BindingCommand<Void> {
        // Each call returns a new command tied to the given context, which the dialog needs.
        return BindingCommand(object: BindingAction {
            override fun call() {
                // The entity is read when the command fires, not when it is created, so it must be
                // set by then or !! throws.
                ApiClientHolder.getInstance().service
                    .getRebateInfo(entity.get()!!.gameId)
                    .apply {
                        request.execute(this, object : DataCallback<BaseEntity> {
                            override fun onStart() {
                                super.onStart()
                            }

                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onData(data: BaseEntity) {
                                // The server's message becomes the dialog body. The remaining
                                // texts and listeners are passed as shown.
                                UiUtils.createNormalDialog(
                                    context, "", data.message, "", null,
                                    "", null, true, true, "", null
                                )
                            }

                            override fun onError(message: String) {
                                ToastUtils.showFormat(message)
                            }
                        })
                    }
            }

        })
    }
}
