/*
 * Persists received push messages into the local notification table through DBOpenHelper.
 * getInstance keeps one shared DAO built from the first Context passed, and ignores later
 * Contexts.
 */
package com.norvinor.btmarket.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norvinor.btmarket.service.receiver.PushMessage;

public class NotificationDao {
    private static NotificationDao instance = null;

    private DBOpenHelper dbHelper;
    public NotificationDao(Context c) {
        dbHelper = new DBOpenHelper(c);
    }

    public static synchronized NotificationDao getInstance(Context c) {
        if (instance == null) {
            instance = new NotificationDao(c);
        }
        return instance;
    }

    /**
     * 保存消息
     */
    public void saveNotification(PushMessage msg) {
        // Each call fetches the writable database and inserts one row, copying the message's id,
        // title, content, activity, action type and time into their columns.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("msg_id", msg.getMsgId());
        cv.put("title", msg.getTitle());
        cv.put("content", msg.getContent());
        cv.put("activity", msg.getActivity());
        cv.put("notificationActionType", Integer.valueOf(msg.getActionType()));
        cv.put("update_time", msg.getTime());
        db.insert("notification", null,cv);
    }
}
