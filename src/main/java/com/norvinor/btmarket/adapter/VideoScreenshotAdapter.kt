/*
 * Shows media items in two layouts. Type 0 uses the video layout with a placeholder view model,
 * and type 1 uses the screenshot layout. Both are bound through the default handler variable.
 */
package com.norvinor.btmarket.adapter

import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.ScreenshotEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.ScreenshotItemViewModel
import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.ScreenshotPlaceholderViewModel

class VideoScreenshotAdapter(parentViewModel: BaseViewModel) : MultiItemAdapter<ScreenshotEntity>(
    parentViewModel
) {

    /**
     * Types other than 0 and 1 fall back to the unsupported layout, without a view model.
     */
    init {
        addItemType(
            0,
            R.layout.item_video,
            viewModelClass = ScreenshotPlaceholderViewModel::class.java
        )
        addItemType(
            1,
            R.layout.item_screenshot,
            viewModelClass = ScreenshotItemViewModel::class.java
        )
    }

}
