/*
 * Binds each scrolling picture row by letting the base adapter bind the item view model, then
 * loading the row's cover through Glide as a Bitmap into a per-row target. The cover URL is built
 * by ImageLoader from the AppEntity at that position. coverTargets remembers the target last
 * issued for each row binding, so a rebind can clear the older request before starting a new one.
 * The nested target writes the decoded bitmap into iconView, and writes the supplied placeholder
 * when Glide clears the request.
 */
package com.norvinor.btmarket.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractAppItemBinding2
import com.norvinor.btmarket.entity.AppEntity
import android.databinding.ViewDataBinding
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.home.fragment.market.GameIconViewModel
import com.norvinor.btmarket.util.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

// 6: data binding variable id of the item view model
class ScrollPictureAdapter(parentViewModel: BaseViewModel) : BaseBindingAdapter<AppEntity>(parentViewModel, GameIconViewModel::class.java, R.layout.item_scroll_picture, BR.app) {
    /**
     * Holds one entry per row binding, replaced on every rebind. Each new target is a fresh
     * object, so Glide cannot cancel the old request through it, and a slow earlier load could
     * otherwise land on a recycled row.
     */
    private val coverTargets = mutableMapOf<AbstractAppItemBinding2, ScrollPictureTarget>()

    override fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.bindViewHolder(viewHolder, position)
        // The cast throws ClassCastException if the holder's binding is of any other type.
        val itemBinding = viewHolder.binding as AbstractAppItemBinding2
        // Without a context nothing is loaded, and the row keeps whatever image it had before.
        if (context == null) {
            return
        }
        // Loads the cover as a Bitmap so the target can put it straight into iconView; the row's
        // previous request is cleared first.
        coverTargets.remove(itemBinding)?.let { Glide.with(context!!).clear(it) }
        coverTargets[itemBinding] = Glide.with(context!!)
                .asBitmap()
                .load(ImageLoader.buildGlideUrl((data[position] as AppEntity).cover))
                .apply(RequestOptions()
                        .placeholder(R.drawable.bg_ad))
                .into(ScrollPictureTarget(itemBinding))
    }

    /**
     * Keeps the row's binding; a cleared request puts the placeholder back into iconView.
     */
    private class ScrollPictureTarget(private val binding: AbstractAppItemBinding2) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                // A failure here is only printed, so the row keeps its previous image.
                binding.iconView.setImageBitmap(resource)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.iconView.setImageDrawable(placeholder)
        }
    }
}
