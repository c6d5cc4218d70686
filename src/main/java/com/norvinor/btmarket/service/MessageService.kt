package com.norvinor.btmarket.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 消息服务：由 AiWuApplication.initPlatforms 启动并常驻，推送由信鸽 SDK 送达
 */
class MessageService : Service() {

    /**
     * Started, never bound: returning null turns every bind request away.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Restarted by the system after it is killed, so the process stays reachable for pushes.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
