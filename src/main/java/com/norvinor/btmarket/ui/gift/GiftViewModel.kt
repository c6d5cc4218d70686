package com.norvinor.btmarket.ui.gift

import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

/**
 * 礼包中心视图
 */
class GiftViewModel : BaseActivityViewModel()
