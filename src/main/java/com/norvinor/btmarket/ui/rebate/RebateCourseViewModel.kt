/*
 * Holds state for the course screen: two tab titles, the page fragments, and the selected tab
 * index, with the activity supplying the fragments and the index.
 */
package com.norvinor.btmarket.ui.rebate

import android.databinding.ObservableField
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.util.AppPrefs

class RebateCourseViewModel : BaseActivityViewModel(){
    private val imageUrl = AppPrefs.iamgeHost + "/Images/RebateExplain1.png"
    var titles = ArrayList<ObservableField<IndicatorTitleEntity>>()
        private set
    /**
     * Keyed by page index. The activity fills keys 0 and 1 and passes the same array to the pager
     * adapter.
     */
    var fragments: SparseArray<Fragment> = SparseArray()
        private set
    /**
     * Holds no value until the activity sets it, so bindings first read null.
     */
    var selectedTab : ObservableField<Int> = ObservableField()
        private set

    init {
        title.set("")

        // Exactly two titles, one per page, each created with -1 as its second value.
        titles.addAll(
            listOf(
                ObservableField(IndicatorTitleEntity("", -1)),
                ObservableField(IndicatorTitleEntity("", -1))
            )

        )
    }
}
