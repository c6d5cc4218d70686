package com.norvinor.btmarket.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel

/**
 * Pager over a list: each page inflates layoutId and binds a new item view model (20) and the
 * page's item (brId). setData's selected flag is handed to view models that take one.
 */
class DataHolder<T, VM : BaseBindingViewModel<T>>(
    list: List<*>?,
    private val layoutId: Int,
    private val brId: Int,
    private val parentViewModel: BaseViewModel,
    private val viewModelClass: Class<VM>
) : PagerAdapter() {

    private val items = ArrayList<T>()
    private var selected = false

    /**
     * The cast is unchecked. An element of another type fails only when its page is bound.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        if (list != null) items.addAll(list as List<T>)
    }

    constructor(layoutId: Int, brId: Int, parentViewModel: BaseViewModel, viewModelClass: Class<VM>) :
        this(null, layoutId, brId, parentViewModel, viewModelClass)

    /**
     * Pages already built keep their old view and flag. getItemPosition is not overridden, so
     * notifyDataSetChanged leaves them in place.
     */
    fun setData(list: List<T>?, selected: Boolean = false) {
        items.clear()
        if (list != null) items.addAll(list)
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(container.context), layoutId, container, false)
        val viewModel = viewModelClass.newInstance()
        viewModel.viewModel = parentViewModel
        viewModel.binding = binding
        viewModel.position = position
        // The view model gets the holder's own list, which setData clears and refills in place
        // rather than replacing.
        viewModel.items = items
        viewModel.item = items[position]
        // Any public setSelected(boolean), inherited ones included, receives the flag. View models
        // without one are skipped.
        viewModel.javaClass.methods.firstOrNull { it.name == "setSelected" && it.parameterTypes.contentEquals(arrayOf(Boolean::class.javaPrimitiveType)) }
            ?.invoke(viewModel, selected)
        viewModel.onStop()
        binding.setVariable(BR.handler, viewModel)
        binding.setVariable(brId, items[position])
        binding.executePendingBindings()
        // The page was inflated unattached, so it is added here once. The returned root is also
        // the key that isViewFromObject compares.
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
