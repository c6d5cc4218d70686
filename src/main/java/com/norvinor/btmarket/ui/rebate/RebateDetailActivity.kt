/*
 * Shows one rebate's details. It creates the view model itself so that the RebateEntity passed as
 * the "detail" extra can be placed in its rebateEntity field before binding.
 */
package com.norvinor.btmarket.ui.rebate

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RebateDetailBinding
import com.norvinor.btmarket.entity.RebateEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class RebateDetailActivity : BaseActivity<RebateDetailBinding, RebateDetailViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_rebate_detail
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun initViewModel(): RebateDetailViewModel {
        val viewModel = ViewModelProviders.of(this).get(RebateDetailViewModel::class.java)
        // Without extras, rebateEntity stays unset. With extras but no "detail" key, the nullable
        // cast stores null.
        intent.extras?.apply {
            viewModel.rebateEntity.set(getSerializable("detail") as RebateEntity?)
        }
        return viewModel
    }

    override fun initData() {

    }
}
