/*
 * Binds a TradeInfoEntity row and opens TradeDetailActivity when its detail command fires, passing
 * the entity's id as tradeId and a fixed type of 0.
 */
package com.norvinor.btmarket.ui.home.fragment.trade

import android.os.Bundle
import com.norvinor.btmarket.entity.TradeInfoEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.tradeDetail.TradeDetailActivity

class TradeInfoViewModel : BaseBindingViewModel<TradeInfoEntity>() {

    //交易详情
    val detailCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Nothing opens unless both the parent view model and the bound item are present.
            viewModel?.let { model ->
                item?.let {
                    val bundle = Bundle()
                    bundle.putInt("tradeId", it.id); bundle.putInt("type",0);model.startActivity(TradeDetailActivity::class.java, bundle)
                }
            }
        }
    })
}
