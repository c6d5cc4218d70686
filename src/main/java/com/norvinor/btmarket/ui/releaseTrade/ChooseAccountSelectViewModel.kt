/*
 * Item view model whose command, built with a Context, makes this row's entity the parent
 * ChooseAccountViewModel's selectedAccount. It then calls loadCover, selectItem(0, position) and
 * loadAccountsForGame, in that order, and does nothing when the parent has another type.
 */
package com.norvinor.btmarket.ui.releaseTrade

import android.content.Context
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class ChooseAccountSelectViewModel : BaseBindingViewModel<ChooseAccountEntity>() {

    fun createCommand(context: Context): BindingCommand<Any> {
        return BindingCommand<Any>(BindingAction {
            val vm = viewModel
            if (vm != null && vm is ChooseAccountViewModel) {
                // The non-null assertion throws if the row has no entity bound.
                vm.selectedAccount = item!!
                vm.loadCover(context)
                vm.selectItem(0, position)
                vm.loadAccountsForGame()
            }
        })
    }

}
