/*
 * Holds the activity's tab state. It sets the screen title and adds the same two tab titles with
 * -1 as their second value. It also exposes the SparseArray that OpenServerActivity fills with one
 * fragment per tab index before the ViewPager adapter is created.
 */
package com.norvinor.btmarket.ui.openServer

import android.databinding.ObservableField
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class OpenServerViewModel : BaseActivityViewModel() {
    var tabTitles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    var fragments = SparseArray<Fragment>()

    init {
        title.set("开服信息")
        tabTitles.addAll(
                listOf(
                        ObservableField(IndicatorTitleEntity("今日开服", -1)),
                        ObservableField(IndicatorTitleEntity("即将开服", -1))
                )
        )
    }
}
