package com.valnoto.cloud.login.sdk.common;

/**
 * 结果回调：result 是 JSON 文本（status、message 等）
 */
public interface ResultListener {
    /**
     * Failures arrive with a negative status, as ErrorUtil builds them.
     */
    void onResult(String result);
}
