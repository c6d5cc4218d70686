package com.valnoto.cloud.login.sdk.config;

/**
 * 网络超时设置（毫秒），由 YxAuthHelper.initNet 修改，ReqQueue 读取
 */
public class NetworkConfig {
    /**
     * Static fields, so one change applies to every later reader.
     */
    public static int connectTimeout = 10000;
    public static int readTimeout = 10000;
    public static int writeTimeout = 10000;
}
