/*
 * Per-item binding holder: the bound item, its list and position, the owning view model and
 * binding, plus empty lifecycle hooks for subclasses to override.
 */
package com.norvinor.btmarket.mvvm.viewmodel

import android.databinding.ViewDataBinding

import java.util.ArrayList

/**
 * Desc: for 自定义的ItemViewModel
 */
open abstract class BaseBindingViewModel<T> {

    var viewModel: BaseViewModel? = null
    var binding: ViewDataBinding? = null
    /**
     * 绑定对应Item
     */
    var item: T? = null

    var items: ArrayList<T>? = null
    /**
     * 绑定对应Item的位置
     */
    var position: Int = 0

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onStart() {}

    open fun onDestroy() {}

}
