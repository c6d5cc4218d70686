/*
 * Row model for one game in the list. It holds an AppEntity, and when its detail command fires it
 * opens GameDetailActivity with the game's id and icon. The row's icon view is animated across as
 * a shared element, and the parent view model held in viewModel starts the activity.
 */
package com.norvinor.btmarket.ui.gameList

import android.os.Bundle
import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.AppViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity

class AppItemViewModel : AppViewModel<AppEntity>() {

    override fun onDestroy() { }

    override fun onStop() {
        super.onStop()

        // This runs init again with the current item, so item must already be set whenever onStop
        // is called.
        init(item!!)
    }

    val detailCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            if (item != null) {
                val bundle = Bundle()
                item!!.let {
                    bundle.putInt("gameId",it.gameId)
                    bundle.putString("gameIcon",it.icon)
                    val iconView = binding?.root?.findViewById<View>(R.id.app_icon)
                    val sharedElements = arrayOf<Pair<View, String>>(Pair(iconView, "appIcon"))
                    viewModel?.startActivityWithViews(GameDetailActivity::class.java, bundle, sharedElements)
                }

            }
        }
    })
}
