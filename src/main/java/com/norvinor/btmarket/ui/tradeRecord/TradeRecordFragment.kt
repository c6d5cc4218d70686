/*
 * Hosts a ViewPager whose pages are the trade-list fragments built by TradeRecordViewModel, one
 * per record filter.
 */
package com.norvinor.btmarket.ui.tradeRecord

import android.view.LayoutInflater
import android.view.ViewGroup
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.TradeRecordBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment

class TradeRecordFragment : BaseMvvmFragment<TradeRecordBinding, TradeRecordViewModel>() {

    override fun hasStateViews(): Boolean {
        return false
    }

    override fun initData() {
        val model = viewModel
        // Nothing is set up when the view model is null.
        if (model != null) {
            // Setting the offscreen limit to the page count keeps every list page attached while
            // swiping, so a page's loaded rows are not dropped and reloaded when it leaves view.
            binding.mViewPager.offscreenPageLimit = model.fragments.size()
            binding.mViewPager.adapter = QuestionPagerAdapter(childFragmentManager, model.fragments)
        }
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_trade_record
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
