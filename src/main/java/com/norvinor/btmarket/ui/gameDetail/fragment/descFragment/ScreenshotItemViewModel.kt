/*
 * Backs one screenshot cell in a paged list. onStop copies the screenshot and video strings from
 * the shared GameDetailViewModel and sets the cell image's transition name to its url. A click
 * opens ImageActivity with a shared-element transition from that image.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.descFragment

import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.ScreenshotEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.PagedViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.image.ImageActivity
import com.norvinor.btmarket.util.UiUtils

class ScreenshotItemViewModel
    : PagedViewModel<ScreenshotEntity>() {

    var screenshotUrl: String? = null
        private set

    var videoUrl: String? = null
        private set

    // The cell is portrait 9:16, sized from 90% of the screen width. On 1080 px, 1080*0.9/1.78 ≈
    // 546 gives itemHeight 546, and 546*9/16 ≈ 307 gives itemWidth.
    val itemWidth = (UiUtils.getScreenWidth() * 0.9 / 1.78 * 9 / 16).toInt()

    val itemHeight = (UiUtils.getScreenWidth() * 0.9 / 1.78).toInt()

    val clickCommand = BindingCommand<Any>(object : BindingAction {
        //点击预览界面操作
        override fun execute() {
            val model = viewModel
            if (model != null) {
                val bundle = Bundle()
                // Passes the whole screenshot field of the detail, not just this cell's url.
                bundle.putString("screenshot", screenshotUrl)
                var position = this@ScreenshotItemViewModel.position
                // 有视频时第一项是视频，图片下标需减一
                if (videoUrl != null && videoUrl!!.isNotEmpty()) {
                    position--
                }
                bundle.putInt("position", position)

                val sharedView = binding!!.root.findViewById<View>(R.id.screen_icon)

                model.startActivityWithViews(
                        ImageActivity::class.java,
                        bundle,
                        arrayOf(Pair<View, String>(sharedView, item?.url))
                )
            }
        }

    })

    override fun onStop() {
        super.onStop()
        val model = viewModel
        if (model != null) {
            // The cast assumes the paged host model is a GameDetailViewModel; any other type
            // throws ClassCastException.
            val shareViewModel = model as GameDetailViewModel
            screenshotUrl = shareViewModel.gameDetail.get()?.data?.screenshot
            videoUrl = shareViewModel.gameDetail.get()?.data?.video
        }
        val currentBinding = binding
        if (currentBinding != null) {
            val sharedView = currentBinding.root.findViewById<View>(R.id.screen_icon)
            // Must equal the name sent with the view on click so the transition pairs the two.
            ViewCompat.setTransitionName(sharedView, item?.url)
        }
    }


}
