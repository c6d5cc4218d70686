/*
 * View model for one row of the reply list, with three click commands that open the comment, the
 * replying user or the game. Each command casts the bound item to ReplyEntity, puts one id in a
 * Bundle and starts the target screen through the parent viewModel. If no parent is attached, the
 * click does nothing. Each target gets its own key and type: commentId and user_id as Long, gameId
 * as Int.
 */
package com.norvinor.btmarket.ui.myCommentReply.replay

import android.os.Bundle
import com.norvinor.btmarket.entity.ReplyEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity

class ReplyItemViewModel: BaseBindingViewModel<ReplyEntity>() {

    val commentClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.let {
                val params = Bundle()
                // The cast throws if item is null or is not a ReplyEntity, so a command must only
                // run after the adapter has bound a reply.
                params.putLong("commentId", (item as ReplyEntity).commentId)
                it.startActivity(CommentDetailActivity::class.java, params)
            }
        }
    })

    val userClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.let {
                val params = Bundle()
                params.putLong("user_id", (item as ReplyEntity).userId)
                it.startActivity(UserInfoActivity::class.java, params)
            }
        }
    })
    val gameClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.let {
                val params = Bundle()
                params.putInt("gameId", (item as ReplyEntity).gameId)
                it.startActivity(GameDetailActivity::class.java, params)
            }
        }
    })
}
