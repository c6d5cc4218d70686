/*
 * Backs one row of an app list; a click asks the parent view model to open the app, with the row's
 * icon view as the shared element named "appIcon".
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.AppViewModel

class AppListItemViewModel : AppViewModel<AppEntity>() {
    val clickCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            val iconView: View? = binding?.root?.findViewById(R.id.iv_icon)
            // If the item is null, the jump still runs with id 0 and an empty icon.
            viewModel?.jumpByType(
                1, arrayOf<Pair<View, String>>(
                    Pair<View, String>(iconView, "appIcon")
                ), item?.gameId ?: 0, item?.icon ?: ""
            )
        }
    })

    override fun onStop() {
        super.onStop()
        init(item!!)
    }
}
