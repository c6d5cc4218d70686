/*
 * Item view model for one redeem entry. It opens the detail screen when tapped and formats the
 * entry's points text.
 */
package com.norvinor.btmarket.ui.shop

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.entity.RedeemEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class RedeemItemViewModel : BaseBindingViewModel<RedeemEntity>() {
    val points = ObservableField<String>()
    val detailCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val bundle = Bundle()
            // The whole entity travels as a Serializable under the key redeemId, which
            // RedeemDetailActivity reads back.
            bundle.putSerializable("redeemId",item)
            viewModel?.startActivity(RedeemDetailActivity::class.java,bundle)
        }
    })
    override fun onStop() {
        super.onStop()
        // points is filled only here; for example, a jifenPrice of 100 gives the text 100积分.
        item?.let {
            points.set("${it.jifenPrice}积分")
        }
    }
}
