/*
 * Holds observable texts and a send flag for the SMS code screen's data binding; the activity sets
 * tipText after reading the phone number.
 */
package com.norvinor.btmarket.ui.loginForOutSide

import android.databinding.ObservableField
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

/**
 * 登录界面
 */
class SmsCodeOutSideViewModel : BaseActivityViewModel() {

    val titleText = ObservableField<String>()

    val tipText = ObservableField<String>()

    val errorText = ObservableField<String>()

    val sendEnabled = ObservableField<Boolean>()

}
