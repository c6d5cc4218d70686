/*
 * Gathers device and app facts behind getters on the companion: a cache root, the app's version
 * name and code, whether a named service runs, two device identifiers, the screen width and a
 * table from API level to release name. cacheDirPath first checks isStorageMounted. It then picks
 * a storage root from PackageUtils.storagePaths by the index saved in AppPrefs.sdsPath, writing
 * that index back to 0 when it no longer fits. Several getters read from AiWuApplication.instance,
 * so that instance must exist before they are used. Each getter computes its value again on every
 * read; nothing is kept in fields here.
 */
package com.norvinor.btmarket.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import com.norvinor.btmarket.AiWuApplication
import java.util.UUID

class DeviceInfo {
    companion object {
        /**
         * True only when the external storage state equals MEDIA_MOUNTED; an exception while
         * asking counts as not mounted, which sends cacheDirPath to the internal cache.
         */
        private val isStorageMounted: Boolean
            get() {
                try {
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }

                return false
            }

        /**
         * With storage mounted, this is the entry of PackageUtils.storagePaths at the saved index,
         * or else the primary external storage directory; without storage it is the app's internal
         * cache dir. Example: saved index 2 with only paths 0 and 1 resets the index to 0 and
         * returns the primary external directory.
         */
        val cacheDirPath: String
            get() {
                if (isStorageMounted) {
                    val index = AppPrefs.sdsPath
                    var path: String
                    // Any failure while reading the list, including a null entry hitting !!, falls
                    // back to the primary external directory without changing the saved index.
                    try {
                        val paths = PackageUtils.storagePaths
                        if (index >= paths.size) {//已存在的索引超过了可用的索引，重置
                            AppPrefs.sdsPath = 0
                            path = Environment.getExternalStorageDirectory().toString()
                        } else {
                            path = paths[index]!!
                        }
                    } catch (e: Exception) {
                        path = Environment.getExternalStorageDirectory().toString()
                    }

                    return path
                } else {
                    return AiWuApplication.instance.cacheDir.toString()
                }
            }

        /**
         * Looks up this app's own package info and returns its versionName, or an empty string
         * when the package is not found.
         */
        val versionName: String
            get() {
                val manager = AiWuApplication.instance.packageManager
                try {
                    val info = manager.getPackageInfo(AiWuApplication.instance.packageName, 0)
                    return info.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    return ""
                }

            }

        /**
         * Same lookup as versionName, returning the int versionCode, or 0 when the package is not
         * found.
         */
        val versionCode: Int
            get() {
                val manager = AiWuApplication.instance.packageManager
                try {
                    val info = manager.getPackageInfo(AiWuApplication.instance.packageName, 0)
                    return info.versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    return 0
                }

            }

        /**
         * Asks ActivityManager for up to Integer.MAX_VALUE running services and compares each
         * one's fully qualified class name; returns true on the first match, false when none
         * matches.
         */
        fun isServiceRunning(context: Context, className: String): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service.service.className == className) {
                    return true
                }
            }
            return false
        }

        /**
         * Comes from DeviceIdManager and does not depend on deviceSerial below.
         */
        val deviceUuid: String
            get() {
                val deviceIdManager = DeviceIdManager.getInstance(AiWuApplication.instance)
                return deviceIdManager.deviceId
            }

        /**
         * Builds a UUID from build fields. The high 64 bits hash a digit string of 35 followed by
         * each Build field's length mod 10, and the low 64 bits hash the SERIAL field's text.
         * Example: a BOARD of length 13 adds the digit 3. The same device and build give the same
         * result on each read.
         */
        val deviceSerial: String
            get() {
                val m_szDevIDShort =
                    "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10

                // Logs the raw field lengths at error level, with the digit string in the tag.
                Log.e(
                    "BTserial:$m_szDevIDShort",
                    Build.BOARD.length.toString() + " _ " + Build.BRAND.length +
                            " _ " + Build.DEVICE.length + Build.DISPLAY.length +
                            " _ " + Build.HOST.length + " _ " + Build.ID.length +
                            " _ " + Build.MANUFACTURER.length + " _ " + Build.MODEL.length +
                            " _ " + Build.PRODUCT.length + " _ " + Build.TAGS.length +
                            " _ " + Build.TYPE.length + " _ " + Build.USER.length + " _ "
                )
                var serial: String? = null
                try {
                    // SERIAL is read by reflection; if that throws, the literal "serial" is hashed
                    // instead, so the result then depends only on the build fields.
                    serial =
                        Build::class.java.getField("SERIAL").get(null).toString()
                    // String.hashCode is an Int widened to Long, so a negative hash sign-extends
                    // and fills the top 32 bits with ones.
                    return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
                } catch (exception: Exception) {
                    //serial需要一个初始化
                    serial =
                        "serial" // 随便一个初始化
                    return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
                }

            }

        /**
         * Returns 0 for a null activity; otherwise the width in pixels from the window's default
         * display metrics.
         */
        fun getScreenWidth(activity: Activity?): Int {
            if (activity == null) {
                return 0
            }

            val displayMetrics = DisplayMetrics()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            return displayMetrics.widthPixels
        }

        /**
         * Maps an API level such as Build.VERSION.SDK_INT to a release string, for example 23
         * gives "6.0" and 29 gives "10.0"; any level outside 1 to 29 gets the else label.
         */
        fun getAndroidVersion(os: Int): String {
            var version: String
            when (os) {
                1 -> version = "1.0"
                2 -> version = "1.1"
                3 -> version = "1.5"
                4 -> version = "1.6"
                5 -> version = "2.0"
                6 -> version = "2.0.1"
                7 -> version = "2.1"
                8 -> version = "2.2"
                9 -> version = "2.3"
                10 -> version = "2.3.3"
                11 -> version = "3.0"
                12 -> version = "3.1"
                13 -> version = "3.2"
                14 -> version = "4.0"
                15 -> version = "4.0.3"
                16 -> version = "4.1"
                17 -> version = "4.2"
                18 -> version = "4.3"
                19 -> version = "4.4"
                20 -> version = "4.4W"
                21 -> version = "5.0"
                22 -> version = "5.1"
                23 -> version = "6.0"
                24 -> version = "7.0"
                25 -> version = "7.1.1"
                26 -> version = "8.0"
                27 -> version = "8.1"
                28 -> version = "9.0"
                29 -> version = "10.0"
                else -> version = "未知"
            }
            return version
        }
    }
}
