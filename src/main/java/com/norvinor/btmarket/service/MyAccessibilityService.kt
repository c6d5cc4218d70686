package com.norvinor.btmarket.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/**
 * 无障碍自动安装：在系统安装器界面上点击安装按钮
 */
class MyAccessibilityService : AccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // Events from any app but a package installer are ignored; a null package name counts as
        // no match.
        if (event == null || event.packageName?.toString()?.contains("packageinstaller") != true) {
            return
        }
        clickInstallButtons(rootInActiveWindow ?: return)
    }

    /**
     * Walks the installer's window and clicks every node whose text is one of the install labels.
     */
    private fun clickInstallButtons(node: AccessibilityNodeInfo) {
        // A node with null text never matches, so unlabelled nodes are only searched, never
        // clicked.
        if (node.text?.toString() in INSTALL_LABELS) {
            node.performAction(AccessibilityNodeInfo.ACTION_CLICK)
        }
        for (i in 0 until node.childCount) {
            node.getChild(i)?.let { clickInstallButtons(it) }
        }
    }

    override fun onInterrupt() {
    }

    companion object {
        private val INSTALL_LABELS = arrayOf("安装", "继续安装", "下一步", "完成")
    }
}
