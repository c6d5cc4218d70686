package com.norvinor.btmarket.ui.web

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractH5GameBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.c.ApiService

/**
 * H5 游戏页；extra "url" 为进入游戏的地址
 */
class H5GameActivity : BaseActivity<AbstractH5GameBinding, H5GameViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_h5game

    override fun initVariableId(): Int = BR.webViewModel

    override fun initData() {
        binding.webView.settings.javaScriptEnabled = true
        // Without a "url" extra nothing is set. The url passes through ApiService.local first.
        intent.getStringExtra("url")?.let { viewModel?.url?.set(ApiService.local(it)) }
    }
}
