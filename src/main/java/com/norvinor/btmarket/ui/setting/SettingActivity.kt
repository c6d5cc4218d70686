/*
 * Shows the settings screen: it hands its layout and view model to the base activity, then listens
 * for the view model's clear-cache signal. Each signal runs the deletion on the io scheduler and
 * reports back on the main thread. The shared disposable container holds these jobs until the
 * activity is destroyed.
 */
package com.norvinor.btmarket.ui.setting

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.SettingBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.e.SchedulerProvider
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.FileUtils
import com.norvinor.btmarket.util.ToastUtils
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SettingActivity : BaseActivity<SettingBinding, SettingViewModel>() {
    val disposables = CompositeDisposable()
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setting
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SettingViewModel {
        val viewModel = ViewModelProviders.of(this).get(SettingViewModel::class.java)
        viewModel.binding = binding
        return viewModel
    }

    override fun initData() {}
    override fun initViewObservable() {
        // Every emitted value starts a new clear, and the value itself is ignored.
        viewModel?.clearCacheResult?.observe(this, Observer { clearCache() })
    }

    // Deletes the app's external data folder and Glide's disk cache in the background
    private fun clearCache() {
        showLoadingDialog(true)
        disposables.add(
            Observable.fromCallable {
                FileUtils.deleteFile(DeviceInfo.cacheDirPath + "/Android/data/com.norvinor.btmarket/")
                // Glide requires clearDiskCache to run off the main thread, which is why it sits
                // inside the callable that runs on the io scheduler.
                Glide.get(mBaseActivity).clearDiskCache()
            }
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(SchedulerProvider.getInstance().mainThread)
                .doOnComplete {
                    // The toast only appears on success; on an error the loading dialog shown
                    // before subscribing is dismissed without it.
                    ToastUtils.showRes(R.string.setting_clear_success)
                    dismissLoadingDialog()
                }.subscribe({ }, { dismissLoadingDialog() })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any clear still running, so its callbacks never touch a destroyed
        // activity.
        disposables.clear()
    }
}
