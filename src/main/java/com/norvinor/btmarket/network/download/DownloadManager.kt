/*
 * Runs one multi-threaded, resumable download for a BRTask. startDownload checks free space, then
 * downloadFile sends a header request. onHeaders reads content-length and restores per-chunk
 * progress saved as a comma-separated list in threadDownloadSize. It then either completes at once
 * or starts one Range request per chunk, and the chunk writers write each body at its offset. An
 * anonymous TaskIdQueue collects write progress, saves status and speed about once a second, and
 * calls completeDownload when the total reaches the content length. All requests share one
 * CompositeDisposable, so cancel or any chunk error stops every chunk together.
 */
package com.norvinor.btmarket.network.download

import android.content.Context
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.DownloadDao
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.network.b.DownloadService
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.network.util.TaskIdQueue
import com.norvinor.btmarket.util.ApkInstaller
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FileUtils
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.Notifier
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.TaskUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.io.File

/**
 * mContext resolves APK paths, strings and notifications. task must have a non-empty tag, and that
 * tag is also used as the download URL.
 */
class DownloadManager(private val mContext: Context, private val task: BRTask) {
    /**
     * Holds the header request and every chunk subscription; clearing it aborts the whole download
     * at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val dao :DownloadDao = AiWuDatabase.instance.downloadDao()

    /**
     * Returns without action when the tag is empty or the task carries no entity.
     */
    fun startDownload() {
        if (FormatUtils.isEmpty(task.tag)) {
            return
        }
        if (task.downloadEntity != null) {
            val downLoadEntity = task.downloadEntity
            // Remaining bytes to fetch: e.g. a 100 MB fileSize with 30 MB already in the APK file
            // leaves 70 MB to compare with free space.
            val length = downLoadEntity!!.fileSize - FileUtils.getFileSize(task.getApkPath(mContext))
            //内部与外部存储的可用空间都小于剩余下载大小时不下载
            if (PackageUtils.rootAvailableSize < length && PackageUtils.externalAvailableSize < length) {
                // The prompt text depends on whether an SD path is configured (sdsPath > 0).
                UiUtils.createNormalDialog(mContext, message =
                        if (AppPrefs.sdsPath > 0) mContext.getString(R.string.sd_download_prompt_sd)
                        else mContext.getString(R.string.sd_download_prompt)
                )
                return
            }
            downloadFile(task.tag, mContext, task.getApkPath(mContext), task)
        }
    }


    /**
     * Passing null clears the progress notification; clearing the disposables then drops every
     * header and chunk subscription.
     */
    fun cancel() {
        Notifier.notifyDownloadProgress(null, mContext)
        disposables.clear()
    }

    /**
     * 标记下载任务为开始状态
     * @param task 下载任务
     */
    private fun markStartDownload(task: BRTask) {
        val downLoadEntity = task.downloadEntity
        if (downLoadEntity != null) {
            downLoadEntity.mDownloading = false
            downLoadEntity.mStatus = DownLoadEntity.STATUS_STARTDOWNLOAD
            downLoadEntity.mCurrentSpeed = 0
            // Persists status and chunk list to the database first, then refreshes the shared
            // in-memory entity with the same values.
            dao.updateDownloadStatus(downLoadEntity.gameId, downLoadEntity.mStatus, downLoadEntity.threadDownloadSize, downLoadEntity.versionName)
            com.norvinor.btmarket.util.DownloadManager.updateEntity(downLoadEntity)
        }
    }

    /**
     * 标记完成下载
     * @param context 上下文对象
     * @param task 下载任务
     * @param lengthChecked 是否已校验过文件长度（当前未使用）
     */
    private fun completeDownload(context: Context, task: BRTask, lengthChecked: Boolean) {
        val downLoadEntity = task.downloadEntity
        if (downLoadEntity != null) {
            // When an MD5 is known, a missing file or a hash mismatch (compared
            // case-insensitively) takes the error path, so the task is paused instead of being
            // marked successful.
            if (!FormatUtils.isEmpty(downLoadEntity.MD5)) {
                val file = File(task.getApkPath(context))
                if (!file.exists() || !FileUtils.getFileMd5(file).equals(downLoadEntity.MD5, ignoreCase = true)) {
                    onChunkError(downLoadEntity, task.tag)
                    return
                }
            }
            downLoadEntity.mDownloading = false
            downLoadEntity.mStatus = DownLoadEntity.STATUS_SUCCESS
            downLoadEntity.mCurrentSpeed = 0
            dao.updateDownloadStatus(downLoadEntity.gameId, downLoadEntity.mStatus, downLoadEntity.threadDownloadSize, downLoadEntity.versionName)
            com.norvinor.btmarket.util.DownloadManager.updateEntity(downLoadEntity)
            com.norvinor.btmarket.util.DownloadManager.updateEntity(downLoadEntity)
            // Removes this task from the global download queue and lets waiting downloads start.
            com.norvinor.btmarket.network.util.DownloadManager.getInstance().cancelDownload(task.tag)
            com.norvinor.btmarket.network.util.DownloadManager.getInstance().startPendingDownloads()

            // A fresh BRTask built from the entity resolves the APK path with the application
            // context for installation.
            if (AppPrefs.autoInstallRemind) {
                val downLoadEntity = BRTask(downLoadEntity)
                val autoInstall = downLoadEntity.getApkPath(AiWuApplication.getInstance())
                ApkInstaller.install(AiWuApplication.getInstance(), autoInstall)
            }
        }
    }

    private fun downloadFile(url: String, context: Context, path: String, task: BRTask) {
        val downLoadEntity: DownLoadEntity? = task.downloadEntity

        if (downLoadEntity != null) {
            // Only entities in downloading or waiting status proceed. Any other status returns,
            // and an already finished one may trigger installation when auto-install is enabled.
            if (downLoadEntity.mStatus != DownLoadEntity.STATUS_DOWNLOADING &&
                    downLoadEntity.mStatus != DownLoadEntity.STATUS_WAITTING) {
                if (downLoadEntity.mStatus == DownLoadEntity.STATUS_SUCCESS &&
                        AppPrefs.autoInstallRemind) {
                    val downLoadEntity = BRTask(downLoadEntity)
                    val autoInstall = downLoadEntity.getApkPath(AiWuApplication.getInstance())
                    ApkInstaller.install(AiWuApplication.getInstance(), autoInstall)
                }
                return
            }

            val service = DownloadService()
            // The first request returns only a Response<Void>, whose headers onHeaders uses to
            // plan the chunks. On failure the entity is saved back to the global manager, a toast
            // is shown and all subscriptions are cleared.
            val disposable = service.service.downloadFile(url)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe({ header ->
                        onHeaders(service, url, context, path, task, header)
                    }
                    ) { _ ->
                        com.norvinor.btmarket.network.util.DownloadManager
                                .getInstance().saveDownload(downLoadEntity)
                        ToastUtils.showFormatAsync("网络下载异常，请重新下载")
                        disposables.clear()
                    }

            disposables.add(disposable)
        }
    }

    private fun onHeaders(service: DownloadService, url: String, context: Context, path: String, task: BRTask, response: Response<Void>) {
        var startsWith = false
        val contentLength: String? = response.headers()["content-length"]
        response.headers()["content-range"]
        // Without a content-length header nothing is started and the entity keeps its current
        // status.
        if (FormatUtils.isEmpty(contentLength)) {
            return
        }
        val length = contentLength!!.toLong(10)

        var downLoadEntity: DownLoadEntity? = task.downloadEntity
        val downLoadedLength = FileUtils.getFileSize(path)
        val fileSize = task.downloadEntity?.fileSize
        // For URLs that do not contain that host string, startsWith becomes true. A zero or
        // negative length then removes the entity and resets it to start status.
        if (!url.contains("ugame.9game.cn")) {
            startsWith = true
            if (length <= 0) {
                com.norvinor.btmarket.util.DownloadManager.removeEntity(downLoadEntity)
                markStartDownload(task)
                return
            }
        }

        // threadHasDownloads holds the parsed saved progress. threadHasDownload holds the bytes
        // already written per chunk, and it drives the request loop below.
        val threadHasDownloads: MutableList<Long> = ArrayList()
        val threadHasDownload: ArrayList<Long> = ArrayList()
        var threadDownloadSize = 0L

        var threadCount: Int = AppPrefs.downloadThread
        val threadDownloads: MutableList<Long> = ArrayList()
        // Saved progress is parsed only when a list exists and the file is non-empty; e.g.
        // "4096,2048,0" gives three chunks. A malformed number is swallowed, which keeps only the
        // entries parsed before it.
        try {
            if (!FormatUtils.isEmpty(downLoadEntity?.threadDownloadSize) && downLoadedLength > 0) {
                val split = downLoadEntity?.threadDownloadSize!!.split(",")
                if (!split.isNullOrEmpty()) {
                    for (s in split) {
                        val toLong = s.toLong()
                        threadHasDownloads.add(toLong)
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        //本地文件大小与服务器一致时校验 MD5，一致则直接完成
        if (downLoadedLength == length) {
            val file = File(path)
            if (file.exists()) {
                val md5 = FileUtils.getFileMd5(file)
                if (md5.equals(downLoadEntity?.MD5, ignoreCase = true)) {
                    completeDownload(context, task, startsWith)
                    return
                }
            }
        }

        // 统计所有文件块记录总数
        if (!threadHasDownloads.isEmpty()) {
            // The number of saved entries overrides the thread setting so that chunk boundaries
            // match the earlier run.
            if (threadHasDownloads.size != threadCount) {
                threadCount = threadHasDownloads.size
            }
            threadHasDownload.addAll(threadHasDownloads)

            val stringBuilder = StringBuilder()
            for (l in threadHasDownloads) {
                threadDownloadSize += l

                threadDownloads.add(0L)

                stringBuilder.append(l).append(",")
            }
            // If the saved chunk bytes add up to the full length, e.g. 4096+2048+0 against 6144,
            // the download completes without any request.
            if (threadDownloadSize == length) {
                completeDownload(context, task, startsWith)
                return
            }
        } else {
            // With no saved progress, every chunk starts from zero.
            val arrayList: MutableList<Long> = ArrayList()
            for (i in 0 until threadCount) {
                arrayList.add(0L)
                threadHasDownload.add(0L)
            }
        }
        // The base chunk size uses integer division, e.g. length 1000 with 3 threads gives 333.
        // The remainder falls to the last, open-ended chunk.
        val partThreadCount = length / threadCount
        val file = File(path)
        // The queue captures these two values. They measure bytes written between the
        // once-per-second saves.
        var startSpeed = System.currentTimeMillis()
        var loadSpeed = 0L
        // 汇总各线程的写入进度，每秒保存一次下载状态，全部写完后标记完成
        val synchronousQueue = object : TaskIdQueue {
            // Holds one progress value per chunk in chunk order, filled by the request loop. This
            // list is what gets serialized into threadDownloadSize.
            private val datas: ArrayList<Long> = ArrayList()

            // Byte total that signals completion. It is set through removeTaskId before any chunk
            // request starts.
            private var endOffset: Long = 0



            override val taskIds: ArrayList<Long>
                get() = datas

            // writeSize feeds the speed counter. id, added to the restored byte total, is tested
            // against endOffset for completion.
            override fun insertTaskId(writeSize: Int, id: Long) {
                val currentSpeed = System.currentTimeMillis()
                loadSpeed += writeSize
                // At most about once a second, the per-chunk list is joined with commas ([10,20]
                // gives "10,20"). Status, bytes since the last save and the list are then stored
                // and shown in the notification.
                if (currentSpeed - startSpeed >= 1000) {
                    startSpeed = currentSpeed
                    var ids = ""
                    var index = 0
                    for (l in taskIds) {
                        ids += if (index < taskIds.size - 1) "$l," else l.toString()
                        index++
                    }
                    downLoadEntity?.mStatus = DownLoadEntity.STATUS_DOWNLOADING
                    downLoadEntity?.mCurrentSpeed = loadSpeed
                    loadSpeed = 0
                    downLoadEntity?.threadDownloadSize = ids
                    dao.updateDownloadStatus(downLoadEntity!!.gameId, downLoadEntity.mStatus, downLoadEntity.threadDownloadSize, downLoadEntity.versionName)
                    com.norvinor.btmarket.util.DownloadManager.updateEntity(downLoadEntity)
                    Notifier.notifyDownloadProgress(downLoadEntity, context)
                }

                // Completion test, e.g. 6000 restored bytes plus id 144 against endOffset 6144.
                // Reaching it reports the task reward, saves success, runs completeDownload and
                // starts pending downloads.
                if (threadDownloadSize + id >= endOffset) {
                    TaskUtils.completeTask(2, "您已完成下载任务，请去任务中心领取奖励吧")

                    downLoadEntity?.mStatus = DownLoadEntity.STATUS_SUCCESS
                    var threads = ""
                    var index = 0
                    for (l in threadHasDownload) {
                        threads += if (index < threadHasDownload.size) "$l," else l.toString()
                        index++
                    }
                    downLoadEntity?.threadDownloadSize = threads
                    dao.updateDownloadStatus(downLoadEntity!!.gameId, downLoadEntity.mStatus, downLoadEntity.threadDownloadSize, downLoadEntity.versionName)
                    completeDownload(context, task, startsWith)
                    com.norvinor.btmarket.util.DownloadManager.updateEntity(downLoadEntity)


                    com.norvinor.btmarket.network.util.DownloadManager.getInstance().cancelDownload(url)
                    com.norvinor.btmarket.network.util.DownloadManager.getInstance().startPendingDownloads()

                }
            }

            // Sets the completion threshold. It is called once with the content length before the
            // chunks start.
            override fun removeTaskId(totalBytes: Long) {
                endOffset = totalBytes
            }

        }

        // A single FileUtils instance is shared by all chunk writers.
        val conversion = FileUtils()

        synchronousQueue.removeTaskId(length)

        // 按线程数分块，每块从已下载的位置起用 Range 请求续传，最后一块下载到文件末尾
        var i = 0
        while (i < threadCount) {
            var doneLength = threadHasDownload[i]
            if (i < threadCount - 1) {
                synchronousQueue.taskIds.add(doneLength)

                // A middle chunk is requested only while its saved bytes are below the chunk size.
                // Chunks after the first shift their start past the previous chunk's end, e.g.
                // with size 333, chunk 1 with nothing saved asks for bytes=334-666 and chunk 0
                // asks for bytes=0-333. Any failure pauses the whole task.
                if (doneLength < partThreadCount) {
                    if (i != 0) {
                        doneLength += (i * partThreadCount) + 1
                    }
                    val disposable = service.service.downloadRange("bytes=$doneLength-${(i + 1) * partThreadCount}", url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .doOnNext(ChunkWriter(conversion, doneLength, file, synchronousQueue, i))
                            .subscribe(EmptyBodyHandler,
                                    Consumer { throwable ->
                                        onChunkError(downLoadEntity, url)
                                    }
                            )
                    disposables.add(disposable)
                }
            } else {
                // The last chunk has no end bound: with length 1000, 3 threads and 10 bytes saved,
                // offset is 2*333+1+10 = 677 and the request is bytes=677-. No request is made
                // once offset reaches length.
                val offset = if (i == 0) doneLength else (i * partThreadCount) + 1 + doneLength
                synchronousQueue.taskIds.add(doneLength)
                if (offset < length) {
                    val disposable = service.service.downloadRange("bytes=$offset-", url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .doOnNext(ResumeChunkWriter(conversion, offset, file, synchronousQueue, i))
                            .subscribe(ResumeEmptyBodyHandler,
                                    Consumer { throwable ->
                                        onChunkError(downLoadEntity, url)
                                    }
                            )

                    disposables.add(disposable)
                }
            }
            i++
        }
    }

    /**
     * @param downLoadEntity 下载实体对象
     * @param url 下载Url
     */
    private fun onChunkError(downLoadEntity: DownLoadEntity?, url: String) {
        // Marks the task paused and keeps its last chunk list, so the next start resumes from
        // those offsets. It then drops the task from the global queue, shows a toast and clears
        // all subscriptions, which stops the remaining chunks.
        downLoadEntity?.mStatus = DownLoadEntity.STATUS_PAUSE
        dao.updateDownloadStatus(downLoadEntity!!.gameId, downLoadEntity.mStatus, downLoadEntity.threadDownloadSize, downLoadEntity.versionName)
        com.norvinor.btmarket.util.DownloadManager.updateEntity(downLoadEntity)
        com.norvinor.btmarket.network.util.DownloadManager.getInstance().cancelDownload(url)
        ToastUtils.showFormatAsync("网络下载异常，请重新下载")
        disposables.clear()
    }
}
