/*
 * Holds the shared state for the news activity: the screen title, two indicator titles for the
 * tabs, and the fragment map that the activity fills and the pager adapter reads.
 */
package com.norvinor.btmarket.ui.news

import android.databinding.ObservableField
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class NewsViewModel : BaseActivityViewModel() {
    var titles = ArrayList<ObservableField<IndicatorTitleEntity>>()
        private set
    /**
     * Keyed by pager position; the setter is private, so outside code can only add entries to the
     * existing map.
     */
    var fragments: SparseArray<Fragment> = SparseArray()
        private set

    init {
        title.set("活动&公告")
        titles.addAll(listOf(
            ObservableField(IndicatorTitleEntity("活动推荐", -1)),
            ObservableField(IndicatorTitleEntity("停服公告", -1))
        ))
    }
}
