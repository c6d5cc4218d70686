/*
 * Holds the row logic for one account in the recycle-account list, and acts only when the row's
 * parent view model is a RecycleAccountViewModel. One command publishes this row's entity to the
 * parent's accountLiveData. The other bundles the parent's selected game with this account, opens
 * ReleaseTradeFragment in a container activity and then calls the parent's showCancelDialog.
 */
package com.norvinor.btmarket.ui.recycleAccount

import android.os.Bundle
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.entity.RecycleAccountEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeFragment

class RecycleAccountItemViewModel: BaseBindingViewModel<RecycleAccountEntity>() {

    val refreshCommand = BindingCommand<Unit>(object : BindingAction {


        override fun execute() {
            // Copying the property into a local lets the is check smart-cast it for the calls
            // below.
            val viewModel = viewModel
            if(viewModel is RecycleAccountViewModel){
                viewModel.accountLiveData.value = item
            }
        }
    })

    val gotoReleaseCommand = BindingCommand<Unit>(object :BindingAction{
        override fun execute() {
            val viewModel = viewModel
            if(viewModel is RecycleAccountViewModel){
                val bundle = Bundle()
                val game = ChooseAccountEntity()
                // With no selected game or no item, ids fall back to 0 and names to an empty
                // string, so both bundle keys are always written.
                game.gameId = viewModel.selectedGame?.gameId?:0
                game.gameName = viewModel.selectedGame?.gameName?:""
                val account = ChooseAccountEntity()
                account.accountId = item?.accountId?:0L
                account.accountName = item?.accountName?:""
                bundle.putSerializable("game",game)
                bundle.putSerializable("account",account)
                val name = ReleaseTradeFragment::class.java.canonicalName!!
                viewModel.startContainerActivity(name,bundle)

                viewModel.showCancelDialog()
            }
        }

    })

}
