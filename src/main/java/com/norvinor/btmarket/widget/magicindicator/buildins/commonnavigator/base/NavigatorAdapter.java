package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base;

import android.content.Context;

/**
 * Supplies a CommonNavigator's titles and its indicator.
 */
public abstract class NavigatorAdapter {
    public abstract int getCount();

    /**
     * The result must also be a View, because CommonNavigator casts it.
     */
    public abstract PagerTitleView getTitleView(Context context, int index);

    /**
     * Null means no indicator.
     */
    public abstract PagerIndicator getIndicator(Context context);
}
