/*
 * A frame-layout title whose state is shown through a BorderTextView. Selecting marks the text
 * selected and turns off its permanent border, and deselecting does the reverse. Its content
 * bounds are the view's own edges, scroll callbacks do nothing, and the data binding is released
 * on detach.
 */
package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles;

import android.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.SelectableTitleView;

public class CommentTitleView extends FrameLayout implements SelectableTitleView {
    private BorderTextView borderText;
    private ViewDataBinding binding;

    protected CommentTitleView() {
        super(null);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {


    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The selected flag and the always-border flag always flip together, so the border shows
        // only on deselected titles.
        borderText.setSelected(true);
        borderText.setAlwaysBorder(false);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        borderText.setSelected(false);
        borderText.setAlwaysBorder(true);    }

    /**
     * The content bounds equal the view's layout bounds, so an indicator built from them spans the
     * whole title.
     */
    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the superclass detach and releases the binding's listeners when the title
        // leaves the window.
        binding.unbind();
    }
}
