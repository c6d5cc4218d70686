/*
 * Backs one page of the image pager, bound to a single image path string. A tap on the page calls
 * the parent ImageViewModel's finish event, and onStop gives the page's iv_img a transition name
 * equal to that path so the shared-element return can match it.
 */
package com.norvinor.btmarket.ui.image

import android.support.v4.view.ViewCompat
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class ImageItemViewModel : BaseBindingViewModel<String>() {
    private var selected: Boolean = false
    val clickEvent = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val model = viewModel
            // Only acts when the parent is an ImageViewModel; under any other parent a tap does
            // nothing.
            if (model is ImageViewModel) {
                model.myFinishEvent.call()
            }
        }

    })


    public fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    public fun isSelected(): Boolean {
        return selected
    }

    override fun onStop() {
        binding?.apply {
            // The path string serves as the transition name, unique per image as long as the paths
            // differ.
            ViewCompat.setTransitionName(root.findViewById<View>(R.id.iv_img), item)
        }
    }
}
