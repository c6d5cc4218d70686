/*
 * Item view model carrying its own page number, starting at zero.
 */
package com.norvinor.btmarket.mvvm.viewmodel

abstract class PagedViewModel<T> : BaseBindingViewModel<T>() {

    var page: Int = 0
}
