/*
 * Supplies the explanation image address for the layout, built once from the stored image host
 * plus a fixed path.
 */
package com.norvinor.btmarket.ui.rebate

import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.util.AppPrefs

class RebateCoursePicViewModel: BaseActivityViewModel() {
    val imageUrl = AppPrefs.iamgeHost + "/Images/RebateExplain1.png"

    init {
        title.set("")
    }
}
