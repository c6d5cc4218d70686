/*
 * Backs one row of the open-server list. clickCommand opens GameDetailActivity through the parent
 * view model, passing gameId and icon from the bound item in a Bundle, and shares the row's
 * app_icon view under the transition name appIcon.
 */
package com.norvinor.btmarket.ui.openServer

import android.os.Bundle
import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.OpenServerEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity

class OpenServerItemViewModel : BaseBindingViewModel<OpenServerEntity>() {
    val clickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            val bundle = Bundle()
            item?.apply {
                bundle.putInt("gameId", gameId)
                // A null icon is sent as an empty string, so this extra is never null; if item
                // itself is null, the bundle stays empty.
                bundle.putString("gameIcon", icon ?: "")
            }
            viewModel?.startActivityWithViews(
                    GameDetailActivity::class.java,
                    bundle,
                    arrayOf(Pair<View, String>(
                            binding?.root?.findViewById<View>(R.id.app_icon),
                            "appIcon"
                    ))
            )
        }
    })

}
