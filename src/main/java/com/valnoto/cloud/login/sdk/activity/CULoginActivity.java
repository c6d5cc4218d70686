package com.valnoto.cloud.login.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.valnoto.cloud.login.sdk.YxAuthHelper;
import com.valnoto.cloud.login.sdk.common.ResultListener;

/**
 * 联通一键登录页：把 "result" 交给登录回调后关闭
 */
public class CULoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultListener listener = YxAuthHelper.getInstance().getLoginListener();
        // With no listener registered, the result is dropped, but the page still closes.
        if (listener != null) {
            listener.onResult(getIntent().getStringExtra("result"));
        }
        finish();
    }
}
