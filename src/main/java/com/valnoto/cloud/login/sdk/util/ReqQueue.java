/*
 * Sends GET requests built from a base URL and a parameter map through one shared OkHttp client,
 * then hands the response body text, or the error string from ErrorUtil, to a ResultListener.
 * requestParam builds and enqueues the request, and OkHttp runs the callback on a background
 * thread. When the context is an Activity, handInMainThread moves delivery to the UI thread;
 * otherwise the listener is called on the callback thread. Both failure paths go through onError.
 */
package com.valnoto.cloud.login.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.valnoto.cloud.login.sdk.common.ResultListener;
import com.valnoto.cloud.login.sdk.config.NetworkConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能： 网络请求队列
 */
public class ReqQueue {

    private static final String TAG = ReqQueue.class.getName();

    /**
     * Built lazily by getInstance and then reused by every request.
     */
    private static OkHttpClient client;

    /**
     * The client is built once, on the first call, so NetworkConfig timeouts (read as
     * milliseconds) that change later have no effect on it.
     */
    public static OkHttpClient getInstance() {
        if (client == null) {
            synchronized (ReqQueue.class) {
                if (client == null) {
                    client = new OkHttpClient().newBuilder()
                            .retryOnConnectionFailure(true)
                            .followRedirects(true)
                            .connectTimeout(NetworkConfig.connectTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(NetworkConfig.readTimeout, TimeUnit.MILLISECONDS)
                            .writeTimeout(NetworkConfig.writeTimeout, TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        }
        return client;
    }


    private static void handInMainThread(Context context, final ResultListener listener, final String message) {
        // The cast only succeeds because both callers check instanceof Activity before calling
        // this.
        Activity act = (Activity) context;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(message);
            }
        });
    }


    private static void onError(Context context, final ResultListener listener, Call call, IOException e) {
        Log.e(TAG, "网络请求出错:url=" + call.request().url());
        e.printStackTrace();
        // With a null listener the failure is only logged.
        if (listener != null) {
            // 请求失败
            if (context instanceof Activity) {
                handInMainThread(context, listener, ErrorUtil.requestFailed());
            } else {
                listener.onResult(ErrorUtil.requestFailed());
            }
        }
    }

    public static void requestParam(final Context context, final String url, Map<String, String> paramMap, final ResultListener listener) {
        // 注：context一定不能为空
        if (context == null) {
            Log.e(TAG, "context不能为空");
            return;
        }


        // The query text is appended with no separator added here, so any '?' must already be in
        // url or come from toQuery.
        String get_url = url +  EncodeUtil.toQuery(paramMap);

        // The context is attached as the request tag.
        Request request = new Request.Builder().url(get_url).get().tag(context).build();
        /**
         * 功能：发送网络请求 并进行回调
         */
        getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(context, listener, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A failure while reading the body goes to onError, so the listener gets the
                    // same failure string as for a network error.
                    String resultStr = response.body().string();
                    Log.d(TAG, "网络数据 : " + resultStr);
                    if (listener != null) {
                        if (context instanceof Activity) {
                            // 请求成功,同时在context为Activity时，将请求结果切到运行主线程
                            handInMainThread(context, listener, resultStr);
                        } else {
                            listener.onResult(resultStr);
                        }
                    }
                } catch (IOException e) {
                    onError(context, listener, call, e);
                }
            }
        });


    }

}
