/*
 * Observable title-bar and page-state fields for activity layouts to bind: text, two icons, four
 * visibility flags that start with only content shown, and a command for each bar button.
 */
package com.norvinor.btmarket.mvvm.viewmodel

import android.databinding.ObservableField

import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand

/**
 * Desc: for 基础的Title封装ViewModel
 */
open abstract class BaseActivityViewModel : BaseViewModel() {

    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()

    val showProgress = ObservableField(false)
    val showContent = ObservableField(true)
    val showEmpty = ObservableField(false)
    val showError = ObservableField(false)

    val icon = ObservableField(R.drawable.ic_question)
    val changeIcon = ObservableField(R.drawable.ic_chang)

    var leftCommand: BindingCommand<Void>? = null
    var centerCommand: BindingCommand<Void>? = null
    var endCommand: BindingCommand<Void>? = null
    /**
     * By default the right button fires finishActivityEvent through showCancelDialog; set a new
     * value on this field to change that.
     */
    val rightCommand = ObservableField(BindingCommand<Void>(object : BindingAction {
        override fun call() {
            showCancelDialog()
        }
    }))

}
