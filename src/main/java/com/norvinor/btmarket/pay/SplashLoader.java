/*
 * Shows and hides a tinted loading icon inside a splash view: startLoading finds the icon under
 * the splash header, colours it green and starts its animation, and setLoadingHidden later stops
 * or restarts that same animation. setLoadingHidden does nothing until startLoading has found the
 * icon.
 */
package com.norvinor.btmarket.pay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;

/**
 * 闪屏页加载控制器
 *
 */
public class SplashLoader {
    private final Activity activity;
    private ImageView loadingView;
    private Animation loadingAnim;

    public SplashLoader(Activity activityContext) {
        activity = activityContext;
    }

    /**
     * 显示加载页
     */
    public void startLoading(View splashView) {
        // Returns without changes when the view, the activity or the splash_head container is
        // missing, leaving loadingView as it was.
        if (splashView == null || activity == null) {
            return;
        }
        RelativeLayout splashHead = (RelativeLayout) splashView.findViewById(R.id.splash_head);
        if (splashHead == null) {
            return;
        }
        loadingView = (ImageView) splashHead.findViewById(R.id.iv_loading);
        loadingView.setColorFilter(activity.getResources().getColor(R.color.green_38c299));
        loadingAnim = AnimationUtils.loadAnimation(activity, R.anim.aiwu_sdk_loading_anim);
        loadingView.startAnimation(loadingAnim);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void setLoadingHidden(boolean isHidden) {
        if (loadingView == null) {
            return;
        }
        if (isHidden) {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
        } else {
            // Restarts the animation object stored by startLoading instead of loading it again.
            loadingView.startAnimation(loadingAnim);
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
