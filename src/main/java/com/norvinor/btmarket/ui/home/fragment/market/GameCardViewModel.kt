/*
 * Card for one AppEntity. An icon click asks the hosting view model to jump with type 1, passing
 * the app_icon view as the shared "appIcon" view along with the game id and icon. onStop re-runs
 * init with the current item.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.AppViewModel

class GameCardViewModel : AppViewModel<AppEntity>() {
    /**
     * 图标点击事件
     */
    val iconCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // A missing item falls back to game id 0 and an empty icon string.
            this@GameCardViewModel.viewModel?.jumpByType(
                1,
                arrayOf<Pair<View, String>>(Pair(
                    this@GameCardViewModel.binding?.root?.findViewById(R.id.app_icon),
                    "appIcon"
                )),
                this@GameCardViewModel.item?.gameId ?: 0,
                this@GameCardViewModel.item?.icon ?: ""
            )
        }
    })

    override fun onStop() {
        super.onStop()
        // The item must be set by now, because the !! throws NullPointerException if it is null.
        init(item!!)
    }

    override fun onPause() {
        super.onPause()
    }
}
