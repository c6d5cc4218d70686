/*
 * Converts dp and sp values to pixels using the application's display metrics, and formats byte
 * counts as KB or MB text.
 */
package com.norvinor.btmarket.util;

import android.util.TypedValue;

import com.norvinor.btmarket.AiWuApplication;

import java.text.DecimalFormat;

public class DimensionUtils {
    /**
     * 将DP值转换为像素。DIP(Density Independent Pixel)是指设备独立像素，通常是根据屏幕像素密度转换为屏幕像素，密度越高，像素越多。
     */
    public static int dpToPx(float dp) {
        float density = AiWuApplication.Companion.getInstance().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the result is rounded: 3dp at density 1.5 gives 5, where
        // dpToPxExact truncates 4.5 to 4.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 将DP值转换为像素。DIP(Density Independent Pixel)是指设备独立像素，通常是根据屏幕像素密度转换为屏幕像素，密度越高，像素越多。
     */
    public static int dpToPxExact(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AiWuApplication.Companion.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 将DP值转换为像素。DIP(Density Independent Pixel)是指设备独立像素，通常是根据屏幕像素密度转换为屏幕像素，密度越高，像素越多。
     */
    public static int dpToPxInt(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AiWuApplication.Companion.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 将SP值转换为像素。SP(Scale-independent Pixel)是指缩放独立像素。与DIP类似，SP也是为了适应不同分辨率而产生。SP的焦点在于字体显示。
     */
    public static int spToPx(float sp) {
        // Uses the scaled density, so the result follows the user's font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, AiWuApplication.Companion.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 格式化KB,MB尺寸
     */
    public static String formatSize(long size) {
        // 小于1000KB则返回KB，否则返回MB
        double fpSize = (double) size;
        // Sizes are in bytes and divided by 1024, keeping one decimal. 1536 gives "1.5KB". From
        // 1000 KB on the value switches to MB, so 1000 × 1024 bytes is 0.98 MB and prints "1MB"
        // because "#.#" drops a trailing zero.
        double fpResultSize = fpSize / 1024f;
        DecimalFormat df = new DecimalFormat("#.#");
        if (fpResultSize < 1000f) {
            return df.format(fpResultSize) + "KB";
        } else {
            fpResultSize /= 1024f;
            return df.format(fpResultSize) + "MB";
        }
    }

}
