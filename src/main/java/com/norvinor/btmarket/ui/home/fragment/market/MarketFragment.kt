/*
 * Hosts a swipeable pager of the pages supplied by the view model. The fragment picks a fragment
 * manager and hands it, with the page list, to the pager adapter. It keeps neighbouring pages
 * loaded and forwards page changes to the view model's listener. This runs in initData, so the
 * view_pager view must already exist.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.MarketBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import kotlinx.android.synthetic.main.fragment_market.*

class MarketFragment : BaseMvvmFragment<MarketBinding, MarketViewModel>() {
    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_market
    }

    override fun initData() {
        // Uses the activity's manager unless the activity class name contains "HomeActivity", in
        // which case the child manager is used so the pages belong to this fragment; throws if the
        // fragment is detached.
        var fg: FragmentManager = activity!!.supportFragmentManager
        //获取当前activity的名字
        val localClassName = activity!!.localClassName
        if (localClassName.contains("HomeActivity")) {
            fg = childFragmentManager
        }
        view_pager
            .setAdapter(QuestionPagerAdapter(fg, viewModel!!.pageFragments))
        //预加载limit个数
        view_pager
            .setOffscreenPageLimit(2)
        view_pager
            .addOnPageChangeListener(viewModel!!.pageChangeListener)
    }

    override fun getBindingVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * 创建fragment
         */
        fun newInstance(): MarketFragment {
            return MarketFragment()
        }
    }
}
