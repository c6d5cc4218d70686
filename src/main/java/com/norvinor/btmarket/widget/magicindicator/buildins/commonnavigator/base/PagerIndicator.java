package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under or around the current title; titleBounds holds each title's whole bounds and
 * contentBounds each title's content bounds.
 */
public interface PagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);
}
