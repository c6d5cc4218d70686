/*
 * Fills the banner section from a MarketUIEntity. onStop creates the banner adapter once, built
 * from AdBannerViewModel and item_banner. It then hands the adapter the entity's ad list and saves
 * the ads' icons to AppPrefs as one comma-joined string.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.databinding.ObservableField
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.entity.AdEntity
import com.norvinor.btmarket.entity.MarketUIEntity
import com.norvinor.btmarket.mvvm.viewmodel.PagedViewModel
import com.norvinor.btmarket.util.AppPrefs

// ========== BannerSectionViewModel - Banner区域 ==========
class BannerSectionViewModel : PagedViewModel<MarketUIEntity>() {
    val bannerAdapter = ObservableField<BaseBindingAdapter<AdEntity>>()

    override fun onStop() {
        // Needs both item and viewModel; if either is null the call does nothing.
        item?.let { entity ->
            viewModel?.let { vm ->
                if (bannerAdapter.get() == null) {
                    // The adapter is kept and reused by later calls, so only its data is replaced.
                    bannerAdapter.set(BaseBindingAdapter(vm, AdBannerViewModel::class.java, R.layout.item_banner, BR.ad))
                }
                // A null dataAd leaves both AppPrefs and the adapter untouched.
                entity.dataAd?.let { ads ->
                    var sb = ""
                    for (ad in ads) {
                        // Every icon gets a trailing comma; for example, icons a and b give
                        // "a,b,".
                        sb += ad.icon + ","
                    }
                    AppPrefs.adIcon = sb
                    bannerAdapter.get()?.setData(ads)
                }
            }
        }
    }
}
