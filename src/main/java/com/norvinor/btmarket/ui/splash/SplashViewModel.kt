/*
 * Holds the splash ad: loadAd builds it from a pipe-separated string kept in AppPrefs and
 * publishes it through adField, which the activity reads when the ad view is tapped, and
 * reportAdClick then sends that ad's id to the ad count API.
 */
package com.norvinor.btmarket.ui.splash

import android.databinding.ObservableField
import android.text.TextUtils
import com.norvinor.btmarket.entity.AdEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs

/**
 * 启动页的ViewModel
 */
class SplashViewModel : BaseViewModel() {

    private val entityRequest = EntityRequest(BaseEntity::class.java)

    private val adObservable = ObservableField<AdEntity>()

    val adField: ObservableField<AdEntity>
        get() = adObservable

    fun loadAd() {
        var adConfig = AppPrefs.adInfo
        if (!TextUtils.isEmpty(adConfig) && adConfig != null) {
            // Expects title|icon|gameId|adId, so A|B|12|7 gives gameId 12 and adId 7; any other
            // field count leaves the field unset, and a non-numeric id makes parseInt throw.
            val array = adConfig.split("|")
            if (array.size == 4) {
                val adEntity = AdEntity()
                adEntity.adId = Integer.parseInt(array[3])
                adEntity.gameId = Integer.parseInt(array[2])
                adEntity.icon = array[1]
                adEntity.title = array[0]
                adObservable.set(adEntity)
            }
        }
    }

    /**
     * 上报广告点击量
     */
    fun reportAdClick() {
        val adEntity = adObservable.get()
        // Nothing is sent when no ad was loaded.
        adEntity?.let { entityRequest.request(ApiClientHolder.getInstance().service.adCount(it.adId), null) }
    }

    override fun onCleared() {
        entityRequest.dispose()
    }
}
