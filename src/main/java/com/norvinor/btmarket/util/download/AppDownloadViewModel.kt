/*
 * Drives the download button of one app card. It maps the entity's stored download record and
 * install state to a label, a progress value and a numeric status that bound views observe, and it
 * turns clicks into launch, download, pause, resume, install or web-game actions. Clicks go from
 * buildClickCommand to handleClick or startDownload, which start the file transfer and a
 * one-second poll; each tick runs updateDownloadState until the record pauses, finishes or leaves
 * the downloading states. Pausing and resuming change the record in memory through
 * DownloadManager, then write its status and per-thread sizes to the database on an IO thread.
 * onResume rebuilds the button, and stopTimer disposes the poll.
 */
package com.norvinor.btmarket.util.download

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.network.util.DownloadManager as FileDownloader
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.web.H5GameActivity
import com.norvinor.btmarket.util.ApkInstaller
import com.norvinor.btmarket.util.AppLauncher
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.log.CLog
import com.norvinor.btmarket.util.msg.MessageRequester
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * A null entity leaves every observable unset and makes refreshButton, updateDownloadState and
 * handleClick return at once.
 */
class AppDownloadViewModel(private val entity: AppEntity?) {

    val buttonText = ObservableField<String>()
    val progress = ObservableField<Float>()
    /**
     * Numeric state for the view: 0 when the app can be downloaded, launched or played; 1 while
     * progress is shown; 2 when paused; 3 once the file is downloaded.
     */
    val buttonStatus = ObservableField<Int>()
    private val sizeText = ObservableField<String>()
    private val downloadDao = AiWuDatabase.instance.downloadDao()
    private val timer = MessageRequester()
    /**
     * Each poll tick rereads the download record and updates the observables, and errors delivered
     * to the poll are only logged.
     */
    private val tickConsumer = Consumer<Long> { updateDownloadState() }
    private val errorConsumer = Consumer<Throwable> { e -> CLog.e(e.message) }
    /**
     * Network type from the previous downloading tick, seeded at construction; updateDownloadState
     * treats -1 as having no earlier type to compare against.
     */
    private var lastNetworkType = -1

    /**
     * Station 1 entities get their formatted size and a state from refreshButton. Any other
     * station is a web game, shown at full progress with status 0.
     */
    init {
        if (entity != null) {
            if (entity.station == 1) {
                sizeText.set(DimensionUtils.formatSize(entity.fileSize))
                refreshButton()
            } else {
                sizeText.set("0")
                buttonText.set("开始玩")
                buttonStatus.set(0)
                progress.set(100f)
            }
        }

        lastNetworkType = PackageUtils.getNetworkType()
    }

    /**
     * Station 1 entities go to handleClick. Otherwise a logged-in user gets a temporary token, and
     * the game opens in H5GameActivity with a URL joining the base address, the token from the
     * response message, the game id and the device UUID. Without a user id the login screen opens.
     * A logged-in user with a null entity gets no action.
     */
    fun buildClickCommand(context: Context): BindingCommand<Any> {
        return BindingCommand<Any>(BindingAction {
            if (entity != null && entity.station == 1) {
                handleClick(context)
            } else if (!FormatUtils.isEmpty(AppPrefs.userId)) {
                if (entity != null) {
                    val entityRequest = EntityRequest<BaseEntity>(BaseEntity::class.java)
                    val apiService = ApiClientHolder.getInstance().service
                    entityRequest.execute(apiService.getTokenTemp(entity.gameId),
                        object : DataCallback<BaseEntity> {
                            override fun onData(baseEntity: BaseEntity) {
                                val bundle = Bundle()
                                bundle.putString("url", com.norvinor.btmarket.network.c.ApiService.local("http://h5.portal.example/entergame/user/") + baseEntity.message + "/game/" + entity.gameId + "/" + DeviceInfo.deviceUuid)
                                val intent = Intent(context, H5GameActivity::class.java)
                                intent.putExtras(bundle)
                                context.startActivity(intent)
                            }

                            override fun onError(message: String) {
                                // A failed token request only shows the message as a toast, and no
                                // activity starts.
                                ToastUtils.showFormat(message)
                            }
                        })
                }
            } else {
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)
            }
        })
    }

    fun refreshButton() {
        val entity = entity ?: return
        if (entity.station == 1) {
            // The record is looked up by game id and version name, so a record for another version
            // counts as none.
            val downLoadEntity = DownloadManager.getEntity(entity.gameId, entity.versionName)
            if (downLoadEntity == null) {
                // A version code of -1 is taken to mean the package is not installed.
                if (PackageUtils.getAppVersionCode(entity.packageName) != -1) {
                    buttonText.set("启动")
                } else {
                    buttonText.set("下载")
                }
                buttonStatus.set(0)
            } else {
                // Statuses not listed here leave the observables as they were.
                when (downLoadEntity.mStatus) {
                    DownLoadEntity.STATUS_STARTDOWNLOAD -> {
                        buttonText.set("下载")
                        buttonStatus.set(0)
                    }
                    DownLoadEntity.STATUS_PAUSE -> {
                        buttonText.set("继续")
                        buttonStatus.set(2)
                    }
                    // No label is set here, because the first tick writes either the percentage or
                    // the in-progress label.
                    DownLoadEntity.STATUS_DOWNLOADING -> timer.poll(1000, TimeUnit.MILLISECONDS, tickConsumer, errorConsumer)
                    DownLoadEntity.STATUS_WAITTING -> {
                        buttonText.set("等待中")
                        timer.poll(1000, TimeUnit.MILLISECONDS, tickConsumer, errorConsumer)
                    }
                    DownLoadEntity.STATUS_SUCCESS -> {
                        if (PackageUtils.getAppVersionCode(downLoadEntity.packageName) != -1) {
                            buttonText.set("启动")
                        } else {
                            buttonText.set("安装")
                        }
                        buttonStatus.set(3)
                    }
                }
            }
        } else {
            buttonText.set("开始玩")
        }
    }

    /**
     * Rebuilds the button when the screen returns, because the record or installed state may have
     * changed meanwhile.
     */
    fun onResume() {
        refreshButton()
    }

    fun stopTimer() {
        timer.dispose()
    }

    /**
     * Runs on every poll tick. Without an entity or a record it returns early and leaves the poll
     * running.
     */
    private fun updateDownloadState() {
        val entity = entity ?: return
        val downLoadEntity = DownloadManager.getEntity(entity.gameId, entity.versionName) ?: return

        if (downLoadEntity.mStatus == DownLoadEntity.STATUS_WAITTING) {
            buttonText.set("等待中")
        } else if (downLoadEntity.mStatus == DownLoadEntity.STATUS_DOWNLOADING) {
            val isCanConnectionWithHttps = PackageUtils.getNetworkType()

            // non-zero when the network was lost or switched between mobile and wifi
            var i = if (isCanConnectionWithHttps == -1) 1 else 0
            // Worked cases: last 1 and now 0 gives 2, which pauses; last -1 and now 0 keeps 0; now
            // -1 gives 1 whatever the last value was; the same type as last time keeps 0.
            if (lastNetworkType == -1 && isCanConnectionWithHttps >= 0) {
                i = 0
            }
            if (isCanConnectionWithHttps == 0 && lastNetworkType != isCanConnectionWithHttps && lastNetworkType != -1) {
                i = 2
            }
            if (isCanConnectionWithHttps == 1 && lastNetworkType != isCanConnectionWithHttps && lastNetworkType != -1) {
                i = 3
            }

            // The pause marks the record paused, cancels the transfer by its file link, stops
            // polling, updates the in-memory record, then persists status and thread sizes so a
            // later resume can continue from them.
            if (i > 0) {
                downLoadEntity.mStatus = DownLoadEntity.STATUS_PAUSE
                FileDownloader.getInstance().cancelDownload(downLoadEntity.fileLink)
                timer.dispose()
                DownloadManager.updateEntity(downLoadEntity)
                // persist the new state off the main thread
                var disposable: Disposable? = null
                // The database write runs on an IO thread and disposes its own subscription once
                // the row update returns.
                disposable = io.reactivex.Observable.fromCallable(Callable {
                    downloadDao.updateDownloadStatus(downLoadEntity.gameId, downLoadEntity.mStatus, downLoadEntity.threadDownloadSize, downLoadEntity.versionName)
                }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(Consumer<Int> {
                    disposable?.dispose()
                }, Consumer<Throwable> {
                })
                buttonText.set("继续")
                buttonStatus.set(2)
            } else if (!FormatUtils.isEmpty(downLoadEntity.threadDownloadSize)) {
                // threadDownloadSize holds comma-separated byte counts that are summed, with empty
                // pieces skipped. For "100,200," and a fileSize of 1200 the sum is 300, so
                // progress is 25.0 and the label is "25.0%".
                var sum = 0L
                val readSizeArray = downLoadEntity.threadDownloadSize!!.split(",")
                for (size in readSizeArray) {
                    if (FormatUtils.isEmpty(size)) {
                        continue
                    }
                    sum += size.toLong()
                }
                val currentProgress = sum.toFloat() * 100 / downLoadEntity.fileSize

                buttonStatus.set(1)
                progress.set(currentProgress)
                val decimalFormat = DecimalFormat("##0.0")
                // A zero sum shows the generic in-progress label instead of a 0.0 percentage.
                if (sum == 0L) {
                    buttonText.set("下载中")
                } else {
                    buttonText.set(decimalFormat.format(currentProgress) + "%")
                }
            }
            // The type is recorded only while downloading, so a change during a pause or wait is
            // not compared against the earlier type.
            lastNetworkType = isCanConnectionWithHttps
        } else if (downLoadEntity.mStatus == DownLoadEntity.STATUS_SUCCESS) {
            progress.set(100f)
            buttonText.set("安装")
            buttonStatus.set(3)
            // With the auto-install preference on, installation of the downloaded APK starts right
            // away, using the path that BRTask derives from the record.
            if (AppPrefs.autoInstallRemind) {
                val task = BRTask(downLoadEntity)
                ApkInstaller.install(AiWuApplication.getInstance(), task.getApkPath(AiWuApplication.getInstance()))
            }
            timer.dispose()
        } else {
            // Any other status, such as paused, ends the polling.
            timer.dispose()
        }
    }

    /**
     * Without a record, an installed package is launched and a missing one is downloaded. With a
     * record, paused or not-started downloads resume, running or waiting ones pause, and finished
     * ones launch or install.
     */
    private fun handleClick(context: Context) {
        val entity = entity ?: return
        val downLoadEntity = DownloadManager.getEntity(entity.gameId, entity.versionName)
        if (downLoadEntity == null) {
            if (PackageUtils.getAppVersionCode(entity.packageName) != -1) {
                AppLauncher.launchApp(context, entity.packageName)
            } else {
                // With wifiRemind on, type 1 or a negative type starts at once. Any other type
                // first shows a dialog whose confirm button does the same three steps and whose
                // cancel button has no listener.
                if (AppPrefs.wifiRemind) {
                    val type = PackageUtils.getNetworkType()
                    if (type == 1 || type < 0) {
                        buttonText.set("下载中")
                        FileDownloader.getInstance().startAppDownload(context, entity)
                        timer.poll(1000, TimeUnit.MILLISECONDS, tickConsumer, errorConsumer)
                    } else {
                        UiUtils.createNormalDialog(context, "网络提醒",
                                "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)", "继续",
                                DialogInterface.OnClickListener { dialog, which ->
                                    buttonText.set("下载中")
                                    FileDownloader.getInstance().startAppDownload(context, entity)
                                    timer.poll(1000, TimeUnit.MILLISECONDS, tickConsumer, errorConsumer)
                                }, "取消", null)
                    }
                } else {
                    buttonText.set("下载中")
                    FileDownloader.getInstance().startAppDownload(context, entity)
                    timer.poll(1000, TimeUnit.MILLISECONDS, tickConsumer, errorConsumer)
                }
            }
        } else {
            // A resume applies the same network-type check as a fresh download before calling
            // startDownload.
            if (downLoadEntity.mStatus == DownLoadEntity.STATUS_PAUSE || downLoadEntity.mStatus == DownLoadEntity.STATUS_STARTDOWNLOAD) {
                if (AppPrefs.wifiRemind) {
                    val type = PackageUtils.getNetworkType()
                    if (type == 1 || type < 0) {
                        startDownload(context, entity, downLoadEntity)
                    } else {
                        UiUtils.createNormalDialog(context, "网络提醒",
                                "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)", "继续",
                                DialogInterface.OnClickListener { dialog, which -> startDownload(context, entity, downLoadEntity) }, "取消", null)
                    }
                } else {
                    startDownload(context, entity, downLoadEntity)
                }
            } else if (downLoadEntity.mStatus == DownLoadEntity.STATUS_DOWNLOADING || downLoadEntity.mStatus == DownLoadEntity.STATUS_WAITTING) {
                // This is the same pause sequence as in updateDownloadState: the record is marked
                // paused, the transfer is cancelled, the poll is stopped, and the status and sizes
                // are persisted.
                downLoadEntity.mStatus = DownLoadEntity.STATUS_PAUSE
                FileDownloader.getInstance().cancelDownload(downLoadEntity.fileLink)
                timer.dispose()
                DownloadManager.updateEntity(downLoadEntity)
                var disposable: Disposable? = null
                disposable = io.reactivex.Observable.fromCallable(Callable {
                    downloadDao.updateDownloadStatus(downLoadEntity.gameId, downLoadEntity.mStatus, downLoadEntity.threadDownloadSize, downLoadEntity.versionName)
                }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(Consumer<Int> {
                    disposable?.dispose()
                }, Consumer<Throwable> {
                })
                buttonText.set("继续")
                buttonStatus.set(2)
            } else if (downLoadEntity.mStatus == DownLoadEntity.STATUS_SUCCESS) {
                // A finished download launches the app if its package is installed, otherwise it
                // opens the installer for the saved APK. In both cases polling stops.
                if (PackageUtils.getAppVersionCode(downLoadEntity.packageName) != -1) {
                    AppLauncher.launchApp(context, downLoadEntity.packageName)
                } else {
                    val task = BRTask(downLoadEntity)
                    ApkInstaller.install(AiWuApplication.getInstance(), task.getApkPath(AiWuApplication.getInstance()))
                }
                timer.dispose()
            }
        }
    }

    /**
     * Marks the record as downloading before updating the cache and the database, so both hold the
     * new status. The label is only a placeholder until the first tick shows progress.
     */
    private fun startDownload(context: Context, entity: AppEntity, downLoadEntity: DownLoadEntity) {
        buttonText.set("下载")
        downLoadEntity.mStatus = DownLoadEntity.STATUS_DOWNLOADING
        FileDownloader.getInstance().startAppDownload(context, entity)
        timer.poll(1000, TimeUnit.MILLISECONDS, tickConsumer, errorConsumer)
        DownloadManager.updateEntity(downLoadEntity)
        var disposable: Disposable? = null
        disposable = io.reactivex.Observable.fromCallable(Callable {
            downloadDao.updateDownloadStatus(downLoadEntity.gameId, downLoadEntity.mStatus, downLoadEntity.threadDownloadSize, downLoadEntity.versionName)
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(Consumer<Int> {
            disposable?.dispose()
        }, Consumer<Throwable> {
        })
    }
}
