package com.valnoto.cloud.login.sdk.common;

/**
 * 授权页样式配置
 */
public class YxAuthPageConfig {

    /**
     * Private so instances come only from Builder.build(); holds no settings.
     */
    private YxAuthPageConfig() {
    }

    public static class Builder {
        public YxAuthPageConfig build() {
            return new YxAuthPageConfig();
        }
    }
}
