/*
 * Drives a RecyclerView whose rows are chosen by each item's itemType and bound to a per-row view
 * model created by reflection. addItemType fills three lookups keyed by type: layout, binding
 * variable id and view model class. Holder creation inflates the layout for the type. Binding
 * creates a fresh view model, fills it with the type, position, item, list and parent view model,
 * calls its onStop and sets it as the layout variable. Bound view models are kept in a list, so
 * the owner can push onResume and onPause to all of them through onResume and getHeaderCount.
 */
package com.norvinor.btmarket.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.interfaces.ItemTypeProvider
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.mvvm.viewmodel.PagedViewModel
import com.norvinor.btmarket.util.log.CLog

open class MultiItemAdapter<T : ItemTypeProvider> : BaseMultiTypeAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Holds the view model from the most recent bind; it is written only in bindViewHolder.
     */
    private var currentViewModel: PagedViewModel<T>? = null
    /**
     * Live view models, at most one per binding, in bind order.
     */
    private val viewModels = java.util.ArrayList<PagedViewModel<T>>()
    private val itemTypes = java.util.ArrayList<Int>()
    private val layouts: SparseIntArray by lazy {
        SparseIntArray()
    }
    private val itemViewModelBRIds: SparseIntArray by lazy {
        SparseIntArray()
    }
    private val itemViewModelClasses: SparseArray<Class<out PagedViewModel<T>>> by lazy {
        SparseArray<Class<out PagedViewModel<T>>>()
    }

    private val notFoundValue = -404
    private val parentViewModel: BaseViewModel

    constructor(parentViewModel: BaseViewModel) {
        this.parentViewModel = parentViewModel
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return createBindingViewHolder(parent, viewType)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseViewHolder<ViewDataBinding>, position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        return bindViewHolder(viewHolder as BaseViewHolder<ViewDataBinding>, position)
    }

    /**
     * Registers a view type and should be called before holders of that type are created.
     * Re-registering a type overwrites its layout and binding id. A later call without a view
     * model class leaves the earlier class in place.
     */
    fun addItemType(
        type: Int,
        layoutResId: Int,
        brId: Int = BR.handler,
        viewModelClass: Class<out PagedViewModel<T>>? = null
    ) {
        layouts.put(type, layoutResId)
        itemViewModelBRIds.put(type, brId)
        if (viewModelClass != null) {
            itemViewModelClasses.put(type, viewModelClass)
        }
    }

    private fun getLayoutId(viewType: Int): Int {
        // Unregistered types inflate multi_item_unsupport instead of failing.
        return layouts.get(viewType, R.layout.multi_item_unsupport)
    }

    private fun getBRId(viewType: Int): Int {
        return itemViewModelBRIds.get(viewType, notFoundValue)
    }

    protected fun getViewModelClass(viewType: Int): Class<out PagedViewModel<T>>? {
        return itemViewModelClasses.get(viewType, null)
    }


    override fun getItemViewType(position: Int): Int {
        // The type comes from the item itself. An item whose itemType was never registered gets
        // the unsupported layout and no view model.
        return (mList[position] as T).itemType
    }

    /**
     * 加载绑定
     */
    open fun createBindingViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            getLayoutId(viewType), parent, false
        )
        return BaseViewHolder<ViewDataBinding>(binding)
    }

    /**
     * 初始化绑定
     */
    open fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val binding = viewHolder.binding
        val itemViewType = getItemViewType(position)
        val viewModelClass = getViewModelClass(itemViewType)
        // Types registered without a view model class are inflated, but no data is bound to them
        // here.
        if (viewModelClass != null) {
            // Bindings are compared by identity. A recycled holder keeps its binding, so this
            // finds the view model from its last bind and destroys it before a fresh instance
            // takes its place.
            val previous = viewModels.firstOrNull { it.binding === binding }
            if (previous != null) {
                previous.onDestroy()
                viewModels.remove(previous)
            }
            val viewModel =
                viewModelClass.newInstance()!!
            currentViewModel = viewModel
            // All of these fields are set before onStop runs below, and page receives the view
            // type.
            viewModel.page = itemViewType
            viewModel.position = position
            viewModel.item = (mList[position] as T)
            viewModel.items = mList
            viewModel.viewModel = parentViewModel
            viewModel.binding = binding
            // onStop is called right after the fields are set, before the view model is bound to
            // the layout; it is where the view model reads its item.
            viewModel.onStop()
            // The view model previously bound to this holder is destroyed and removed above, so
            // the list holds one entry per bound holder.
            viewModels.add(viewModel)
            val itemBRId = getBRId(getItemViewType(position))
            if (itemBRId != notFoundValue) {
                binding.setVariable(itemBRId, viewModel)
            } else
                CLog.log("typeNotFound!")
            // Evaluates the binding immediately, so the row shows the new view model's data when
            // it is laid out rather than on a later frame.
            binding.executePendingBindings()
        }
    }

    /**
     * Forwards resume to every stored view model in bind order.
     */
    fun onResume() {
        for (viewModel in viewModels) {
            viewModel.onResume()
        }
    }

    /**
     * Calls onPause on each stored view model and returns nothing. It pairs with onResume above.
     */
    fun getHeaderCount() {
        for (viewModel in viewModels) {
            viewModel.onPause()
        }
    }
}
