/*
 * Shows the rebate explanation picture. It inflates activity_rebate_course_pic with a white status
 * bar and binds a RebateCoursePicViewModel, which supplies the image address, through the
 * viewModel variable.
 */
package com.norvinor.btmarket.ui.rebate

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RebateCoursePicBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class RebateCoursePicActivity : BaseActivity<RebateCoursePicBinding, RebateCoursePicViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        setImmersionBarColor(R.color.white, true)
        return R.layout.activity_rebate_course_pic
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun initData() {

    }

}
