/*
 * Tracks the checked state of eight items, keyed 0 to 7, in an observable map a layout can bind
 * to. It hands out one command per index, and each command flips that item's flag.
 */
package com.norvinor.btmarket.ui.rebate

import android.databinding.ObservableArrayMap
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class QuestionViewModel : BaseActivityViewModel() {
    var checkedStates = ObservableArrayMap<Int,Boolean>()
        private set

    init {
        title.set("")

        // Every index from 0 to 7 is seeded with false here, so toggleCommand can dereference the
        // stored value for these keys.
        checkedStates[0] = false
        checkedStates[1] = false
        checkedStates[2] = false
        checkedStates[3] = false
        checkedStates[4] = false
        checkedStates[5] = false
        checkedStates[6] = false
        checkedStates[7] = false
    }

    fun toggleCommand(index: Int) : BindingCommand<Any> {
        return BindingCommand(object: BindingAction {
            override fun call() {
                // The !! requires an existing entry. An index outside 0..7 has no key, so get
                // returns null and the call throws. Toggling index 3 twice leaves it false again.
                checkedStates.put(index, !checkedStates.get(index)!!)
            }

        })
    }
}
