package com.norvinor.btmarket.util

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.ui.about.AboutActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The receiver that every screen registers deletes a downloaded APK once its package is installed. */
@RunWith(RobolectricTestRunner::class)
class InstallWatcherTest {

    @Test
    fun installedPackageLosesItsApk() {
        val app = RuntimeEnvironment.getApplication()
        val entity = DownloadManager.createEntity(AppEntity().apply {
            gameId = 21
            versionName = "1.0"
            fileLink = "http://127.0.0.1/g21.apk"
            packageName = "com.game.twentyone"
        })
        // createEntity leaves the APK file on disk, which the assert below relies on.
        val apk = File(BRTask(entity).getApkPath(app))
        assertTrue(apk.exists())
        // The deletion is checked with delApk on.
        AppPrefs.delApk = true
        // Any screen registers the receiver; AboutActivity is used here.
        Robolectric.buildActivity(AboutActivity::class.java).setup()

        // The package in the data Uri must match the entity's packageName for its APK to be found.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game.twentyone")))
        // The broadcast is only delivered once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(apk.exists())
    }
}
