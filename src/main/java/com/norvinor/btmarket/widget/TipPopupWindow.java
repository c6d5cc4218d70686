/*
 * Shows a short text that floats upward and fades out, in a popup that takes no touches and no
 * focus. setupLayout pins a TextView to the bottom center of a RelativeLayout. It sizes the window
 * to the text plus verticalOffset, which leaves room for the upward motion. setStyledText applies
 * color, size and text, then resizes the window. showBelow anchors the popup on a view and starts
 * the animation. When the animation ends it posts dismiss.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 悬浮消息提醒（or弹幕）效果实现
 */
public class TipPopupWindow extends PopupWindow {
    private Context appContext = null;
    private TextView textView = null;

    private String text = "";
    //文字颜色
    private int textColor = 0xff000000;
    //文字大小
    private int textSize = 16;
    //动画开始位置
    private int startY = 0;
    //动画结束平移的距离
    private int travelDistance = 60;
    //动画开始透明度
    private float startAlpha = 1.0f;
    //动画结束透明度
    private float endAlpha = 0.0f;
    //动画作用时间
    private int duration = 800;
    //布局的边距
    private int verticalOffset = 60;

    private AnimationSet animationSet;
    /**
     * When true, the next showBelow rebuilds the animation before starting it.
     */
    private boolean animationOutdated = false;

    public TipPopupWindow(Context context) {
        super(context);
        appContext = context.getApplicationContext();
        setupLayout();
    }

    private void setupLayout() {
        RelativeLayout layout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        textView = new TextView(appContext);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setLayoutParams(layoutParams);

        layout.addView(textView);

        setContentView(layout);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // The text is measured with unconstrained specs because the window needs an explicit size
        // before it is shown.
        textView.measure(widthSpec, heightSpec);
        setWidth(textView.getMeasuredWidth());
        // Example: a measured text height of 40 gives a window height of 100.
        setHeight(verticalOffset + textView.getMeasuredHeight());
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(false);
        //不让Touch事件接收
        setTouchable(false);
        setOutsideTouchable(false);

        animationSet = buildAnimation();
    }

    /**
     * 更新文本内容
     */
    private void updateText(String spanText) {
        // Null or empty text is rejected with IllegalArgumentException, and the view is not
        // changed.
        if (TextUtils.isEmpty(spanText)) {
            throw new IllegalArgumentException("text cannot be null.");
        }
        this.text = spanText;
        textView.setText(spanText);
        textView.setBackgroundDrawable(new ColorDrawable(0));

        // Width is the single-line text width. The height is measured with that width as an
        // AT_MOST limit.
        int width = (int) textView.getPaint().measureText(spanText);
        int height = measureTextHeight(textView, width);
        setWidth(width);
        setHeight(verticalOffset + height);
    }

    private static int measureTextHeight(TextView textView, int width) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthSpec, heightSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * 更新文本Color
     */
    private void updateTextColor(int color) {
        this.textColor = color;
        textView.setTextColor(color);
    }

    /**
     * 更新文本字号
     */
    private void updateTextSize(int size) {
        this.textSize = size;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * 设置文本
     */
    public void setStyledText(String spanText, int color, int size) {
        // Size is applied before the text, because updateText measures with the current text size.
        updateTextColor(color);
        updateTextSize(size);
        updateText(spanText);
    }

    /**
     * 默认从下面弹起
     */
    public void showBelow(View v) {
        // Ignored while already showing. A drop-down sits below the anchor, so moving it by
        // -(anchor height + popup height) puts its bottom at the anchor's top. Example: anchor
        // height 100 and popup height 100 give -200. The x offset puts its left edge at the
        // anchor's horizontal center.
        if (!isShowing()) {
            int pheight = -v.getHeight() - getHeight();
            showAsDropDown(v, v.getWidth() / 2, pheight);
            if (animationSet == null || animationOutdated) {
                animationSet = buildAnimation();
                animationOutdated = false;
            }
            textView.startAnimation(animationSet);
        }
    }

    /**
     * Builds a set that runs translation and fade together for 800ms with one shared interpolator.
     * It also stores the set in the field.
     */
    private AnimationSet buildAnimation() {
        animationSet = new AnimationSet(true);
        //定义动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, startY, -travelDistance);
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShowing()) {
                    // dismiss is posted rather than called inside the animation callback, so the
                    // popup closes after the callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            }
        });

        return animationSet;
    }



}
