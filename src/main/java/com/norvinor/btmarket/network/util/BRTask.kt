/*
 * Wraps a download entity as a serializable task, keyed by the entity's file link, with a local
 * APK file name derived from that link's hash.
 */
package com.norvinor.btmarket.network.util

import android.content.Context
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.FileUtils
import java.io.Serializable

class BRTask(downloadEntity: DownLoadEntity) : Serializable {
    var tag: String = ""
        private set
    var downloadEntity : DownLoadEntity
        private set

    private lateinit var mFileName: String

    private var mNeedToken = true

    private var mShowType = ShowType.NONE

    private var mFileTaskStatus = FileTaskStatus.NONE

    enum class ShowType {
        NONE, TEXT, BAR
    }

    enum class FileTaskStatus {
        NONE, WAITING, DOWNLOADING, SUCCESS, FAIL
    }

    init {
        // The name comes from String.hashCode of the link, so a hash of -42 gives "-42.apk", and
        // two links with the same hash map to the same file.
        mFileName = downloadEntity.fileLink.hashCode().toString() + ".apk"
        this.tag = downloadEntity.fileLink
        this.downloadEntity = downloadEntity
    }

    fun getApkPath(context: Context): String {
        val path = (DeviceInfo.cacheDirPath + "/Android/data/com.norvinor.btmarket//apps/"
                + mFileName)
        // FileUtils.createFile runs on every call before the path is returned.
        FileUtils.createFile(path)
        return path
    }
}
