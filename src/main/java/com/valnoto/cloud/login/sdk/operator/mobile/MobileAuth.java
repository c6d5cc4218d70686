// Stand-in for China Mobile one-tap login (carrier sign-in): answers "not signed in", see OperatorAuth.
package com.valnoto.cloud.login.sdk.operator.mobile;

import android.content.Context;

import com.valnoto.cloud.login.sdk.operator.OperatorAuth;

public class MobileAuth extends OperatorAuth {

    /**
     * All arguments are ignored; calls behave exactly as in OperatorAuth.
     */
    public MobileAuth(Context context, String appId, String appSecret, String opAppId, String opAppSecret) {
    }
}
