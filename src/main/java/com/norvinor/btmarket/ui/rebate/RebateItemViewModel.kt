/*
 * Backs one row of the rebate list and the apply form opened from it, and keeps both the display
 * strings and the form inputs as observable fields. onStop copies the bound RebateEntity into
 * these fields, and onStart cancels any dialog and clears the form inputs. submitCommand first
 * checks that the server and role names are not blank. It then posts the application through the
 * shared EntityRequest, asks the owning view model to reload when that owner is a RebateViewModel,
 * and cancels the dialog from the completion callback. The other commands open the course picture
 * screen or the apply screen, or fetch game rebate info and show it in a dialog.
 */
package com.norvinor.btmarket.ui.rebate

import android.app.AlertDialog
import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.RebateEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils

class RebateItemViewModel : BaseBindingViewModel<RebateEntity>() {
    /**
     * Cancelled by dismissCommand, by onStart and when a submit completes; no line here assigns
     * it, so each cancel is skipped while it stays null.
     */
    private var dialog: AlertDialog? = null

    val dayPay = ObservableField<String>()
    val applyAmount = ObservableField<String>()
    val serverAndRole = ObservableField<String>()
    val checked = ObservableField<Boolean>(false)
    val summary = ObservableField<String>()

    /**
     * Shared by submitCommand and getGameInfoCommand; both responses decode into BaseEntity, and
     * only its message is shown.
     */
    private val baseRepository: EntityRequest<BaseEntity> = EntityRequest(BaseEntity::class.java)

    //申请界面的字段
    val serverName = ObservableField<String>()
    val roleName = ObservableField<String>()
    val roleId = ObservableField<String>()
    val remarks = ObservableField<String>()

    var dismissCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun call() {
            dialog?.let {
                it.cancel()
            }
        }

    })
    var coursePicCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun call() {
            viewModel?.startActivity(RebateCoursePicActivity::class.java)
        }

    })

    val submitCommand: BindingCommand<Void> = BindingCommand(object : BindingAction {
        override fun call() {
            //申请按钮
            if (FormatUtils.isEmpty(serverName.get())) {
                return ToastUtils.showFormat("")
            }
            if (FormatUtils.isEmpty(roleName.get())) {
                return ToastUtils.showFormat("")
            }
            // Does nothing when no item is bound. The request sends the item's ids, date, orders
            // and amounts together with the form's server name, role name, role id and remarks,
            // and a null remarks value is sent as an empty string.
            item?.let { item ->
                baseRepository.execute(ApiClientHolder.getInstance().service.applyRebate(item.id, item.accountId,
                        item.gameId, item.rebateDate, item.serverId, serverName.get()!!, roleName.get()!!, roleId.get()!!, remarks.get() ?: "", item.orders, item.dayPay, item.applyAmount),
                        object : DataCallback<BaseEntity> {
                            override fun onData(data: BaseEntity) {
                                ToastUtils.showFormat(data.message)
                                // Only a RebateViewModel owner is told to fetch its list again;
                                // any other owner is left as it is.
                                viewModel?.let {
                                    if (it is RebateViewModel)
                                        it.loadData()
                                }

                            }

                            override fun onError(message: String) {
                                ToastUtils.showFormat(message)
                            }

                            override fun onComplete() {
                                dialog?.let {
                                    it.cancel()
                                }
                            }

                            override fun onStart() {

                            }

                        })
            }

        }
    })

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.cancel()
        }
        clearFields()
    }

    /**
     * Fills the display fields and the apply form from the bound item. The pieces are joined with
     * empty literals, so a dayPay of 5 and an applyAmount of 10 give a summary of "510".
     */
    override fun onStop() {
        super.onStop()
        item?.let {

            if (FormatUtils.isEmpty(it.serverName) && FormatUtils.isEmpty(it.roleName)) {
                serverAndRole.set("")
            }

            summary.set("" + it.dayPay + "" + it.applyAmount + "")
            serverAndRole.set(it.serverName + "" + it.roleName)
            //需要给申请界面赋值
            dayPay.set(it.dayPay + "")
            applyAmount.set(it.applyAmount + "")
            roleId.set(it.roleId)
            serverName.set(it.serverName)
            roleName.set(it.roleName)
            roleId.set(it.roleId)
            remarks.set(it.remarks)
        }
    }

    /**
     * Returns a new command bound to the given Context on each call. The request uses the bound
     * item's gameId and throws if no item is bound; the returned message is shown in a dialog, and
     * an error is shown as a toast.
     */
    fun getGameInfoCommand(context: Context): BindingCommand<Void> {
        return BindingCommand(object : BindingAction {
            override fun call() {
                baseRepository.execute(ApiClientHolder.getInstance().service.getRebateInfo(item!!.gameId),
                        object : DataCallback<BaseEntity> {

                            override fun onData(data: BaseEntity) {
                                UiUtils.createNormalDialog(context, "", data.message, "", null, "", null, true, true, "", null)
                            }

                            override fun onError(message: String) {
                                ToastUtils.showFormat(message)
                            }

                        })
            }

        })
    }

    /**
     * Passes the whole item under the key "detail"; putSerializable only accepts it because
     * RebateEntity is Serializable.
     */
    fun getApplyCommand(context: Context): BindingCommand<Void> {
        return BindingCommand(object : BindingAction {
            override fun call() {
                val bundle = Bundle()
                bundle.putSerializable("detail", item)
                viewModel?.startActivity(RebateApplyActivity::class.java, bundle)
            }

        })
    }

    /**
     * Blanks only the four apply-form inputs; the display fields and the item are left unchanged.
     */
    fun clearFields() {
        serverName.set("")
        roleId.set("")
        roleName.set("")
        remarks.set("")
    }
}
