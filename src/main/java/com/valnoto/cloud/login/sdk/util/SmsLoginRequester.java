package com.valnoto.cloud.login.sdk.util;

import android.content.Context;

import com.valnoto.cloud.login.sdk.YxAuthHelper;
import com.valnoto.cloud.login.sdk.common.ResultListener;
import com.valnoto.cloud.login.sdk.common.SmsLoginListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信登录：请求验证码、用验证码换 token，结果交给 YxAuthHelper 的短信登录回调
 */
public class SmsLoginRequester {
    private final Context context;

    /**
     * Both requests reuse this context, and both answers go to the same forwarding listener.
     */
    public SmsLoginRequester(Context context) {
        this.context = context;
    }

    public void requestCode(String mobile) {
        Map<String, String> params = params(mobile);
        ReqQueue.requestParam(context, "https://auth.example/auth/sms/code", params, listener());
    }

    public void requestToken(String mobile, String smsCode) {
        Map<String, String> params = params(mobile);
        // The token request is the code request's parameters plus the code the user received.
        params.put("smsCode", smsCode);
        ReqQueue.requestParam(context, "https://auth.example/auth/sms/token", params, listener());
    }

    private Map<String, String> params(String mobile) {
        Map<String, String> params = new HashMap<>();
        // Read from YxAuthHelper on each request, so it must be set before either call.
        params.put("appId", YxAuthHelper.getInstance().getAppId());
        params.put("mobile", mobile);
        return params;
    }

    private ResultListener listener() {
        return new ResultListener() {
            @Override
            public void onResult(String result) {
                // Looked up when the answer arrives, not when the request is sent. A listener set
                // or cleared in between decides; if none is set, the result is dropped.
                SmsLoginListener listener = YxAuthHelper.getInstance().getSmsLoginListener();
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        };
    }
}
