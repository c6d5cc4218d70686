/*
 * Hosts the screen for binding a third-party login to an existing account. It inflates
 * activity_bind_third and binds the view model to the layout's viewModel variable. In initData it
 * copies the third-party identity from the intent extras into that view model. The companion
 * constants are the extra keys and bind-type values, which BindThirdAccountViewModel reuses when
 * it forwards the same identity to registration.
 */
package com.norvinor.btmarket.ui.bindThirdAccount

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.BindThirdAccountBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class BindThirdAccountActivity : BaseActivity<BindThirdAccountBinding, BindThirdAccountViewModel>() {

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_bind_third
    }

    override fun initData() {
        // With no extras at all, the view model keeps its own defaults. Missing individual keys
        // fall back to QQ, empty strings, and "男" for gender, which differs from the view model's
        // empty-string gender default.
        intent.extras?.run{
            viewModel?.bindType = getInt(BIND_TYPE_KEY,BIND_TYPE_QQ)
            viewModel?.unionId = getString(UNION_ID,"")
            viewModel?.avatar = getString(AVATAR_KEY,"")
            viewModel?.nickname = getString(NICKNAME_KEY,"")
            viewModel?.gender = getString(GENDER_KEY,"男")
        }
    }

    companion object {
        const val BIND_TYPE_KEY = "type"
        const val BIND_TYPE_QQ = 1
        const val BIND_TYPE_WX = 2
        const val UNION_ID = "unionid"
        const val AVATAR_KEY = "avatar"
        const val NICKNAME_KEY = "nickname"
        const val GENDER_KEY = "gender"
    }
}
