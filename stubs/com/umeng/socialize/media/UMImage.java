// Stand-in for Umeng share's UMImage (not served): a picture to share
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    /**
     * The bitmap is ignored here; Umeng's UMImage keeps it.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }
}
