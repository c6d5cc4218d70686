// Stand-in for China Telecom one-tap login (carrier sign-in): answers "not signed in", see OperatorAuth.
package com.valnoto.cloud.login.sdk.operator.telecom;

import android.content.Context;

import com.valnoto.cloud.login.sdk.common.YxAuthPageConfig;
import com.valnoto.cloud.login.sdk.operator.OperatorAuth;

public class TelecomAuth extends OperatorAuth {

    /**
     * All arguments, pageConfig included, are ignored; calls behave exactly as in OperatorAuth.
     */
    public TelecomAuth(Context context, String appId, String appSecret, String opAppId, String opAppSecret, YxAuthPageConfig pageConfig) {
    }
}
