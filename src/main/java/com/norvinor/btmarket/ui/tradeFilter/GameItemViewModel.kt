/*
 * Turns a tap on one game row into a bus event. The host view model decides which event is posted,
 * and nothing happens when no host view model is set.
 */
package com.norvinor.btmarket.ui.tradeFilter

import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.GameClickEvent
import com.norvinor.btmarket.util.holder.GameSelectEvent

/**
 * 游戏item
 */
class GameItemViewModel : BaseBindingViewModel<GameEntity>() {

    val clickCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            if (viewModel != null) {
                if (viewModel is TradeFilterViewModel) {
                    RxBus.getInstance().post(GameSelectEvent().apply {
                        this.game = this@GameItemViewModel.item
                        // filterType is read at tap time, so the category the activity set from
                        // its intent travels with the selected game. showCancelDialog runs only
                        // after the event is posted.
                        this.filterType = (viewModel as TradeFilterViewModel).filterType
                    })

                    (viewModel as TradeFilterViewModel).showCancelDialog()
                } else {
                    RxBus.getInstance().post(GameClickEvent().apply {
                        this.game = this@GameItemViewModel.item
                    })
                }
            }
        }
    })
}
