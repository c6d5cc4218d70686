package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base;

/**
 * One title of a CommonNavigator: told when it is selected, and how far the pager has moved onto
 * or off it.
 */
public interface PagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The percent runs from 0 to 1 as the pager moves off this title onto the next. onEnter gets
     * the same value.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
