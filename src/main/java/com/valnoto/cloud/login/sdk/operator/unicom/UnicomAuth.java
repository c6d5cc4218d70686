// Stand-in for China Unicom one-tap login (carrier sign-in): answers "not signed in", see OperatorAuth.
package com.valnoto.cloud.login.sdk.operator.unicom;

import android.content.Context;

import com.valnoto.cloud.login.sdk.operator.OperatorAuth;

public class UnicomAuth extends OperatorAuth {

    /**
     * All arguments are ignored; calls behave exactly as in OperatorAuth.
     */
    public UnicomAuth(Context context, String appId, String appSecret, String opAppId, String opAppSecret) {
    }
}
