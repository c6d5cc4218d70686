/*
 * Hosts a pager of rank-list pages under a header that collapses as the page scrolls. The view
 * model supplies the pages and page listener, and the activity wires them to the pager. After the
 * first layout pass it records where the toolbar ends and stretches the pager to fill the screen
 * below it. The scroll listener uses that position to swap indicators, recolor the bars and
 * cross-fade the titles.
 */
package com.norvinor.btmarket.ui.userranklist

import android.annotation.TargetApi
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.UserRankListBaseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.widget.JudgeNestedScrollView
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator

class UserRankListActivity :
    BaseActivity<UserRankListBaseBinding, UserRankListViewModel>() {

    /**
     * Combined toolbar and status-bar height in pixels; stays 0 until sizePagerBelowToolbar runs,
     * so earlier scroll events never count the indicator as pinned.
     */
    internal var toolBarPositionY: Int = 0
    /**
     * Last scroll offset clamped to at most maxScroll; every alpha and margin below is computed
     * from it.
     */
    private var scrollY: Int = 0

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_user_rank

    override fun initData() {
        viewModel?.let { model ->
            val vp = findViewById<ViewPager>(R.id.view_pager)
            vp.adapter = QuestionPagerAdapter(supportFragmentManager, model.fragments)
            // With the limit equal to the page count (4), the pager keeps every page alive instead
            // of recreating it on swipes.
            vp.offscreenPageLimit = model.fragments.size()
            vp.addOnPageChangeListener(model.pageChangeListener)
        }

        val margin = resources.getDimension(R.dimen.qb_px_15)
        val topOver = -DimensionUtils.dpToPx(40f)

        // Posted so the toolbar, status bar and indicator heights are read after layout, when they
        // are no longer 0.
        findViewById<View>(R.id.statusBar).post { sizePagerBelowToolbar() }

        val maxScroll = resources.getDimension(R.dimen.qb_px_123).toInt()
        // Pins the second indicator below the toolbar and fades the header while scrolling
        findViewById<JudgeNestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                // Offset from the previous event; once it reaches maxScroll, later events skip the
                // fade and margin updates until an event arrives below that limit.
                private var mScrollY: Int = 0
                override fun onScrollChange(v: NestedScrollView, scrollX: Int, inputScrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    var sy = inputScrollY
                    val itemMain = IntArray(2)
                    findViewById<MagicIndicator>(R.id.mi_title1).getLocationOnScreen(itemMain)
                    // The first indicator's screen top has slid above the toolbar's bottom edge,
                    // so the copy in mi_title2 is shown, the bars turn solid and setNeedScroll
                    // gets false.
                    if (itemMain[1] < toolBarPositionY) {
                        findViewById<MagicIndicator>(R.id.mi_title2).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.green_38c299))
                        findViewById<View>(R.id.statusBar).setBackgroundColor(resources.getColor(R.color.green_38c299))
                        findViewById<JudgeNestedScrollView>(R.id.scrollView).setNeedScroll(false)
                    } else {
                        findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)
                        findViewById<View>(R.id.statusBar).setBackgroundColor(resources.getColor(R.color.tran))
                        findViewById<MagicIndicator>(R.id.mi_title2).visibility = View.GONE
                        findViewById<JudgeNestedScrollView>(R.id.scrollView).setNeedScroll(true)
                    }

                    if (mScrollY < maxScroll) {
                        // For example, with maxScroll 120 and an offset of 60, tv_title gets alpha
                        // 0.5, the other two titles 0.5, and each side margin half of margin.
                        sy = Math.min(maxScroll, sy)
                        this@UserRankListActivity.scrollY = if (sy > maxScroll) maxScroll else sy
                        findViewById<TextView>(R.id.tv_title).alpha = this@UserRankListActivity.scrollY * 1.0f / maxScroll
                        findViewById<TextView>(R.id.tv_title_1).alpha = 1f - this@UserRankListActivity.scrollY * 1.0f / maxScroll
                        findViewById<TextView>(R.id.tv_title_hint).alpha = 1f - this@UserRankListActivity.scrollY * 1.0f / maxScroll
                        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE

                        val llContent = findViewById<LinearLayout>(R.id.ll_content)
                        val contentParams = llContent.layoutParams
                        val params = LinearLayout.LayoutParams(contentParams)
                        val left = (margin - margin * this@UserRankListActivity.scrollY / maxScroll).toInt()
                        // The top margin is always the negative 40dp value, which pulls the
                        // content up over the header.
                        params.setMargins(left, topOver.toInt(), left, 0)
                        llContent.layoutParams = params
                    }
                    // Stores the clamped value when the block ran, otherwise the raw offset.
                    mScrollY = sy
                }
            })

        findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun layoutOfDifferentStates(): Boolean = false

    override fun initViewModel(): UserRankListViewModel {
        val factory = ViewModelProviders.of(this)
        val vm = factory.get(UserRankListViewModel::class.java)
        vm.binding = binding
        return vm
    }

    override fun initViewObservable() {
        val refreshLayout = binding.refreshLayout
        initRefreshViewObservable(refreshLayout)
        viewModel?.bindRefreshLayout(binding.refreshLayout)
    }

    // Records where the toolbar ends and sizes the pager to fill the rest of the screen
    private fun sizePagerBelowToolbar() {
        // Any change to the toolbar or status bar height moves the threshold used by the scroll
        // listener.
        toolBarPositionY = findViewById<RelativeLayout>(R.id.toolbar).height + findViewById<View>(R.id.statusBar).height
        val vp = findViewById<ViewPager>(R.id.view_pager)
        val params = vp.layoutParams
        // The pager height is the full display height minus the toolbar, the status bar and the
        // first indicator, plus one pixel.
        params.height = getScreenHeightPx(applicationContext) - toolBarPositionY - findViewById<MagicIndicator>(R.id.mi_title1).height + 1
        vp.layoutParams = params
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun getScreenHeightPx(context: Context): Int {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        
        if (manager != null) {
            // getRealMetrics reports the whole display, including system bars, so the height is
            // larger than the app window.
            manager.defaultDisplay.getRealMetrics(metrics)
            return metrics.heightPixels
        }
        return 0
    }
}
