/*
 * Posts and clears three kinds of notification: a new-game notice, an app-update notice and an
 * ongoing download progress bar. Each kind has a fixed notification id and channel id, so posting
 * again replaces the earlier notice of that kind, and an empty or null input cancels it. On
 * Android O and later each method creates its channel before notify. The new-game and update
 * notices open HomeActivity once. The download notice uses a custom RemoteViews layout whose icon
 * Glide fills in through RemoteViewImageTarget.
 */
package com.norvinor.btmarket.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.widget.RemoteViews
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.ui.downLoad.DownLoadActivity
import com.norvinor.btmarket.ui.home.HomeActivity
import com.bumptech.glide.request.transition.Transition

private const val priorityLow = 2
private const val priorityLowKey = "2"

/**
 * One fixed id per kind; cancel and notify for a kind must use the same id.
 */
private var downloadNotificationId = 1
private var downloadChannelId = "1"

private var appUpdateNotificationId=3
    private var appUpdateChannelId="3"
private var newGameNotificationId=4
private var newGameChannelId="4"

public class Notifier {
    companion object Notifier {

        /**
         * Cancels the notice when rowCount is zero or negative; otherwise the count goes into the
         * title and the entity's message into the text.
         */
        fun notifyNewGame(entity: CommonEntity,context: Context) {
            val nm = context
                .getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            if (nm !=null) {
                if(entity.rowCount<=0) {
                    nm.cancel(newGameNotificationId)
                    return
                }
                val title=context.getString(R.string.new_game_prompt,entity.rowCount.toString())

                var string = ""
                // With more than one game, 等 is appended to the message so it reads as the first
                // of several.
                if (entity.rowCount>1){
                    string="等"
                }

                val text = context.getString(R.string.am_update_prompt2,entity.message+string,entity.rowCount.toString())
                val intent=Intent(context, HomeActivity::class.java)
                // If HomeActivity is already in the task, CLEAR_TOP finishes the activities above
                // it instead of stacking another copy.
                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Creating a channel whose id already exists does not add a second channel, so
                // this can run on every call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        newGameChannelId,
                        "newGame",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    nm.createNotificationChannel(channel)
                }
                val builder = NotificationCompat.Builder(context, newGameChannelId)
                with (builder) {
                    setContentTitle(title)
                    setContentText(text)
                    // FLAG_ONE_SHOT makes the pending intent usable once; the notification id is
                    // used as request code, so it stays separate from the update notice's
                    // HomeActivity pending intent.
                    setContentIntent(android.app.PendingIntent.getActivity(context, newGameNotificationId, intent, android.app.PendingIntent.FLAG_ONE_SHOT))
                    setTicker(title)
                    setWhen(System.currentTimeMillis())
                    // Priority and defaults take effect only before Android O; from O the
                    // channel's IMPORTANCE_HIGH controls how the notice is shown.
                    setPriority(1)
                    setAutoCancel(true)
                    setOngoing(false)
                    setDefaults(Notification.DEFAULT_ALL)
                    setSmallIcon(R.mipmap.ic_launcher1)
                }
                val builder1=NotificationManagerCompat.from(context)
                builder1.notify(newGameNotificationId,builder.build())

            }
        }

        fun notifyAppUpdate(updateList:List<String>?,context: Context) {
            val nm = context
                .getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            if (nm !=null){
                // A null or empty list removes any update notice already shown.
                if(updateList==null||updateList.isNullOrEmpty()) {
                    nm.cancel(appUpdateNotificationId)
                    return
                }

                val title=
                    context.resources.getString(R.string.am_update_prompt1,""+updateList.size.toString())

                val intent=Intent(context, HomeActivity::class.java)
                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        appUpdateChannelId,
                        "appUpdate",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    nm.createNotificationChannel(channel)
                }
                val builder = NotificationCompat.Builder(context, appUpdateChannelId)
                with (builder) {
                    setContentTitle(title)
                    setContentIntent(android.app.PendingIntent.getActivity(context, 0, intent, android.app.PendingIntent.FLAG_ONE_SHOT))
                    setTicker(title)
                    setWhen(System.currentTimeMillis())
                    setPriority(1)
                    setAutoCancel(true)
                    setOngoing(false)
                    setDefaults(Notification.DEFAULT_ALL)
                    setSmallIcon(R.mipmap.ic_launcher1)
                }
                val builder1=NotificationManagerCompat.from(context)
                builder1.notify(appUpdateNotificationId,builder.build())

            }
        }

        /**
         * Cancels the progress notice when the entity is null or its fileSize is not positive,
         * which also keeps the percentage below from dividing by zero.
         */
        fun notifyDownloadProgress(downLoadEntity:DownLoadEntity?, context: Context) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            if (nm !=null) {
                if(downLoadEntity==null||downLoadEntity.fileSize<=0){
                    nm.cancel(downloadNotificationId)
                    return
                }
                val views = RemoteViews(context.packageName, R.layout.item_notification)
                // Glide loads the icon in the background and, when it is ready,
                // RemoteViewImageTarget writes the bitmap into this RemoteViews instance.
                com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(ImageLoader.buildGlideUrl(downLoadEntity.icon))
                    .into(RemoteViewImageTarget(views))

                // threadDownloadSize is a comma-separated list of numbers that are summed; blank
                // parts are skipped, and a part that is not a number makes toLong throw
                // NumberFormatException out of this method. When the field is empty, the text and
                // bar keep the layout defaults.
                if(!FormatUtils.helper.isEmpty(downLoadEntity.threadDownloadSize)) {
                    val threadDownloadSize=downLoadEntity.threadDownloadSize!!.split(",")

                    var size:Long=0
                    for(item:String in threadDownloadSize){
                        if(FormatUtils.helper.isEmpty(item)) continue;
                        size+=item.toLong()
                    }

                    // Integer percentage, rounded down: parts "300,200" with fileSize 2000 give
                    // 500*100/2000 = 25, shown as "25%" and as 25 on a bar with max 100.
                    val process=size*100/downLoadEntity.fileSize
                    views.setTextViewText(
                        R.id.tv_notification,
                        context.getString(
                            R.string.download_ing,
                            downLoadEntity.title,
                            ""
                        )
                    )
                    views.setTextViewText(R.id.tv_process, "$process%")
                    views.setProgressBar(R.id.pb_notification, 100, process.toInt(), false)
                }

                val intent=Intent(context,DownLoadActivity::class.java)

                val builder = NotificationCompat.Builder(context, downloadChannelId)
                builder.setContent(views)
                // FLAG_UPDATE_CURRENT keeps one pending intent for DownLoadActivity and refreshes
                // it on each call; priority -1 applies only before Android O, where the channel's
                // IMPORTANCE_LOW takes its place.
                builder.setContentIntent(android.app.PendingIntent.getActivity(context, 0, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT))
                    .setTicker(context.resources.getString(R.string.download_start, downLoadEntity.title))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(-1)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.notice_down_icon)
                // On Android O and later the channel must exist before notify; it is created here,
                // after the builder is set up but before the notice is posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        downloadChannelId,
                        "downloadProgress",
                        NotificationManager.IMPORTANCE_LOW
                    )
                    nm.createNotificationChannel(channel)
                }
                val notification = builder.build()
                // replaces all flags with FLAG_ONGOING_EVENT
                notification.flags = priorityLow
                val builder1=NotificationManagerCompat.from(context)
                // Reusing downloadNotificationId updates the progress notice in place instead of
                // adding a new one on each update.
                builder1.notify(downloadNotificationId,notification)

            }
        }

        /**
         * Glide target that holds a RemoteViews and passes it the decoded icon; it keeps no other
         * state.
         */
        internal class RemoteViewImageTarget(private val views: RemoteViews) :
            com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // RemoteViews records this and later calls setImageBitmap on the iv_notification
                // view when the layout is applied.
                views.setBitmap(R.id.iv_notification, "setImageBitmap", resource)
            }
        }
    }
}
