package com.norvinor.btmarket.ui.userranklist.fragment

import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity

/**
 * 排行项：按所在榜单显示对应数值，点击进入用户主页
 */
class UserRankItemViewModel : BaseBindingViewModel<UserEntity>() {

    val rankText: ObservableField<String>
        get() {
            // With no item, an empty field is returned.
            val user = item ?: return ObservableField()
            // The value follows the owning list's type. Any other type, or an owner that is not
            // RankFragmentViewModel, shows FansCount.
            val value = when ((viewModel as? RankFragmentViewModel)?.listType) {
                "Money" -> user.Money
                "Jifen" -> user.Jifen
                "Exp" -> user.Exp
                else -> user.FansCount
            }
            return ObservableField(value.toString())
        }

    val clickCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            // A missing user id opens the profile with 0.
            bundle.putLong(UserInfoActivity.USER_ID, item?.UserId ?: 0L)
            viewModel?.startActivity(UserInfoActivity::class.java, bundle)
        }
    })
}
