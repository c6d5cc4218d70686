/*
 * Formats welfare point values for display: point changes get an explicit sign (5 becomes "+5", -3
 * stays "-3") and cent balances become units (1234 becomes "12.34").
 */
package com.norvinor.btmarket.ui.welfarepoint

import com.norvinor.btmarket.entity.WelfarePointDetailEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class WelfarePointDetailViewModel: BaseBindingViewModel<WelfarePointDetailEntity>() {
    fun getType(point: Int): String {
        return if (point < 0) {
            point.toString()
        } else {
            "+" + point
        }
    }

    fun getAmount(balance: Int): String {
        return (balance.toFloat() / 100).toString()
    }
}
