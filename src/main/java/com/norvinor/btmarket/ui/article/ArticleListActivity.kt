/*
 * Hosts the article list screen. initData starts the first load through the view model's refresh,
 * and initViewObservable connects the refresh layout to the base class's refresh handling. reload
 * is the retry path: it shows the loading state, then asks the view model for either the first
 * page or the next one, depending on loadMore.
 */
package com.norvinor.btmarket.ui.article

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.ArticleListBaseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class ArticleListActivity : BaseActivity<ArticleListBaseBinding,ArticleListViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_article_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        viewModel?.refresh()
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
    }

    /**
     * 重新加载数据
     */
    override fun reload() {
        viewModel?.apply {
            showLoading()
            if(loadMore){
                refresh()
            }else{
                loadNextPage()
            }
        }
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }
}
