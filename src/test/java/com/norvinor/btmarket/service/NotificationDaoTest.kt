package com.norvinor.btmarket.service

import org.robolectric.RuntimeEnvironment
import com.norvinor.btmarket.service.receiver.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A push message is stored in the notification table. */
@RunWith(RobolectricTestRunner::class)
class NotificationDaoTest {

    @Test
    fun savesAPushMessage() {
        val context = RuntimeEnvironment.getApplication()
        NotificationDao.getInstance(context).saveNotification(PushMessage(3L, "新游", "开服了", "home", 2, "2026-12-13 20:00"))

        DBOpenHelper(context).readableDatabase.rawQuery("SELECT msg_id, title, notificationActionType FROM notification", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(3L, it.getLong(0))
            assertEquals("新游", it.getString(1))
            assertEquals(2, it.getInt(2))
        }
    }
}
