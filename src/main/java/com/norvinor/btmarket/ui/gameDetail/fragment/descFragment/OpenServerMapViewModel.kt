/*
 * Sizes server-map columns so that up to three fit across the screen, once the bound items are
 * known.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.descFragment

import android.databinding.ObservableField
import com.norvinor.btmarket.entity.OpenServerMapEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.util.UiUtils

class OpenServerMapViewModel
    : BaseBindingViewModel<OpenServerMapEntity>() {

    val columnWidth = ObservableField<Int>()

    override fun onStop() {
        val list = items
        if (list != null && list.size > 0) {
            // On a 1080 px screen, 5 items give columns of 360 each and 2 items give 540; integer
            // division drops any remainder.
            val i = if (list.size < 3) list.size else 3
            columnWidth.set(UiUtils.getScreenWidth() / i)
        }
    }
}
