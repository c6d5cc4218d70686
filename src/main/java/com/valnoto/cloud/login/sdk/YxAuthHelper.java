/*
 * Runs a two-stage one-tap phone-number login against three mobile operators, coded "CM", "CU" and
 * "CT", and also lets callers request an SMS code and an SMS token. The call order is init, then
 * preLogin, then login. preLogin reads the device's network and operator, sends a signed request
 * to the backend and builds the matching operator AuthProvider from the credentials the server
 * returns. It then runs that operator's own preLogin. login then delegates to that provider and
 * reshapes its JSON into status, message, token, expire and mobile. State is shared between calls
 * through the singleton's fields (ispType, authImpl, preLoginDone), and any non-zero status is
 * reported to a log endpoint.
 */
package com.valnoto.cloud.login.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.com.chinatelecom.account.sdk.CtAuth;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.valnoto.cloud.login.sdk.activity.CULoginActivity;
import com.valnoto.cloud.login.sdk.common.AuthProvider;
import com.valnoto.cloud.login.sdk.common.ResultListener;
import com.valnoto.cloud.login.sdk.common.SmsLoginListener;
import com.valnoto.cloud.login.sdk.common.YxAuthPageConfig;
import com.valnoto.cloud.login.sdk.config.NetworkConfig;
import com.valnoto.cloud.login.sdk.util.DataCollector;
import com.valnoto.cloud.login.sdk.util.EncodeUtil;
import com.valnoto.cloud.login.sdk.util.ErrorUtil;
import com.valnoto.cloud.login.sdk.util.JsonUtil;
import com.valnoto.cloud.login.sdk.util.ReqQueue;
import com.valnoto.cloud.login.sdk.util.SmsLoginRequester;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YxAuthHelper implements AuthProvider {
    private static final String logTag = YxAuthHelper.class.getCanonicalName();

    private Context context;
    private String appId;
    private String appSecret;
    private AuthProvider authImpl;
    /**
     * Cleared at the start of every preLogin and set to true only when the operator provider's own
     * preLogin returns status 0, so login refuses to run after a preLogin that failed.
     */
    private boolean preLoginDone = false; //预登录是否完成
    /**
     * Holds "CM", "CU" or "CT" once preLogin has detected the operator, and null before that.
     */
    private String ispType; //运营商类型
    private boolean enableCache = true;   //缓存开关
    private ResultListener loginListener;   //一键登录回调
    private YxAuthPageConfig pageConfig;    //授权页UI配置
    private SmsLoginListener smsLoginListener;
    private SmsLoginRequester requester;

    /**
     * Volatile so that getInstance's double-checked locking never hands out a half-built object.
     * stop sets it to null, so the next getInstance creates a fresh, uninitialised helper.
     */
    private static volatile YxAuthHelper instance = null;

    private YxAuthHelper() {

    }

    /**
     * 获取YxAuthHelper实例
     *
     * @return YxAuthHelper
     */
    public static YxAuthHelper getInstance() {
        // The first check skips the lock on the common path; the second check, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (YxAuthHelper.class) {
                if (instance == null) {
                    instance = new YxAuthHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化网络超时等
     *
     * @param connectTimeout ：http请求连接时间
     * @param readTimeout    ：http请求读取时间
     * @param writeTimeout   ：http请求写入时间
     */
    public static void initNet(int connectTimeout, int readTimeout, int writeTimeout) {
        // These are static writes, so they apply to every request made after this call, whichever
        // instance makes it.
        NetworkConfig.connectTimeout = connectTimeout;
        NetworkConfig.readTimeout = readTimeout;
        NetworkConfig.writeTimeout = writeTimeout;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void getCode(String mobile) {
        // The requester is built once, with the context held at its first use. getToken shares the
        // same lazy instance, so init must run before the first SMS call.
        if (requester == null) {
            requester = new SmsLoginRequester(context);
        }
        requester.requestCode(mobile);
    }

    public Context getContext() {
        return context;
    }

    public ResultListener getLoginListener() {
        return loginListener;
    }

    public SmsLoginListener getSmsLoginListener() {
        return smsLoginListener;
    }

    public void getToken(String mobile, String smsCode) {
        if (requester == null) {
            requester = new SmsLoginRequester(context);
        }
        requester.requestToken(mobile, smsCode);
    }

    /**
     * 获取认证页样式配置
     *
     * @return 认证页样式配置
     */
    public YxAuthPageConfig getYxAuthPageConfig() {
        // When no config has been set, a default is built and returned but not stored, so each
        // call returns a new object.
        if (pageConfig == null) {
            return new YxAuthPageConfig.Builder().build();
        }

        return pageConfig;
    }

    /**
     * SDK初始化
     *
     * @param context   ：上下文
     * @param appId     ：应用的appId
     * @param appSecret ：应用的appSecret
     * @return YxAuthHelper
     */
    public YxAuthHelper init(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;

        return this;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    @Override
    public void login(ResultListener listener) {
        // The listener is stored before the pre-login check so that getLoginListener can return it
        // to other code.
        loginListener = listener;
        // Fills in a default page config here so that later code reading pageConfig gets a built
        // object rather than null.
        pageConfig = (pageConfig == null) ? new YxAuthPageConfig.Builder().build() : pageConfig;

        // This map is captured by the inner callback and filled there, so the result the caller
        // receives holds only the keys chosen below.
        final Map<String, String> params = new HashMap<>();

        if (!preLoginDone) {
            params.put("status", Integer.toString(-10004));
            params.put("message", "未调用预登陆接口");
            listener.onResult(JsonUtil.toJson(params));
            return;
        }

        // Wraps the operator's callback: it copies status and message from the result and, on
        // status 0, also copies token, expire and mobile when mobile is present.
        ResultListener myListener = new ResultListener() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int status = obj.getInt("status");
                    String message = obj.getString("message");

                    params.put("status", Integer.toString(status));
                    params.put("message", message);
                    if (status == 0) {
                        String token = obj.getString("token");
                        params.put("token", token);
                        params.put("expire", obj.getString("expire"));

                        if (obj.has("mobile")) {
                            String mobile = obj.getString("mobile");
                            params.put("mobile", mobile);
                        }

                        // For the "CU" operator, the raw operator result is handed to
                        // CULoginActivity in the "result" extra, and the listener is not called
                        // from this branch.
                        if (ispType == "CU") {
                            Intent intent = new Intent(context, CULoginActivity.class);
                            intent.putExtra("result", result);
                            context.startActivity(intent);

                        } else {
                            listener.onResult(JsonUtil.toJson(params));
                        }

                    } else {
                        // On a non-zero status the caller is told first; then the Base64-encoded
                        // raw result is queued to the log endpoint with step "login", and no
                        // callback is attached to that request.
                        listener.onResult(JsonUtil.toJson(params));

                        //上报日志
                        Map<String, String> reqParams = new HashMap<>();
                        reqParams.put("step", "login");
                        reqParams.put("appId", appId);
                        reqParams.put("result", EncodeUtil.encode(result));
                        ReqQueue.requestParam(context, "https://auth.example/auth/log", reqParams, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResult(ErrorUtil.fromMessage(result));
                }
            }
        };

        authImpl.login(myListener);
    }

    @Override
    public void preLogin(ResultListener listener) {
        // Resets the shared state so that a failure in any later step leaves login blocked and no
        // stale operator type in place.
        preLoginDone = false;
        ispType = null;

        // Device data is collected only when the context is an Activity; DataCollector.appendTo
        // later adds whatever was collected to the request.
        if (context instanceof Activity) {
            DataCollector.collect((Activity) context);
        }

        ResultListener myListener = new ResultListener() {
            @Override
            public void onResult(String result) {
                final Map<String, String> params = new HashMap<>();

                try {
                    JSONObject obj = new JSONObject(result);
                    int status = obj.getInt("status");
                    String message = obj.getString("message");

                    params.put("status", Integer.toString(status));
                    params.put("message", message);
                    // The server answer carries operator-specific "appId" and "appSecret", which
                    // are passed to the provider together with this app's own credentials.
                    if (status == 0) {
                        params.put("ispType", ispType);

                        switch (ispType) {
                            case "CM":
                                authImpl = new com.valnoto.cloud.login.sdk.operator.mobile.MobileAuth(context, appId, appSecret, obj.getString("appId"), obj.getString("appSecret"));
                                break;
                            case "CT":
                                // The CtAuth SDK is initialised with the server-issued operator
                                // credentials before TelecomAuth is created, and the current
                                // pageConfig is passed along.
                                CtAuth.getInstance().init(context, obj.getString("appId"), obj.getString("appSecret"), false);
                                authImpl = new com.valnoto.cloud.login.sdk.operator.telecom.TelecomAuth(context, appId, appSecret, obj.getString("appId"), obj.getString("appSecret"), pageConfig);
                                break;
                            case "CU":
                                authImpl = new com.valnoto.cloud.login.sdk.operator.unicom.UnicomAuth(context, appId, appSecret, obj.getString("appId"), obj.getString("appSecret"));
                                break;
                            default:
                                // Reached only when ispType holds no known code; the caller
                                // receives the status 0 params with no provider built, and
                                // preLoginDone stays false.
                                listener.onResult(JsonUtil.toJson(params));
                                return;
                        }

                        // Second stage: the operator's own preLogin result goes to the caller
                        // unchanged, and on a non-zero status it is also reported with step
                        // "prelogin".
                        authImpl.preLogin(new ResultListener() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    if (obj.getInt("status") == 0) {
                                        preLoginDone = true;
                                    } else {
                                        //上报日志
                                        Map<String, String> reqParams = new HashMap<>();
                                        reqParams.put("step", "prelogin");
                                        reqParams.put("appId", appId);
                                        reqParams.put("result", EncodeUtil.encode(result));
                                        ReqQueue.requestParam(context, "https://auth.example/auth/log", reqParams, null);
                                    }

                                    listener.onResult(result);
                                } catch (JSONException e) {
                                    listener.onResult(ErrorUtil.fromMessage(result));
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        listener.onResult(JsonUtil.toJson(params));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResult(ErrorUtil.fromMessage(result));
                }
            }
        };

        AuthnHelper helper = AuthnHelper.getInstance(context);
        JSONObject obj = helper.getNetworkType(context);
        try {
            String networkType = obj.getString("networkType");

            Log.e(logTag, "networkType   :     " + networkType);
            Log.e(logTag, "jsonObject   :     " + obj);
            // Only networkType "1" or "3" go on to operator detection. operatorType "1" maps to
            // "CM", "2" to "CU" and "3" to "CT", and every other value ends with
            // ErrorUtil.unsupportedNetwork.
            if (networkType.equals("1") || networkType.equals("3")) {
                String operatorType = obj.getString("operatorType");
                switch (operatorType) {
                    case "1":
                        ispType = "CM";
                        break;
                    case "2":
                        ispType = "CU";
                        break;
                    case "3":
                        ispType = "CT";
                        break;
                    default:
                        listener.onResult(ErrorUtil.unsupportedNetwork());
                        return;

                }
            } else {
                listener.onResult(ErrorUtil.unsupportedNetwork());
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onResult(ErrorUtil.networkTypeFailed());
            return;
        }

        //请求预登录
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("timeStamp", Long.toString(System.currentTimeMillis()));
        params.put("ispType", ispType);

        //添加数据采集数据
        DataCollector.appendTo(params);

        try {
            // The signature is the MD5 of appId, appSecret, ispType and timeStamp joined with no
            // separator. For example, appId "a1", secret "s", "CM" and timeStamp "1000" hash the
            // string "a1sCM1000".
            params.put("params", com.valnoto.cloud.login.sdk.util.Md5Util.md5(appId + appSecret + ispType + params.get("timeStamp")));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(ErrorUtil.fromMessage("计算md5失败"));
            return;
        }

        // The request is asynchronous; myListener continues the flow when the server answers,
        // reading the ispType set above.
        ReqQueue.requestParam(context, "https://auth.example/auth/android/prelogin", params, myListener);
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setSmsLoginListener(SmsLoginListener listener) {
        smsLoginListener = listener;
    }

    /**
     * 设置认证页样式
     *
     * @param pageConfig：样式
     */
    public void setYxAuthPageConfig(YxAuthPageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    /**
     * 停止并释放内存资源
     */
    public void stop() {
        // Clears the context, the provider and the singleton. A caller still holding this object
        // must call init and preLogin again before using it.
        context = null;
        authImpl = null;
        instance = null;
    }
}
