package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.SelectableTitleView;

/**
 * A text title in the normal colour, or the selected colour while selected; boldSelected also
 * sets the selected title in bold.
 */
public class SimplePagerTitleView extends TextView implements SelectableTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;
    private final boolean boldSelected;

    public SimplePagerTitleView(Context context, boolean boldSelected) {
        super(context);
        this.boldSelected = boldSelected;
        setGravity(Gravity.CENTER);
        // 10 dp of side padding, converted to pixels; at density 2.0 that is 20 px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // The typeface changes only when boldSelected is set, so otherwise a typeface set from
        // outside is kept.
        if (boldSelected) setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        if (boldSelected) setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * Measured afresh on every call, so a change of text or text size is picked up without
     * caching.
     */
    private Rect textBounds() {
        Rect bound = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return bound;
    }

    @Override
    public int getContentLeft() {
        // Centres the text's width in the view. At left 0, width 200 and text 80 wide, this gives
        // 100 - 40 = 60.
        return getLeft() + getWidth() / 2 - textBounds().width() / 2;
    }

    @Override
    public int getContentTop() {
        // Uses the glyphs' ink height, not the line height, so the box hugs the drawn text.
        return getTop() + getHeight() / 2 - textBounds().height() / 2;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textBounds().width() / 2;
    }

    @Override
    public int getContentBottom() {
        return getTop() + getHeight() / 2 + textBounds().height() / 2;
    }
}
