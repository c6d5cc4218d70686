// Stand-in for the carriers' one-tap sign-in (China Mobile, Telecom, Unicom): it never signs in, so pre-login and login answer "not signed in".
package com.valnoto.cloud.login.sdk.operator;

import com.valnoto.cloud.login.sdk.common.AuthProvider;
import com.valnoto.cloud.login.sdk.common.ResultListener;
import com.valnoto.cloud.login.sdk.util.ErrorUtil;

/**
 * Both calls answer at once on the caller's thread with status -10005, so login never succeeds.
 * The listener must not be null.
 */
public class OperatorAuth implements AuthProvider {

    @Override
    public void login(ResultListener listener) {
        listener.onResult(ErrorUtil.notSignedIn());
    }

    @Override
    public void preLogin(ResultListener listener) {
        listener.onResult(ErrorUtil.notSignedIn());
    }
}
