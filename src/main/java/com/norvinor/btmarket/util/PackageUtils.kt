/*
 * Gathers device facts: which vendor ROM is running, free space on external and system storage,
 * network state, installed version codes and volume paths, plus clipboard writes. All members sit
 * in a companion object and are called statically, and most reach system services through
 * AiWuApplication.instance, so they depend on that instance being available. getRomName and
 * getDisplayId read build properties through getSystemProperty, which uses reflection and returns
 * a default on any failure. Most failures become values such as "", 0 or -1, while storagePaths
 * declares and propagates its reflection errors.
 */
package com.norvinor.btmarket.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import com.norvinor.btmarket.AiWuApplication
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.Properties

class PackageUtils {
    companion object {
        /**
         * These property names are only checked for presence, and their values are never parsed;
         * the *_TAG strings are what getRomName returns.
         */
        private const val MIUI_TAG = "sys_miui"
        private const val MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code"
        private const val MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name"
        private const val MIUI_STORAGE_PROP = "ro.miui.internal.storage"

        private const val EMUI_TAG = "sys_emui"
        private const val EMUI_API_LEVEL_PROP = "ro.build.hw_emui_api_level"
        private const val EMUI_VERSION_PROP = "ro.build.version.emui"
        private const val HW_SYSTEM_VERSION_PROP = "ro.confg.hw_systemversion"

        private const val FLYME_TAG = "sys_flyme"

        fun getMiuiTag(): String {
            return MIUI_TAG
        }

        /**
         * 获取rom名称
         *
         * @return string
         */
        fun getRomName(): String {
            // Stays "" when no MIUI, EMUI or Flyme marker is found, or when build.prop cannot be
            // read.
            var packageName = ""
            // Above N_MR1 (API 26 and later), properties are read through SystemProperties
            // reflection; older releases parse build.prop under the system root directory.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                // Order matters: MIUI markers win over EMUI markers, and Flyme is tested only when
                // neither is present. Here a property counts only if non-empty, since
                // getSystemProperty returns the "" default for unset names.
                if (!("" == getSystemProperty(MIUI_VERSION_CODE_PROP, ""))
                    || !("" == getSystemProperty(MIUI_VERSION_NAME_PROP, ""))
                    || !("" == getSystemProperty(MIUI_STORAGE_PROP, ""))
                ) {
                    packageName = getMiuiTag()
                } else if (!("" == getSystemProperty(EMUI_API_LEVEL_PROP, ""))
                    || !("" == getSystemProperty(EMUI_VERSION_PROP, ""))
                    || !("" == getSystemProperty(HW_SYSTEM_VERSION_PROP, ""))
                ) {
                    packageName = EMUI_TAG
                } else {
                    val displayId: String = getDisplayId()
                    // Matching is by substring and ignores case, so a display id such as "Flyme
                    // 8.0.5A" lowercases to contain "flyme" and matches.
                    if (displayId.lowercase(Locale.getDefault()).contains("flyme")) {
                        packageName = FLYME_TAG
                    }
                }
            } else {
                try {
                    val dprop = Properties()
                    dprop.load(FileInputStream(File(Environment.getRootDirectory(), "build.prop")))
                    // Unlike the newer branch, any key present in build.prop counts, even one with
                    // an empty value, because only null means absent.
                    if (dprop.getProperty(MIUI_VERSION_CODE_PROP) != null || dprop.getProperty(
                            MIUI_VERSION_NAME_PROP
                        ) != null || dprop.getProperty(MIUI_STORAGE_PROP) != null
                    ) {
                        packageName = getMiuiTag()
                    } else if (dprop.getProperty(EMUI_API_LEVEL_PROP) != null || dprop.getProperty(
                            EMUI_VERSION_PROP
                        ) != null || dprop.getProperty(HW_SYSTEM_VERSION_PROP) != null
                    ) {
                        packageName = EMUI_TAG
                    } else {
                        val displayId: String = getDisplayId()
                        if (displayId.lowercase(Locale.getDefault()).contains("flyme")) {
                            packageName = FLYME_TAG
                        }
                    }
                } catch (e: IOException) {
                    // A read failure leaves packageName as "" rather than propagating.
                    e.printStackTrace()
                } finally {
                }
            }
            return packageName
        }

        private fun getDisplayId(): String {
            // Returns "" when the property is unset or reflection fails, so the Flyme test in
            // getRomName then does not match.
            return getSystemProperty("ro.build.display.id", "")
        }

        /**
         * 获取外部存储设备剩余存储空间
         *
         * @return availableSize(long)
         */
        val externalAvailableSize: Long
            get() {
                var availableSize: Long = 0
                // Reports 0 bytes unless external storage is mounted read-write.
                if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                    return availableSize
                }
                val sdCardPath = DeviceInfo.cacheDirPath
                val file = FileUtils.getImageFile(sdCardPath)
                // StatFs measures the whole volume that contains the given path, here the file
                // returned for DeviceInfo.cacheDirPath.
                val iStatFs: StatFs = StatFs(file?.path)
                // From API 18 the Long getters are used; older releases use the int getters,
                // widened before multiplying so the product is computed in Long.
                val blockSize: Long =
                    if (Build.VERSION.SDK_INT >= 18) iStatFs.getBlockSizeLong() else iStatFs.blockSize.toLong()
                val availableBlocks: Long =
                    if (Build.VERSION.SDK_INT >= 18) iStatFs.availableBlocksLong else iStatFs.getAvailableBlocks()
                    .toLong()
                // Free bytes are block size times free blocks, e.g. 4096 × 250,000 = 1,024,000,000
                // bytes.
                return blockSize * availableBlocks
            }

        /**
         * 获取手机Rom剩余存储空间
         *
         * @return availableSize(long)
         */
        val rootAvailableSize: Long
            get() {
                // Measures the system partition returned by Environment.getRootDirectory, not the
                // user data area.
                val rootDirectory = Environment.getRootDirectory()
                val path = rootDirectory.path
                val iStatFs = StatFs(path)
                // Both int values are widened to Long before multiplying, so a product above the
                // int range does not overflow.
                val blockSize = iStatFs.blockSize.toLong()
                val availableBlocks = iStatFs.getAvailableBlocks().toLong()
                return blockSize * availableBlocks
            }

        @JvmStatic
        /**
         * Package of the process in the foreground, or null when none is.
         */
        fun getCurrentPackage(): String? {
            val manager = AiWuApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return manager.runningAppProcesses
                ?.firstOrNull { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
                ?.processName
        }

        fun getSelfPackage(): String = AiWuApplication.instance.packageName

        fun getNetworkType(): Int {
            // -1 means no active network, -2 means one exists but is not available, and otherwise
            // the ConnectivityManager type, such as TYPE_WIFI or TYPE_MOBILE, is returned.
            var netType: Int = -1
            val connectivityManager =
                AiWuApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                netType = if (networkInfo.isAvailable) {
                    networkInfo.type
                } else {
                    -2
                }
            }
            return netType
        }

        val isWifiConnected: Boolean
            get() {
                // True only if an active network exists, is available and is of Wi-Fi type; a
                // mobile or missing network gives false.
                var isWifi: Boolean = false
                val connectivityManager =
                    AiWuApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    if (networkInfo.isAvailable && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        isWifi = true
                    }
                }
                return isWifi
            }

        fun getAppVersionCode(packageName: String?): Int {
            // -1 is returned both for null or empty names and for packages that cannot be found.
            if (null == packageName || packageName.isEmpty()) {
                return -1
            }
            // Only names containing this text get a fallback lookup; all others are tried once in
            // the else branch.
            if (packageName.contains("aiwu.") == true) {
                var versionCode: Int = -1
                try {
                    // GET_UNINSTALLED_PACKAGES also matches packages uninstalled with their data
                    // kept; any lookup exception, such as NameNotFoundException, is swallowed and
                    // leaves -1.
                    val packageInfo = AiWuApplication.instance.packageManager
                        .getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                    versionCode = packageInfo.versionCode
                } catch (ex: Exception) {
                }
                // If the exact name is not found, every "aiwu." is removed and the lookup retried.
                // For example, "com.norvinor.game" becomes "com.game".
                if (versionCode == -1) {
                    // replace removes every occurrence, so "com.aiwu.aiwu.game" becomes
                    // "com.game".
                    val copyPackageName = packageName.replace("aiwu.", "")
                    try {
                        val packageInfo = AiWuApplication.instance.packageManager
                            .getPackageInfo(copyPackageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                        versionCode = packageInfo.versionCode
                    } catch (ex: Exception) {
                    }
                }
                return versionCode
            } else {
                var versionCode: Int = -1
                try {
                    val packageInfo = AiWuApplication.instance.packageManager
                        .getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                    versionCode = packageInfo.versionCode
                } catch (ex: Exception) {
                }
                return versionCode
            }
        }

        //获取所有内置区域
        @get:SuppressLint("InlinedApi")
        @get:Throws(Exception::class)
        val storagePaths: Array<String?>
            get() {
                // getVolumePaths is reached by reflection; if it is missing or fails, the
                // exception reaches the caller, as the @Throws annotation declares.
                val mStorageManager =
                    AiWuApplication.instance.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageVolumeClazz: Class<*> = mStorageManager.javaClass
                val getVolumePaths = storageVolumeClazz.getMethod("getVolumePaths")
                val invoke = getVolumePaths.invoke(mStorageManager)
                val paths = invoke as Array<String>
                val pathList: MutableList<String?> = ArrayList()
                var i = 0
                val length = paths.size
                // Drops any path containing "/usb", "/Private" or "/otg" (case-sensitive), e.g.
                // "/storage/usbotg" is dropped while "/storage/emulated/0" is kept, and the
                // remaining paths keep their order.
                while (i < length) {
                    if (!paths[i].contains("/usb") &&
                        !paths[i].contains("/Private") &&
                        !paths[i].contains("/otg")
                    ) {
                        pathList.add(paths[i])
                    }
                    i++
                }
                return pathList.toTypedArray<String?>()
            }

        fun copyToClipboard(context: Context, content: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The new plain-text clip replaces any earlier primary clip; the label is fixed, and
            // only the content varies.
            val data = ClipData.newPlainText("25az", content)
            clipboard.setPrimaryClip(data)
        }

        private fun getSystemProperty(propName: String, defaultResult: String): String {
            var result: String = defaultResult
            try {
                // SystemProperties.get is static, so the class object passed as receiver is
                // ignored; any exception, such as a missing class or method, leaves defaultResult.
                val ClsPro: Class<*> = Class.forName("android.os.SystemProperties")
                val getMethod = ClsPro.getMethod("get", String::class.java, String::class.java)
                result = getMethod.invoke(ClsPro, propName, defaultResult) as String
            } catch (e: Exception) {
            }
            return result
        }
    }
}
