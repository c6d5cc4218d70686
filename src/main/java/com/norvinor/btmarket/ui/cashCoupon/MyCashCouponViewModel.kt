/*
 * Sets the screen title, three tab titles and one MyCashCouponFragment per tab, keyed 0 to 2 in
 * the same order as tabTitles. Each fragment's "type" argument becomes the status that its list
 * and item view models compare against: "Usable", "Already" or "EndDate".
 */
package com.norvinor.btmarket.ui.cashCoupon

import android.databinding.ObservableField
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

/**
 *Detail：我的代金卷
 */

class MyCashCouponViewModel : BaseActivityViewModel() {

    /**
     * Position i here must line up with key i in fragments.
     */
    val tabTitles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    val fragments = SparseArray<Fragment>()

    init {
        title.set("我的代金券")

        tabTitles.addAll(mutableListOf(
            ObservableField(IndicatorTitleEntity("可使用", -1)),
            ObservableField(IndicatorTitleEntity("已使用", -1)),
            ObservableField(IndicatorTitleEntity("已过期", -1))
        ))

        // Each status string must match the values that CashCouponViewModel checks, or those items
        // fall into the disabled-button branch.
        fragments.put(0, MyCashCouponFragment().apply {
            arguments = Bundle().apply {
                putString("type", "Usable")
            }
        })

        fragments.put(1,MyCashCouponFragment().apply {
            arguments = Bundle().apply {
                putString("type", "Already")
            }
        })

        fragments.put(2,MyCashCouponFragment().apply {
            arguments = Bundle().apply {
                putString("type", "EndDate")
            }
        })

    }

}
