/*
 * Starts app downloads, limits how many run at once, and asks the user first when the network or
 * SDK level calls for it. Calls flow from startDownloadWithNetworkCheck to
 * startDownloadWithSdkCheck to enqueueDownload, and startAppDownload also ends in enqueueDownload.
 * The companion's workers map and activeUrls list are private and shared by every instance. Each
 * is keyed by file link. enqueueDownload always registers a worker but starts it only when a slot
 * is free. startPendingDownloads later starts registered workers that are not yet active. Only
 * cancelDownload removes entries, so a link keeps its slot until it is cancelled.
 */
package com.norvinor.btmarket.network.util

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.util.ApkInstaller
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.msg.MessageObj
import com.norvinor.btmarket.util.msg.MessageRequester
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DownloadManager {

    companion object {
        private var instance: DownloadManager? = null
        private val workers = HashMap<String, com.norvinor.btmarket.network.download.DownloadManager>()
        private val activeUrls = ArrayList<String>()

        /**
         * Creates the instance lazily on the first call and returns the same one afterwards.
         */
        fun getInstance(): DownloadManager {
            if (instance == null) {
                instance = DownloadManager()
            }
            return instance!!
        }
    }

    private val downloadDao = AiWuDatabase.instance.downloadDao()


    /**
     * With wifiRemind on, a network type of 1 or any negative type starts at once. Any other type,
     * such as 0, shows a dialog whose confirm button calls startDownloadWithSdkCheck; cancelling
     * does nothing. With wifiRemind off, the download always proceeds.
     */
    fun startDownloadWithNetworkCheck(context: Context, item: DownLoadEntity) {
        var flag = false
        if (AppPrefs.wifiRemind) {
            val type = PackageUtils.getNetworkType()
            if (type != 1) {
                if (type < 0) {
                    flag = true
                } else {
                    // not on wifi: ask before downloading
                    UiUtils.createNormalDialog(context, "网络提醒", "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)!", "继续",
                            DialogInterface.OnClickListener { _, _ -> startDownloadWithSdkCheck(context, item) }, "取消", null)
                }
            } else {
                flag = true
            }
        } else {
            flag = true
        }
        if (flag) {
            startDownloadWithSdkCheck(context, item)
        }
    }

    /**
     * If the app needs a newer SDK than the device has, for example 30 on a device at 28, the
     * enqueue waits for the dialog's confirm button. The stored entity for gameId and versionName
     * is used, or a new one is created from the app entity.
     */
    fun startAppDownload(context: Context, appEntity: AppEntity) {
        if (appEntity.sdkVersion > Build.VERSION.SDK_INT) {
            val listener = DialogInterface.OnClickListener { _, _ ->
                val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(appEntity.gameId, appEntity.versionName)
                enqueueDownload(entity ?: com.norvinor.btmarket.util.DownloadManager.createEntity(appEntity))
            }
            val message = context.getString(R.string.download_sdk_version_prompt)
            UiUtils.createNormalDialog(context, message = message, positiveListener = listener, negativeListener = null)
        } else {
            val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(appEntity.gameId, appEntity.versionName)
            enqueueDownload(entity ?: com.norvinor.btmarket.util.DownloadManager.createEntity(appEntity))
        }
    }

    /**
     * Unlike startAppDownload, this never creates an entity. The argument only supplies gameId and
     * versionName, and if nothing is stored under them, nothing is enqueued.
     */
    fun startDownloadWithSdkCheck(context: Context, entity: DownLoadEntity) {
        if (entity.sdkVersion > Build.VERSION.SDK_INT) {
            val listener = DialogInterface.OnClickListener { _, _ ->
                val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(entity.gameId, entity.versionName)
                if (entity != null) {
                    enqueueDownload(entity)
                }
            }
            val message = context.getString(R.string.download_sdk_version_prompt)
            UiUtils.createNormalDialog(context, message = message, positiveListener = listener, negativeListener = null)
        } else {
            val localEntity = com.norvinor.btmarket.util.DownloadManager.getEntity(entity.gameId, entity.versionName)
            if (localEntity != null) {
                enqueueDownload(localEntity)
            }
        }
    }

    private fun enqueueDownload(entity: DownLoadEntity) {
        // A link that is already registered is never started twice. At most it reinstalls a
        // finished APK when autoInstallRemind is set.
        if(workers.containsKey(entity.fileLink)){
            //下载已完成
            if(entity.mStatus == DownLoadEntity.STATUS_SUCCESS){
                if (AppPrefs.autoInstallRemind) {
                    val task = BRTask(entity)
                    ApkInstaller.install(AiWuApplication.getInstance(), task.getApkPath(AiWuApplication.getInstance()))
                }
            }
            return
        }
        val task = BRTask(entity)
        // The worker is registered before the capacity check, so a task that has to wait stays in
        // workers for startPendingDownloads to pick up.
        val worker = com.norvinor.btmarket.network.download.DownloadManager(AiWuApplication.getInstance(), task)
        workers[entity.fileLink] = worker
        //如果如果开启了多任务则最多3个否则最多1个
        val maxConcurrent = if (AppPrefs.downloadMultTasks) 3 else 1
        // For example, with downloadDownloadMultTasks off and one download active, a second task
        // is marked waiting instead of starting.
        if (activeUrls.size >= maxConcurrent) {//超过最大并发等待
            if(task.downloadEntity != null){
                task.downloadEntity.mStatus = DownLoadEntity.STATUS_WAITTING
                com.norvinor.btmarket.util.DownloadManager.updateEntity(task.downloadEntity)
                // The database status update runs in the consumer given to
                // MessageRequester.sendCodeOn on new-thread schedulers, and its errors go to an
                // empty consumer.
                MessageRequester().sendCodeOn(1, Consumer<MessageObj> {
                    downloadDao.updateDownloadStatus(task.downloadEntity.gameId,
                            DownLoadEntity.STATUS_WAITTING,
                            task.downloadEntity.threadDownloadSize,
                            task.downloadEntity.versionName)
                }, Consumer<Throwable> { }, Schedulers.newThread(), Schedulers.newThread())
            }
            return
        } else {//不超最大并发处于下载状态
            // The tag equals fileLink, so activeUrls and the workers keys match, which
            // cancelDownload and startPendingDownloads depend on.
            activeUrls.add(task.tag)
            worker.startDownload()
        }
    }

    /**
     * An unknown url removes nothing and cancels nothing. The freed slot is not refilled here;
     * waiting tasks start only when startPendingDownloads is called.
     */
    fun cancelDownload(url: String) {
        val worker = workers.remove(url)
        var data = ""
        for (adder in activeUrls) {
            data += adder + " _ "
        }
        activeUrls.remove(url)

        data = ""
        for (adder in activeUrls) {
            data += adder + " _ "
        }
        worker?.cancel()
    }

    /**
     * Free slots are filled in HashMap iteration order, not in enqueue order. For example, with a
     * limit of 3, one active link and five registered, two more start.
     */
    fun startPendingDownloads() {
        if (workers.isEmpty()) return

        //如果如果开启了多任务则最多3个否则最多1个
        val maxConcurrent = if (AppPrefs.downloadMultTasks) 3 else 1
        if (activeUrls.size >= maxConcurrent) {//超过最大并发等待
            return
        } else {//不超最大并发处于下载状态
            for(worker in workers){
                if(activeUrls.contains(worker.key)){
                    continue
                }
                activeUrls.add(worker.key)
                worker.value.startDownload()
                if (activeUrls.size >= maxConcurrent) {//超过最大并发等待
                    return
                }
            }
        }
    }

    fun saveDownload(downloadEntity: DownLoadEntity) {
        // This only removes the entity through the util DownloadManager; workers and activeUrls
        // are left unchanged.
        com.norvinor.btmarket.util.DownloadManager.removeEntity(downloadEntity)
    }
}
