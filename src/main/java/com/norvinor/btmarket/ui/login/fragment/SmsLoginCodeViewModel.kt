/*
 * Holds the observable fields bound to the SMS code login screen and sets the inherited title when
 * the view model is created.
 */
package com.norvinor.btmarket.ui.login.fragment

import android.databinding.ObservableField
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class SmsLoginCodeViewModel : BaseActivityViewModel() {
    private val title2: ObservableField<String> = ObservableField<String>()
    val tipText = ObservableField<String>()
    private val errorMessage = ObservableField<String>()
    val sendEnabled = ObservableField<Boolean>()

    init {
        title.set("短信验证登录")
    }
}
