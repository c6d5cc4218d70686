/*
 * Exposes a data-binding command that calls the inherited showCancelDialog when it runs.
 */
package com.norvinor.btmarket.ui.agreement

import android.databinding.ObservableField
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel

class PrivacyPolicyViewModel:BaseViewModel(){
    var agreeCommand = ObservableField<BindingCommand<Void?>>(BindingCommand(object : BindingAction {
        override fun execute() {
            showCancelDialog()
        }
    }))
        /**
         * The private setter stops outside code from replacing the field, while bindings can still
         * read the command.
         */
        private set
}
