package com.norvinor.btmarket.service.receiver;

/**
 * 推送消息：NotificationDao 保存的一条消息
 */
public class PushMessage {
    private long msgId;
    private String title;
    private String content;
    private String activity;
    private int actionType;
    private String time;

    /**
     * Fields follow the notification columns msg_id, title, content, activity,
     * notificationActionType, update_time; time stays the stored TEXT.
     */
    public PushMessage(long msgId, String title, String content, String activity, int actionType, String time) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.actionType = actionType;
        this.time = time;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActivity() {
        return activity;
    }

    public int getActionType() {
        return actionType;
    }

    public String getTime() {
        return time;
    }
}
