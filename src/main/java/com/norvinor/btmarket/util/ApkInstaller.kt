package com.norvinor.btmarket.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import java.io.File

object ApkInstaller {
    private const val tag = "PackageUtils"
    private const val installCodeSuccess = 1
    private const val installCodeMinus1 = -1
    private const val installCodeMinus2 = -2
    private const val installCodeMinus3 = -3
    private const val installCodeMinus4 = -4
    private const val installCodeMinus5 = -5
    private const val installCodeMinus6 = -6
    private const val installCodeMinus7 = -7
    private const val installCodeMinus8 = -8
    private const val installCodeMinus9 = -9
    private const val installCodeMinus10 = -10
    private const val installCodeMinus11 = -11
    private const val installCodeMinus12 = -12
    private const val installCodeMinus13 = -13
    private const val installCodeMinus14 = -14
    private const val installCodeMinus15 = -15
    private const val installCodeMinus16 = -16
    private const val installCodeMinus17 = -17
    private const val installCodeMinus18 = -18
    private const val installCodeMinus19 = -19
    private const val installCodeMinus20 = -20
    private const val installCodeMinus21 = -21
    private const val installCodeMinus22 = -22
    private const val installCodeMinus23 = -23
    private const val installCodeMinus24 = -24
    private const val installCodeMinus100 = -100
    private const val installCodeMinus101 = -101
    private const val installCodeMinus102 = -102
    private const val installCodeMinus103 = -103
    private const val installCodeMinus104 = -104
    private const val installCodeMinus105 = -105
    private const val installCodeMinus106 = -106
    private const val installCodeMinus107 = -107
    private const val installCodeMinus108 = -108
    private const val installCodeMinus109 = -109
    private const val installCodeMinus110 = -110
    private const val installCodeMinus1000000 = -1000000

    private const val installCodeSuccessAlt = 1
    private const val installCodeMinus1Alt = -1
    private const val installCodeMinus2Alt = -2
    private const val installCodeMinus3Alt = -3
    private const val installCodeMinus4Alt = -4
    /**
     * Callers that need to know whether the installer was started should call startInstall,
     * because this method returns nothing.
     */
    fun install(context: Context, filePath: String) {
        startInstall(context, filePath)
    }

    /**
     * Returns false without starting anything when the path is empty, the file is missing, the
     * path is a directory, or the file has zero length. Returns true once startActivity has been
     * called, and any exception startActivity throws reaches the caller.
     */
    fun startInstall(context: Context, filePath: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        if (FormatUtils.helper.isEmpty(filePath)) return false
        val file = File(filePath)
        if (!file.exists() || !file.isFile ||  file.length() <= 0) {
            return false
        }

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri: Uri =
                FileProvider.getUriForFile(context, "com.norvinor.btmarket.provider", file)
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.parse("file://$filePath"),
                "application/vnd.android.package-archive"
            )
        }
        context.startActivity(intent)
        return true
    }

}
