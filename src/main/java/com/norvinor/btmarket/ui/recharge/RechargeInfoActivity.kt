/*
 * Shows a user name and balance passed in through the launching Intent. initParam reads the extras
 * into fields, and initData writes each one, behind a fixed label, into the view model's
 * observable labels.
 */
package com.norvinor.btmarket.ui.recharge

import android.os.Bundle

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RechargeInfoBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class RechargeInfoActivity : BaseActivity<RechargeInfoBinding, RechargeInfoViewModel>() {

    private var userName: String = ""
    /**
     * Stays 0 when the Intent has no "userMoney" extra.
     */
    private var userMoney: Int = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_recharge_info
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        userName = intent.getStringExtra("userName")
        userMoney = intent.getIntExtra("userMoney", 0)
    }

    override fun initData() {
        // priceLabel receives the name and statusLabel the balance. If initParam has not run yet,
        // they show an empty name and 0.
        viewModel?.priceLabel?.set("\u7528\u6237\u540d:" + userName)
        viewModel?.statusLabel?.set("\u4f59\u989d:" + userMoney)

    }
}
