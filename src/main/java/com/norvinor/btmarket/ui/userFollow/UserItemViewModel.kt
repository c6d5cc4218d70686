/*
 * Row view model for one user in the follow or fan list, whose click opens UserInfoActivity for
 * the user that row stands for. The row reads followType from its owning UserFollowViewModel to
 * decide which id to pass.
 */
package com.norvinor.btmarket.ui.userFollow

import android.os.Bundle
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity

class UserItemViewModel : BaseBindingViewModel<UserEntity>() {

    val onItemClick = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            viewModel?.apply {
                // The cast holds only while this row is created by UserFollowViewModel's adapter;
                // any other owner throws ClassCastException.
                val followViewModel = this as UserFollowViewModel
                item?.apply {
                    val bundle=Bundle()
                    bundle.putLong(
                        "user_id",
                        if (followViewModel.followType == 1) toUserId else UserId
                    )
                    startActivity(
                        UserInfoActivity::class.java,
                        bundle
                    )
                }
            }
        }
    })
}
