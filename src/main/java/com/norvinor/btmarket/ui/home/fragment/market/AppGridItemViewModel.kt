/*
 * Backs one app tile in a grid; a click asks the parent view model to open that app, passing the
 * icon view for the shared transition.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.AppViewModel
import com.norvinor.btmarket.util.UiUtils

class AppGridItemViewModel : AppViewModel<AppEntity>() {
    /**
     * A quarter of the screen width, e.g. 1080 px gives 270 px per tile.
     */
    val itemWidth = UiUtils.getScreenWidth() / 4
    val clickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val iconView: View? = binding?.root?.findViewById(R.id.iv_icon)
            viewModel?.jumpByType(
                1, arrayOf<Pair<View, String>>(
                    Pair<View, String>(iconView, "appIcon")
                ), item?.gameId ?: 0, item?.icon ?: ""
            )
        }
    })

    override fun onStop() {
        // Rebinds from the current item; throws if none is set.
        init(item!!)
    }

}
