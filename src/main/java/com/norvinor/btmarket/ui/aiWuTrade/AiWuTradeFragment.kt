/*
 * Shows the trade screen's pages. It inflates fragment_aiwu_trade bound to the viewModel variable,
 * and initData fills the ViewPager with the view model's page fragments.
 */
package com.norvinor.btmarket.ui.aiWuTrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.AiWuTradeBaseBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment

class AiWuTradeFragment : BaseMvvmFragment<AiWuTradeBaseBinding, AiWuTradeViewModel>() {

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.fragment_aiwu_trade
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // With no view model, the pager gets no adapter and stays empty.
        viewModel?.let {
            // The off-screen limit equals the page count, so with three pages all of them stay
            // created while swiping.
            binding.viewPager.offscreenPageLimit = it.pageFragments.size()
            binding.viewPager.adapter = QuestionPagerAdapter(childFragmentManager, it.pageFragments)
        }
    }

    override fun hasStateViews(): Boolean {
        return false
    }

}
