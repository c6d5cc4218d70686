/*
 * Holds the question screen's title, its two tab titles and the fragment map that the activity
 * fills.
 */
package com.norvinor.btmarket.ui.myQuestion

import android.databinding.ObservableField
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class MyQuestionViewModel: BaseActivityViewModel() {

    val titles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    val fragments = SparseArray<Fragment>()

    init {
        title.set("我的问答")
        // The order here matters: index 0 (asks) and 1 (answers) match the fragment keys set in
        // MyQuestionActivity.
        titles.addAll(arrayOf(
            ObservableField(IndicatorTitleEntity("我的提问", -1)),
            ObservableField(IndicatorTitleEntity("我的回答", -1))
        ))
    }
}
