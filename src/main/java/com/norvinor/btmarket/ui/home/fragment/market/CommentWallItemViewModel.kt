/*
 * Gives one comment wall entry two click commands, both started through viewModel. One opens
 * CommentDetailActivity with the comment id, and the other opens UserInfoActivity with the user
 * id. With no viewModel a click does nothing; with no item the id sent is 0.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.os.Bundle
import com.norvinor.btmarket.entity.CommentWallEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity

// ========== CommentWallItemViewModel - 评论项 ==========
class CommentWallItemViewModel : BaseBindingViewModel<CommentWallEntity>() {
    //跳转到评论详细
    val commentDetailCommand = BindingCommand<Any>(BindingAction {
        viewModel?.let {
            val bundle = Bundle()
            bundle.putLong("commentId", item?.commentId ?: 0L)
            it.startActivity(CommentDetailActivity::class.java, bundle)
        }
    })

    //到达用户主页
    val userProfileCommand = BindingCommand<Any>(BindingAction {
        viewModel?.let {
            val bundle = Bundle()
            // This key is "user_id", unlike the "commentId" key above, so the receiving screen
            // must read this exact name.
            bundle.putLong("user_id", item?.userId ?: 0L)
            it.startActivity(UserInfoActivity::class.java, bundle)
        }
    })

}
