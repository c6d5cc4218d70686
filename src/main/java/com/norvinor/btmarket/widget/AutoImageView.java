package com.norvinor.btmarket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the bound item layouts.
 */
public class AutoImageView extends ImageView {

    public AutoImageView(Context context) {
        // Adds nothing to ImageView. Only the two inflation constructors are declared.
        super(context);
    }

    public AutoImageView(Context context, AttributeSet attrs) {
        // Used when inflated from XML.
        super(context, attrs);
    }
}
