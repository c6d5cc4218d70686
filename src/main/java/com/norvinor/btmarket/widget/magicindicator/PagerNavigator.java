package com.norvinor.btmarket.widget.magicindicator;

/**
 * What a MagicIndicator shows: it follows the pager's scroll and selection.
 */
public interface PagerNavigator {
    /**
     * Same arguments as a pager's page-change listener, passed through by MagicIndicator
     * unchanged.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
