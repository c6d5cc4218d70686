package com.norvinor.btmarket.service

import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.norvinor.btmarket.ui.setting.SettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Setting switch shows whether the service is on; with it on, the installer's install button is clicked; other apps' windows are left alone. */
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

        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.packageName + "/" + MyAccessibilityService::class.java.canonicalName)
        val setting = SettingViewModel()
        assertEquals(true, setting.installPermission.get())
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0)
        setting.onResume()
        assertEquals(false, setting.installPermission.get())
    }
}
