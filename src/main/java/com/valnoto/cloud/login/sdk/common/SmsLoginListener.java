package com.valnoto.cloud.login.sdk.common;

/**
 * 短信登录回调：result 是 JSON 文本
 */
public interface SmsLoginListener {
    /**
     * Gets the SMS code or token answer exactly as received.
     */
    void onResult(String result);
}
