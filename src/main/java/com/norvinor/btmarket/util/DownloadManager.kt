/*
 * Keeps an in-memory registry of download records keyed by "gameId_versionName", and mirrors
 * additions and removals into the Room download table on RxJava io threads. When the singleton is
 * built, its init loads the stored rows once in the background and resumes those still marked as
 * downloading. Companion methods create, look up, update, count and remove entries. They are
 * @Synchronized on the companion object, and the init callback locks that same object, so map
 * access from both sides runs one at a time. Removal also cancels the network download and lets
 * the network-layer manager start queued ones.
 */
package com.norvinor.btmarket.util

import android.content.Context
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.dao.DownloadDao
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.network.e.SchedulerProvider
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.util.log.CLog
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * 下载管理器
 */
class DownloadManager {
    private var mKey = ""

    /**
     * Keys are gameId + "_" + versionName: gameId 12 and versionName "1.0" give "12_1.0", so each
     * game version holds at most one record.
     */
    private val mMap: HashMap<String, DownLoadEntity> = HashMap()

    companion object {

        private var instance: DownloadManager? = null
        private val lock = Any()

        // Obtained once when the companion object is initialized, and shared by the init loader
        // and by every persistence call.
        private val downLoadDao: DownloadDao = AiWuDatabase.instance.downloadDao()

        // Creates the single instance lazily under the lock; the first call also starts the
        // background load in init.
        fun getManager(): DownloadManager {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = DownloadManager()
                    }
                }
            }
            return instance!!
        }

        @Synchronized
        fun getEntity(id: Int, version: String): DownLoadEntity? {
            // Uses the same key format as putEntity, so id must be the game id.
            val manager = getManager()
            return manager.mMap[id.toString() + "_" + version]
        }

        @Synchronized
        fun getAllEntities(): ArrayList<DownLoadEntity> {
            val manager = getManager()
            val list = ArrayList<DownLoadEntity>()
            list.addAll(manager.mMap.values)
            list.sort()
            return list
        }

        @Synchronized
        fun createEntity(item: AppEntity): DownLoadEntity {
            val entity = DownLoadEntity()
            entity.appId = item.appId
            entity.gameId = item.gameId
            entity.icon = item.icon
            entity.title = item.title
            entity.fileSize = item.fileSize
            entity.unzipSize = item.unzipSize
            entity.MD5 = item.MD5
            var realLink = item.fileLink
            // For a link "a#b", the part after the first '#' ("b") is used; if the result is
            // empty, the entity keeps its default fileLink.
            if (item.fileLink.contains("#")){
                realLink = item.fileLink.split("#")[1]
            }
            if (!FormatUtils.isEmpty(realLink)) {
                entity.fileLink = realLink
            }
            entity.CN = item.CN
            entity.versionCode = item.versionCode
            entity.versionName = item.versionName
            entity.packageName = item.packageName
            entity.mTimestamp = System.currentTimeMillis()
            // If a record with the same key already exists, putEntity keeps that one, and the
            // returned object is then not the stored record.
            putEntity(entity)
            return entity
        }

        @Synchronized
        private fun putEntity(entity: DownLoadEntity) {
            val manager = getManager()
            val key = entity.gameId.toString() + "_" + entity.versionName
            // A duplicate key returns before both the map write and the database write.
            if (manager.mMap.containsKey(key)) {
                return
            }
            manager.mMap[key] = entity
            var dispose:Disposable? = null
            // The insert runs on io: Room refuses the main thread, where downloads are started.
            dispose = io.reactivex.Observable.fromCallable {
                downLoadDao.insert(entity)
            }.subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.getInstance().io)
                    .subscribe({
                        // The subscription disposes itself once the insert finishes; errors are
                        // only logged.
                        dispose?.dispose()
                    }, {
                        CLog.e(it.message)
                    })

        }

        @Synchronized
        fun removeEntity(entity: DownLoadEntity?) {
            // Does nothing when the entity is null or when no record is stored under its key.
            if (entity == null) {
                return
            }
            val manager = getManager()
            val key = entity.gameId.toString() + "_" + entity.versionName
            val e = manager.mMap[key]
            if (e == null || e.gameId != entity.gameId) {
                return
            }
            manager.mMap.remove(key)
            val task = BRTask(e)
            // Cancels by the tag BRTask derives from the record, then starts pending downloads so
            // the queue moves on.
            com.norvinor.btmarket.network.util.DownloadManager.getInstance().cancelDownload(task.tag)
            com.norvinor.btmarket.network.util.DownloadManager.getInstance().startPendingDownloads()
            // These are set on the removed object itself, so code still holding that reference
            // sees it paused with unzip cancelled.
            e.mStatus = DownLoadEntity.STATUS_PAUSE
            e.mCancelZip = true
            var dispose: Disposable? = null
            dispose = io.reactivex.Observable.fromCallable {
            }.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        // The delete runs inside the io-thread subscriber, away from the caller's
                        // thread.
                        downLoadDao.deleteByGameAndVersion(e.gameId,e.versionName)
                        dispose?.dispose()
                    }

        }

        @Synchronized
        fun updateEntity(entity: DownLoadEntity?) {
            if (entity == null) {
                return
            }
            val manager = getManager()
            val key = entity.gameId.toString() + "_" + entity.versionName
            manager.mMap[key] = entity
        }

        @Synchronized
        fun deleteApkFile(context: Context, entity: DownLoadEntity?) {
            if (entity == null) {
                return
            }
            // The file name is the hash code of fileLink, so a given link always maps to the same
            // apk path; the map and the database are left unchanged.
            val path = (DeviceInfo.cacheDirPath +
                    "/Android/data/com.norvinor.btmarket/apps/" +
                    entity.fileLink.hashCode() + ".apk")
            FileUtils.deleteFile(path);
        }

        @Synchronized
        fun countActive(): Int {
            val manager = getManager()
            var count = 0
            var index = 0
            while (true) {
                if (index >= manager.mMap.entries.size) {
                    break
                }
                if (manager.mMap.entries.elementAt(index).value.mStatus == DownLoadEntity.STATUS_DOWNLOADING ||
                        manager.mMap.entries.elementAt(index).value.mStatus == DownLoadEntity.STATUS_PAUSE) {
                    ++count
                }
                ++index
            }
            return count
        }
    }

    init {
        var dispose:Disposable? = null
        dispose = io.reactivex.Observable.fromCallable {

        }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    val list = downLoadDao.getAll()
                    // The lock is the companion object, the same monitor the @Synchronized
                    // companion methods use.
                    synchronized(Companion) {
                    if (list.isNotEmpty()) {
                        var index = 0
                        while (index < list.size) {
                            val entity = list[index]
                            // A key already present was added after startup, and it takes
                            // precedence over the stored row.
                            if (!mMap.containsKey(entity.gameId.toString() + "_" + entity.versionName)) {
                                val versionCode = PackageUtils.getAppVersionCode(entity.packageName)
                                // The record counts as installed only when the package exists
                                // (version code not -1) at that version or higher. For example,
                                // installed 5 against record 5 gives true, and installed 4 gives
                                // false.
                                entity.mInstalled = versionCode != -1 && versionCode >= entity.versionCode
                                mMap[entity.gameId.toString() + "_" + entity.versionName] = entity
                                // Downloads that were left in the downloading state are restarted
                                // automatically.
                                if (entity.mStatus == DownLoadEntity.STATUS_DOWNLOADING) {
                                    com.norvinor.btmarket.network.util.DownloadManager.getInstance()
                                            .startDownloadWithSdkCheck(AiWuApplication.instance, entity)
                                }
                            }
                            index++
                        }
                    }
                    }
                    dispose?.dispose()
                }


    }
}
