/*
 * Inflates the item_tab_line layout through data binding, binds the observable title entity to it,
 * and fills the frame with the inflated root. Selection switches the title between bold in the
 * selected color and normal weight in the normal color. getContentLeft and getContentRight measure
 * the title text, plus the number view and its margin when that view is visible. They treat this
 * group as centered in the view, so an indicator drawn between them matches the text width instead
 * of the tab width. The binding is released on detach.
 */
package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.BR;
import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.IndicatorTitleEntity;
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.SelectableTitleView;

public class TitleViewLine extends FrameLayout implements SelectableTitleView {

    /**
     * Set as the layout's binding variable, so changes to the entity reach the inflated views
     * through the binding.
     */
    private ObservableField<IndicatorTitleEntity> titleEntity;

    private int selectedColor;
    private int normalColor;

    private ViewDataBinding binding;
    private TextView titleText;
    private TextView numberText;

    /**
     * The fields are assigned before initView because initView reads titleEntity when it sets the
     * binding variable.
     */
    public TitleViewLine(Context context, ObservableField<IndicatorTitleEntity> titleEntity, int normalColor, int selectedColor) {
        super(context);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.titleEntity = titleEntity;
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with no parent and without attaching, because the root is added below with
        // MATCH_PARENT params so it fills this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_tab_line, null, false);
        // generated binding variable id of the title entity
        binding.setVariable(BR.indicator, titleEntity);
        // These lookups must succeed, since the getContent methods and the selection callbacks use
        // both views without null checks.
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
     * Example with left 100 and width 200: text 60 wide and number hidden gives 100+100-30=170.
     * With the number visible at width 20 and margin 8, the group is 88 wide and the result is
     * 100+100-44=156. Integer division drops odd half pixels.
     */
    @Override
    public int getContentLeft() {
        int contentLeft;
        if (numberText.getVisibility() != View.VISIBLE) {
            Rect bounds = new Rect();
            // getTextBounds measures the glyphs drawn with the current paint, so a change in font
            // or boldness changes the result.
            titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bounds);
            int textWidth = bounds.width();
            contentLeft = getLeft() + getWidth() / 2 - textWidth / 2;
        } else {
            Rect bounds = new Rect();
            titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bounds);
            int textWidth = bounds.width();
            // The cast needs numberText to sit inside a LinearLayout in the layout. Otherwise it
            // throws ClassCastException.
            int gap = ((LinearLayout.LayoutParams) numberText.getLayoutParams()).leftMargin;
            // getWidth returns the width from the last layout pass, and it is 0 before the first
            // pass.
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
     * Mirrors getContentLeft: with left 100, width 200 and text 60 wide, it gives 230, so the span
     * 170 to 230 is exactly 60.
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



    @Override
    public void onSelected(int index, int totalCount) {
        // Sets fake bold on the paint and also a bold typeface, so the text is bolded in both
        // ways. onDeselected clears both.
        titleText.getPaint().setFakeBoldText(true);
        titleText.setTextColor(selectedColor);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.getPaint().setFakeBoldText(false);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        titleText.setTextColor(normalColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the binding's listeners, including the one on titleEntity, after the view
        // detaches.
        binding.unbind();
    }
}
