/*
 * Holds one rebate record in an observable field for a detail screen's data binding, and blanks
 * the inherited title.
 */
package com.norvinor.btmarket.ui.rebate

import android.databinding.ObservableField
import com.norvinor.btmarket.entity.RebateEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class RebateDetailViewModel : BaseActivityViewModel() {

    val rebateEntity = ObservableField<RebateEntity>()

    init {
        title.set("")
    }
}
