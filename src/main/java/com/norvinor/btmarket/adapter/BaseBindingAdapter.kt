package com.norvinor.btmarket.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel

/**
 * List adapter over one item layout: each row binds its item at brId and, when itemViewModelClass
 * is given, a new item view model holding that item at BR.handler.
 */
open class BaseBindingAdapter<T : Any>(
    private val parentViewModel: BaseViewModel,
    private val itemViewModelClass: Class<*>?,
    private val layoutId: Int,
    private val brId: Int
) : BaseMultiTypeAdapter<T, RecyclerView.ViewHolder>() {

    constructor(parentViewModel: BaseViewModel, layoutId: Int, brId: Int) : this(parentViewModel, null, layoutId, brId)

    /** The item view model last bound at each position. */
    private val itemViewModels = HashMap<Int, BaseBindingViewModel<T>>()

    val mContext: Context?
        get() = context

    val data: List<T>
        get() = mList

    fun setItems(items: List<T>) = setData(items)

    fun refresh() = notifyDataSetChanged()

    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getItemViewModel(position: Int): BaseBindingViewModel<T>? = itemViewModels[position]

    fun pauseItemViewModels() = itemViewModels.values.forEach { it.onPause() }

    fun resumeItemViewModels() = itemViewModels.values.forEach { it.onResume() }

    fun stopItemViewModels() = itemViewModels.values.forEach { it.onStop() }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BaseViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseViewHolder<ViewDataBinding>, position)
    }

    open fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val binding = viewHolder.binding
        val item = mList[position]
        if (itemViewModelClass == null) {
            binding.setVariable(brId, item)
        } else {
            @Suppress("UNCHECKED_CAST")
            val itemViewModel = itemViewModelClass.newInstance() as BaseBindingViewModel<T>
            itemViewModel.viewModel = parentViewModel
            itemViewModel.binding = binding
            itemViewModel.position = position
            itemViewModel.items = mList
            itemViewModel.item = item
            // As in MultiItemAdapter, onStop is where an item view model reads its item.
            itemViewModel.onStop()
            itemViewModels[position] = itemViewModel
            binding.setVariable(brId, item)
            binding.setVariable(BR.handler, itemViewModel)
        }
        binding.executePendingBindings()
    }
}
