// Stand-in for China Mobile's one-tap sign-in AuthnHelper (not available): reports no carrier data network, so one-tap sign-in is not offered
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthnHelper {
    private static final AuthnHelper INSTANCE = new AuthnHelper();

    public static AuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    /** networkType "0": no carrier data network to sign in over. */
    public JSONObject getNetworkType(Context context) {
        try {
            return new JSONObject().put("networkType", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No sign-in page is ever opened, so there is none to close. */
    public void quitAuthActivity() {
    }
}
