/*
 * Binds app entries into scrolling big-picture cards and loads each card's cover bitmap with
 * Glide, outside the layout's own bindings. Each bind cancels the card's previous request and
 * records the new target per binding. A recycled card therefore does not receive a cover for an
 * app it no longer shows.
 */
package com.norvinor.btmarket.adapter

import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AppCardBinding
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.home.fragment.market.AppListItemViewModel
import com.norvinor.btmarket.util.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.util.WeakHashMap

class ScrollBigPicAdapter(parentViewModel: BaseViewModel) : BaseBindingAdapter<AppEntity>(
    parentViewModel,
    AppListItemViewModel::class.java,
    R.layout.item_scroll_big_picture,
    BR.app
) {
    /**
     * Weak keys let an entry disappear once its binding is no longer referenced. Each binding maps
     * to the target of its latest request.
     */
    private val coverTargets = WeakHashMap<AppCardBinding, SimpleTarget<Bitmap>>()

    override fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.bindViewHolder(viewHolder, position)
        val binding = viewHolder.binding as AppCardBinding
        val context = mContext ?: return
        val item = mList[position] as AppEntity
        // On a binding's first bind there is no stored target yet, so the lookup yields null.
        Glide.with(context).clear(coverTargets[binding])
        coverTargets[binding] = Glide.with(context)
            .asBitmap()
            .load(ImageLoader.buildGlideUrl(item.cover))
            .apply(RequestOptions().placeholder(R.drawable.bg_ad))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The previous request of a recycled row is cleared before a new one starts;
                    // exceptions while setting it are only printed.
                    try {
                        binding.coverImage.setImageBitmap(resource)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Clearing from the next bind lands here and resets the cover to the
                    // placeholder.
                    binding.coverImage.setImageDrawable(placeholder)
                }

            })
    }
}
