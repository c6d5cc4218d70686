package com.norvinor.btmarket.service

import com.norvinor.btmarket.AiWuApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The platforms start the message service. */
@RunWith(RobolectricTestRunner::class)
class MessageServiceTest {

    @Test
    fun initPlatformsStartsTheMessageService() {
        val app = RuntimeEnvironment.getApplication() as AiWuApplication
        app.initPlatforms()

        assertEquals(MessageService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
