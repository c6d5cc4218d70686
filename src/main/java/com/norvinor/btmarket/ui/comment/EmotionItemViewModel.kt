package com.norvinor.btmarket.ui.comment

import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.util.UiUtils

class EmotionItemViewModel : BaseBindingViewModel<String>() {

    val itemWidth: Int = UiUtils.getScreenWidth()/6

    /**
     * The cell's text: the delete word as it is, else the emoji of the hex code. Character.toChars
     * yields a surrogate pair for code points above 0xFFFF, so every emoji is a complete character.
     */
    val text: String?
        get() = item?.let { if (it == "删除") it else String(Character.toChars(Integer.parseInt(it, 16))) }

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
                        viewModel.postContent(text!!)
                    }
                }
            }
        }
    })

}
