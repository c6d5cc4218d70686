/*
 * Row view model that binds a plain string to a list row.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment

import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class StringItemViewModel : BaseBindingViewModel<String>()
