/*
 * Binds app entries into a big-picture row layout and loads each entry's cover into the row by
 * hand with Glide. The base adapter binds the item view model first. This class then starts a
 * bitmap request on each bind and keeps its target in a map keyed by binding. That way a rebound
 * holder's old request is cleared before the new one starts, and a late result cannot land on the
 * row after it shows another app.
 */
package com.norvinor.btmarket.adapter

import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AppItemBaseBinding2
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.home.fragment.market.AppListItemViewModel
import com.norvinor.btmarket.util.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BigPicAdapter(parentViewModel: BaseViewModel) :
    BaseBindingAdapter<AppEntity>(
        parentViewModel,
        AppListItemViewModel::class.java,
        R.layout.item_big_pic_2,
        BR.app
    ) {

    /**
     * One target per binding, always the one from the latest bind. The map holds bindings
     * strongly, and each rebind replaces the entry rather than adding one.
     */
    private val coverTargets = mutableMapOf<AppItemBaseBinding2, SimpleTarget<Bitmap>>()

    override fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.bindViewHolder(viewHolder, position)
        val binding = viewHolder.binding as AppItemBaseBinding2
        val context = mContext ?: return
        val item = mList[position] as AppEntity
        // Clearing the stale target cancels its request and triggers its onLoadCleared. The image
        // view then shows the placeholder until the new cover arrives.
        coverTargets.remove(binding)?.let { Glide.with(context).clear(it) }
        val target = Glide.with(context)
            .asBitmap()
            .load(ImageLoader.buildGlideUrl(item.cover))
            .apply(RequestOptions().placeholder(R.drawable.bg_ad))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The binding's previous request is cleared first, which puts the placeholder
                    // back; exceptions while setting it are only printed.
                    try {
                        (binding as AppItemBaseBinding2).coverImg.setImageBitmap(resource)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.coverImg.setImageDrawable(placeholder)
                }

            })
        // Storing the target only after into() returns means the next bind of this binding finds
        // and clears exactly this request.
        coverTargets[binding] = target
    }
}
