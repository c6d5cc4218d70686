/*
 * Binds one row of the user's comment list to four tap actions. The detail, game and edit commands
 * each pack fields of the row's CommentEntity into a Bundle and ask the parent view model,
 * reachable as viewModel, to start a screen. The pin command shows a confirmation dialog and, on
 * confirm, sends a pin request. Every action does nothing while viewModel is null. The pin request
 * reuses the parent's actionResult request and hands its outcome to TopRequestCallback, which
 * updates and redraws this row.
 */
package com.norvinor.btmarket.ui.myCommentReply.comment

import android.content.DialogInterface
import android.os.Bundle
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.CommentEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.comment.CommentActivity
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.util.AppPrefs

class CommentItemViewModel : BaseBindingViewModel<CommentEntity>() {
    val detailCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.also { vm ->
                val arg = Bundle().apply {
                    // Passes the comment's id under the key commentId; the cast requires an item
                    // to be bound to the row.
                    putLong("commentId", (item as CommentEntity).commentId)
                }
                vm.startActivity(CommentDetailActivity::class.java, arg)
            }
        }

    })
    val gameCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.also { vm ->
                val arg = Bundle().apply {
                    putInt("gameId", (item as CommentEntity).gameId)
                }
                vm.startActivity(GameDetailActivity::class.java, arg)
            }
        }

    })
    val editCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.also { vm ->
                val arg = Bundle().apply {
                    // With no item bound, the edit screen still opens, with id 0, an empty icon
                    // and title, and a null commentEntity.
                    putInt("id", item?.gameId ?: 0)
                    putString("icon", item?.gameIcon ?: "")
                    putString("title", item?.gameName ?: "")
                    // The whole entity goes along with the game fields, so the comment screen
                    // receives the existing comment as well.
                    putSerializable("commentEntity", item)
                }
                vm.startActivity(CommentActivity::class.java, arg)
            }
        }

    })
    val topCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            // Shows a fixed explanatory message with confirm and cancel buttons; only the positive
            // button has a listener here, and it is what sends the request.
            viewModel?.also { vm ->
                vm.showAiWuDialog(
                    AiWuDialogEntity(
                        title = "申请说明",
                        message = "什么样的评论会被置顶？\n" +
                                "1.详细的游戏评测\n" +
                                "2.完整的游戏攻略\n" +
                                "置顶奖励:5-10个积分和经验值\n" +
                                "*包含以下内容无法通过审核\n" +
                                "1.多条评论请整合到一条\n" +
                                "2.包含群号，QQ号或微信号\n" +
                                "3.包含其他应用商店或网站\n" +
                                "4.内容与游戏无关\n" +
                                "5.辱骂或含违法内容\n" +
                                "注意:转载评论请注明原作者,未经允许私自转载如被举报将删除评论并收回奖励\n" +
                                "\n" +
                                "申请置顶需要1积分，确定申请吗？",
                        positiveText = "确定",
                        positiveClickListener = object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // Reads item at click time, so the request uses whatever comment
                                // the row holds when the user confirms; with no item, nothing is
                                // sent.
                                item.also {
                                    if (it != null) {
                                        submitTop(it.commentId)
                                    }
                                }
                            }

                        },
                        negativeText = "取消"
                    )
                )
            }
        }

    })

    /**
     * Sends the pin request through the parent's request: MyCommentViewModel on the my-comments
     * screen, otherwise MyCommentFragmentViewModel.
     */
    private fun submitTop(commentId: Long) {
        viewModel?.also { vm ->
            val actionResult = if (vm is MyCommentViewModel) vm.actionResult else (vm as MyCommentFragmentViewModel).actionResult
            val flowable =
                ApiClientHolder.getInstance().service.applyTopComment(commentId, AppPrefs.userId)
            // Passing the parent and this row lets TopRequestCallback show and hide the parent's
            // loading dialog and, on success, mark and redraw this row.
            actionResult.request(
                flowable,
                TopRequestCallback(vm, this, commentId)
            )
        }
    }
}
