package com.norvinor.btmarket.util

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen asks for new games and posts a notice naming them when there are some. */
@RunWith(RobolectricTestRunner::class)
class NewGameNotificationTest {

    @Test
    fun newGamesPostANotice() {
        BackendServer.start()
        AppPrefs.newGame = true
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        val nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val end = System.currentTimeMillis() + 10_000
        // The notice is posted after background work, so the loop polls up to 10 seconds, idling
        // the main looper between tries.
        while (nm.getNotification(4) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val notice = shadowOf(nm.getNotification(4))
        // rowCount 2 gives "2款"; the content text names the first game and the count.
        assertEquals("2款新游戏上架", notice.contentTitle)
        assertEquals("星海战记等共2款游戏可以更新", notice.contentText)
    }

    /** The new-game notice and the update notice each still open the app after the other was tapped. */
    @Test
    fun bothNoticesOpenTheAppAfterTheOtherWasTapped() {
        val app = RuntimeEnvironment.getApplication()
        Notifier.notifyNewGame(CommonEntity().apply { rowCount = 2; message = "星海战记" }, app)
        Notifier.notifyAppUpdate(listOf("星海战记"), app)
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Id 4 is the new-game notice and id 3 the update notice, as posted above.
        nm.getNotification(4).contentIntent.send()
        nm.getNotification(3).contentIntent.send()
        // Each content intent must still start HomeActivity; the two started activities are read
        // in turn.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
