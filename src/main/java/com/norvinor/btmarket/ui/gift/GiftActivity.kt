/*
 * Hosts the gift centre screen: it inflates activity_gift, binds GiftViewModel to BR.viewModel,
 * and in initData puts a new GiftListFragment into the gift_fragment container, where the list is
 * loaded and shown.
 */
package com.norvinor.btmarket.ui.gift

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractGiftBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.ui.gift.fragment.GiftListFragment

/**
 * 礼包中心
 */
class GiftActivity : BaseActivity<AbstractGiftBinding, GiftViewModel>(){
    override fun initData() {
        val fragment = GiftListFragment()
        // replace removes any fragment already in the container, so only one list is shown at a
        // time.
        supportFragmentManager.beginTransaction().replace(R.id.gift_fragment, fragment).commit()
    }

    override fun initContentView(bundle: Bundle?): Int {
        return R.layout.activity_gift
    }

    override fun initVariableId(): Int {
        // 视图模型的绑定变量 id
        return BR.viewModel
    }

}
