/*
 * Row model that opens the game detail screen for its AppEntity and animates the app_icon view
 * under the "appIcon" transition name. It also exposes a quarter of the screen width for layout
 * sizing.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.os.Bundle
import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.util.UiUtils

class GameDetailViewModel2 : BaseBindingViewModel<AppEntity>() {

    /**
     * 屏幕宽度的四分之一
     */
    val quarterWidth = UiUtils.getScreenWidth() / 4


    /**
     * 打开点击事件
     */
    val detailCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // With a null item nothing is launched, so this row never sends a default id of 0.
            this@GameDetailViewModel2.item?.let { app ->
                val bundle = Bundle()
                bundle.putInt("gameId", app.gameId)
                bundle.putString("gameIcon", app.icon)
                this@GameDetailViewModel2.viewModel?.startActivityWithViews(
                    GameDetailActivity::class.java,
                    bundle,
                    arrayOf<Pair<View, String>>(Pair(this@GameDetailViewModel2.binding?.root?.findViewById(R.id.app_icon), "appIcon"))
                )
            }
        }
    })

}
