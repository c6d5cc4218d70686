/*
 * Shows the points shop and loads its redeem list, both on start and on reload.
 */
package com.norvinor.btmarket.ui.shop

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.ShopBindingBase
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class ShopActivity : BaseActivity<ShopBindingBase, ShopViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_shop
    // Data-binding variable id of the view model
    override fun initVariableId(): Int = BR.viewModel
    override fun initData() {
        showLoading()
        viewModel?.loadRedeems()
    }

    override fun layoutOfDifferentStates(): Boolean = true

    /**
     * Repeats the steps of initData, so a retry shows the loading state and fetches the list
     * again.
     */
    override fun reload() {
        showLoading()
        viewModel?.loadRedeems()
    }
}
