/*
 * Backs one rebate record in a data-bound list. It turns the bound item into display text and
 * exposes click commands that open the game detail, apply, detail and course-picture screens using
 * data from that item. onStop copies the item into this object's fields and into a
 * RebateItemViewModel that fills a popup. It also hands that helper the course-picture and dismiss
 * commands, so the popup's buttons act through this object. dismissCommand and onStart both cancel
 * whichever of the two dialog references is set.
 */
package com.norvinor.btmarket.ui.rebate

import android.app.AlertDialog
import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle

import com.norvinor.btmarket.entity.RebateEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity

class RebateViewModel2 : BaseBindingViewModel<RebateEntity>() {

    private var dialog: AlertDialog? = null
    private var secondDialog: AlertDialog? = null

    //日累计充值的文本
    val dayPayText = ObservableField<String>()

    //返利申请金额
    val applyAmountText = ObservableField<String>()

    /**
     * Set from item.status in onStop. A status other than 1, 2 or 3 leaves the earlier text in
     * place.
     */
    val statusText = ObservableField<String>()

    //弹窗中填充的信息
    private val infoFields = RebateItemViewModel()

    //跳转到返利教程图片页
    private var coursePicCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            viewModel?.startActivity(RebateCoursePicActivity::class.java)
        }
    })

    val gameDetailCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // Does nothing without an item; otherwise only its gameId is passed, under the key
            // "gameId".
            if (null != item) {
                val bundle = Bundle()
                bundle.putInt("gameId", item!!.gameId)
                viewModel?.startActivity(GameDetailActivity::class.java, bundle)
            }
        }
    })
    //关闭弹窗
    val dismissCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // Each dialog is checked separately, so either, both or neither may be cancelled.
            if (dialog != null)
                dialog!!.cancel()
            if (secondDialog != null)
                secondDialog!!.cancel()
        }
    })

    override fun onStop() {
        super.onStop()
        // Every item!! here throws if item is null, so an item must be bound before onStop runs.
        // Day pay is wrapped in a fixed prefix and suffix, e.g. dayPay 50 gives prefix + "50" +
        // suffix. The popup's copy gets the same text, while applyAmountText gets the raw amount.
        dayPayText.set("\u65e5\u7d2f\u8ba1\u5145\u503c:" + item!!.dayPay + "\u5143")
        applyAmountText.set(item!!.applyAmount)
        infoFields.item = item
        infoFields.serverName.set(item!!.serverName)
        infoFields.roleName.set(item!!.roleName)
        infoFields.roleId.set(item!!.roleId)
        infoFields.remarks.set(item!!.remarks)
        infoFields.dayPay.set("\u65e5\u7d2f\u8ba1\u5145\u503c:" + item!!.dayPay + "\u5143")
        infoFields.applyAmount.set("\u7533\u8bf7\u8fd4\u5229\u91d1\u989d:" + item!!.applyAmount + "\u5143")
        // With these commands the popup's buttons can open the course pictures and close both
        // dialogs.
        infoFields.coursePicCommand = coursePicCommand
        when (item?.status) {
            1 -> statusText.set("\u8fd4\u5229\u6210\u529f")
            2 -> statusText.set("\u8fd4\u5229\u4e2d")
            3 -> statusText.set("\u8fd4\u5229\u5931\u8d25")
        }
        infoFields.dismissCommand = dismissCommand
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null)
            dialog!!.cancel()
        if (secondDialog != null)
            secondDialog!!.cancel()
    }

    /**
     * 申请返利的跳转
     */
    fun getRebateApplyCommand(context: Context): BindingCommand<Void> {
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                if (null != item) {
                    // Only status 3 opens the apply screen, and the whole item travels as a
                    // Serializable under "detail".
                    if (item!!.status == 3) {
                        val bundle = Bundle()
                        bundle.putSerializable("detail", item)
                        viewModel?.startActivity(RebateApplyActivity::class.java, bundle)
                    }
                }
            }
        })
    }

    /**
     * 返利详情跳转
     */
    fun getRebateDetailCommand(context: Context): BindingCommand<Void> {
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                // Unlike the apply command, this has no null check, so the bundle may carry a null
                // "detail".
                val bundle = Bundle()
                bundle.putSerializable("detail", item)
                viewModel?.startActivity(RebateDetailActivity::class.java, bundle)
            }
        })
    }
}
