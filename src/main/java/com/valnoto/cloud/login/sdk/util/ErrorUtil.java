package com.valnoto.cloud.login.sdk.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误结果：{"status": 负数, "message": 说明} 的 JSON 文本
 */
public class ErrorUtil {

    public static String fromMessage(String message) {
        // Each kind of failure has its own negative code, so callers can tell them apart by
        // status.
        return error(-10000, message);
    }

    public static String unsupportedNetwork() {
        return error(-10001, "不支持的网络");
    }

    public static String networkTypeFailed() {
        return error(-10002, "获取网络类型失败");
    }

    public static String requestFailed() {
        return error(-10003, "网络请求出错");
    }

    public static String notSignedIn() {
        return error(-10005, "未登录");
    }

    private static String error(int status, String message) {
        Map<String, String> params = new HashMap<>();
        // Stored as a string, so the JSON holds "-10005" in quotes, not a number.
        params.put("status", Integer.toString(status));
        params.put("message", message);
        return JsonUtil.toJson(params);
    }
}
