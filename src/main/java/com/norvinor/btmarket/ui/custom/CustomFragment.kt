/*
 * Shows a configurable paged list whose endpoint comes from the fragment arguments. initData reads
 * the url, title and extra query params, passes them to CustomViewModel and starts the first page
 * load, while initViews binds the refresh layout.
 */
package com.norvinor.btmarket.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractCustomBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.util.ToastUtils

class CustomFragment : BaseMvvmFragment<AbstractCustomBinding, CustomViewModel>() {
    // data binding variable id
    override fun getBindingVariableId() = BR.viewModel

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        R.layout.fragment_custom

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
    }

    override fun initData() {
        arguments?.also {
            val url = it.getString("url")
            // Without a url nothing can be loaded, so the host activity is closed instead; when
            // arguments itself is null, no load starts at all.
            if (url.isNullOrEmpty()) {
                ToastUtils.showFormat("参数有误！")
                activity?.finish()
                return
            }
            viewModel?.apply {
                title.set(it.getString("title"))
                setUrl(url)
                setParams(it.getSerializable("param") as HashMap<String, String>?)
                showLoading()
                refreshData()
            }
        }
    }

    override fun onErrorRetry() {
        viewModel?.apply {
            showLoading()
            // Retry restarts from page 1 when loadMore is true; otherwise it requests the page
            // after lastPageIndex.
            if (loadMore) {
                refreshData()
            } else {
                loadNextPage()
            }
        }
    }

    override fun shouldHandleJump(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
