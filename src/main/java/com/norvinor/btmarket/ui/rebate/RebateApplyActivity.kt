/*
 * Shows the rebate application form. It creates its own RebateApplyViewModel so that the
 * RebateEntity passed as the "detail" extra can be stored in it. The entity's editable values are
 * then copied into the form fields before the view model is returned for binding.
 */
package com.norvinor.btmarket.ui.rebate

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RebateApplyBinding
import com.norvinor.btmarket.entity.RebateEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class RebateApplyActivity : BaseActivity<RebateApplyBinding, RebateApplyViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_rebate_apply
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun initViewModel(): RebateApplyViewModel {
        val viewModel = ViewModelProviders.of(this).get(RebateApplyViewModel::class.java)
        // With no extras, the entity stays unset and fillFields is skipped, so the form fields
        // start empty.
        intent.extras?.apply {
            // The nullable cast lets a missing "detail" key store null instead of throwing.
            viewModel.entity.set(getSerializable("detail") as RebateEntity?)
            viewModel.fillFields()
        }
        return viewModel
    }

    override fun initData() {

    }
}
