/*
 * Shows the image-course tutorial page as a data-bound fragment. It inflates
 * fragment_image_course, binds the gift-fragment view model under BR.viewModel and turns off the
 * base class's state views.
 */
package com.norvinor.btmarket.ui.rebate.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.GiftFragmentBinding2
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel

class ImageCourseFragment : BaseMvvmFragment<GiftFragmentBinding2, GiftFragmentViewModel>() {
    override fun getBindingVariableId(): Int = BR.viewModel

    override fun hasStateViews(): Boolean {
        return false
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_image_course
    }

    /**
     * No data is loaded here, so the page shows only what the layout and its binding provide.
     */
    override fun initData() {


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
