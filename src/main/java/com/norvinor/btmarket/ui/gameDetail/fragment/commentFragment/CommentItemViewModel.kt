/*
 * Backs one comment row, exposing binding commands that open the comment detail, the commenter's
 * user page, or the game detail screen. Each command casts item to CommentEntity, puts one id in a
 * Bundle and launches through viewModel, so nothing happens while viewModel is null. The Bundle
 * keys must match what each target activity reads.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment

import android.os.Bundle
import com.norvinor.btmarket.entity.CommentEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity

class CommentItemViewModel : BaseBindingViewModel<CommentEntity>() {
    val detailCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun execute() {
            viewModel?.apply {
                val bundle = Bundle()
                // The cast throws if item is not a CommentEntity.
                bundle.putLong("commentId", (item as CommentEntity).commentId)
                startActivity(CommentDetailActivity::class.java, bundle)
            }
        }
    })

    private val userCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun execute() {
            viewModel?.apply {
                val bundle = Bundle()
                bundle.putLong("user_id", (item as CommentEntity).userId)
                startActivity(UserInfoActivity::class.java, bundle)
            }
        }
    })

    val gameCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun execute() {
            viewModel?.apply {
                val bundle = Bundle()
                // The game id is stored as an Int, while the comment and user ids are Longs, so
                // the receiver must read it with the matching type.
                bundle.putInt("gameId", (item as CommentEntity).gameId)
                startActivity(GameDetailActivity::class.java, bundle)
            }
        }
    })
}
