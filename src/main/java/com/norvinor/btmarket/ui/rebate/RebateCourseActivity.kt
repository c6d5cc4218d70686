/*
 * Shows the rebate course as two swipeable pages, an image course and a question course. The
 * activity stores them in the view model's fragments array under keys 0 and 1 and hands that array
 * to a QuestionPagerAdapter. The page to select comes from the "position" extra, and initData
 * writes it into the view model's selectedTab.
 */
package com.norvinor.btmarket.ui.rebate

import android.os.Bundle
import android.support.v4.view.ViewPager
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.RebateCourseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.ui.rebate.course.ImageCourseFragment
import com.norvinor.btmarket.ui.rebate.course.QuestionCourseFragment

class RebateCourseActivity : BaseActivity<RebateCourseBinding, RebateCourseViewModel>() {

    /**
     * Requested start page, read from the intent extras.
     */
    private var position = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_rebate_course
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun initParam() {
        intent.extras?.apply {
            // Defaults to 0, the image page, when the extra is absent.
            position = getInt("position", 0)
        }
    }

    override fun initData() {
        val fragment0 = ImageCourseFragment()
        val fragment1 = QuestionCourseFragment()
        // Keys 0 and 1 fix the page order. If viewModel is null, nothing is stored and the adapter
        // receives null.
        viewModel?.fragments?.apply {
            put(0, fragment0)
        }
        viewModel?.fragments?.apply {
            put(1, fragment1)
        }
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = QuestionPagerAdapter(supportFragmentManager, viewModel?.fragments)

        // Stores the start page after the adapter is attached.
        viewModel?.selectedTab?.set(position)
    }

}
