// Stand-in for China Telecom's one-tap sign-in CtAuth (not available): keeps no state; no sign-in is offered
package cn.com.chinatelecom.account.sdk;

import android.content.Context;

public final class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    /**
     * This does nothing, unlike the real SDK, which sets itself up with appId and appSecret.
     */
    public void init(Context context, String appId, String appSecret, boolean debug) {
    }
}
