/*
 * Row model for one option inside a filter section. Its command flips the selection at this row's
 * position in the child adapter, then redraws every row of that adapter.
 */
package com.norvinor.btmarket.ui.gameList

import com.norvinor.btmarket.adapter.FilterChildAdapter
import com.norvinor.btmarket.entity.SelectEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class FilterOptionViewModel : BaseBindingViewModel<SelectEntity>() {

    var adapter: FilterChildAdapter? = null

    val refreshCommand = BindingCommand<Void>(object :BindingAction{
        override fun execute() {
            adapter?.let {
                it.toggleSelection(position)
                it.notifyDataSetChanged()
            }
        }
    })

}
