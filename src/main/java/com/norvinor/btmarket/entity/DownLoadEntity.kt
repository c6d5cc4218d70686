/*
 * Describes one downloadable app plus its local download, install and unzip progress, and is
 * serialized with fastjson. The companion status codes feed downloadStatus and compareTo, while
 * equality depends only on gameId and versionName.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.util.FormatUtils
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Ordering puts a stalled download before any download that is not stalled.
 */
class DownLoadEntity : Serializable, Comparable<DownLoadEntity> {

    //下载数据
    var gameId: Int = 0
    var versionCode: Int = 0
    var versionName = ""
    var MD5 = ""
    var appId: Int = 0
    var fileLink = ""
    var title = ""
    var type = ""
    var category = ""
    var sdkVersion: Int = 0
    var fileSize: Long = 0
    var unzipSize: Long = 0
    var packageName = ""
    var appSynopsis = ""
    var netDisk = ""
    var icon = ""
    var cover = ""
    var screenshot = ""
    var video = ""
    var ratio = ""
    var gem = ""
    var coin = ""
    var VIP = ""
    var tags = ""
    var content = ""
    var vipPrice = ""
    var explain = ""
    var fileInfo = ""
    var postDate = ""
    var CN: Int = 0

    //自定义属性
    var mExceptionType: Int = 0
    var mDownloadBeforeSize: Long = 0
    var mCurrentSpeed: Long = 0
    /**
     * fastjson maps mStatus to the JSON key "Status".
     */
    @JSONField(name = "Status")
    var mStatus: Int = 0
    var mTimestamp: Long = 0
    var mApkDownloadSize: Long = 0
    var mDataDownloadSize: Long = 0
    var mInstallStatus: Int = 0
    /**
     * fastjson leaves this field out when serializing.
     */
    @JSONField(serialize = false)
    var threadDownloadSize: String? = null

    var mZipSize: Long = 0
    var mZipBeforeSize: Long = 0
    var mZipStatus: Int = 0
    var mCancelZip: Boolean = false
    var mZipException: Boolean = false

    var checked: Boolean = false

    /**
     * Sum of the apk and data bytes downloaded so far.
     */
    val downloadSize: Long
        get() = mApkDownloadSize + mDataDownloadSize

    /**
     * Maps mStatus to 0–3: start, downloading, pause or waiting give 1; success gives 2, or 3 once
     * mInstalled is true; any other code gives 0.
     */
    val downloadStatus: Int
        get() {
            if (mStatus == STATUS_STARTDOWNLOAD || mStatus == STATUS_DOWNLOADING || mStatus == STATUS_PAUSE || mStatus == STATUS_WAITTING) {
                return 1//正在下载
            } else if (mStatus == STATUS_SUCCESS) {
                return if (!mInstalled) {
                    2//下载完成但未安装
                } else {
                    3//游戏已安装
                }
            }
            return 0//未下载
        }

    var mDownloading: Boolean = false
    var mInstalled: Boolean = false

    var modifyViewShow: Boolean = false

    /**
     * Counts the entries in netDisk split on "|", dropping trailing empty parts, so "a|b|" gives
     * 2; gives 0 when FormatUtils.isEmpty reports netDisk empty.
     */
    val netDiskSum: Int
        get() = if (FormatUtils.isEmpty(netDisk)) 0 else netDisk.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.size

    override operator fun compareTo(another: DownLoadEntity): Int {
        when {
            // Stalled means mStatus is STATUS_DOWNLOADING with mCurrentSpeed 0; when both entries
            // or neither are stalled, the install check below decides.
            mCurrentSpeed == 0L && mStatus == STATUS_DOWNLOADING && !(another.mCurrentSpeed == 0L && another.mStatus == STATUS_DOWNLOADING) -> return -1
            !(mCurrentSpeed == 0L && mStatus == STATUS_DOWNLOADING) && another.mCurrentSpeed == 0L && another.mStatus == STATUS_DOWNLOADING -> return 1
            !mInstalled && another.mInstalled -> return -1
            mInstalled && !another.mInstalled -> return 1
            // Otherwise the lower status code sorts first and equal codes compare as 0, so paused
            // (1) against waiting (3) gives -1.
            mStatus - another.mStatus <= 0 -> {// 状态排序
                when {
                    mStatus - another.mStatus < 0 -> return -1
                    mStatus - another.mStatus == 0 -> return 0
                    else -> {// 优先级排序
                        when {
                            mTimestamp - another.mTimestamp > 0 -> return 1
                            mTimestamp - another.mTimestamp < 0 -> return -1
                            else -> return 0
                        }
                    }
                }
            }
        }
        // Reached only when this status code is higher, so this entry sorts after the other.
        return 1
    }

    /**
     * Two entries are equal when gameId and versionName both match, compared through a key such as
     * "12_1.0" for gameId 12 and versionName "1.0".
     */
    override fun equals(other: Any?): Boolean {
        if (other is DownLoadEntity) {
            var s1: String = gameId.toString() + "_" + versionName
            var s2: String = other.gameId.toString() + "_" + other.versionName
            return s1 == s2
        }
        return false
    }

    companion object {

        /**
         * The private setters leave these status codes readable but not changeable from outside
         * the companion.
         */
        var STATUS_STARTDOWNLOAD = -1
            private set
        val STATUS_DOWNLOADING = 0
        var STATUS_PAUSE = 1
            private set
        var STATUS_WAITTING = 3
            private set
        var STATUS_SUCCESS = 999
            private set

        private const val serialVersionUID = 1L
    }
}
