/*
 * Row view model for one gift; both commands reach the owning GiftViewModel through the inherited
 * viewModel and this row's position. selectCommand asks it to download this gift, while the
 * position command writes the position into downloadState, which GiftFragment observes to open the
 * detail dialog.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment

import android.content.Context

import com.norvinor.btmarket.entity.GiftEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class GiftItemViewModel : BaseBindingViewModel<GiftEntity>() {
    val selectCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            (viewModel as GiftViewModel?)?.downloadGift(position)
        }
    })

    fun createPositionCommand(context: Context): BindingCommand<Void>? {
        return BindingCommand<Void>(object : BindingAction {
            override fun call() {
                (viewModel as GiftViewModel?)?.downloadState?.value = (position)
            }
        })
    }

    /**
     * True only when items is set and position is its last index; for example, position 4 of 5
     * items.
     */
    val isLastItem: Boolean
        get() = items != null && position == items!!.size - 1
}
