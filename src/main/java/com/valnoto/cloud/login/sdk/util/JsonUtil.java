package com.valnoto.cloud.login.sdk.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * 参数表转 JSON 文本
 */
public class JsonUtil {

    public static String toJson(Map<String, String> params) {
        // Every value comes out as a JSON string, since the map holds only strings.
        return new JSONObject(params).toString();
    }
}
