package com.norvinor.btmarket.service

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 85: with the service on, the installer's install button is clicked; other apps' windows are left alone. */
@RunWith(RobolectricTestRunner::class)
class MyAccessibilityServiceTest {

    private fun node(text: String) = AccessibilityNodeInfo.obtain().apply { this.text = text }

    private fun event(pkg: String) = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).apply { packageName = pkg }

    @Test
    fun clicksTheInstallButtonOfThePackageInstaller() {
        val service = Robolectric.setupService(MyAccessibilityService::class.java)
        val root = node("")
        val cancel = node("取消")
        val install = node("安装")
        shadowOf(root).addChild(cancel)
        shadowOf(root).addChild(install)
        shadowOf(service).setRootInActiveWindow(root)

        service.onAccessibilityEvent(event("com.android.packageinstaller"))

        assertEquals(listOf(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(install).performedActions)
        assertEquals(emptyList<Int>(), shadowOf(cancel).performedActions)

        service.onAccessibilityEvent(event("com.other.app"))
        assertEquals(1, shadowOf(install).performedActions.size)
    }
}
