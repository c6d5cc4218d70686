/*
 * Backs the settings screen: each ObservableField mirrors one AppPrefs value, loaded once in init
 * and bound to the layout, and each toggle command flips its field and writes the new value
 * straight back to AppPrefs. Thread count is kept between 1 and 5 by two step commands that read
 * and write AppPrefs directly. Other commands open system settings pages or other activities, show
 * confirmation dialogs, or run an update check whose result can start an app download through
 * ApkInstallAction. The install-permission field is refreshed in onResume, and the update request
 * is cancelled in onDestroy.
 */
package com.norvinor.btmarket.ui.setting

import android.app.AlertDialog
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.ObservableField
import android.net.Uri
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.command.BindingConsumer
import com.norvinor.btmarket.databinding.SettingBinding
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.CheckUpdateEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.util.DownloadManager
import com.norvinor.btmarket.ui.about.AboutActivity
import com.norvinor.btmarket.ui.downLoad.DownLoadActivity
import com.norvinor.btmarket.ui.feedback.FeedbackActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils

class SettingViewModel : BaseActivityViewModel() {

    /**
     * Null until setBinding is called; Java callers see that function as attachBinding.
     */
    var binding: SettingBinding? = null

    val wifiRemind: ObservableField<Boolean> = ObservableField()
    val downloadRetry: ObservableField<Boolean> = ObservableField()
    val downloadMultasks: ObservableField<Boolean> = ObservableField()
    /**
     * Held as text so the layout can show it as is; the number that counts is
     * AppPrefs.downloadThread.
     */
    val threadCount: ObservableField<String> = ObservableField()
    val autoInstall: ObservableField<Boolean> = ObservableField()
    val installPermission: ObservableField<Boolean> = ObservableField()
    val deleteApk: ObservableField<Boolean> = ObservableField()
    val apkPath: ObservableField<String> = ObservableField()
    val notifyAppUpdate: ObservableField<Boolean> = ObservableField()
    val newApp: ObservableField<Boolean> = ObservableField()
    val wifiAutoPlay: ObservableField<Boolean> = ObservableField()
    val noVolume: ObservableField<Boolean> = ObservableField()
    /**
     * A one-shot signal from the clear-cache dialog; nothing in this class clears anything, so the
     * clearing is left to whoever observes this value.
     */
    val clearCacheResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Kept as a field so that onDestroy can cancel an update check that is still running.
     */
    val checkUpdateRequest: EntityRequest<CheckUpdateEntity> = EntityRequest(CheckUpdateEntity::class.java)


    val wifiRemindCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            // The field is flipped first and the new value is then persisted, so the screen and
            // AppPrefs agree after every tap; the same pattern repeats in every toggle command
            // below.
            wifiRemind.set(!wifiRemind.get()!!)
            AppPrefs.wifiRemind = wifiRemind.get()!!
        }
    })
    val downloadRetryCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            downloadRetry.set(!downloadRetry.get()!!)
            AppPrefs.downloadRetry = downloadRetry.get()!!
        }
    })
    val downloadMultasksCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            downloadMultasks.set(!downloadMultasks.get()!!)
            AppPrefs.downloadMultTasks = downloadMultasks.get()!!
        }
    })

    val threadCountUpCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            // Reads the stored count rather than parsing threadCount, so the two cannot drift
            // apart. Example: stored 3 becomes 4 and shows "4"; a stored 5, or any larger value,
            // is rewritten as 5.
            var number = AppPrefs.downloadThread
            if(number < 5) {
                AppPrefs.downloadThread = ++number
                threadCount.set(number.toString())
            }else{
                AppPrefs.downloadThread = 5
                threadCount.set("5")
            }
        }
    })

    val threadCountDownCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            // Mirrors the up command with a floor of 1: stored 2 becomes 1, while 1, 0 or a
            // negative value is rewritten as 1.
            var number = AppPrefs.downloadThread
            if(number > 1) {
                AppPrefs.downloadThread = --number
                threadCount.set(number.toString())
            } else {
                AppPrefs.downloadThread = 1
                threadCount.set("1")
            }
        }
    })

    val autoInstallCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            autoInstall.set(!autoInstall.get()!!)
            AppPrefs.autoInstallRemind = autoInstall.get()!!
        }
    })

    val accessibilityCommand : BindingCommand<Any> = BindingCommand(object : BindingAction{
        override fun execute() {
            // Flipped before the settings page opens so the switch responds at once; both prefs
            // flags below are set to true whatever the user then does on that page.
            installPermission.set(!installPermission.get()!!)
            val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
            startIntent(intent)
            AppPrefs.setShengxinInstall(true)
            AppPrefs.setShengxinStateInstall(true)
        }
    })

    /**
     * The consumer's argument is cast to Context, so whatever runs this command has to supply a
     * Context for the download to start.
     */
    private class ApkInstallAction (private val appEntity: AppEntity): BindingConsumer<Any> {
        override fun accept(t: Any) {
           try {
               DownloadManager.getInstance().startAppDownload(t as Context, appEntity)
           }catch (e: Exception){
               // download start failures are ignored here
           }
        }
    }

    val deleteApkCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            deleteApk.set(!deleteApk.get()!!)
            AppPrefs.delApk = deleteApk.get()!!
        }
    })

    val notifyAppUpdateCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            notifyAppUpdate.set(!notifyAppUpdate.get()!!)
            AppPrefs.appUpdate = notifyAppUpdate.get()!!
        }
    })

    val newAppCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            newApp.set(!newApp.get()!!)
            AppPrefs.newGame = newApp.get()!!
        }
    })

    val wifiAutoPlayCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            wifiAutoPlay.set(!wifiAutoPlay.get()!!)
            AppPrefs.isWifiAutoPlay = wifiAutoPlay.get()!!
        }
    })

    val noVolumeCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            noVolume.set(!noVolume.get()!!)
            AppPrefs.isDefaultNoVolume = noVolume.get()!!
        }
    })

    val resetDataCommand : BindingCommand<Any> =  BindingCommand(object :BindingAction{
        override fun execute() {
            // The app cannot clear its own data here; the dialog only guides the user, and its
            // positive button opens the system app-details page for this package, named through
            // the package: URI.
            showAiWuDialog(AiWuDialogEntity(
                    title = "初始化盒子",
                    positiveText = "初始化",
                    message = "1.进入应用程序信息界面\r\n" +
                    "2.找到并点击\"清除数据\"\r\n" +
                    "即可完成初始化星辰盒子",
                     positiveClickListener = DialogInterface.OnClickListener { _, _ ->
                         val uri = Uri.parse("package:com.norvinor.btmarket")
                         val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                         startIntent(intent)
                     },
                    negativeText = "取消"))
        }
    })

    val clearCacheCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            // Confirming posts true with postValue, which LiveData accepts from any thread;
            // cancelling posts nothing.
            showAiWuDialog(AiWuDialogEntity(
                    message = "是否清除缓存的图片和已下载的应用？",
                    positiveText = "确定",
                    positiveClickListener = DialogInterface.OnClickListener { _, _ ->
                        clearCacheResult.postValue(true) },
                    negativeText = "取消"))
        }
    })

    val feedbackCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            startActivity(FeedbackActivity::class.java)
        }
    })

    val aboutCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            startActivity(AboutActivity::class.java)
        }
    })

    val checkUpdateCommand : BindingCommand<Any> = BindingCommand(object :BindingAction{
        override fun execute() {
            // onStart and onComplete bracket the request with the loading dialog; onError only
            // shows the message as a toast.
            checkUpdateRequest.request(ApiClientHolder.getInstance().service.getUpdate(), object : DataCallback<CheckUpdateEntity> {
                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }

                override fun onData(data: CheckUpdateEntity) {
                    // A response with no data payload does nothing, with no dialog and no toast.
                    // Example: a server versionCode of 12 against an installed 11 shows a dialog,
                    // while 11 or lower shows the up-to-date toast.
                    data.data?.let {
                        if (it.versionCode > DeviceInfo.versionCode) {
                            // A forced update gets no negative button and passes canBack and
                            // outsideDisplay as false.
                            if (data.isForce) {
                                showAiWuDialog(AiWuDialogEntity(
                                        title = "发现新版本" + it.versionName,
                                        message = it.updateInfo,
                                        positiveText = "马上更新",
                                        positiveClickListener = object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                                // Builds a one-off command around ApkInstallAction
                                                // for this entity, hands it to execute, then opens
                                                // DownLoadActivity.
                                                execute(createApkInstallCommand(data.data!!) as BindingCommand<Any?>)
                                                startActivity(DownLoadActivity::class.java)
                                            }
                                        },
                                        canBack = false,
                                        outsideDisplay = false))
                            } else {
                                // An optional update gets the same title, message and download
                                // action, plus a negative button that just closes the dialog.
                                showAiWuDialog(AiWuDialogEntity(
                                        title = "发现新版本" + it.versionName,
                                        message = it.updateInfo,
                                        positiveText = "马上更新",
                                        positiveClickListener = object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                                execute(createApkInstallCommand(data.data!!) as BindingCommand<Any?>)
                                                startActivity(DownLoadActivity::class.java)
                                            }
                                        },
                                        negativeText = "下次再说"))
                            }
                        } else {
                            ToastUtils.showFormat("恭喜您，已经是最新版本")
                        }
                    }
                }

                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }
            })
        }
    })

    fun createApkPathCommand(context: Context) : BindingCommand<Any> {
        return BindingCommand(object : BindingAction{
            override fun execute() {
                // The listener stores the chosen list index, not a path string, in
                // AppPrefs.sdsPath, then refreshes apkPath and closes the dialog.
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    AppPrefs.sdsPath = which
                    apkPath.set(DeviceInfo.cacheDirPath + "/Android/data/com.norvinor.btmarket/")
                    dialog.dismiss()
                }

                try{
                    val items = PackageUtils.storagePaths
                    val sdsPath = AppPrefs.sdsPath
                    // Guards against a stale index: if there are now fewer storage paths, for
                    // example a stored 2 with only one path, the first item is preselected
                    // instead.
                    val selectItem = if (sdsPath >= items.size) 0 else sdsPath
                    val  builder = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                    builder.setTitle(R.string.setting_apk_path_select)
                    builder.setCancelable(true)
                    builder.setSingleChoiceItems(items, selectItem, listener)
                    builder.create().show()
                }catch (e: Exception){
                    // A failure while reading the paths or building the dialog is only printed,
                    // and the command then does nothing else.
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Used by both update dialogs; each call wraps a fresh ApkInstallAction bound to the given
     * entity.
     */
    fun createApkInstallCommand(appEntity: AppEntity): BindingCommand<Any>{
        return BindingCommand(ApkInstallAction(appEntity))
    }

    /**
     * Every Boolean field must be set here before any toggle command can run, because those
     * commands call !! on the current value and would throw NullPointerException on an unset
     * field.
     */
    init {
        wifiRemind.set(AppPrefs.wifiRemind)
        downloadRetry.set(AppPrefs.downloadRetry)
        downloadMultasks.set(AppPrefs.downloadMultTasks)
        threadCount.set(AppPrefs.downloadThread.toString())
        autoInstall.set(AppPrefs.autoInstallRemind)
        // The install-permission switch takes its state from UiUtils.isAccessibilityServiceEnabled
        // rather than from prefs, and onResume reads it again after the user comes back from the
        // accessibility settings.
        installPermission.set(UiUtils.isAccessibilityServiceEnabled())
        deleteApk.set(AppPrefs.delApk)
        apkPath.set(DeviceInfo.cacheDirPath + "/Android/data/com.norvinor.btmarket/")
        notifyAppUpdate.set(AppPrefs.appUpdate)
        newApp.set(AppPrefs.newGame)
        wifiAutoPlay.set(AppPrefs.isWifiAutoPlay)
        noVolume.set(AppPrefs.isDefaultNoVolume)
        title.set("设置")
        showEmpty.set(false)
    }



    override fun onResume() {
        installPermission.set(UiUtils.isAccessibilityServiceEnabled())
    }

    /**
     * The var property binding already has a JVM setter named setBinding with the same parameter
     * type, so this function is renamed on the JVM to avoid a platform declaration clash.
     */
    @JvmName("attachBinding")
    fun setBinding(binding: SettingBinding) {
        this.binding = binding
    }

    override fun onDestroy() {
        // Stops an update check that is still running, so its callbacks do not show dialogs or
        // toasts after the screen is gone.
        checkUpdateRequest.cancel()
    }
}
