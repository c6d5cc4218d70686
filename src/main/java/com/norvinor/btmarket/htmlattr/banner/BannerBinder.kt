/*
 * Passes a non-null binding adapter to the BannerLayout; a null adapter leaves the layout's
 * current adapter as it was.
 */
package com.norvinor.btmarket.htmlattr.banner

import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.widget.bannerView.BannerLayout

object BannerBinder {
    @JvmStatic
    fun <T : BaseBindingAdapter<*>> bind(bannerLayout: BannerLayout, adapter: T?) {
        adapter?.apply {
            bannerLayout.setAdapter(this)
        }
    }
}
