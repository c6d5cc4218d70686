package com.norvinor.btmarket.network

import android.app.NotificationManager
import android.os.Environment
import android.os.Looper
import com.norvinor.btmarket.account.waitFor
import com.sun.net.httpserver.HttpServer
import io.reactivex.plugins.RxJavaPlugins
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.network.util.BRTask
import com.norvinor.btmarket.network.util.DownloadManager
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.util.AppPrefs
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
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** An APK is fetched with a HEAD and ranged chunks, shown in a progress notification, checked by MD5 and kept under the apps folder. */
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {

    @Test
    fun downloadsAnApkInRangedChunks() {
        val apk = File("stubs/backend/data/g.apk").readBytes()
        // A slow server: each chunk comes more than a second after the HEAD, and its last byte only once released.
        val release = CountDownLatch(1)
        val server = rangedServer(apk) { from, to -> Thread.sleep(1100); write(apk, from, to - from); flush(); release.await(); write(apk, to, 1) }
        val context = RuntimeEnvironment.getApplication()
        startDownload(11, "http://127.0.0.1:${server.address.port}/games/g.apk", apk)

        val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(11, "1.0")!!
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor(20000) { notifications.allNotifications.isNotEmpty() }
        release.countDown()
        val deadline = System.currentTimeMillis() + 20000
        while (entity.mStatus != DownLoadEntity.STATUS_SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(DownLoadEntity.STATUS_SUCCESS, entity.mStatus)
        val path = BRTask(entity).getApkPath(context)
        assertTrue(path, path.contains("/apps/"))
        assertArrayEquals(apk, File(path).readBytes())
        waitFor { notifications.allNotifications.isEmpty() }
        server.stop(0)
    }

    /** With one thread, Setting's lowest count, the only chunk starts at the file's first byte and the download ends. */
    @Test
    fun oneThreadFetchesTheWholeApk() {
        val apk = File("stubs/backend/data/g.apk").readBytes()
        AppPrefs.downloadThread = 1
        startDownload(12, BackendServer.start() + "games/g.apk", apk)
        val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(12, "1.0")!!
        waitFor(20000) { entity.mStatus == DownLoadEntity.STATUS_SUCCESS }
        assertArrayEquals(apk, File(BRTask(entity).getApkPath(RuntimeEnvironment.getApplication())).readBytes())
    }

    /** A connection that drops inside a chunk pauses the download with a message, instead of keeping a cut file. */
    @Test
    fun droppedConnectionPausesTheDownload() {
        val apk = File("stubs/backend/data/g.apk").readBytes()
        // Each chunk stops half way and the connection closes.
        val server = rangedServer(apk) { from, to -> write(apk, from, (to - from) / 2); flush() }
        AppPrefs.downloadThread = 1
        startDownload(13, "http://127.0.0.1:${server.address.port}/games/g.apk", apk)
        val entity = com.norvinor.btmarket.util.DownloadManager.getEntity(13, "1.0")!!
        waitFor(20000) { entity.mStatus == DownLoadEntity.STATUS_PAUSE }
        server.stop(0)
    }

    /** Pausing a download while its chunks are still reading stops them without an error that the app leaves unhandled. */
    @Test
    fun pauseWhileReadingLeavesNoUnhandledError() {
        val apk = File("stubs/backend/data/g.apk").readBytes()
        val unhandled = mutableListOf<Throwable>()
        val appHandler = RxJavaPlugins.getErrorHandler()!!
        RxJavaPlugins.setErrorHandler { try { appHandler.accept(it) } catch (e: Throwable) { unhandled.add(e) } }
        val reading = CountDownLatch(1)
        // Each chunk sends half and then waits, so the pause finds it reading.
        val server = rangedServer(apk) { from, to -> write(apk, from, (to - from) / 2); flush(); reading.countDown(); Thread.sleep(3000) }
        val link = "http://127.0.0.1:${server.address.port}/games/g.apk"
        startDownload(14, link, apk)
        reading.await()
        Thread.sleep(300)
        DownloadManager.getInstance().cancelDownload(link)
        Thread.sleep(1000)
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), unhandled)
        server.stop(0)
    }

    /**
     * A server for apk that answers a HEAD with the length and a "Range: bytes=from-to" request with the
     * headers of that range, leaving its body to chunk.
     */
    private fun rangedServer(apk: ByteArray, chunk: OutputStream.(from: Int, to: Int) -> Unit): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { ex ->
            val range = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split("-")
            val from = range?.get(0)?.toInt() ?: 0
            val to = range?.get(1)?.toIntOrNull() ?: (apk.size - 1)
            ex.responseHeaders.set("Content-Length", "${to - from + 1}")
            ex.sendResponseHeaders(if (range == null) 200 else 206, if (range == null) -1 else (to - from + 1).toLong())
            if (range != null) ex.responseBody.chunk(from, to)
            ex.close()
        }
        server.start()
        return server
    }

    private fun startDownload(id: Int, link: String, apk: ByteArray) {
        // Room and the free-space check read real paths; give both volumes room.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100000, 100000, 100000)
        ShadowStatFs.registerStats(DeviceInfo.cacheDirPath, 100000, 100000, 100000)
        val app = AppEntity().apply {
            gameId = id
            versionName = "1.0"
            fileLink = link
            fileSize = apk.size.toLong()
            MD5 = MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
        }
        DownloadManager.getInstance().startAppDownload(RuntimeEnvironment.getApplication(), app)
    }
}
