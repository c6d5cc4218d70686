package com.norvinor.btmarket.network

import android.os.Environment
import android.os.Looper
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.network.util.DownloadManager
import com.norvinor.btmarket.util.DeviceInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.security.MessageDigest

/** Job 83: an APK is fetched with a HEAD and ranged chunks, checked by MD5 and kept under the apps folder. */
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {

    @Test
    fun downloadsAnApkInRangedChunks() {
        val base = BackendServer.start()
        val apk = File("stubs/backend/data/g.apk").readBytes()
        val context = RuntimeEnvironment.getApplication()
        // Room and the free-space check read real paths; give both volumes room.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100000, 100000, 100000)
        ShadowStatFs.registerStats(DeviceInfo.cacheDirPath, 100000, 100000, 100000)
        val app = AppEntity().apply {
            gameId = 11
            versionName = "1.0"
            fileLink = base + "games/g.apk"
            fileSize = apk.size.toLong()
            MD5 = MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
        }

        DownloadManager.getInstance().startAppDownload(context, app)

        val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(11, "1.0")!!
        val deadline = System.currentTimeMillis() + 20000
        while (entity.mStatus != DownLoadEntity.STATUS_SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(DownLoadEntity.STATUS_SUCCESS, entity.mStatus)
        val path = BRTask(entity).getApkPath(context)
        assertTrue(path, path.contains("/apps/"))
        assertArrayEquals(apk, File(path).readBytes())
    }
}
