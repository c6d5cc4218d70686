/*
 * Backs one banner ad item. It sizes the item from the screen width. On click it sends an ad count
 * request for the ad, then asks viewModel to jump using the ad's jump type and game id.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import com.norvinor.btmarket.entity.AdEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.UiUtils

// ========== AdBannerViewModel - Banner图项 ==========
class AdBannerViewModel : BaseBindingViewModel<AdEntity>() {
    /**
     * Width is 70% of the screen width, truncated. For example, a 1080 px screen gives 756, so
     * halfItemWidth is 378.
     */
    val itemWidth = (UiUtils.getScreenWidth() * 0.7).toInt()
    val halfItemWidth = itemWidth / 2

    val adLoader = EntityRequest<BaseEntity>(BaseEntity::class.java)

    val clickCommand = BindingCommand<Any>(BindingAction {
        // The count request is sent before the jump. With no item, ad id 0 is sent.
        adLoader.request(ApiClientHolder.getInstance().service.adCount(item?.adId ?: 0), null)
        // With no item, jump type falls back to 1 and game id to 0.
        viewModel?.jumpByType(item?.jumpType ?: 1, item?.gameId ?: 0)
    })

}
