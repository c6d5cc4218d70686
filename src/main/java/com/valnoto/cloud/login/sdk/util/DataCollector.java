package com.valnoto.cloud.login.sdk.util;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息采集：预登录时附在请求参数里
 */
public class DataCollector {
    /**
     * One map for the whole process. Each collect overwrites the same three keys, and before any
     * collect appendTo adds nothing.
     */
    private static final Map<String, String> data = new HashMap<>();

    public static void collect(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        data.put("model", Build.MODEL);
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
    }

    public static void appendTo(Map<String, String> params) {
        // Replaces any caller entries named model, osVersion or screen.
        params.putAll(data);
    }
}
