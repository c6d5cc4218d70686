/*
 * Backs one reply row with three click commands that act on the parent view model, chosen by its
 * runtime type. The @ command fills the reply target and hint of a CommentDetailViewModel, the
 * detail command asks a QuestionDetailViewModel to adopt this reply, and the user command opens
 * UserInfoActivity for the reply's author. A command does nothing when the parent is null or of
 * the other type.
 */
package com.norvinor.btmarket.ui.questionDetail

import android.os.Bundle
import com.norvinor.btmarket.entity.ReplyEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity

class ReplyItemViewModel : BaseBindingViewModel<ReplyEntity>() {
    /**
     * 回复@发布者
     */
    val atCommand: BindingCommand<Any?> = BindingCommand(object : BindingAction {
        override fun execute() {
            // Copying the parent into a local lets the is-check smart-cast it.
            val viewModel = viewModel
            if (viewModel is CommentDetailViewModel) {
                //这边对应观察者模式的第一步，当点击按钮，将需要回复的对象传递出去
                viewModel.replyToUserId.set(item?.userId)
                viewModel.replyHint.set("@${item?.nickName}")
            }
        }
    })

    val detailCommand: BindingCommand<Any?> = BindingCommand(object : BindingAction {
        override fun execute() {
            val viewModel = viewModel
            if (viewModel is QuestionDetailViewModel) {
                // With no item or no replyId, 0 is passed.
                viewModel.adoptAnswer(item?.replyId ?: 0)
            }
        }
    })

    val userInfoCommand: BindingCommand<Any?> = BindingCommand(object : BindingAction {
        override fun execute() {
            val viewModel = viewModel
            if (viewModel != null) {
                val bundle = Bundle()
                // Stored as a Long under user_id; with no item it is 0L.
                bundle.putLong("user_id", item?.userId ?: 0L)
                viewModel.startActivity(UserInfoActivity::class.java, bundle)
            }
        }
    })
}
