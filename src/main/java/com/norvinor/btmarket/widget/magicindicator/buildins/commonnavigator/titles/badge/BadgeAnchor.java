/*
 * Reference points for placing a badge: outer edges, content edges, centers and edge-centered
 * positions on each axis.
 */
package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    // 横向左中右，纵向上中下定位
    LEFT, TOP, RIGHT, BOTTOM,
    CONTENT_LEFT, CONTENT_TOP, CONTENT_RIGHT, CONTENT_BOTTOM,
    CENTER_X, CENTER_Y,
    LEFT_EDGE_CENTER_X, TOP_EDGE_CENTER_Y,
    RIGHT_EDGE_CENTER_X, BOTTOM_EDGE_CENTER_Y
}
