/*
 * Backs one cell of a custom menu: a click forwards the entry's jump type, text and parameter to
 * the parent view model.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import com.norvinor.btmarket.entity.CustomMenuEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.util.UiUtils

class MarketCustomMenuItemViewModel :
    BaseBindingViewModel<CustomMenuEntity>() {


    /**
     * One fifth of the screen width, e.g. 1080 px gives 216 px per cell.
     */
    val itemWidth = UiUtils.getScreenWidth() / 5

    val clickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // A cell with no entry ignores clicks.
            item?.run {
                viewModel?.jumpByType(
                    this.jumpType,
                    title = this.text,
                    param = this.param
                )
            }
        }

    })

}
