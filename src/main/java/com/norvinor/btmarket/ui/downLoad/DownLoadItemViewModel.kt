/*
 * Drives one row of the download list. It reads the row's DownLoadEntity from DownloadManager and
 * pushes status, sizes, speed and button look into ObservableFields for data binding, and it turns
 * taps into download, pause, install, launch, delete and selection actions. onStop does the full
 * bind and stores the parent DownLoadViewModel that updateStatusText, the selection commands and
 * the delete command depend on, so onStop must run before those. While a task is waiting or
 * downloading, refreshStatus re-reads the entity every second through refreshTimer. State changes
 * go to DownloadManager's entity first and are then written through DownloadDao on a new thread.
 */
package com.norvinor.btmarket.ui.downLoad

import android.content.Context
import android.content.DialogInterface
import android.databinding.ObservableField
import android.graphics.Color
import android.os.Bundle
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.DownloadDao
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.network.util.DownloadManager as AppDownloader
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.util.ApkInstaller
import com.norvinor.btmarket.util.AppLauncher
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.DownloadEvent as GameEvent
import com.norvinor.btmarket.util.msg.MessageRequester
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * item, position and viewModel come from BaseBindingViewModel; item is the row's own entity, but
 * most display code reads the copy held by DownloadManager for the same gameId and versionName.
 */
class DownLoadItemViewModel : BaseBindingViewModel<DownLoadEntity>() {
    // 状态文本
    val statusText = ObservableField<String>() // 状态
    /**
     * Set to true only on the first row of each run of rows with equal downloadStatus, so the
     * group header with statusText and the select-all box appears once per group.
     */
    val progressVisible = ObservableField<Boolean>() // 分组标题是否显示
    // 进度
    val totalSize = ObservableField<Long>() // 总大小
    /**
     * Holds the sum of the comma-separated per-thread counts in threadDownloadSize; together with
     * totalSize it drives the progress bar.
     */
    val downloadedSize = ObservableField<Long>() // 已下载大小
    val speedText = ObservableField<String>() // 速度显示
    val downloadedText = ObservableField<String>() // 已下载大小显示 如：12MB

    /**
     * Defaults to true in onStop and is set to false only when the task has reached
     * STATUS_SUCCESS.
     */
    val progressShown = ObservableField<Boolean>() // 进度条显示
    val totalSizeText = ObservableField<String>() // 总大小显示 如：104MB
    val buttonText = ObservableField<String>() // 右边按钮显示

    // 颜色
    val buttonColor = ObservableField<String>()
    val buttonTextColor = ObservableField<Int>()

    val versionText = ObservableField<String>() // 版本显示


    /**
     * Prefixed with a slash so the layout can show it right after downloadedText as
     * downloaded/total.
     */
    val sizeText = ObservableField<String>()// 总大小显示

    val modifyVisible = ObservableField<Boolean>() // 更改应用按钮显示

    /**
     * Mirrors entity.checked for this row; checkCommand keeps it and item.checked in step.
     */
    val checked = ObservableField<Boolean>() // checkbox选中
    /**
     * Mirrors the parent's checkedItems entry for this row's downloadStatus; it only matters on
     * header rows, where the select-all box is shown.
     */
    val allChecked = ObservableField<Boolean>() // 全选checkbox选中

    /**
     * Parent list view model, cast from viewModel in onStop and null until then.
     */
    private var downLoadViewModel: DownLoadViewModel? = null
    /**
     * Last network type seen, taken in onStop and updated after each poll tick; refreshStatus
     * pauses a running download when the type it reads differs from this value.
     */
    private var networkType = -1//当前网络类型
    /**
     * Used only for updateDownloadStatus, which persists status, per-thread sizes and version
     * after a pause or resume.
     */
    private val downloadDao: DownloadDao = AiWuDatabase.instance.downloadDao()
    /**
     * Poll source for refreshStatus; it is disposed on onStart, on pause, on install, on delete,
     * on a poll error and when a tick finds the task neither downloading nor waiting.
     */
    private var refreshTimer = MessageRequester()

    /**
     * Announces this row's gameId on RxBus as a DownloadEvent and stops the progress poll.
     */
    override fun onStart() {
        super.onStart()
        if (this.item != null) {
            val gameEvent = GameEvent()
            gameEvent.setGameId(this.item!!.gameId.toString())
            RxBus.getInstance().post(gameEvent)
        }
        // Polling is restarted only through refreshStatus, which onStop and the action command
        // call.
        refreshTimer.dispose()
    }

    /**
     * Full bind of the row. It resets the selection, header and button fields to their defaults
     * first, so values from an earlier bind don't linger. It then looks up the current entity in
     * DownloadManager and fills the fields according to its mStatus. If no entity is found, only
     * those defaults remain.
     */
    override fun onStop() {
        // Must come first: updateStatusText and the commands read downLoadViewModel. The cast
        // throws if the parent is not a DownLoadViewModel.
        downLoadViewModel = viewModel as DownLoadViewModel
        progressVisible.set(false)
        checked.set(false)
        allChecked.set(false)
        progressShown.set(true)

        buttonColor.set("#8A38C299")
        modifyVisible.set(false)
        buttonTextColor.set(Color.parseColor("#38C299"))
        // Baseline for the first poll tick, so a network type that is unchanged since binding does
        // not pause the download.
        networkType = PackageUtils.getNetworkType()
        if (item != null) {
            val downLoadEntity = DownloadManager.getEntity(item!!.gameId, item!!.versionName)
            if (downLoadEntity != null) {
                checked.set(downLoadEntity.checked)
                // Runs after the cast above, since updateStatusText reads the parent's
                // checkedItems and adapter list.
                updateStatusText(downLoadEntity)
                modifyVisible.set(downLoadEntity.modifyViewShow)

                sizeText.set("/" + DimensionUtils.formatSize((downLoadEntity.fileSize)))
                totalSize.set(downLoadEntity.fileSize)
                // A status outside the five branches keeps the default button colours and leaves
                // buttonText unset.
                when (downLoadEntity.mStatus) {
                    DownLoadEntity.STATUS_STARTDOWNLOAD -> {
                        buttonText.set("下载")
                        buttonColor.set("#8A38C299")
                    }
                    // A waiting task has nothing downloaded yet, so it shows 0MB. It still starts
                    // polling so the row picks up the change once the downloader starts it.
                    DownLoadEntity.STATUS_WAITTING -> {
                        buttonText.set("等待中")
                        progressShown.set(true)
                        downloadedText.set("0MB")
                        speedText.set("已暂停")
                        buttonColor.set("#8AFF9100")
                        buttonTextColor.set(Color.parseColor("#FF9100"))
                        // The poll leaves a waiting task untouched and keeps running until the
                        // status changes.
                        refreshStatus()
                    }
                    // Matches the downloading branch of the poll tick in refreshStatus, so the
                    // first bind and later ticks show the same thing.
                    DownLoadEntity.STATUS_DOWNLOADING -> {
                        buttonText.set("暂停")
                        progressShown.set(true)
                        buttonColor.set("#8A38C299")
                        buttonTextColor.set(Color.parseColor("#38C299"))

                        //显示已下载
                        val size = DimensionUtils.formatSize(downLoadEntity.mCurrentSpeed) + "/s"
                        speedText.set(size)

                        var downloadText = "0MB"
                        // threadDownloadSize holds one count per download thread, separated by
                        // commas. Pieces that FormatUtils.isEmpty reports as empty are skipped,
                        // and the others are summed; for example, "100,250,650" gives 1000.
                        // Without any counts, the row keeps the text 0MB and the earlier
                        // downloadedSize.
                        if (!FormatUtils.isEmpty(downLoadEntity.threadDownloadSize)) {
                            val threadSize = downLoadEntity.threadDownloadSize
                            val sizeArray = threadSize!!.split(",")
                            var hasDownloadSize: Long = 0
                            for (aSize in sizeArray) {
                                if (!FormatUtils.isEmpty(aSize)) {
                                    hasDownloadSize += java.lang.Long.parseLong(aSize)
                                }
                            }
                            downloadText = DimensionUtils.formatSize(hasDownloadSize)

                            //显示进度条
                            progressShown.set(true)
                            downloadedSize.set(hasDownloadSize)
                            totalSize.set(downLoadEntity.fileSize)
                        }
                        downloadedText.set(downloadText)
                        // Starts the one-second poll that keeps speed and size current.
                        refreshStatus()
                    }

                    // A paused task is not polled; its row only changes when the action command
                    // runs or the row is bound again.
                    DownLoadEntity.STATUS_PAUSE -> {
                        progressShown.set(true)
                        buttonText.set("继续")
                        speedText.set("已暂停")
                        buttonColor.set("#8AFF9100")
                        buttonTextColor.set(Color.parseColor("#FF9100"))

                        if (!FormatUtils.isEmpty(downLoadEntity.threadDownloadSize)) {
                            val threadSize = downLoadEntity.threadDownloadSize
                            val sizeArray = threadSize!!.split(",")
                            var hasDownloadSize: Long = 0
                            for (aSize in sizeArray) {
                                if (!FormatUtils.isEmpty(aSize)) {
                                    hasDownloadSize += java.lang.Long.parseLong(aSize)
                                }
                            }

                            val downloadText = DimensionUtils.formatSize(hasDownloadSize)
                            downloadedSize.set(hasDownloadSize)
                            downloadedText.set(downloadText)
                        } else {
                            downloadedText.set("0MB")
                        }
                    }

                    DownLoadEntity.STATUS_SUCCESS -> {
                        // mInstalled decides between launching and installing; the action command
                        // makes the same choice when the button is tapped.
                        if (item?.mInstalled!!) {
                            buttonText.set("启动")
                        } else {
                            buttonText.set("安装")
                        }
                        buttonColor.set("#8AFF9100")
                        buttonTextColor.set(Color.parseColor("#FF9100"))

                        progressShown.set(false)
                        totalSize.set(downLoadEntity.fileSize)
                        downloadedSize.set(downLoadEntity.fileSize)
                        totalSizeText.set(DimensionUtils.formatSize(downLoadEntity.fileSize))
                        versionText.set("版本:" + downLoadEntity.versionName)
                    }
                }
            }
        }
    }

    /**
     * Decides whether this row heads a group. The rows in the parent adapter's mList are taken to
     * be grouped by downloadStatus, and a row heads a group when it is at position 0 or when its
     * status differs from the previous row's. For statuses [1, 1, 2], rows 0 and 2 show headers. A
     * header row also adds a false entry to checkedItems for its status if none exists. If the
     * stored value is true, the header's select-all box is shown checked.
     */
    private fun updateStatusText(entity: DownLoadEntity) {
        if (position == 0) {
            // A null result means this status has no entry yet in the shared map.
            val isCheckedAll = downLoadViewModel?.checkedItems?.get(entity.downloadStatus)
            if (isCheckedAll == null) {
                downLoadViewModel?.checkedItems?.put(entity.downloadStatus, false)
                allChecked.set(false)
            } else {
                if (downLoadViewModel?.checkedItems?.get(entity.downloadStatus)!!) {
                    allChecked.set(true)
                }
            }
            progressVisible.set(true)
            // Maps 1, 2 and 3 to their own labels; any other value gets the same label as 1.
            when (entity.downloadStatus) {
                1 ->
                    statusText.set("下载中")

                2 ->
                    statusText.set("待安装")

                3 ->
                    statusText.set("下载完成")

                else ->
                    statusText.set("下载中")
            }

        } else {
            // Reads the previous row from the adapter list, so position must match the index in
            // mList.
            val itemBefore = downLoadViewModel?.adapter?.mList!![position - 1]
            if (entity.downloadStatus != itemBefore.downloadStatus) {
                // Same lookup as in the position 0 branch, with an explicit null check on the
                // parent and its map.
                val isCheckedAll = if ((downLoadViewModel != null) && (downLoadViewModel?.checkedItems != null)) (downLoadViewModel?.checkedItems)!![entity.downloadStatus] else null
                if (isCheckedAll == null) {
                    downLoadViewModel?.checkedItems?.put(entity.downloadStatus, false)
                    allChecked.set(false)
                } else {
                    if (downLoadViewModel?.checkedItems?.get(entity.downloadStatus)!!) {
                        allChecked.set(true)
                    }
                }
                progressVisible.set(true)
                when (entity.downloadStatus) {
                    1 ->
                        statusText.set("下载中")

                    2 ->
                        statusText.set("待安装")

                    3 ->
                        statusText.set("下载完成")

                    else ->
                        statusText.set("下载中")
                }
            } else {
                // A row that continues a group hides the header, so it shows no status title and
                // no select-all box.
                progressVisible.set(false)
            }
        }
    }

    /**
     * 进度刷新
     */
    private fun refreshStatus() {
        // Runs on each poll tick. It re-reads the entity and works out whether the network
        // changed. It then pauses the download, refreshes the progress, keeps waiting or stops
        // polling, depending on mStatus.
        val onStart = Consumer<Long> {
            val downloadEntity = DownloadManager.getEntity(item!!.gameId, item!!.versionName)
            if (downloadEntity != null) {
                // Stays 0 when nothing changed. It becomes nonzero when the type reads -1, or when
                // it reads 0 or 1 and differs from the stored type. For example, with 1 stored and
                // 0 read it becomes 2. Only the test for greater than 0 is used.
                var networkChange = 0
                val networkType = PackageUtils.getNetworkType()
                if (networkType == -1) {
                    networkChange = 1
                }
                if (networkType == 0) {
                    if (this@DownLoadItemViewModel.networkType != networkType) {
                        networkChange = 2
                    }
                }
                if (networkType == 1) {
                    if (this@DownLoadItemViewModel.networkType != networkType) {
                        networkChange = 3
                    }
                }
                when (downloadEntity.mStatus) {
                    DownLoadEntity.STATUS_DOWNLOADING -> {
                        // A network change during a download sets the entity to paused, cancels
                        // the transfer by fileLink, updates DownloadManager, and persists the new
                        // status off the main thread.
                        if (networkChange > 0) {
                            //断网 网络切换
                            downloadEntity.mStatus = DownLoadEntity.STATUS_PAUSE
                            AppDownloader.getInstance().cancelDownload(downloadEntity.fileLink)
                            DownloadManager.updateEntity(downloadEntity)
                            // The one-element array lets the success callback reach the Disposable
                            // that subscribe returns; errors are passed to an empty consumer and
                            // ignored.
                            val disposableRef = arrayOfNulls<Disposable>(1)
                            disposableRef[0] = io.reactivex.Observable.fromCallable(Callable {
                                downloadDao.updateDownloadStatus(downloadEntity.gameId, downloadEntity.mStatus, downloadEntity.threadDownloadSize, downloadEntity.versionName)
                            }).observeOn(Schedulers.newThread())
                                    .subscribeOn(Schedulers.newThread()).subscribe(Consumer<Int> { disposableRef[0]?.dispose() }, Consumer<Throwable> { })
                            // The timer is not disposed here. On the next tick mStatus is
                            // STATUS_PAUSE, so the else branch below runs and stops polling.
                            buttonText.set("继续")
                            speedText.set("已暂停")
                            buttonColor.set("#8AFF9100")
                            buttonTextColor.set(Color.parseColor("#FF9100"))
                        } else {
                            // No network change, so the row shows the same speed and summed size
                            // as the downloading branch of onStop.
                            buttonText.set("暂停")
                            buttonColor.set("#8A38C299")
                            buttonTextColor.set(Color.parseColor("#38C299"))

                            //显示已下载
                            val size = DimensionUtils.formatSize(downloadEntity.mCurrentSpeed) + "/s"
                            speedText.set(size)

                            var downloadText = "0MB"
                            if (!FormatUtils.isEmpty(downloadEntity.threadDownloadSize)) {
                                val threadSize = downloadEntity.threadDownloadSize
                                val sizeArray = threadSize!!.split(",")
                                var hasDownloadSize: Long = 0
                                for (aSize in sizeArray) {
                                    if (!FormatUtils.isEmpty(aSize)) {
                                        hasDownloadSize += java.lang.Long.parseLong(aSize)
                                    }
                                }
                                downloadText = DimensionUtils.formatSize(hasDownloadSize)

                                //显示进度条
                                progressShown.set(true)
                                downloadedSize.set(hasDownloadSize)
                                totalSize.set(downloadEntity.fileSize)
                            }
                            downloadedText.set(downloadText)
                        }
                    }
                    // Waiting tasks keep polling without changing the display.
                    DownLoadEntity.STATUS_WAITTING -> {

                    }
                    else -> {
                        // Any status other than downloading or waiting ends the poll. Success and
                        // pause then get a final display and ask the parent to refreshList.
                        refreshTimer.dispose()
                        if (downloadEntity.mStatus == DownLoadEntity.STATUS_SUCCESS) {
                            progressShown.set(false)
                            totalSize.set(downloadEntity.fileSize)
                            downloadedSize.set(downloadEntity.fileSize)
                            // On success the speed slot shows the version name instead of a rate.
                            speedText.set(downloadEntity.versionName)
                            totalSizeText.set(DimensionUtils.formatSize(downloadEntity.fileSize))
                            if (item?.mInstalled!!) {
                                buttonText.set("启动")
                            } else {
                                buttonText.set("安装")
                            }
                            buttonColor.set("#8AFF9100")
                            buttonTextColor.set(Color.parseColor("#FF9100"))
                            downLoadViewModel?.refreshList()
                        }
                        // Sets downloadedSize to the full fileSize and the button text to the same
                        // label used while downloading.
                        if (downloadEntity.mStatus == DownLoadEntity.STATUS_PAUSE) {
                            progressShown.set(true)
                            totalSize.set(downloadEntity.fileSize)
                            downloadedSize.set(downloadEntity.fileSize)
                            speedText.set(downloadEntity.versionName)
                            totalSizeText.set(DimensionUtils.formatSize(downloadEntity.fileSize))
                            buttonText.set("暂停")
                            buttonColor.set("#8A38C299")
                            buttonTextColor.set(Color.parseColor("#38C299"))
                            downLoadViewModel?.refreshList()
                        }
                    }
                }
                // Only reached when an entity was found, so the next tick reacts only to a further
                // network change.
                this@DownLoadItemViewModel.networkType = networkType
            }
        }
        // Any error from the poll source stops polling.
        val onError = Consumer<Throwable> { refreshTimer.dispose() }
        // Disposes first, then polls every 1000 ms with onStart as the tick handler and onError to
        // stop.
        refreshTimer.dispose()
        refreshTimer.poll(1000, TimeUnit.MILLISECONDS, onStart, onError)
    }

    /**
     * Built once per instance and returned by getCommandForCache; it opens GameDetailActivity with
     * the gameId under the key "gameId" and does nothing while item is null.
     */
    private val gameDetailCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            if (item != null) {
                val bundle = Bundle()
                bundle.putInt("gameId", item!!.gameId)
                viewModel?.startActivity(GameDetailActivity::class.java, bundle)

            }
        }
    })

    /**
     * The getter builds a new command on each read. The command toggles selection for every row in
     * the adapter list whose downloadStatus matches this row's. It records the group state in
     * checkedItems and passes the change in count to updateSelectedCount. It then refreshes the
     * adapter, so each row binds checked again from its entity.
     */
    val allCheckCommand: BindingCommand<Any>
        get() = BindingCommand(object : BindingAction {
            override fun call() {
                // allChecked is set in onStop, so this command is meant to be bound after onStop
                // has run.
                if (allChecked.get()!!) {
                    downLoadViewModel?.checkedItems?.put(item?.downloadStatus, false)
                    allChecked.set(false)
                    val list: ArrayList<DownLoadEntity>? = if (downLoadViewModel != null && downLoadViewModel!!.adapter != null) {
                        downLoadViewModel!!.adapter!!.mList
                    } else {
                        null
                    }
                    if (list != null) {
                        // Counts down once for each row in the group, so a group of 3 rows gives a
                        // delta of -3.
                        var result = 0
                        for (entity in list) {
                            val same: Int = entity.downloadStatus
                            if (item != null && same == item!!.downloadStatus) {
                                entity.checked = false
                                result--
                                downLoadViewModel?.removeSelected(entity)
                            }
                        }
                        downLoadViewModel?.updateSelectedCount(result)
                        downLoadViewModel?.adapter?.refresh()
                    }
                } else {
                    // Only rows that are not yet checked are added and counted; in a group of 3
                    // with 1 already checked, the delta is +2.
                    downLoadViewModel?.checkedItems?.put(item?.downloadStatus, true)
                    allChecked.set(true)
                    val list: ArrayList<DownLoadEntity>? = if (downLoadViewModel != null && downLoadViewModel!!.adapter != null) {
                        downLoadViewModel!!.adapter!!.mList
                    } else {
                        null
                    }
                    if (list != null) {
                        var result = 0
                        for (entity in list) {
                            val same: Int = entity.downloadStatus
                            if (item != null && same == item!!.downloadStatus && !entity.checked) {
                                entity.checked = true //都未被选中加到checkList
                                downLoadViewModel?.addSelected(entity)
                                result++
                            }
                        }
                        downLoadViewModel?.updateSelectedCount(result)
                        downLoadViewModel?.adapter?.refresh()
                    }
                }
            }
        })


    /**
     * Toggles this row alone and adjusts the selected count by 1. On uncheck, a set group flag is
     * cleared; on check, the flag is set once no row in the group is left unchecked. Either flag
     * change triggers an adapter refresh, so the header box follows.
     */
    val checkCommand: BindingCommand<Any>
        get() = BindingCommand(object : BindingAction {
            override fun call() {
                if (checked.get()!!) {
                    checked.set(false)
                    downLoadViewModel?.updateSelectedCount(-1)
                    if (item != null) {
                        item!!.checked = false
                        downLoadViewModel?.removeSelected(item!!)
                    }
                    // The entry for this status is added when the group's header row binds in
                    // updateStatusText; the non-null assertion depends on it.
                    val isCheckedAll: Boolean = downLoadViewModel?.checkedItems?.get(item?.downloadStatus)!!
                    if (isCheckedAll) {
                        downLoadViewModel?.checkedItems?.put(item?.downloadStatus, false)
                        downLoadViewModel?.adapter?.refresh()
                    }
                } else {
                    checked.set(true)
                    downLoadViewModel?.updateSelectedCount(1)
                    if (item != null) {
                        item!!.checked = true
                        downLoadViewModel?.addSelected(item!!)
                    }


                    // Starts as true and turns false if any row in the group is still unchecked.
                    // If this row checks the last one in a group of 2, the flag stays true and is
                    // stored.
                    var isCheckedAll = true
                    val list: ArrayList<DownLoadEntity>? = if (downLoadViewModel != null && downLoadViewModel!!.adapter != null) {
                        downLoadViewModel!!.adapter!!.mList
                    } else {
                        null
                    }
                    if (list != null) {
                        for (entity in list) {
                            val same: Int = entity.downloadStatus
                            if (item != null && same == item!!.downloadStatus && !entity.checked) {
                                isCheckedAll = false
                            }
                        }
                        if (isCheckedAll) {
                            downLoadViewModel?.checkedItems?.put(item?.downloadStatus, true)
                            downLoadViewModel?.adapter?.refresh()
                        }
                    }
                }
            }
        })


    /**
     * Main button of the row. With no entity in DownloadManager it starts a download with a
     * network check. Otherwise it posts a DownloadEvent for the gameId and acts on mStatus: it
     * resumes a paused or new task, pauses a running or waiting one, and launches or installs a
     * finished one.
     */
    fun getActionCommand(context: Context): BindingCommand<Any> {
        return BindingCommand(object : BindingAction {
            override fun call() {
                if (item != null) {
                    val downloadEntity = DownloadManager.getEntity(item!!.gameId, item!!.versionName)
                    if (downloadEntity == null) {
                        AppDownloader.getInstance().startDownloadWithNetworkCheck(context, item!!)
                    } else {
                        val gameEvent = GameEvent()
                        gameEvent.setGameId(downloadEntity.gameId.toString())
                        RxBus.getInstance().post(gameEvent)
                        when (downloadEntity.mStatus) {
                            DownLoadEntity.STATUS_PAUSE, DownLoadEntity.STATUS_STARTDOWNLOAD -> {
                                // The status is set before starting, so refreshStatus,
                                // DownloadManager and the database write all see the downloading
                                // state.
                                downloadEntity.mStatus = DownLoadEntity.STATUS_DOWNLOADING
                                AppDownloader.getInstance().startDownloadWithNetworkCheck(context, item!!)
                                // Starts the one-second progress poll for the resumed task.
                                refreshStatus()
                                DownloadManager.updateEntity(downloadEntity)
                                val disposableRef = arrayOfNulls<Disposable>(1)
                                disposableRef[0] = null
                                buttonText.set("暂停")
                                buttonColor.set("#8A38C299")
                                buttonTextColor.set(Color.parseColor("#38C299"))

                                disposableRef[0] = io.reactivex.Observable.fromCallable(Callable {
                                    downloadDao.updateDownloadStatus(downloadEntity.gameId, downloadEntity.mStatus, downloadEntity.threadDownloadSize, downloadEntity.versionName)
                                }).observeOn(Schedulers.newThread())
                                        .subscribeOn(Schedulers.newThread()).subscribe(Consumer<Int> { disposableRef[0]?.dispose() }, Consumer<Throwable> { })
                            }

                            // Cancels the transfer by fileLink and stops the poll before saving
                            // the paused status, so no tick can redraw the row as downloading.
                            DownLoadEntity.STATUS_DOWNLOADING, DownLoadEntity.STATUS_WAITTING -> {
                                downloadEntity.mStatus = DownLoadEntity.STATUS_PAUSE
                                AppDownloader.getInstance().cancelDownload(downloadEntity.fileLink)
                                refreshTimer.dispose()
                                speedText.set("已暂停")
                                DownloadManager.updateEntity(downloadEntity)

                                val disposableRef = arrayOfNulls<Disposable>(1)
                                disposableRef[0] =
                                        io.reactivex.Observable.fromCallable(Callable {
                                            downloadDao.updateDownloadStatus(downloadEntity.gameId, downloadEntity.mStatus, downloadEntity.threadDownloadSize, downloadEntity.versionName)
                                        }).observeOn(Schedulers.newThread())
                                                .subscribeOn(Schedulers.newThread()).subscribe(Consumer<Int> { disposableRef[0]?.dispose() }, Consumer<Throwable> { })

                                buttonText.set("继续")
                                buttonColor.set("#8AFF9100")
                                buttonTextColor.set(Color.parseColor("#FF9100"))
                            }
                            // An installed app is launched by packageName; otherwise the poll
                            // stops and the APK path from BRTask is passed to ApkInstaller.
                            DownLoadEntity.STATUS_SUCCESS -> {
                                if (item?.mInstalled!!) {
                                    AppLauncher.launchApp(context, item?.packageName!!)

                                } else {
                                    val brTask = BRTask(downloadEntity)
                                    refreshTimer.dispose()
                                    ApkInstaller.install(context, brTask.getApkPath(AiWuApplication.getInstance()))
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 删除
     */
    fun getDeleteCommand(context: Context): BindingCommand<Any> {
        // Both branches show a confirm dialog. On confirm it calls saveDownload, posts a
        // DownloadEvent, removes the row from the adapter list, refreshes and stops polling. When
        // the list becomes empty, it calls showDateDialog and sets listNotEmpty to false. Rows
        // with downloadStatus 1 also delete the APK file on confirm.
        return BindingCommand(object : BindingAction {
            override fun call() {
                if (item != null && item!!.downloadStatus == 1) {
                    val alertDialog = AiWuDialogEntity(title = "删除下载任务", message = "是否删除该任务", positiveText = "确定", positiveClickListener = DialogInterface.OnClickListener { dialogInterface, i ->
                        AppDownloader.getInstance().saveDownload(item!!)
                        DownloadManager.deleteApkFile(AiWuApplication.getInstance(), item!!)
                        val gameEvent = GameEvent()
                        gameEvent.setGameId(item!!.gameId.toString())
                        RxBus.getInstance().post(gameEvent)
                        if (downLoadViewModel != null && downLoadViewModel?.adapter != null && downLoadViewModel?.adapter?.mList != null) {
                            downLoadViewModel?.adapter?.mList?.remove(item!!)
                        }
                        downLoadViewModel?.adapter?.refresh()
                        refreshTimer.dispose()
                        // An empty list after removal switches the parent to its empty state.
                        if (downLoadViewModel != null && downLoadViewModel!!.adapter != null && downLoadViewModel!!.adapter!!.mList != null && downLoadViewModel!!.adapter!!.mList!!.size == 0) {
                            downLoadViewModel!!.showDateDialog()
                            downLoadViewModel!!.listNotEmpty?.set(false)
                        }

                    }, negativeText = "取消")
                    UiUtils.showDialogEntity(context, alertDialog)
                } else {
                    // For other statuses the APK file is removed only through the extra dialog
                    // option's listener, not by the confirm button.
                    val alertDialog = AiWuDialogEntity(title = "删除下载任务", message = "是否删除该任务", positiveText = "确定", positiveClickListener = DialogInterface.OnClickListener { dialogInterface, i ->
                        AppDownloader.getInstance().saveDownload(item!!)
                        downLoadViewModel?.adapter?.refresh()
                        val gameEvent = GameEvent()
                        gameEvent.setGameId(item!!.gameId.toString())
                        RxBus.getInstance().post(gameEvent)
                        if (downLoadViewModel != null && downLoadViewModel?.adapter != null && downLoadViewModel?.adapter?.mList != null) {
                            downLoadViewModel?.adapter?.mList?.remove(item!!)
                        }
                        downLoadViewModel?.adapter?.refresh()
                        refreshTimer.dispose()
                        if (downLoadViewModel != null && downLoadViewModel?.adapter != null && downLoadViewModel?.adapter?.mList != null && downLoadViewModel?.adapter?.mList!!.size == 0) {
                            downLoadViewModel?.showDateDialog()
                            downLoadViewModel?.listNotEmpty?.set(false)
                        }


                    }, negativeText = "取消",
                            outsideDisplay = true, canBack = true, needNextTime = "同时删除应用安装包", nextTimeClickListener = DialogInterface.OnClickListener { dialog, which ->
                        DownloadManager.deleteApkFile(AiWuApplication.getInstance(), item!!)
                    })
                    UiUtils.showDialogEntity(context, alertDialog)
                }
            }
        })
    }

    /**
     * Returns the same instance on every call, unlike allCheckCommand and checkCommand, whose
     * getters build a new command on each read.
     */
    fun getCommandForCache(): BindingCommand<Any> {
        return gameDetailCommand
    }
}
