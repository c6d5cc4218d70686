package com.norvinor.btmarket.ui.comment

import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.util.UiUtils

class EmotionItemViewModel : BaseBindingViewModel<String>() {

    val itemWidth: Int = UiUtils.getScreenWidth()/6

    val clickCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun execute() {
            val viewModel = viewModel
            if (viewModel != null) {
                viewModel as CommentViewModel
                val item = item
                if (item != null) {
                    // This literal must match the delete marker the emotion pages append, or the
                    // delete key would be parsed as hex.
                    if (item == "删除") {
                        viewModel.dismiss()
                    } else {
                        // Character.toChars yields a surrogate pair for code points above 0xFFFF,
                        // so every emoji is inserted as a complete character.
                        val emoji = String(Character.toChars(Integer.parseInt(item, 16)))
                        viewModel.postContent(emoji)
                    }
                }
            }
        }
    })

}
