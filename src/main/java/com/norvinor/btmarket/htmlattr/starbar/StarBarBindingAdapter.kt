/*
 * Two overloads of the "starMark" attribute let bindings pass either a Float or an Int; the Int
 * version converts to float before forwarding.
 */
package com.norvinor.btmarket.htmlattr.starbar

import android.databinding.BindingAdapter
import com.norvinor.btmarket.widget.StarBarView

object StarBarBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["starMark"])
    fun setStarMark(v: StarBarView, mark: Float) {
        v.setStarMark(mark)
    }

    @JvmStatic
    @BindingAdapter(value = ["starMark"])
    fun setStarMark(v: StarBarView, mark: Int) {
        v.setStarMark(mark.toFloat())
    }
}
