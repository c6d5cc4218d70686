/*
 * Holds a placeholder cell width of 90% of the screen width, for example 972 px on a 1080 px
 * screen.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.descFragment

import com.norvinor.btmarket.entity.ScreenshotEntity
import com.norvinor.btmarket.mvvm.viewmodel.PagedViewModel
import com.norvinor.btmarket.util.UiUtils

class ScreenshotPlaceholderViewModel : PagedViewModel<ScreenshotEntity>() {

    val itemWidth = (UiUtils.getScreenWidth() * 0.9).toInt()
}
