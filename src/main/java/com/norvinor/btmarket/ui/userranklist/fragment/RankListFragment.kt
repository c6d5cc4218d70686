package com.norvinor.btmarket.ui.userranklist.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RankFragmentBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 用户排行的一个分页，listType 为 Money、Jifen、Exp 或 Fans
 */
class RankListFragment : BaseFragment<RankFragmentBinding, RankFragmentViewModel>() {

    private var listType = ""
    private var parentRefreshLayout: RefreshLayout? = null

    /**
     * The type is also put into arguments, creating them if there are none, so it outlives
     * fragment recreation.
     */
    fun setListType(listType: String) {
        this.listType = listType
        (arguments ?: Bundle().also { arguments = it }).putString("listType", listType)
    }

    /**
     * The parent layout is kept only in this field, so after recreation it is null until set
     * again.
     */
    fun setParentRefreshLayout(refreshLayout: RefreshLayout) {
        parentRefreshLayout = refreshLayout
    }

    override fun createViewModel(): RankFragmentViewModel {
        return ViewModelProviders.of(this).get(RankFragmentViewModel::class.java)
    }

    override fun initViews() {
        // The argument takes precedence; the field is used only when the argument is absent.
        viewModel?.listType = arguments?.getString("listType") ?: listType
        viewModel?.parentRefreshLayout = parentRefreshLayout
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_user_rank_list
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun onErrorRetry() {
        // A retry runs the same load as the first showing.
        onFirstVisible()
    }

    public override fun onFirstVisible() {
        showLoading()
        viewModel?.load()
    }
}
