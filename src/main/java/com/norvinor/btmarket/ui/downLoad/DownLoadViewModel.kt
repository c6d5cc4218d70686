/*
 * Backs the download-management screen. It loads the stored download entities into a data-binding
 * adapter and offers an edit mode in which rows are ticked and then resumed, paused, deleted or
 * all cleared. Callers report ticks through addSelected/removeSelected and updateSelectedCount,
 * which fill selectedEntities and set the delete label. updateButtonStates then recomputes the
 * observable flags the commands check. Each command acts on its tasks and posts a DownloadEvent
 * per game over RxBus, then leaves edit mode by clearing modifyViewShow and checked on the rows
 * and wiping the selection state. Deletion and clear-all wait for a confirm dialog, whose second
 * listener can also call DownloadManager.deleteApkFile.
 */
package com.norvinor.btmarket.ui.downLoad

import android.content.Context
import android.content.DialogInterface
import android.databinding.ObservableArrayMap
import android.databinding.ObservableField
import android.net.ConnectivityManager
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.DownloadDao
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.util.DownloadManager as NetDownloadManager
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.msg.MessageRequester
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.DownloadEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class DownLoadViewModel : BaseActivityViewModel() {
    /**
     * True while rows show their edit controls. showModifyViewCommand toggles it. Resume and pause
     * set it back to false, and so do delete and clear-all once confirmed.
     */
    var showModifyView: ObservableField<Boolean> = ObservableField()
    var deleteButtonText: ObservableField<String> = ObservableField()
    /**
     * Nothing in this class writes entries into it; it is only cleared, as part of each selection
     * reset.
     */
    var checkedItems: ObservableArrayMap<Int, Boolean> = ObservableArrayMap()

    /**
     * Holds the tasks the batch commands act on. It is separate from selectedCount:
     * addSelected/removeSelected change this list, while updateSelectedCount changes only the
     * counter, so the two match only if callers invoke both.
     */
    var selectedEntities: ArrayList<DownLoadEntity> = ArrayList()
    var selectedCount = 0
    /**
     * Both start true and are recomputed from selectedEntities by updateButtonStates. The start
     * and pause commands return early when their flag is false.
     */
    val pauseEnabled = ObservableField<Boolean>()
    val resumeEnabled = ObservableField<Boolean>()
    /**
     * Together with hasPaused this chooses the flow in createDeleteCommand. Both are recomputed in
     * updateButtonStates.
     */
    val isDelete1Type = ObservableField<Boolean>()
    val hasPaused = ObservableField<Boolean>()
    var listNotEmpty: ObservableField<Boolean> = ObservableField()

    var refreshHelper: MessageRequester = MessageRequester()

    /**
     * Used only for the per-task count query run after pausing a task. The count it returns is
     * never read.
     */
    private val downloadDao: DownloadDao = AiWuDatabase.instance.downloadDao()

    /**
     * Each row is bound through DownLoadItemViewModel, item_download and the downLoadEntity
     * binding variable. adapter.mList is the row list that every command reads and edits in place.
     */
    val adapter: BaseBindingAdapter<DownLoadEntity> =
            BaseBindingAdapter(this, DownLoadItemViewModel::class.java, R.layout.item_download, BR.downLoadEntity)

    /**
     * Starts out of edit mode, with nothing selected and both pause and resume allowed. The list
     * counts as non-empty until refreshList finds otherwise.
     */
    init {
        isDelete1Type.set(false)
        hasPaused.set(false)
        listNotEmpty.set(true)
        showModifyView.set(false)
        deleteButtonText.set("删除")
        title.set("下载管理")
        pauseEnabled.set(true)
        resumeEnabled.set(true)
        showEmpty.set(false)
        val command = BindingCommand<Void>(object : BindingAction {
            override fun call() {
            }
        })
    }

    /**
     * Takes a delta, not a total. Starting from 0, a delta of +1 gives "删除(1)", another +1 gives
     * "删除(2)", and -2 brings the label back to plain "删除".
     */
    fun updateSelectedCount(count:Int) {
        selectedCount += count
        if(selectedCount == 0) {
            deleteButtonText.set("删除")
        }else{
            deleteButtonText.set("删除(${selectedCount})")
        }
    }

    /**
     * Appends without a duplicate check, so an entity added twice is acted on twice by the batch
     * commands. The button flags are recomputed right after.
     */
    fun addSelected(entity: DownLoadEntity) {
        selectedEntities.add(entity)
        updateButtonStates()
    }

    /**
     * remove drops only the first element equal to the entity, then the flags are recomputed from
     * what remains.
     */
    fun removeSelected(entity: DownLoadEntity) {
        selectedEntities.remove(entity)
        updateButtonStates()
    }

    /**
     * Reads every stored entity through util.DownloadManager. On an empty result the adapter keeps
     * the rows it already had; only listNotEmpty changes and showDateDialog runs.
     */
    fun refreshList() {
        val list = DownloadManager.getAllEntities()
        if (list.isEmpty()) {
            listNotEmpty.set(false)
            showDateDialog()
        } else {
            listNotEmpty.set(true)
            adapter.setData(list)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Resets each flag to its default, then lets each selected entity switch flags on. No later
     * entity switches a flag back, so the result is an OR over the selection. Example:
     * downloadStatus values 1 and 2 end with isDelete1Type=true, hasPaused=true and pause and
     * resume both disabled. An empty selection keeps the defaults. This reads downloadStatus,
     * while the commands below test mStatus.
     */
    fun updateButtonStates() {
        isDelete1Type.set(false)
        hasPaused.set(false)
        pauseEnabled.set(true)
        resumeEnabled.set(true)
        
        for (entity in selectedEntities) {
            when (entity.downloadStatus) {
                // Status 1 only marks the delete flow and leaves pause and resume enabled.
                1 -> {
                    isDelete1Type.set(true)
                }
                // Statuses 2 and 3 have the same effect; any other value changes nothing.
                2 -> {
                    pauseEnabled.set(false)
                    resumeEnabled.set(false)
                    hasPaused.set(true)
                }
                3 -> {
                    pauseEnabled.set(false)
                    resumeEnabled.set(false)
                    hasPaused.set(true)
                }
            }
        }
    }

    /**
     * Being a getter, it builds a new command object on every read. Both branches clear checked on
     * every row and wipe the selection state. They differ only in whether rows get modifyViewShow
     * true (entering edit mode) or false (leaving it). If adapter.mList is null, only the mode
     * flag flips and the selection stays.
     */
    val showModifyViewCommand: BindingCommand<Any>
        get() = BindingCommand(
                object : BindingAction {
                    override fun call() {
                        // init sets showModifyView to false, so the !! finds a value.
                        if (showModifyView.get()!!) {
                            showModifyView.set(false)
                            val data: ArrayList<DownLoadEntity>? = adapter.mList
                            if (data != null) {
                                for (i in data.indices) {
                                    data[i].modifyViewShow = false
                                    data[i].checked = false
                                }
                                // 重置选中计数
                                selectedCount = 0
                                deleteButtonText.set("删除")
                                selectedEntities.clear()
                                checkedItems.clear()  // 清空选中状态
                                adapter.refresh()
                            }
                        } else {
                            showModifyView.set(true)
                            val data: ArrayList<DownLoadEntity>? = adapter.mList
                            if (data != null) {
                                for (i in data.indices) {
                                    data[i].modifyViewShow = true
                                    data[i].checked = false
                                }                             
                                selectedCount = 0
                                deleteButtonText.set("删除")
                                selectedEntities.clear()
                                checkedItems.clear()  // 清空选中状态
                                adapter.refresh()
                            }
                        }
                    }
                }
        )

    /**
     * Needs the Context to build the mobile-data dialog and to pass on to resumeEntities.
     */
    fun startCommand(context: Context): BindingCommand<Any> {
        return BindingCommand(
                object : BindingAction {
                    override fun call() {
                        // resumeEnabled is false when any selected entity has downloadStatus 2 or
                        // 3. An empty selection also does nothing.
                        if (!resumeEnabled.get()!!) {
                            return
                        }
                        if (selectedEntities.size == 0) { return }
                        // The network type is checked only while AppPrefs.wifiRemind is on.
                        // TYPE_WIFI or a negative type resumes at once; any other type asks first.
                        // "取消" has a null listener, so cancelling keeps the selection and edit
                        // mode.
                        if (AppPrefs.wifiRemind) {
                            val type: Int = PackageUtils.getNetworkType()
                            // 非 wifi 网络下先提示用户确认
                            if (type != ConnectivityManager.TYPE_WIFI && type >= 0) {
                                UiUtils.createNormalDialog(context, "网络提醒", "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)!", "继续",
                                        DialogInterface.OnClickListener { dialog, which ->
                                            resumeEntities(context, selectedEntities)
                                        }, "取消", null)
                            } else {
                                resumeEntities(context, selectedEntities)
                            }
                        } else {
                            resumeEntities(context, selectedEntities)
                        }
                    }
                }
        )
    }

    /**
     * Receives selectedEntities itself, not a copy, and the loop ends before the reset below
     * clears it. Only paused tasks get a new status. Every listed task, whatever its status, goes
     * to startDownloadWithSdkCheck and is announced with a DownloadEvent carrying its gameId as a
     * string.
     */
    private fun resumeEntities(context: Context, list: ArrayList<DownLoadEntity>) {
        for (entity in list) {
            if (entity.mStatus == DownLoadEntity.STATUS_PAUSE) {
                entity.mStatus = DownLoadEntity.STATUS_DOWNLOADING
            }
            NetDownloadManager.getInstance().startDownloadWithSdkCheck(context, entity)
            // The adapter is refreshed once per task and again after the reset.
            adapter.refresh()
            val downloadEvent = DownloadEvent()
            downloadEvent.gameId = entity.gameId.toString()
            RxBus.getInstance().post(downloadEvent)
        }
        
        // 重置编辑UI状态
        showModifyView.set(false)
        // Leaves edit mode the same way the toggle command does, whether or not any task was
        // started.
        val data: ArrayList<DownLoadEntity>? = adapter.mList
        if (data != null) {
            for (i in data.indices) {
                data[i].modifyViewShow = false
                data[i].checked = false
            }
            selectedCount = 0
            deleteButtonText.set("删除")
            selectedEntities.clear()
            checkedItems.clear()  // 清空选中状态
            adapter.refresh()
        }
    }

    /**
     * Like showModifyViewCommand, a getter that builds a new command per read. Only tasks whose
     * mStatus is downloading or waiting are touched. The others are skipped but still lose their
     * selection in the reset that follows.
     */
    val pauseCommand: BindingCommand<Any>
        get() {
            return BindingCommand(
                    object : BindingAction {
                        override fun call() {
                            if (!pauseEnabled.get()!!) {
                                return
                            }
                            if (selectedEntities.size != 0) {
                                for (entity in selectedEntities) {
                                    val status = entity.mStatus
                                    // Order per task: mark it paused, cancel the transfer by its
                                    // fileLink, persist the new status, then run the count query,
                                    // refresh and post the event.
                                    if (status == DownLoadEntity.STATUS_DOWNLOADING || status == DownLoadEntity.STATUS_WAITTING) {
                                        entity.mStatus = DownLoadEntity.STATUS_PAUSE
                                        NetDownloadManager.getInstance().cancelDownload(entity.fileLink)
                                        DownloadManager.updateEntity(entity)

                                        // The query runs on a new thread and its result is thrown
                                        // away. The success consumer only disposes the
                                        // subscription, and the empty consumer swallows errors.
                                        var disposable: Disposable? = null
                                        // 查询完成后释放订阅
                                        disposable = io.reactivex.Observable.fromCallable(Callable<Int> { downloadDao.countByGameAndVersion(entity.gameId, entity.versionName) })
                                                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                                .subscribe(Consumer<Int> { disposable?.dispose() }, Consumer<Throwable> { })
                                        adapter.refresh()
                                        val downloadEvent = DownloadEvent()
                                        downloadEvent.gameId = entity.gameId.toString()
                                        RxBus.getInstance().post(downloadEvent)
                                    }
                                }
                            }
                            // Runs even with an empty selection, so pause with nothing ticked
                            // still leaves edit mode.
                            showModifyView.set(false)
                            val data: ArrayList<DownLoadEntity>? = adapter.mList
                            if (data != null) {
                                for (i in data.indices) {
                                    data[i].modifyViewShow = false
                                    data[i].checked = false
                                }
                                // 重置选中计数
                                selectedCount = 0
                                deleteButtonText.set("删除")
                                selectedEntities.clear()
                                checkedItems.clear()  // 清空选中状态
                                adapter.refresh()
                            }
                        }
                    }
            )
        }

    /**
     * Picks one of three flows from the flags updateButtonStates left. With isDelete1Type and not
     * hasPaused, it pauses active tasks and shows a dialog that removes them through both
     * managers. With both flags set, it pauses active tasks and falls through to the general
     * dialog. Otherwise the general dialog shows at once. Example: downloadStatus 1 and 3 set both
     * flags, so that selection takes the second flow.
     */
    fun createDeleteCommand(context: Context): BindingCommand<Any> {
        return BindingCommand(
                object : BindingAction {
                    override fun call() {
                        if (selectedEntities.size == 0) {
                            return
                        }
                        // The !! assertions rely on init having set both flags.
                        if (isDelete1Type.get()!! && !hasPaused.get()!!) {
                            for (entity in selectedEntities) {
                                val status = entity.mStatus

                                if (status == DownLoadEntity.STATUS_DOWNLOADING || status == DownLoadEntity.STATUS_WAITTING) {
                                    entity.mStatus = DownLoadEntity.STATUS_PAUSE
                                    NetDownloadManager.getInstance().cancelDownload(entity.fileLink)
                                    DownloadManager.updateEntity(entity)

                                    var disposable: Disposable? = null
                                    disposable = io.reactivex.Observable.fromCallable(Callable<Int> { downloadDao.countByGameAndVersion(entity.gameId, entity.versionName) })
                                            .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .subscribe(Consumer<Int> { disposable?.dispose() }, Consumer<Throwable> { })
                                    adapter.refresh()
                                    val downloadEvent = DownloadEvent()
                                    downloadEvent.gameId = entity.gameId.toString()
                                    RxBus.getInstance().post(downloadEvent)
                                }
                            }

                            // This dialog has no package option. On "确定" each task goes to
                            // saveDownload, is removed through util.DownloadManager.removeEntity
                            // and is dropped from adapter.mList, which must be non-null for the !!
                            // to pass.
                            val dialogEntity = AiWuDialogEntity(null, "删除下载任务", "是否清除选择的任务", "确定",
                                    DialogInterface.OnClickListener { dialog, which ->
                                        val data: ArrayList<DownLoadEntity>? = adapter.mList
                                        for (entity in selectedEntities) {
                                            NetDownloadManager.getInstance().saveDownload(entity)
                                            DownloadManager.removeEntity(entity)
                                            adapter.refresh()
                                            val downloadEvent = DownloadEvent()
                                            downloadEvent.gameId = entity.gameId.toString()
                                            RxBus.getInstance().post(downloadEvent)
                                            data!!.remove(entity)
                                        }
                                        
                                        adapter.refresh()
                                        showModifyView.set(false)
                                        val data1 = adapter.mList
                                        // If rows remain, the selection is reset as in the other
                                        // commands. If the list is now empty, showDateDialog runs
                                        // and listNotEmpty turns false instead.
                                        if (data1!!.size != 0) {
                                            for (i in data1.indices) {
                                                data1[i].modifyViewShow = false
                                                data1[i].checked = false
                                            }
                                            // 重置选中计数
                                            selectedCount = 0
                                            deleteButtonText.set("删除")
                                            selectedEntities.clear()
                                            checkedItems.clear()  // 清空选中状态
                                            adapter.refresh()
                                        } else {
                                            showDateDialog()
                                            listNotEmpty.set(false)
                                        }
                                    }, "取消", null)
                            UiUtils.showDialogEntity(context, dialogEntity)
                            // Returns so the general dialog below is not shown as well.
                            return
                        }
                        // Here hasPaused is true if isDelete1Type is, because the branch above has
                        // already returned. The pausing steps match that branch.
                        if (isDelete1Type.get()!!) {
                            for (entity in selectedEntities) {
                                val status = entity.mStatus

                                if (status == DownLoadEntity.STATUS_DOWNLOADING || status == DownLoadEntity.STATUS_WAITTING) {
                                    entity.mStatus = DownLoadEntity.STATUS_PAUSE
                                    NetDownloadManager.getInstance().cancelDownload(entity.fileLink)
                                    DownloadManager.updateEntity(entity)

                                    var disposable: Disposable? = null
                                    disposable = io.reactivex.Observable.fromCallable(Callable<Int> { downloadDao.countByGameAndVersion(entity.gameId, entity.versionName) })
                                            .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .subscribe(Consumer<Int> { disposable?.dispose() }, Consumer<Throwable> { })
                                    adapter.refresh()
                                    val downloadEvent = DownloadEvent()
                                    downloadEvent.gameId = entity.gameId.toString()
                                    RxBus.getInstance().post(downloadEvent)
                                }
                            }
                        }

                        // Confirming removes each task (saveDownload) and drops it from the list;
                        // the second listener, tied to the "同时删除应用安装包" option, also deletes
                        // the packages.
                        val dialogEntity = AiWuDialogEntity(null, "删除下载任务", "是否清除选择的任务", "确定",
                                DialogInterface.OnClickListener { dialog, which ->
                                    val data: ArrayList<DownLoadEntity>? = adapter.mList
                                    // Unlike the first dialog, confirming here does not call
                                    // util.DownloadManager.removeEntity. Tasks only go to
                                    // saveDownload and are dropped from adapter.mList.
                                    for (entity in selectedEntities) {
                                        NetDownloadManager.getInstance().saveDownload(entity)
                                        val downloadEvent = DownloadEvent()
                                        downloadEvent.gameId = entity.gameId.toString()
                                        RxBus.getInstance().post(downloadEvent)
                                        data!!.remove(entity)
                                    }

                                    adapter.refresh()
                                    showModifyView.set(false)
                                    val data1 = adapter.mList
                                    if (data1!!.size != 0) {
                                        for (i in data1.indices) {
                                            data1[i].modifyViewShow = false
                                            data1[i].checked = false
                                        }
                                        // 重置选中计数
                                        selectedCount = 0
                                        deleteButtonText.set("删除")
                                        selectedEntities.clear()
                                        checkedItems.clear()  // 清空选中状态
                                        adapter.refresh()
                                    } else {
                                        showDateDialog()
                                        listNotEmpty.set(false)
                                    }
                                }, "取消", null, true, true, "同时删除应用安装包",
                                DialogInterface.OnClickListener { dialog, which ->
                                    for (entity in selectedEntities) {
                                        // Uses the application instance rather than the passed
                                        // Context, once per selected entity.
                                        DownloadManager.deleteApkFile(AiWuApplication.getInstance(), entity)
                                    }
                                })
                        UiUtils.showDialogEntity(context, dialogEntity)
                    }
                }
        )
    }

    /**
     * The snapshot fixes what both dialog listeners iterate, even though confirming later replaces
     * the adapter's data. An empty list returns before any dialog.
     */
    fun createClearAllCommand(context: Context): BindingCommand<Any> {
        return BindingCommand(
                object : BindingAction {
                    override fun call() {
                        // A copy of the adapter's list is used, so clear-all acts on every
                        // row, whatever the user had ticked.
                        val allEntities = ArrayList<DownLoadEntity>(adapter.mList)
                        if (allEntities.size == 0) { return }
                        // isDelete1Type decides whether active tasks are paused first.
                        // updateButtonStates derived it from selectedEntities, not from
                        // allEntities, so with nothing selected it is false and nothing is paused
                        // before the dialog.
                        if (isDelete1Type.get()!!) {
                            for (entity in allEntities) {
                                val status = entity.mStatus

                                if (status == DownLoadEntity.STATUS_DOWNLOADING || status == DownLoadEntity.STATUS_WAITTING) {
                                    entity.mStatus = DownLoadEntity.STATUS_PAUSE
                                    NetDownloadManager.getInstance().cancelDownload(entity.fileLink)
                                    DownloadManager.updateEntity(entity)

                                    var disposable: Disposable? = null
                                    disposable = io.reactivex.Observable.fromCallable(Callable<Int> { downloadDao.countByGameAndVersion(entity.gameId, entity.versionName) })
                                            .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .subscribe(Consumer<Int> { disposable?.dispose() }, Consumer<Throwable> { })
                                    adapter.refresh()
                                    val downloadEvent = DownloadEvent()
                                    downloadEvent.gameId = entity.gameId.toString()
                                    RxBus.getInstance().post(downloadEvent)
                                }
                            }
                        }

                        val dialogEntity = AiWuDialogEntity(null, "清空下载任务", "是否清除所有下载的任务", "确定",
                                DialogInterface.OnClickListener { dialog, which ->
                                    for (entity in allEntities) {
                                        NetDownloadManager.getInstance().saveDownload(entity)
                                        val downloadEvent = DownloadEvent()
                                        downloadEvent.gameId = entity.gameId.toString()
                                        RxBus.getInstance().post(downloadEvent)
                                    }
                                    // Confirming swaps in a fresh empty list instead of removing
                                    // rows one by one, then resets all selection state. Unlike the
                                    // delete command, listNotEmpty is set false without checking
                                    // the list.
                                    val items: ArrayList<DownLoadEntity> = ArrayList()
                                    adapter.setData(items)
                                    showDateDialog()
                                    listNotEmpty.set(false)
                                    showModifyView.set(false)
                                    selectedCount = 0  // 重置选中数量
                                    deleteButtonText.set("删除")
                                    selectedEntities.clear()  // 清空选中列表
                                    checkedItems.clear()  // 清空选中状态
                                }, "取消", null, true, true, "同时删除应用安装包",
                                DialogInterface.OnClickListener { dialog, which ->
                                    for (entity in allEntities) {
                                        // Package files are deleted for every row in the snapshot,
                                        // not just the ticked ones.
                                        DownloadManager.deleteApkFile(AiWuApplication.getInstance(), entity)
                                    }
                                })
                        UiUtils.showDialogEntity(context, dialogEntity)
                    }
                }
        )
    }


}
