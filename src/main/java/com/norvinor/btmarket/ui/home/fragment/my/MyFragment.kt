package com.norvinor.btmarket.ui.home.fragment.my

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MyBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.util.AppPrefs

/**
 * 我的页（首页第五个标签）
 */
class MyFragment : BaseMvvmFragment<MyBinding, MyViewModel>() {

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.fragment_my

    override fun getBindingVariableId(): Int = BR.viewModel

    override fun initViews() {
        // Pull-to-refresh on this layout is wired through the base fragment.
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun initData() {
        viewModel?.let { vm ->
            // The same rule as the LoginEvent handler: a stored user id means logged in.
            vm.loginState.set(!TextUtils.isEmpty(AppPrefs.userId))
            vm.checkOfficialAppInstalled()
            reloadUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every return to the page, not only at first load.
        viewModel?.refreshDownloadState()
    }

    /**
     * 重新加载用户、消息数与月卡信息
     */
    fun reloadUserInfo() {
        viewModel?.let {
            it.loadUser()
            it.loadMessageCount()
            it.loadMonthlyCard()
        }
    }

    companion object {
        /**
         * No arguments, so the fragment needs nothing passed in.
         */
        fun newInstance(): MyFragment = MyFragment()
    }
}
