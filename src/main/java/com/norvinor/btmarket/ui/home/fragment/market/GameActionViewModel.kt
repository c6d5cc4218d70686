/*
 * Binds one AppEntity to a row with two actions: opening the game detail screen, with the app icon
 * as a shared transition view, and opening the player screen with the whole entity. Every onStop
 * builds a new AppDownloadViewModel from the current item and stores it in shareHelper. onResume
 * and onPause forward to that helper, so they do nothing until onStop has run at least once.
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
import com.norvinor.btmarket.ui.player.PlayerActivity
import com.norvinor.btmarket.util.download.AppDownloadViewModel

class GameActionViewModel : BaseBindingViewModel<AppEntity>() {

    var shareHelper: AppDownloadViewModel? = null
        private set

    /**
     * 打开点击事件
     */
    val detailCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val bundle = Bundle()
            // A null item still launches the screen, sending gameId 0 and an empty icon string.
            bundle.putInt("gameId", this@GameActionViewModel.item?.gameId ?: 0)
            bundle.putString("gameIcon", this@GameActionViewModel.item?.icon ?: "")
            // The app_icon view under the binding root is paired with the transition name
            // "appIcon"; a null binding leaves a null view in the pair.
            this@GameActionViewModel.viewModel?.startActivityWithViews(GameDetailActivity::class.java, bundle,
                arrayOf<Pair<View, String>>(Pair(this@GameActionViewModel.binding?.root?.findViewById(R.id.app_icon), "appIcon")))
        }
    })

    /**
     * 打开试玩点击事件
     */
    val playerCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val bundle = Bundle()
            // The whole item goes into the bundle as a Serializable, so the player screen receives
            // the entity itself rather than just its id.
            bundle.putSerializable("appEntity", this@GameActionViewModel.item)
            this@GameActionViewModel.viewModel?.startActivity(PlayerActivity::class.java, bundle)
        }
    })

    override fun onStop() {
        super.onStop()
        // A new helper is built on each onStop, so it always wraps the item held at that moment.
        shareHelper = AppDownloadViewModel(item)
    }

    override fun onResume() {
        super.onResume()
        shareHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // While paused, the helper's timer is stopped; if no helper exists yet, nothing happens.
        shareHelper?.stopTimer()
    }
}
