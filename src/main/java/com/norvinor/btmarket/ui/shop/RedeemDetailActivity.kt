/*
 * Opens the redeem detail screen and fills its view model from the launching intent.
 */
package com.norvinor.btmarket.ui.shop

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RedeemDetailBinding
import com.norvinor.btmarket.entity.RedeemEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class RedeemDetailActivity : BaseActivity<RedeemDetailBinding, RedeemDetaiViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_redeem_detail

    // Data-binding variable id of the view model
    override fun initVariableId() = BR.viewModel

    override fun initData() {
    }

    /**
     * The intent must carry a RedeemEntity under the key redeemId, as RedeemItemViewModel puts it.
     * That entity is set on the view model and its name becomes the screen title, before the view
     * model is returned.
     */
    override fun initViewModel(): RedeemDetaiViewModel {
        val viewModel = ViewModelProviders.of(this).get(RedeemDetaiViewModel::class.java)
        intent?.let {
            val entity = it.getSerializableExtra("redeemId") as RedeemEntity
            viewModel.redeemEntity.set(entity)
            viewModel.title.set(entity.name)
        }
        return viewModel
    }
}
