package com.norvinor.btmarket.ui.moneyrecord

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MoneyItemBaseBinding
import com.norvinor.btmarket.entity.MoneyEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

/**
 * 余额明细的一行：金额文字与明细弹窗
 */
class MoneyDetailViewModel : BaseBindingViewModel<MoneyEntity>() {

    /** Positive amounts get a leading plus, as in the record row. */
    val signedAmount: ObservableField<String>
        get() = ObservableField(item?.let { if (it.amount > 0) "+${it.amount}" else it.amount.toString() })

    /** Shows the row's detail (dialog_money_record_detail); its action text closes it. */
    fun createShowCommand(context: Context): BindingCommand<Any> = BindingCommand(object : BindingAction {
        // The layout is inflated again on every call, so each tap opens a new dialog bound to the
        // current item.
        override fun call() {
            val detail = DataBindingUtil.inflate<MoneyItemBaseBinding>(LayoutInflater.from(context),
                R.layout.dialog_money_record_detail, null, false)
            // The dialog is created before the close command is bound, because that command must
            // capture it.
            val dialog = AlertDialog.Builder(context).setView(detail.root).create()
            detail.setVariable(BR.moneyEntity, item)
            detail.setVariable(BR.secondaryCommand, BindingCommand<Any>(object : BindingAction {
                override fun call() = dialog.dismiss()
            }))
            dialog.show()
        }
    })
}
