/*
 * Shows short or long toasts using a styled TextView built on the application context, with a
 * rounded colored background, padding and text size taken from the static fields. Every show goes
 * through showInternal, which cancels any current toast and then creates a fresh Toast. So at most
 * one toast from this class is on screen, and a new message replaces the old one at once. The
 * TextView is cached through a weak reference and reused while it lives. The async variants post
 * to the main looper; the others must run on a thread with a looper.
 */
package com.norvinor.btmarket.util;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvinor.btmarket.AiWuApplication;
import com.norvinor.btmarket.R;

import java.lang.ref.WeakReference;

public final class ToastUtils {

    private static Toast toast;
    private static WeakReference<TextView> textViewRef;
    private static GradientDrawable background;
    /**
     * Only yOffset and gravity have initializers here, so xOffset starts at 0. The 80 dp offset is
     * converted once, when the class loads.
     */
    private static int xOffset, yOffset = DimensionUtils.dpToPx(80), gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /**
     * 0 means no line limit is applied.
     */
    private static int maxLines;
    /**
     * The corner radius and paddings are in dp and converted on every show; textSize goes through
     * setTextSize(float), which takes sp.
     */
    private static int cornerRadius = 10, paddingLeft = 10, paddingRight = 10, paddingTop = 3, paddingBottom = 3, textSize = 14;
    /**
     * Read when the class loads, so the application instance must exist before first use.
     */
    private static int backgroundColor = AiWuApplication.Companion.getInstance().getResources().getColor(R.color.green_38c299), textColor = AiWuApplication.Companion.getInstance().getResources().getColor(R.color.white);
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showResAsync(final int res) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showResource(res, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showFormatAsync(final String format, final Object... formatArgs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(format, Toast.LENGTH_SHORT, formatArgs);
            }
        });
    }

    public static void show(final CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showRes(final int res) {
        showResource(res, Toast.LENGTH_SHORT);
    }

    public static void showFormat(final String format, final Object... formatArgs) {
        showFormatted(format, Toast.LENGTH_SHORT, formatArgs);
    }

    public static void showLongFormat(final String format, final Object... formatArgs) {
        showFormatted(format, Toast.LENGTH_LONG, formatArgs);
    }

    private static void showResource(final int res, final int duration) {
        final CharSequence text = AiWuApplication.Companion.getInstance().getResources().getText(res);
        // toString drops any styling spans in the resource text.
        showInternal(text.toString(), duration);
    }

    private static void showFormatted(final String format, final int duration, final Object... args) {
        // Formats with the default locale.
        final String text = String.format(format, args);
        showInternal(text, duration);
    }

    private static void showInternal(final CharSequence text, final int duration) {
        cancel();

        // The TextView is rebuilt when it was never made or has been collected, and gets the id
        // android.R.id.message.
        if (textViewRef == null || textViewRef.get() == null) {
            TextView view = new TextView(AiWuApplication.Companion.getInstance());
            view.setId(android.R.id.message);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            textViewRef = new WeakReference<>(view);
        }

        TextView tv = textViewRef.get();

        if (background == null) {
            background = new GradientDrawable();
        }
        background.setColor(backgroundColor);
        background.setCornerRadius(DimensionUtils.dpToPx(cornerRadius));

        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setPadding(DimensionUtils.dpToPx(paddingLeft), DimensionUtils.dpToPx(paddingTop), DimensionUtils.dpToPx(paddingRight), DimensionUtils.dpToPx(paddingBottom));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackground(background);
        } else {
            tv.setBackgroundDrawable(background);
        }
        if (maxLines > 0) {
            tv.setMaxLines(maxLines);
        }
        tv.setText(text);


        // cancel() above has just set toast to null, so this creates a new Toast on every call.
        if (toast == null) {
            toast = new Toast(AiWuApplication.Companion.getInstance());
        }

        toast.setView(tv);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);

        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Nulling makes the next show create a new Toast instead of reusing a cancelled one.
            toast = null;
        }
    }
}
