/*
 * Shows text that, once it runs past maxCollapsedLines, starts cut down to that many lines with an
 * arrow drawable drawn in padding reserved beside or below the text, and a tap animates the view
 * between the cut-down and full height. onMeasure finds out whether the text overflows and records
 * both target heights. onDraw paints the expand or collapse drawable from the shared collapsed
 * flag. onClick flips that flag and runs an ExpandAnimation that drives layout height and max
 * height toward the recorded height, while the animating flag keeps onMeasure from re-measuring
 * over it. The optional listener is told when the animation starts and when it ends.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.DimensionUtils;
import com.norvinor.btmarket.util.UiUtils;

/**
 * 可以展开收起的textview
 */
public class ExpandTextView extends AppCompatTextView implements View.OnClickListener {
    /**
     * The interface Expand state change listener.
     */
    public interface OnExpandStateChangeListener {

        /**
         * On expand start.
         *
         * @param expanded the expanded
         */
        void onExpandStart(boolean expanded);

        /**
         * On expand end.
         *
         * @param textView the text view
         * @param expanded the expanded
         */
        void onExpandEnd(TextView textView, boolean expanded);
    }

    /**
     * Starts true, and setText sets it back to true, so every new text begins cut down.
     */
    private boolean collapsed = true;
    /**
     * True from the start of a toggle animation until it ends; while set, onMeasure only calls
     * super so the animated height is kept.
     */
    private boolean animating = false;
    /**
     * Set by onMeasure; when false, onDraw draws no drawable and onClick ignores taps.
     */
    private boolean overflows = true;
    /**
     * The Max collapsed lines.
     */
    private int maxCollapsedLines, collapsedHeight, animationDuration = 0;
    private int expandedHeight, drawableWidth = 0, drawableAlignment = 0, drawableOffset = 0, drawablePosition = 0;
    /**
     * Guards the padding step in onMeasure so the drawable's space is added once; without it each
     * measure pass would grow the padding again.
     */
    private boolean paddingApplied = false;
    private Drawable expandDrawable;
    private float sizeRatio;

    /**
     * Reserved padding is sized from the expand drawable on the first overflowing measure only, so
     * a drawable set after that reuses the old space.
     */
    public void setmExpandDrawable(Drawable expand) {
        this.expandDrawable = expand;
    }

    private Drawable collapseDrawable;

    public void setmCollapseDrawable(Drawable collapse) {
        this.collapseDrawable = collapse;
    }

    /**
     * 监听器
     */
    private OnExpandStateChangeListener expandListener;

    /**
     * Instantiates a new Expand text view.
     *
     * @param context the context
     */
    public ExpandTextView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Expand text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Expand text view.
     *
     * @param context     the context
     * @param attrs       the attrs
     * @param defStyleAttr the def style attr
     */
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index; defaults are 8 lines, 300 ms, alignment 0, position 1
        // (below the text), a 2dp offset and a transparent tint.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ExpandTextView, defStyleAttr, 0);
        maxCollapsedLines = ta.getInt(8, 8);
        animationDuration = ta.getInt(1, 300);
        sizeRatio = ta.getFloat(0, 0.7F);
        expandDrawable = ta
                .getDrawable(7);
        collapseDrawable = ta
                .getDrawable(5);
        drawableAlignment = ta
                .getInteger(2, 0);
        drawablePosition = ta
                .getInteger(4, 1);
        drawableOffset = (int) ta.getDimension(3,
                DimensionUtils.dpToPx(2f));
        int tintColor = ta.getColor(6,
                Color.TRANSPARENT);

        ta.recycle();

        // Only the bundled fallback arrows take the tint, and a transparent tint means none is
        // applied.
        if (expandDrawable == null) {
            expandDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_down));
            if (tintColor != Color.TRANSPARENT)
                expandDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }

        if (collapseDrawable == null) {
            collapseDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_up));
            if (tintColor != Color.TRANSPARENT)
                collapseDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Makes the view take taps itself so onClick can toggle the state.
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getVisibility() == View.GONE || animating) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Clears any height left by an earlier animation and lifts the line cap, so this first
        // pass measures the whole text.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setMaxLines(Integer.MAX_VALUE);

        // measure with MaxLines set
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // no need for animation
        if (getLineCount() <= maxCollapsedLines) {
            // For example, 5 lines with maxCollapsedLines 8 leaves overflows false, and no padding
            // is reserved.
            overflows = false;
            return;
        }

        // need to handle onClick, so overflow == true
        overflows = true;

        // calculate available space for drawable
        if (!paddingApplied) {
            // Position 0 widens the right padding by the drawable width plus offset; any other
            // value deepens the bottom padding by its height plus offset, e.g. a 24px icon with a
            // 4px offset adds 28px.
            drawableWidth = expandDrawable.getIntrinsicWidth();
            // position 0: drawable to the right of the text, otherwise below it
            if (drawablePosition == 0)
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight()
                        + drawableWidth + drawableOffset, getPaddingBottom());
            else
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                        getPaddingBottom() + expandDrawable.getIntrinsicHeight() + drawableOffset);
            paddingApplied = true;
        }

        // measure again with new TextView size and place holder to measure collapsed layout
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // remember dimensions when expanded
        expandedHeight = measureContentHeight(this);

        // get collapsed height
        if (collapsed)
            setMaxLines(maxCollapsedLines);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // remember collapsed height
        if (collapsed)
            collapsedHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Text that fits gets no drawable.
        if (!overflows)
            return;

        // minimum padding is size of drawable + drawable's offset on either
        // side so that text does not overflow
        // maintain the alignment and size specified in xml
        int offsetX;
        int offsetY;
        if (drawablePosition == 0) {
            // calculate drawable position
            offsetX = getWidth() - getTotalPaddingRight() + drawableOffset;
            switch (drawableAlignment) {
                case 1: // top
                    offsetY = getTotalPaddingTop();
                    break;
                case 2: // center vertical
                    // Both drawables are placed using the expand drawable's size.
                    offsetY = (getHeight() - expandDrawable.getIntrinsicHeight()) / 2;
                    break;
                default: // bottom
                    offsetY = getHeight() - getTotalPaddingBottom()
                            - expandDrawable.getIntrinsicHeight();
                    break;
            }
        } else {
            // calculate drawable position
            offsetY = getHeight() - getTotalPaddingBottom()
                    + drawableOffset;
            switch (drawableAlignment) {
                case 1: // left
                    offsetX = getTotalPaddingLeft();
                    break;
                case 2: // center horizontal
                    offsetX = (getWidth() - expandDrawable.getIntrinsicWidth()) / 2;
                    break;
                default: // right
                    offsetX = getWidth() - getTotalPaddingRight()
                            - expandDrawable.getIntrinsicWidth();
                    break;
            }
        }

        // draw drawable
        canvas.translate(offsetX, offsetY);
        // Bounds start at 0,0 because the canvas was already moved to the drawable's position.
        if (collapsed) {
            expandDrawable.setBounds(0, 0, expandDrawable.getIntrinsicWidth(),
                    expandDrawable.getIntrinsicHeight());
            expandDrawable.draw(canvas);
        } else {
            collapseDrawable.setBounds(0, 0, collapseDrawable.getIntrinsicWidth(),
                    collapseDrawable.getIntrinsicHeight());
            collapseDrawable.draw(canvas);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Resets the flag before the new text is set, so the measure that follows records the
        // cut-down height.
        setCollapsed(true);
        super.setText(text, type);
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing when all the text already fits.
        if (!overflows)
            return;
        // Returns early whenever UiUtils.isFastClick() reports true.
        if (UiUtils.isFastClick()) {
            return;
        }
        // toggle state
        collapsed = !collapsed;
        // draw drawable
        Bitmap b = Bitmap.createBitmap(collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        collapseDrawable.setBounds(0, 0, collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight());
        collapseDrawable.draw(canvas);
        ImageSpan expandImageSpan = new ImageSpan(expandDrawable);
        ImageSpan collapseImgSp = new ImageSpan(getContext(), b);
        SpannableString expand = new SpannableString("icon");
        expand.setSpan(collapsed ? expandImageSpan : collapseImgSp, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        animating = true;

        // prepare animation
        ExpandAnimation animation;
        // collapsed has already been flipped, so true means the view is shrinking from its current
        // height to collapsedHeight, and false means it is growing to expandedHeight.
        if (collapsed) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(), expandedHeight);
        }
        // Keeps the final frame's height once the animation finishes.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                // Passes !collapsed, so listeners get true when the view is expanding.
                if (expandListener != null)
                    expandListener.onExpandStart(!collapsed);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // clear animation
                clearAnimation();
                animating = false;
                if (expandListener != null) {
                    expandListener.onExpandEnd(ExpandTextView.this, !collapsed);
                }
            }
        });

        // reset animation
        clearAnimation();
        startAnimation(animation);
    }

    /**
     * Adds the top of the line past the last one, which is the bottom of the text, to the compound
     * paddings; e.g. 10 lines of 40px with paddings 8 and 36 give 400+8+36=444.
     */
    private int measureContentHeight(@NonNull TextView tv) {
        return tv.getLayout().getLineTop(tv.getLineCount())
                + tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();
    }

    /**
     * Animates the view's height from the current height to the recorded target, with the duration
     * read from the attributes.
     */
    private class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View target;

        /**
         * Instantiates a new Expand animation.
         *
         * @param target      the target
         * @param startHeight the start height
         * @param endHeight   the end height
         */
        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, @NonNull Transformation t) {
            // Interpolates linearly; e.g. start 300, end 700 and time 0.25 give 300+400*0.25=400.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            target.getLayoutParams().height = newHeight;
            // Setting max height as well as layout height keeps the text from drawing past the
            // animated height.
            ExpandTextView.this.setMaxHeight(newHeight);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation system the view's size changes, so layout is redone on each
            // frame.
            return true;
        }
    }

    /**
     * Sets collapsed.
     *
     * @param collapsed the collapsed
     */
    public void setCollapsed(boolean collapsed) {
        // Only stores the flag; the new state shows after the next measure and draw.
        this.collapsed = collapsed;
    }

    /**
     * Sets on expand state change listener.
     *
     * @param expandListener the expand listener
     */
    public void setOnExpandStateChangeListener(OnExpandStateChangeListener expandListener) {
        this.expandListener = expandListener;
    }
}
