/*
 * Holds a badge anchor and an integer offset, exposed only through getters.
 */
package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgePosition {
    private BadgeAnchor anchor;
    private int offset;

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
