/*
 * Binds custom menu entries into menu rows and sets each row's icon after the base binding has
 * run.
 */
package com.norvinor.btmarket.adapter

import android.databinding.ViewDataBinding
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.CustomMenuBinding
import com.norvinor.btmarket.entity.CustomMenuEntity
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuItemViewModel
import com.norvinor.btmarket.util.ImageLoader
import com.bumptech.glide.Glide

class MenuAdapter(parentViewModel: BaseViewModel) :
    BaseBindingAdapter<CustomMenuEntity>(
        parentViewModel,
        MarketCustomMenuItemViewModel::class.java,
        R.layout.item_menu,
        BR.menu
    ) {

    override fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.bindViewHolder(viewHolder, position)
        val binding = viewHolder.binding as CustomMenuBinding
        // Without a context the icon is not touched, so the row keeps whatever icon it had.
        val context = mContext ?: return
        val item = mList[position] as CustomMenuEntity
        // The DiyMenu/local_more entry always shows the bundled channel_more drawable, whatever
        // its icon field holds. Every other entry loads item.icon through ImageLoader. Both
        // branches target the same iconView on each bind.
        if (item.key == "DiyMenu/local_more") {
            Glide.with(context).load(R.drawable.channel_more).into(binding.iconView)
        } else {
            ImageLoader.load(context, item.icon, binding.iconView)
        }
    }
}
