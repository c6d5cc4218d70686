package com.norvinor.btmarket.adapter

import android.databinding.ViewDataBinding
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.SelectEntity
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.gameList.FilterOptionViewModel
import com.norvinor.btmarket.ui.gameList.FilterViewModel

/**
 * The options of one filter section (item_select_child), binding a FilterOptionViewModel (20)
 * that can toggle its row, and the option (11). At most one option of the section is selected.
 */
class FilterChildAdapter(private val parentViewModel: BaseViewModel, private val section: SelectEntity) :
    BaseBindingAdapter<SelectEntity>(parentViewModel, R.layout.item_select_child, BR.selectEntity) {

    override fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        // The three-argument constructor gives no item view model class, so super binds only the
        // option. The handler is added here.
        super.bindViewHolder(viewHolder, position)
        val option = FilterOptionViewModel()
        option.viewModel = parentViewModel
        option.binding = viewHolder.binding
        option.position = position
        option.items = mList
        option.item = mList[position]
        option.adapter = this
        viewHolder.binding.setVariable(BR.handler, option)
        // Runs again so that the handler takes effect in this frame.
        viewHolder.binding.executePendingBindings()
    }

    /**
     * Selects the option at position, or clears it when it was selected; the section's other
     * options are cleared.
     */
    fun toggleSelection(position: Int) {
        // Read before the clearing loop. Read after it, this option would always be false and
        // could never be deselected.
        val selected = !mList[position].selected
        for (child in section.child) child.selected = false
        mList[position].selected = selected
        // The choice goes into the list's request: the option's key under the section's key.
        (parentViewModel as? FilterViewModel)?.updateFilter(section.key, mList[position].key, selected)
    }
}
