/*
 * View model for one screenshot in the trade detail list. Tapping it opens ImageActivity with the
 * trade's image string and this item's position, animating the icon as a shared element named by
 * the item string.
 */
package com.norvinor.btmarket.ui.tradeDetail

import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.image.ImageActivity

class ScreenshotItemViewModel : BaseBindingViewModel<String>() {

    val screenshotCommand = BindingCommand<Any?>(object : BindingAction {
        override fun execute() {
            // The parent must be a UserTradeDetailViewModel, because any other type makes this
            // cast throw.
            val model = (viewModel ?: return) as UserTradeDetailViewModel
            val bundle = Bundle()
            bundle.putString("screenshot", model.tradeEntity.get()?.imgs)
            bundle.putInt("position", position)
            // An unbound item gets an empty transition name.
            model.startActivityWithViews(ImageActivity::class.java, bundle, arrayOf(Pair<View, String>(binding!!.root.findViewById<View>(R.id.screen_icon), item ?: "")))
        }
    })

    override fun onStop() {
        // Sets the icon's transition name back to the item string when the item stops.
        binding?.let { ViewCompat.setTransitionName(it.root.findViewById<View>(R.id.screen_icon), item) }
    }
}
