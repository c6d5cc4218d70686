/*
 * Item view model that ties an AppEntity to its download helper and forwards resume and pause to
 * that helper; until init runs, helper is null and both hooks only call super.
 */
package com.norvinor.btmarket.mvvm.viewmodel

import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.util.download.AppDownloadViewModel

/**
 * Desc: for 持有AppEntity及其下载助手的ItemViewModel
 */
abstract class AppViewModel<T> : BaseBindingViewModel<T>() {

    private var appEntity: AppEntity? = null
    var helper: AppDownloadViewModel? = null
        private set
    fun init(entity: AppEntity) {
        helper = AppDownloadViewModel(entity)
        appEntity = entity
    }

    override fun onResume() {
        super.onResume()
        helper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        helper?.stopTimer()
    }

}
