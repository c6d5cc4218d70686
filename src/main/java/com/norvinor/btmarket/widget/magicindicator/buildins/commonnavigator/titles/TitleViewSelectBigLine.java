/*
 * Works like the line title, inflating item_tab_line through data binding with the title entity
 * bound and the root filling the frame. It also enlarges the title and number text on selection
 * and shrinks them on deselection. getContentLeft and getContentRight center the measured text,
 * plus the number and its margin when that is visible, inside the view. Because the measurement
 * uses the current paint, the computed span widens after onSelected enlarges the text. The two
 * extra integers from the constructor are only stored. The binding is released on detach.
 */
package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.BR;
import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.IndicatorTitleEntity;
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.SelectableTitleView;

public class TitleViewSelectBigLine extends FrameLayout implements SelectableTitleView {

    /**
     * The binding variable of the inflated layout, so updates to the entity flow into the title
     * and number views.
     */
    private ObservableField<IndicatorTitleEntity> titleEntity;

    private int selectedColor;
    private int normalColor;

    private ViewDataBinding binding;
    private TextView titleText;
    private TextView numberText;
    private int extraInt;
    private int extraInt2;

    /**
     * The assignments come before initView, which needs titleEntity to bind the layout.
     */
    public TitleViewSelectBigLine(Context context, ObservableField<IndicatorTitleEntity> titleEntity, int normalColor, int selectedColor, int extraInt1, int extraInt2) {
        super(context);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.titleEntity = titleEntity;
        this.extraInt = extraInt1;
        this.extraInt2 = extraInt2;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated unattached, then added with MATCH_PARENT params at the end of initView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_tab_line, null, false);
        // generated binding variable id of the title entity
        binding.setVariable(BR.indicator, titleEntity);
        // Both views are used without null checks by the content-bound methods and the size
        // changes on selection.
        titleText = (TextView) binding.getRoot().findViewById(R.id.tab_text);
        numberText = (TextView) binding.getRoot().findViewById(R.id.tv_numb);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), layoutParams);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
    /**
     * Example with left 0 and width 120: text 40 wide and number hidden gives 0+60-20=40. With the
     * number visible at width 16 and margin 4, the group is 60 wide and the result is 60-30=30.
     */
    @Override
    public int getContentLeft() {
        int contentLeft;
        if (numberText.getVisibility() != View.VISIBLE) {
            Rect bounds = new Rect();
            titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bounds);
            int textWidth = bounds.width();
            contentLeft = getLeft() + getWidth() / 2 - textWidth / 2;
        } else {
            Rect bounds = new Rect();
            titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bounds);
            int textWidth = bounds.width();
            // Requires numberText's parent in the layout to be a LinearLayout, or the cast throws
            // ClassCastException.
            int gap = ((LinearLayout.LayoutParams) numberText.getLayoutParams()).leftMargin;
            // numberText.getWidth reflects the last layout, so after a size change it may still
            // hold the old width until the view is laid out again.
            int numberWidth = textWidth + numberText.getWidth()+ gap;
            contentLeft = getLeft() + getWidth() / 2 - numberWidth / 2;
        }
        return contentLeft;
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    /**
     * Mirrors getContentLeft: with left 0, width 120 and text 40 wide, it returns 80, giving a
     * span 40 wide.
     */
    @Override
    public int getContentRight() {
        int contentRight;
        if (numberText.getVisibility() != View.VISIBLE) {
            Rect bounds = new Rect();
            titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bounds);
            int textWidth = bounds.width();
            contentRight = getLeft() + getWidth() / 2 + textWidth / 2;
        } else {
            Rect bounds = new Rect();
            titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bounds);
            int textWidth = bounds.width();
            int gap = ((LinearLayout.LayoutParams) numberText.getLayoutParams()).leftMargin;
            int numberWidth = textWidth + numberText.getWidth()+ gap;
            contentRight = getLeft() + getWidth() / 2 + numberWidth / 2;
        }
        return contentRight;
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }



    /**
     * Sets both texts to the qb_px_20 dimension in raw pixels, since getDimension already returns
     * pixels. This also enlarges the measured width used by the content-bound methods.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        titleText.getPaint().setFakeBoldText(true);
        titleText.setTextColor(selectedColor);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_20));
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_20));
    }

    /**
     * Restores fake bold off, the normal color and the qb_px_16 size on both texts, undoing each
     * change made by onSelected except the typeface, which is never changed here.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.getPaint().setFakeBoldText(false);
        titleText.setTextColor(normalColor);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_16));
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_16));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds after the superclass detach so the binding stops observing titleEntity.
        binding.unbind();
    }
}
