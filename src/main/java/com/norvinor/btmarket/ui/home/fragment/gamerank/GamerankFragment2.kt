/*
 * Shows the game ranking screen: a collapsing header above a ViewPager whose pages and page-change
 * listener come from a fragment-scoped GamerankListViewModel. initData wires up the pager and a
 * scroll listener, and posts updateToolbarHeight so that the header and pager heights are measured
 * after layout. As the scroll view moves, the listener compares mi_title1's on-screen top with
 * that header height to show the pinned title and white bars and to toggle the scroll view's
 * needScroll flag. Over the first mMaxDividerOffset pixels it also fades the titles and narrows
 * ll_content's side margins. headerHeight and currentScrollY are the state that the listener
 * shares with the rest of the fragment.
 */
package com.norvinor.btmarket.ui.home.fragment.gamerank

import android.annotation.TargetApi
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.AbstractGamerankListBinding
import com.norvinor.btmarket.mvvm.view.fragment.BaseFragment
import com.norvinor.btmarket.util.DimensionUtils
import kotlinx.android.synthetic.main.fragment_game_rank.*

class GamerankFragment2 : BaseFragment<AbstractGamerankListBinding, GamerankListViewModel>() {

    override fun getLayoutId(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) =
        R.layout.fragment_game_rank

    override fun getBindingVariableId() = BR.viewModel

    override fun useStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages are the view model's fragments, which outlive a configuration change, so the
        // tabs saved with the old pager are not restored in their place.
        super.onCreate(null)
    }

    override fun createViewModel(): GamerankListViewModel {

        return obtainGamerankViewModel()
    }

    override fun initViews() {
        bindRefreshLayout(binding.refreshLayout)
        viewModel?.refreshAllFragments(binding.refreshLayout)

    }

    override fun initData() {
        super.initData()
        viewModel?.let {
            val mViewpager = view_pager
            // The pages are the view model's own fragments, served through childFragmentManager so
            // that they belong to this fragment.
            val mAdapter = QuestionPagerAdapter(childFragmentManager, it.fragments)
            mViewpager.adapter = mAdapter
            // A limit equal to the page count keeps every page alive once created, instead of
            // rebuilding pages as the user swipes away from them.
            mViewpager.offscreenPageLimit = it.fragments.size()
            mViewpager.addOnPageChangeListener(it.pageChangeListener)
        }

        // Only pull-to-refresh is used on this layout; its load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false)

        // pageSpace is ll_content's side margin at rest, and it shrinks to zero as the header
        // collapses.
        val pageSpace = resources.getDimension(R.dimen.qb_px_15)
        // This is a fixed negative top margin of 40 dp, applied again on every update, which pulls
        // ll_content up by that amount.
        val pageSpaceAnim = DimensionUtils.dpToPx(40f) * -1

        // Posting waits until the toolbar and status bar are laid out; read any earlier, their
        // heights would be 0 and headerHeight would stay 0.
        statusBar.post {
            updateToolbarHeight()
        }
        // This is the scroll distance over which the fade and the margin shrink run; past it, both
        // stay at their end state.
        val mMaxDividerOffset = resources.getDimension(R.dimen.qb_px_123).toInt()

        statusBar.setBackgroundColor(resources.getColor(R.color.tran))
        // This holds the position from the previous scroll event and is captured by the listener
        // below.
        var mLastScrollY = 0
        //监听滑动的位置以及变换工具栏背景
        scrollView
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                var mScrollY = scrollY
                val l = IntArray(2)
                mi_title1.getLocationOnScreen(l)

                // l[1] is mi_title1's top on screen. Once it rises above the bottom of the toolbar
                // plus status bar, the pinned copy switches on. Before updateToolbarHeight runs,
                // headerHeight is 0, so this only fires after the title has left the top of the
                // screen.
                if (l[1] < currentHeaderHeight()) {
                    mi_title2.visibility = View.VISIBLE
                    v_line_2.visibility = View.VISIBLE
                    toolbar
                        .setBackgroundColor(resources.getColor(R.color.white))
                    statusBar
                        .setBackgroundColor(resources.getColor(R.color.white))
                    scrollView.setNeedScroll(false)
                } else {
                    toolbar.setBackgroundColor(0)
                    mi_title2.visibility = View.GONE
                    v_line_2.visibility = View.GONE
                    statusBar
                        .setBackgroundColor(resources.getColor(R.color.tran))
                    scrollView.setNeedScroll(true)
                }
                // This block runs only when the previous event was below the offset. Because
                // mScrollY is clamped, the event that crosses the offset applies the end state,
                // and later events skip the block until one reports a position below the offset
                // again.
                if (mLastScrollY < mMaxDividerOffset) {
                    if (mScrollY > mMaxDividerOffset) {
                        mScrollY = mMaxDividerOffset
                    }
                    currentScrollY = Math.min(mMaxDividerOffset, mScrollY)

                    // For example, with an offset of 120 px and a scrollY of 60, the ratio is 0.5,
                    // so all three titles sit at 0.5 alpha and each side margin is half of
                    // pageSpace.
                    tv_title.alpha =
                        currentScrollY * 1.0f / mMaxDividerOffset

                    tv_title_1.alpha =
                        1.0f - (currentScrollY * 1.0f / mMaxDividerOffset)

                    tv_title_hint.alpha =
                        1.0f - (currentScrollY * 1.0f / mMaxDividerOffset)

                    tv_title.visibility = View.VISIBLE

                    val mContent = ll_content
                    val params = mContent.layoutParams
                    // The params are built from the current ones so that width and height carry
                    // over while the margins are replaced.
                    val mParentParam = LinearLayout.LayoutParams(params)
                    mParentParam.setMargins(
                        ((pageSpace - pageSpace * currentScrollY / mMaxDividerOffset)).toInt(),
                        pageSpaceAnim,
                        (pageSpace - pageSpace * currentScrollY / mMaxDividerOffset).toInt(),
                        0
                    )
                    mContent.layoutParams = mParentParam

                }
                // This stores the clamped value when the update ran, and the raw scrollY
                // otherwise.
                mLastScrollY = mScrollY
            })
        // The toolbar starts transparent; the listener turns it white once the title pins.
        toolbar.setBackgroundColor(0)
    }

    override fun onFirstVisible() {
        // 此页面不做状态栏设置
    }

    override fun hasStateViews(): Boolean {
        return false
    }

    // This is the toolbar height plus the status bar height, set by updateToolbarHeight; it is 0
    // until then.
    private var headerHeight: Int = 0
    // This is the scroll position capped at mMaxDividerOffset, used as the fade and margin ratio.
    private var currentScrollY: Int = 0

    fun currentHeaderHeight(): Int {
        return headerHeight
    }

    /**
     * 获取游戏排行viewmodel
     */
    private fun obtainGamerankViewModel(): GamerankListViewModel {
        // ViewModelProviders keeps one instance per fragment across configuration changes, so this
        // may return an earlier instance; apply points its binding at this fragment's binding
        // either way.
        return ViewModelProviders.of(this).get(GamerankListViewModel::class.java).apply {
            binding = this@GamerankFragment2.binding
        }
    }

    /** 计算头部高度并调整ViewPager高度 */
    private fun updateToolbarHeight() {
        val mToolBar = toolbar
        headerHeight = mToolBar.height + statusBar.height

        val mViewpager = view_pager
        val layoutParams = mViewpager.layoutParams
        // For example, a screen of 1920, a header of 200 and a title of 100 give 1920 - 200 - 100
        // + 1 = 1621 px, the space left below the header and the pinned title.
        layoutParams.height = getScreenHeight(context) - headerHeight -
                mi_title1.height + 1
        mViewpager.layoutParams = layoutParams
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun getScreenHeight(context: Context?): Int {
        // getRealMetrics reports the full display, including the areas used by system bars, so the
        // pager height is based on the whole screen.
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        if (windowManager != null) {
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }
        return 0
    }
}
