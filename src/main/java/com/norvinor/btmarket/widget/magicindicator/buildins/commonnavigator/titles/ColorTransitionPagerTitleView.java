/*
 * Tints the title text between the normal and selected colors as the pager scrolls. onEnter and
 * onLeave pass the scroll fraction to ColorUtils.blend with the two colors in opposite order.
 * Selection callbacks leave the color alone.
 */
package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles;

import com.norvinor.btmarket.util.ColorUtils;

/**
 * 颜色渐变的title
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // 实现颜色渐变
        setTextColor(ColorUtils.blend(leavePercent, mSelectedColor, mNormalColor));
    }
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // 实现颜色渐变

        setTextColor(ColorUtils.blend(enterPercent, mNormalColor, mSelectedColor));
    }
    /**
     * The text color comes only from the enter and leave fractions, so selection needs no extra
     * step here.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }
    @Override
    public void onDeselected(int index, int totalCount) {}

    protected ColorTransitionPagerTitleView() {
        super(null, false);
    }
}
