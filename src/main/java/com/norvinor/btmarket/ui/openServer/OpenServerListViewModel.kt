/*
 * Holds the tab state for OpenServerListFragment: two fixed titles, today and soon, each with -1
 * as its second value. It also holds the SparseArray that the fragment fills with one page
 * fragment per tab index.
 */
package com.norvinor.btmarket.ui.openServer

import android.databinding.ObservableField
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel

class OpenServerListViewModel : BaseViewModel() {
    var tabTitles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    var fragments = SparseArray<Fragment>()

    init {
        tabTitles.addAll(
                listOf(
                        ObservableField(IndicatorTitleEntity("今日开服", -1)),
                        ObservableField(IndicatorTitleEntity("即将开服", -1))
                )
        )
    }
}
