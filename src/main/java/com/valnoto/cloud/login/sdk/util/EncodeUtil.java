package com.valnoto.cloud.login.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL 编码：单个值，或整张参数表拼成 "?k=v&k2=v2"
 */
public class EncodeUtil {

    public static String encode(String value) {
        try {
            // Null encodes as an empty value; spaces become '+', form style.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String toQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first pair gets '?' and later ones '&', e.g. {a=1, b=x y} gives "?a=1&b=x+y". An
            // empty map yields "".
            sb.append(sb.length() == 0 ? '?' : '&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }
}
