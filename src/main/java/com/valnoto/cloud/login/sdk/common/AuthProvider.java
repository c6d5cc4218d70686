package com.valnoto.cloud.login.sdk.common;

/**
 * 一键登录：先预登录，成功后才能登录
 */
public interface AuthProvider {
    /**
     * Answers arrive through the listener as JSON text with a status.
     */
    void login(ResultListener listener);

    void preLogin(ResultListener listener);
}
