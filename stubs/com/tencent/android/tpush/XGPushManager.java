// Stand-in for Tencent XG push's XGPushManager (not served): there is no push service here, so binding an account fails
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public final class XGPushManager {
    private XGPushManager() {
    }

    public static void registerPush(Context context) {
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        // This calls back before bindAccount returns; the real SDK reports the result later, from
        // its service.
        callback.onFail(account, -1, "XG push is not available");
    }

    public static void delAccount(Context context, String account) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
