/*
 * Item view model for a row in the second account list. Its command marks the row through the
 * parent ChooseAccountViewModel, posts an AccountSelectedEvent on RxBus and then calls the
 * parent's showCancelDialog. It does nothing when the parent has another type.
 */
package com.norvinor.btmarket.ui.releaseTrade

import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.AccountSelectedEvent

class ChooseAccountConfirmViewModel : BaseBindingViewModel<ChooseAccountEntity>() {

    val command = BindingCommand<Any>(BindingAction {
        val vm = viewModel
        if (vm != null && vm is ChooseAccountViewModel) {
            vm.selectItem(1, position)

            val event = AccountSelectedEvent()
            // account comes from the parent's earlier selection; secondAccount is this row's own
            // entity.
            event.account = vm.selectedAccount
            event.secondAccount = item
            RxBus.getInstance().post(event)
            vm.showCancelDialog()
        }
    })
}
