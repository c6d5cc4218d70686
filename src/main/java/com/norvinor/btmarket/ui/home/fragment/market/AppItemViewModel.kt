/*
 * Backs one app entry in the market list. Its detail command packs the game id and icon into a
 * Bundle. It then starts GameDetailActivity through viewModel, passing the icon and cover views
 * paired with transition names. onStop re-runs init with the current item.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.os.Bundle
import android.util.Pair
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.AppViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.UiUtils

/**
 * Example for itemWidth: if 15dp is 45 px on a 1080 px screen, (1080 - 90) / 2.1 = 471.4, which
 * truncates to 471.
 */
class AppItemViewModel : AppViewModel<AppEntity>() {

    //屏幕宽度去掉两侧15dp边距后除以2.1
    private val itemWidth = ((UiUtils.getScreenWidth() - DimensionUtils.dpToPx(15f) * 2) / 2.1).toInt()

    //跳转到游戏详情
    val detailCommand = BindingCommand<Any>(BindingAction {
        val bundle = Bundle()
        // A missing item sends game id 0 and an empty icon string.
        bundle.putInt("gameId", item?.gameId ?: 0)

        bundle.putString("gameIcon", item?.icon ?: "")
        // Each view is found through binding?.root, so a missing binding or view leaves a null
        // view in its pair.
        val pairs = arrayOf<android.util.Pair<View, String>>(
                Pair(binding?.root?.findViewById<View>(R.id.iv_bottom_icon), "appIcon")
                , Pair(binding?.root?.findViewById<View>(R.id.iv_cover), "appBigPic"))
        viewModel?.startActivityWithViews(GameDetailActivity::class.java, bundle, pairs)
    })

    override fun onStop() {
        // Needs item to be set, because the !! throws a NullPointerException when it is null.
        init(item!!)
    }

}
