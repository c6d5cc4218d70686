package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base;

/**
 * A title that also tells where its content lies inside it, so an indicator can fit the content.
 */
public interface SelectableTitleView extends PagerTitleView {
    /**
     * In the title row's coordinates, since indicators draw these bounds directly.
     */
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
