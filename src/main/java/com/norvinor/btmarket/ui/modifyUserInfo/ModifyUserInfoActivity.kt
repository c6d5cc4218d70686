/*
 * Hosts the user-info edit screen. initViewModel copies the TYPE extra into the view model's
 * editType and hands it the binding. initData then asks the view model to load the user info.
 */
package com.norvinor.btmarket.ui.modifyUserInfo

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.ModifyUserInfoBindingBase
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class ModifyUserInfoActivity : BaseActivity<ModifyUserInfoBindingBase, ModifyUserInfoViewModel>() {
    /**
     * TYPE is the intent extra key, and the other three constants are values it is compared
     * against.
     */
    companion object {
        const val TYPE = "type"
        const val TYPE_NICK_NAME = "nick_name"
        const val TYPE_ACCOUNT = "account"
        const val TYPE_INVITE = "invite"
    }

    override fun initViewModel(): ModifyUserInfoViewModel {
        val model = ViewModelProviders.of(this).get(ModifyUserInfoViewModel::class.java)
        val type = intent.getStringExtra(TYPE)
        // A missing extra becomes an empty string, which matches none of the TYPE_ constants.
        model.editType = type ?: ""
        model.binding = binding
        return model
    }

    override fun initData() {
        // The safe call skips loading when viewModel is null.
        viewModel?.loadUserInfo()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_modify_user_info
    }

    override fun initVariableId(): Int {
        // data binding variable id
        return BR.viewModel
    }
}
