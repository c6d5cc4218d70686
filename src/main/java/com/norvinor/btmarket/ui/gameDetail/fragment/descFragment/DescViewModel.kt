/*
 * Feeds the description tab from the shared GameDetailViewModel. Its commands open agreement or
 * permission pages for the current game. loadScreenshots subscribes to the shared loaded flag, so
 * each change refills the gold-game adapter and rebuilds a screenshot entry list from the detail.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.descFragment

import android.content.Context
import android.databinding.Observable
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.GameDetailEntity
import com.norvinor.btmarket.entity.ScreenshotEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.home.fragment.market.GameDetailViewModel2
import com.norvinor.btmarket.ui.splash.AgreementActivity

class DescViewModel
    : BaseViewModel() {

    // Set by the owning fragment before use; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var shareViewModel: GameDetailViewModel

    // Rows use item_game_detail_simple, with each AppEntity bound to the app variable and wrapped
    // by GameDetailViewModel2.
    val goldGameAdapter = BaseBindingAdapter<AppEntity>(
            this, GameDetailViewModel2::class.java, R.layout.item_game_detail_simple, BR.app
    )

    /**
     * 打开协议页面
     *
     */
    fun openAgreementCommand(context: Context): BindingCommand<Void?> {
        return BindingCommand(object : BindingAction {
            override fun execute() {
                AgreementActivity.startPrivacyForApp(context, shareViewModel.getGameId().toLong())
            }

        })

    }

    /**
     * 以详情数据打开协议页面
     *
     */
    fun openAgreementByNameCommand(context: Context): BindingCommand<Void?> {
        return BindingCommand(object : BindingAction {
            override fun execute() {
                // Calling toString on the nullable detail yields the text null when no detail has
                // loaded yet.
                AgreementActivity.startPermission(context, shareViewModel.gameDetail.get().toString())
            }

        })

    }

    /**
     * 加载截图列表
     *
     */
    fun loadScreenshots() {
        // The callback runs on any change notification from loaded, whatever its new value, and
        // nothing here removes it.
        shareViewModel.loaded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Before the detail arrives this returns early and leaves the adapter untouched.
                val entity: GameDetailEntity = shareViewModel.gameDetail.get() ?: return
                val goldOlGame = entity.goldOlGame
                if (goldOlGame != null) {
                    goldGameAdapter.setData(goldOlGame)
                }

                val data = entity.data
                if (data != null) {
                    val screenshots = ArrayList<ScreenshotEntity>()
                    // A single video entry of type 0 comes first, and only when both cover and
                    // video are non-empty. For example, with cover and video set and screenshot
                    // a|b, the list is video, a, b.
                    if (data.cover.isNotEmpty() && data.video.isNotEmpty()) {

                        val screenEntity = ScreenshotEntity()
                        screenEntity.type = 0
                        screenEntity.appEntity = data
                        screenshots.add(screenEntity)
                    }
                    if (data.screenshot.isNotEmpty()) {
                        // Splitting keeps empty segments, so a trailing or doubled separator adds
                        // an entry with an empty url.
                        val urls = data.screenshot.split("|")
                        for (screenshot in urls) {
                            val screenEntity = ScreenshotEntity()
                            screenEntity.type = 1
                            screenEntity.url = screenshot
                            screenshots.add(screenEntity)
                        }
                    }
                }
            }

        })
    }


}
