/*
 * Reacts to a newly installed package by finding the download entry with that package name. When
 * AppPrefs.delApk is on, it deletes that entry's cached APK and shows a toast; other broadcasts
 * are ignored.
 */
package com.norvinor.btmarket.util.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.util.FileUtils
import com.norvinor.btmarket.util.ToastUtils

class AppStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
            val packageName = intent.dataString
            val iterator = DownloadManager.getAllEntities().iterator()
            while (iterator.hasNext()) {
                val downLoadEntity = iterator.next()
                // dataString has the form package:<name>, so the entry name gets the same prefix
                // before comparing, and the search stops at the first match.
                if ("package:" + downLoadEntity.packageName == packageName) {
                    if (AppPrefs.delApk) {
                        // The APK file name is the hash code of the download link.
                        FileUtils.deleteFile(DeviceInfo.cacheDirPath + "/Android/data/com.norvinor.btmarket/apps/" + downLoadEntity.fileLink.hashCode() + ".apk")
                        ToastUtils.showRes(R.string.download_delete_apk_prompt)
                    }
                    return
                }
            }
        }
    }

}
