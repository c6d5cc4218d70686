package com.norvinor.btmarket.db

import com.norvinor.btmarket.db.entity.CommentLikeEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** The download records and likes that the download and comment jobs keep, through Room's generated DAOs. */
@RunWith(RobolectricTestRunner::class)
class AiWuDatabaseTest {

    private fun entity(gameId: Int, version: String) = DownLoadEntity().apply {
        this.gameId = gameId
        versionName = version
        fileLink = "http://127.0.0.1/$gameId.apk"
    }

    /** Room refuses the main thread, as the app's callers do their work on Rx schedulers. */
    private fun offMain(block: () -> Unit) {
        // get() blocks until the block has run and rethrows a failed assertion wrapped in an
        // ExecutionException, so the test still fails.
        Executors.newSingleThreadExecutor().submit(block).get()
    }

    @Test
    fun downloadRowsAreKeyedByGameAndVersion(): Unit = offMain {
        val dao = AiWuDatabase.instance.downloadDao()
        dao.insert(entity(5, "1.0"))
        dao.insert(entity(5, "2.0"))

        // Two rows share game 5. Only the "2.0" row matches, so exactly one row is updated.
        assertEquals(1, dao.updateDownloadStatus(5, DownLoadEntity.STATUS_PAUSE, "10,20", "2.0"))
        assertEquals(1, dao.deleteByGameAndVersion(5, "1.0"))

        val rows = dao.getAll().filter { it.gameId == 5 } // other tests share the database
        assertEquals(listOf("2.0"), rows.map { it.versionName })
        assertEquals("10,20", rows[0].threadDownloadSize)
        assertEquals(DownLoadEntity.STATUS_PAUSE, rows[0].mStatus)
        assertEquals(0, dao.countByGameAndVersion(5, "1.0"))
    }

    @Test
    fun aLikeIsCountedOnceForItsComment(): Unit = offMain {
        val dao = AiWuDatabase.instance.commentLikeDao()
        val like = CommentLikeEntity()
        like.setId(9L)
        dao.insert(like)
        // The same like is inserted a second time. It must not add a second row, so the count for
        // id 9 stays 1.
        dao.insert(like)

        assertEquals(1, dao.countById(9L).blockingGet())
        assertEquals(0, dao.countById(8L).blockingGet())
    }
}
