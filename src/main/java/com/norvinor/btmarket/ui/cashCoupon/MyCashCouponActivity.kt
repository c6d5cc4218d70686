/*
 * Shows the user's own vouchers in a ViewPager of fragments supplied by the view model, but only
 * after checking that the user is logged in. Without a stored userId, it opens LoginActivity and
 * returns without setting an adapter, leaving this activity open.
 */
package com.norvinor.btmarket.ui.cashCoupon

import android.content.Intent
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.AbstractCashCouponBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import kotlinx.android.synthetic.main.activity_my_cash_coupon.*

/**
 * 玩家自己代金券
 */
class MyCashCouponActivity : BaseActivity<AbstractCashCouponBinding, MyCashCouponViewModel>() {

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_cash_coupon
    }

    override fun initData() {
        if (FormatUtils.isEmpty(AppPrefs.userId)) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            return
        }

        // If viewModel is null, the adapter receives null fragments.
        view_pager.adapter = QuestionPagerAdapter(supportFragmentManager,viewModel?.fragments)
        // Keeps up to two pages on each side of the current one alive, so switching pages does not
        // recreate their fragments.
        view_pager.offscreenPageLimit = 2
        view_pager.currentItem = 0
    }
}
