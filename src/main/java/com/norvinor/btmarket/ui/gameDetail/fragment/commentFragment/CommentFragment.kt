/*
 * Hosts a three-page ViewPager of comment lists under three text tabs (tv_all, tv_good, tv_bad)
 * and keeps the highlighted tab in step with the visible page. createViewModel ties the fragment's
 * CommentViewModel to the activity-scoped GameDetailViewModel and to this fragment's binding.
 * initData wires tab clicks and page swipes to the same restyling through updateTabStyle, then
 * installs the pager adapter from viewModel.fragments and starts observing shared data. Tab
 * position 0, 1 and 2 must match the page order in viewModel.fragments.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.AbstractCommentBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import kotlinx.android.synthetic.main.fragment_comment.*

class CommentFragment : BaseMvvmFragment<AbstractCommentBinding, CommentViewModel>() {
    companion object {
        fun newInstance(): CommentFragment = CommentFragment()
    }

    // data-binding variable id of the view model
    override fun getBindingVariableId(): Int = BR.viewModel

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_comment

    override fun createViewModel(): CommentViewModel =
        ViewModelProviders.of(this).get(CommentViewModel::class.java).apply {
            // Scoped to the activity, so this is the same GameDetailViewModel instance that
            // CommentRvFragment and other fragments of that activity receive; activity!! throws if
            // the fragment is not attached.
            shareViewModel =
                ViewModelProviders.of(activity!!).get(
                    GameDetailViewModel::class.java
                )
            // The qualified this is needed because inside apply a bare binding would resolve to
            // the view model's own property and assign it to itself.
            binding = this@CommentFragment.binding
        }

    override fun initData() {
        // Swipes reach here: the selected position highlights its tab and dims the other two, and
        // any position outside 0 to 2 leaves the tabs unchanged.
        view_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        updateTabStyle(tv_all, true)
                        updateTabStyle(tv_good, false)
                        updateTabStyle(tv_bad, false)
                    }
                    1 -> {
                        updateTabStyle(tv_all, false)
                        updateTabStyle(tv_good, true)
                        updateTabStyle(tv_bad, false)
                    }
                    2 -> {
                        updateTabStyle(tv_all, false)
                        updateTabStyle(tv_good, false)
                        updateTabStyle(tv_bad, true)
                    }
                }
            }

        })
        // A tab click restyles the tabs and then moves the pager, and the resulting page change
        // runs the same styling again in onPageSelected with the same result.
        tv_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateTabStyle(tv_all, true)
                updateTabStyle(tv_good, false)
                updateTabStyle(tv_bad, false)
                view_pager.currentItem = 0
            }

        })
        tv_good.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateTabStyle(tv_all, false)
                updateTabStyle(tv_good, true)
                updateTabStyle(tv_bad, false)
                view_pager.currentItem = 1
            }

        })
        tv_bad.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateTabStyle(tv_all, false)
                updateTabStyle(tv_good, false)
                updateTabStyle(tv_bad, true)
                view_pager.currentItem = 2
            }

        })
        // viewModel!! throws if createViewModel has not produced a model before initData runs.
        view_pager.adapter =
            QuestionPagerAdapter(childFragmentManager, viewModel!!.fragments)
        // A limit of 2 keeps both neighbours of any page alive, so with three pages all of them
        // stay created while the user switches tabs.
        view_pager.offscreenPageLimit = 2
        // Sets the first tab as highlighted and shows page 0 before observation starts.
        updateTabStyle(tv_all, true)
        updateTabStyle(tv_good, false)
        updateTabStyle(tv_bad, false)
        view_pager.currentItem = 0
        viewModel?.observeShareData()
    }

    // A selected tab gets white text on the green background, and an unselected tab gets gray text
    // on the light gray background; resources requires the fragment to be attached.
    fun updateTabStyle(textView: TextView, isPressed: Boolean) {
        if (isPressed) {
            textView.setTextColor(resources.getColor(R.color.white))
            textView.setBackgroundResource(R.drawable.bg_green_2)
        } else {
            textView.setTextColor(resources.getColor(R.color.gray_767676))
            textView.setBackgroundResource(R.drawable.bg_gray_f8f8f8_2)
        }
    }

    override fun hasStateViews(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
