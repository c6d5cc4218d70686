/*
 * Item view model for one suggested game: tapping it copies the game's title into the parent
 * search's keyword and starts a first-page refreshing search with the loading dialog.
 */
package com.norvinor.btmarket.ui.search

import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class KeyWordItemViewModel : BaseBindingViewModel<GameEntity>() {

    val searchCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            viewModel?.apply {
                // The cast throws if the adapter was given a view model other than
                // SearchViewModel.
                val searchViewModel = this as SearchViewModel
                searchViewModel.keyWord.set(item?.title)
                searchViewModel.search(1, true)
            }
        }
    })
}
