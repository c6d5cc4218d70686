package com.norvinor.btmarket.ui.web

import android.databinding.ObservableField
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.pay.RechargeJsBridge

/**
 * H5 游戏页：url 为游戏地址，title 为要直接显示的 html，loading 为 true 时重新加载
 */
class H5GameViewModel : BaseViewModel() {
    /**
     * state holds the RechargeJsBridge for the bound page and starts null.
     */
    val state = ObservableField<RechargeJsBridge>()
    val url = ObservableField<String>()
    val title = ObservableField<String>()
    val loading = ObservableField(false)
}
