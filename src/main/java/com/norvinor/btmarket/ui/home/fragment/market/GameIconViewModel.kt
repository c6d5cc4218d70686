/*
 * Large-icon item that sizes its icon to 80% of the screen width and derives a vertical offset
 * from that size. A click jumps with type 1, using iv_icon as the shared "appIcon" view.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.AppViewModel
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.UiUtils

class GameIconViewModel : AppViewModel<AppEntity>() {
    /**
     * For a 1080-pixel-wide screen, 1080 × 0.8 = 864.0, which truncates to 864.
     */
    val iconSize = (UiUtils.getScreenWidth() * 0.8).toInt()
    /**
     * The offset is half the icon size plus 56 dp in pixels; an 864 icon gives 432 plus that
     * conversion.
     */
    val iconOffset = (iconSize / 2 + DimensionUtils.dpToPxInt(56))


    /**
     * 打开点击事件
     */
    val clickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            this@GameIconViewModel.viewModel?.jumpByType(
                1,
                arrayOf<Pair<View, String>>(Pair(
                    this@GameIconViewModel.binding?.root?.findViewById(R.id.iv_icon), "appIcon"
                )
                ), this@GameIconViewModel.item?.gameId ?: 0,
                this@GameIconViewModel.item?.icon ?: ""
            )
        }
    })

    override fun onStop() {
        super.onStop()
        // Throws NullPointerException if item is null when onStop runs.
        init(item!!)
    }
}
