/*
 * Backs one tag on the comment screen: a tap marks the tag's position as selected in
 * CommentViewModel's tagAdapter and posts the tag for insertion.
 */
package com.norvinor.btmarket.ui.comment

import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class TagItemViewModel : BaseBindingViewModel<String>() {

    companion object {
        // 评论页标题
        fun pageTitle() = "发表评论"
    }

    val tagCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun execute() {
            val viewModel = viewModel
            if (viewModel != null) {
                viewModel as CommentViewModel
                // The item is wrapped in Tag markers, so "a" is posted as "[Tag]a[/Tag]".
                val itemViewModel = "[Tag]$item[/Tag]"
                viewModel.tagAdapter.setSelectedPosition(position)
                viewModel.postInsertTag(itemViewModel)
            }
        }
    })

}
