/*
 * Sets the screen title and three tab titles, and builds the matching page fragments keyed 0 to 2:
 * the general trade list, then two record lists given the type argument Etcpaid and Bought. Titles
 * and fragments are matched by position, so adding a tab means adding to both.
 */
package com.norvinor.btmarket.ui.aiWuTrade

import android.databinding.ObservableField
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class AiWuTradeViewModel : BaseActivityViewModel() {

    val indicatorTitles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    val pageFragments = SparseArray<Fragment>()

    init {
        title.set("官方出售")
        indicatorTitles.addAll(
            listOf(
                ObservableField(IndicatorTitleEntity("出售中", -1)),
                ObservableField(IndicatorTitleEntity("待支付", -1)),
                ObservableField(IndicatorTitleEntity("已购买", -1))
            )
        )
        pageFragments.put(0, AiWuTradeListFragment())
        // The type string goes into the fragment's arguments under the key "type".
        pageFragments.put(1, AiWuTradeOtherListFragment().apply {
            arguments = Bundle().apply {
                putString("type", "Etcpaid")
            }
        })
        pageFragments.put(2, AiWuTradeOtherListFragment().apply {
            arguments = Bundle().apply {
                putString("type", "Bought")
            }
        })
    }

}
