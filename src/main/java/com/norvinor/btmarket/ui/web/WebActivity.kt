package com.norvinor.btmarket.ui.web

import android.arch.lifecycle.Observer
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.WebViewBinding
import com.norvinor.btmarket.htmlattr.webview.WebViewBindings
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.c.ApiService

/**
 * 通用网页页；extras "titleText" 与 "url"，或 "type" 1 与 "newsId"（资讯详情）
 */
class WebActivity : BaseActivity<WebViewBinding, WebViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_web

    override fun initVariableId(): Int = BR.webViewModel

    override fun initData() {
        binding.webView.settings.javaScriptEnabled = true
        // Type 1 loads news html through newsContent. Any other type puts the "url" extra into
        // subtitle.
        viewModel?.let { vm ->
            vm.title.set(intent.getStringExtra("titleText"))
            if (intent.getIntExtra("type", 0) == 1) {
                // The observer is added before loadNews so the reply cannot arrive unobserved.
                vm.newsContent.observe(this, Observer { WebViewBindings.loadHtml(binding.webView, it) })
                vm.loadNews(intent.getIntExtra("newsId", 0))
            } else {
                intent.getStringExtra("url")?.let { vm.subtitle.set(ApiService.local(it)) }
            }
        }
    }
}
