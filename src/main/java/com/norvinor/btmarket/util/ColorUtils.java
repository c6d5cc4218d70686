/*
 * Static helpers that shift a color's saturation and brightness in HSV space, and mix two ARGB
 * colors channel by channel.
 */
package com.norvinor.btmarket.util;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;

public class ColorUtils {
    /**
     * 提高饱和度并降低明度
     */
    public static int lighten(@ColorInt int color) {
        float[] hsv = new float[3];
        // The round trip through HSV drops alpha, because HSVToColor called with only the array
        // returns a fully opaque color.
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] + 0.1f;
        hsv[2] = hsv[2] - 0.1f;
        int darkerColor = Color.HSVToColor(hsv);
        return darkerColor;
    }

    /**
     * 降低饱和度并提高明度
     */
    public static int darken(@ColorInt int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] - 0.1f;
        hsv[2] = hsv[2] + 0.1f;
        int darkerColor = Color.HSVToColor(hsv);
        return darkerColor;
    }

    /**
     * 混合两种颜色
     */
    public static int blend(@FloatRange(from = 0.0, to = 1.0) float ratio, @ColorInt int c1, @ColorInt int c2) {
        int da = 0xff & (c1 >> 24);
        int dr = 0xff & (c1 >> 16);
        int dg = 0xff & (c1 >> 8);
        int db = 0xff & (c1);

        // Each channel moves from c1 toward c2 by ratio and is truncated. With ratio 0.5 between
        // 0xFF000000 and 0xFFFFFFFF, each color channel gives 0 + (int)(255 * 0.5) = 127, so the
        // result is 0xFF7F7F7F.
        int sa = da + (int) (((0xff & (c2 >> 24)) - da) * ratio);
        int sr = dr + (int) (((0xff & (c2 >> 16)) - dr) * ratio);
        int sg = dg + (int) (((0xff & (c2 >> 8)) - dg) * ratio);
        int sb = db + (int) (((0xff & c2) - db) * ratio);

        return (sa << 24) | (sr << 16) | (sg << 8) | sb;
    }
}
