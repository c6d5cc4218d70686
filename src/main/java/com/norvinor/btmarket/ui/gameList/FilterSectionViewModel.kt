/*
 * Row model for one filter section. On onStop it builds a FilterChildAdapter for the section
 * entity, publishes it through adapterField for the layout, and fills it with the section's child
 * options.
 */
package com.norvinor.btmarket.ui.gameList

import android.databinding.ObservableField
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.adapter.FilterChildAdapter
import com.norvinor.btmarket.entity.SelectEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class FilterSectionViewModel : BaseBindingViewModel<SelectEntity>() {

    val adapterField = ObservableField<BaseBindingAdapter<SelectEntity>>()

    override fun onStop() {
        viewModel?.let { vm ->
            item?.let {
                val adapter = FilterChildAdapter(vm, it)
                adapterField.set(adapter)
                adapter.setData(it.child)
            }
        }
    }

}
