/*
 * Draws a rounded button whose fill and label change with an integer state held in the view: state
 * 1 paints a progress band over a lighter fill, states 1 and 2 split the label colour at the band
 * edge, and state 4 adds an outline. updateProgress sets the label text and a target, and a 500 ms
 * animator eases the drawn progress toward that target. setState starts a set of three looping
 * ball animators on entering state 3 and ends them on any other change. onDraw runs drawButton
 * before drawText because drawText reuses the progressRatio that drawButton computes. The state, a
 * whole-number progress and the label survive instance-state saving through SavedState.
 */
package com.norvinor.btmarket.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.DimensionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProgressButtonColor extends AppCompatTextView {

    /**
     * Base fill and outline colour; progressColor is derived from it by shiftColor, both in
     * initAttributes and in setmBackgroundColor.
     */
    private int backgroundColor;
    private int textColor;
    /**
     * Label colour in states 0, 3 and 4, and for the part of the label the progress band has
     * already passed in states 1 and 2.
     */
    private int textCoverColor;
    private float buttonRadius;
    /**
     * Drawn progress on the 0..maxProgress scale; it starts at -1, initPaints resets it to 0, and
     * the progress animator moves it toward targetProgress.
     */
    private float progress = -1.0F;
    private volatile Paint textPaint;
    private Paint fillPaint;
    /**
     * Selects the drawing branch in drawButton and drawText; values 0 to 4 are handled, and value
     * 3 also drives the ball animators through setState.
     */
    private int state;
    private int maxProgress;
    private int minProgress;
    private int progressColor;
    private CharSequence currentText = "";
    /**
     * A value of 1 builds scale animators, and any other value builds jump animators (see
     * setBallStyle).
     */
    private int ballStyle = 2;
    private float borderWidth;
    private final Context appContext;
    private final float ballRadius = 6.0F;
    /**
     * Per-ball values written by the ball animators' update listeners, one slot for each ball
     * index 0..2.
     */
    private final float[] ballScales = new float[]{5.0f, 5.0f, 5.0f};
    private final float[] ballOffsets = new float[3];
    private ValueAnimator progressAnimator;
    private ArrayList<ValueAnimator> ballAnimators;
    /**
     * Equals progress / maxProgress and is recomputed only when drawButton draws state 1, then
     * read by drawText, so state 2 keeps the ratio last drawn in state 1.
     */
    private float progressRatio;

    public ProgressButtonColor(Context context) {
        this(context, null);
    }

    public ProgressButtonColor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * In edit-mode previews the constructor returns before any setup, so paints and animators stay
     * null, and onDraw skips custom drawing in that mode to match. The init order matters:
     * initPaints reads the textSize set by initAttributes, and initAnimator reads ballStyle.
     */
    public ProgressButtonColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();
        if (isInEditMode()) {
            return;
        }
        initAttributes(attrs);
        initPaints();
        initAnimator();
    }

    private float textSize;

    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by index from the DownloadProgressButton styleable, and each getter
        // supplies the default used when that attribute is absent. The finally block recycles the
        // array even if a read throws.
        TypedArray ta = appContext.obtainStyledAttributes(attrs, R.styleable.DownloadProgressButton);
        try {
            backgroundColor = ta.getColor(0, appContext.getResources().getColor(R.color.blue_normal));
            progressColor = shiftColor(backgroundColor);
            buttonRadius = ta.getDimension(5, 0);
            textColor = ta.getColor(8, Color.WHITE);
            textSize = ta.getDimension(10, DimensionUtils.spToPx(12));
            textCoverColor = ta.getColor(9, Color.WHITE);
            borderWidth = ta.getDimension(3, DimensionUtils.dpToPx(1));
            ballStyle = ta.getInt(1, 2);
            hasShadow = ta.getBoolean(6, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Lightens a colour for the unfilled part of the bar by moving it in HSV space: hue 200,
     * saturation 0.8 and value 0.7 become hue 200, saturation 0.7 and value 0.8.
     */
    private int shiftColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        hsv[1] -= 0.1f;
        hsv[2] += 0.1f;

        return Color.HSVToColor(hsv);
    }

    private void initPaints() {
        maxProgress = 100;
        minProgress = 0;
        progress = 0;
        showBorder = false;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // A software layer lets the shadow layer and the SRC_ATOP xfermode used in drawButton
        // render on shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
        state = 0;
        postInvalidate();
    }

    private void initAnimator() {
        // Each frame moves progress by the animated fraction of the remaining gap, and the
        // fraction reaches 1 on the last frame, so progress lands exactly on targetProgress. For
        // example, going from 20 toward 60, fraction 0.5 gives 40 and fraction 1 gives 60.
        progressAnimator = ValueAnimator
                .ofFloat(0, 1.0f)
                .setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                progress += (targetProgress - progress) * fraction;

                postInvalidate();
            }
        });
        // Builds the ball animators now, so that setState(3) has a list to start.
        setBallStyle(ballStyle);
    }

    private float textBaseY;
    private float textEndX;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            drawContent(canvas);
        }
    }

    /**
     * The button goes first because drawButton stores the progressRatio that drawText reads.
     */
    private void drawContent(Canvas canvas) {
        drawButton(canvas);
        drawText(canvas);
    }

    private boolean showBorder;
    private boolean hasShadow;

    private void drawButton(Canvas canvas) {
        RectF oval = new RectF();
        // With a shadow, the shape is shortened at the bottom by the shadow offset so the shadow
        // fits inside the view.
        int shadowSize = hasShadow ? DimensionUtils.dpToPx(2) : 0;
        // The outline is drawn when showBorder is set or in state 4. The rectangle is then inset
        // by borderWidth so the whole stroke stays inside the view bounds.
        oval.left = showBorder || state == 4 ? borderWidth : 0;
        oval.top = showBorder || state == 4 ? borderWidth : 0;
        oval.right = getMeasuredWidth() - (showBorder || state == 4 ? borderWidth : 0);
        oval.bottom = getMeasuredHeight() - (showBorder || state == 4 ? borderWidth : 0) - shadowSize;

        if (showBorder || state == 4) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(backgroundColor);
            fillPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(oval, buttonRadius, buttonRadius, fillPaint);
        }
        if (hasShadow) {
            // The shadow layer stays on fillPaint for the fills below and is cleared only in the
            // state 1 branch, before the progress band is drawn.
            fillPaint.setShadowLayer(5, 0, shadowSize, Color.parseColor("#7A38C299"));
        }
        // Resets the style to FILL because the outline branch may have left the paint in STROKE
        // style.
        fillPaint.setStyle(Paint.Style.FILL);

        switch (state) {
            case 0:
                fillPaint.setColor(backgroundColor);
                canvas.drawRoundRect(oval, buttonRadius, buttonRadius, fillPaint);
                break;
            case 1:
                // For example, progress 40 of max 100 gives 0.4, and on a 300 px wide button with
                // no inset the band runs from 0 to 120 px.
                progressRatio = progress / (maxProgress + 0f);
                fillPaint.setColor(progressColor);
                canvas.save();
                // The whole shape is painted first in the lighter progressColor, and the band
                // drawn on top then covers the finished part.
                canvas.drawRoundRect(oval, buttonRadius, buttonRadius, fillPaint);

                // SRC_ATOP draws only where pixels already exist, so the rectangular band is
                // clipped to the rounded shape and keeps its corners.
                PorterDuffXfermode backgroundXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

                if (hasShadow){
                    fillPaint.clearShadowLayer();
                }

                fillPaint.setColor(backgroundColor);
                fillPaint.setXfermode(backgroundXfermode);
                canvas.drawRect(oval.left, oval.top, oval.right * progressRatio, oval.bottom, fillPaint);
                canvas.restore();
                // Removes the xfermode so the next draw with fillPaint composites normally.
                fillPaint.setXfermode(null);
                break;
            case 2:
                fillPaint.setColor(backgroundColor);
                canvas.drawRoundRect(oval, buttonRadius, buttonRadius, fillPaint);
                break;
            case 3:
                fillPaint.setColor(backgroundColor);
                canvas.drawRoundRect(oval, buttonRadius, buttonRadius, fillPaint);
                break;
        }
    }

    private void drawText(Canvas canvas) {
        int shadowSize = hasShadow ? DimensionUtils.dpToPx(2) : 0;
        // The baseline centres the glyph box vertically: half the height minus the midpoint of
        // ascent and descent, raised by half the shadow size to match the shortened button. The
        // height and shadow halves use integer division.
        float y = (canvas.getHeight() / 2) - (textPaint.descent() / 2 + textPaint.ascent() / 2) - shadowSize / 2;
        // A null label set through setCurrentText is replaced with an empty one here, before it is
        // measured.
        if (currentText == null) {
            currentText = "";
        }
        float textWidth = textPaint.measureText(currentText.toString());
        textBaseY = y;
        textEndX = (getMeasuredWidth() + textWidth) / 2f;
        switch (state) {
            case 4:
            case 0:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                float startX = (getMeasuredWidth() - textWidth) / 2f;
                canvas.drawText(currentText.toString(), startX, y, textPaint);
                break;
            case 3:
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2f, y, textPaint);
                break;
            case 1:
            case 2:
                Shader shader = null;
                // borderX is the band's right edge in view coordinates. The local progressRatio
                // below shadows the field and maps that edge onto the label's width.
                float borderX = getMeasuredWidth() * progressRatio;
                float txtStart = getMeasuredWidth() / 2 - textWidth / 2f;
                float txtEnd = getMeasuredWidth() / 2 + textWidth / 2f;
                // For example, width 300, label width 100 and ratio 0.57 give borderX 171, a label
                // span of 100..200 and a local ratio of (50 - 150 + 171) / 100 = 0.71.
                float progressRatio = (textWidth / 2 - getMeasuredWidth() / 2 + borderX) / textWidth;
                // The band edge has not reached the label yet, so the whole label is drawn in
                // textColor.
                if (borderX <= txtStart) {
                    textPaint.setShader(null);
                    textPaint.setColor(textColor);
                } else if (txtStart < borderX && borderX <= txtEnd) {
                    // Two stops 0.001 apart give a hard edge instead of a blend: the label left of
                    // the band edge takes textCoverColor and the rest takes textColor. CLAMP
                    // extends each end colour beyond the stops.
                    shader = new LinearGradient(
                            (getMeasuredWidth() - textWidth) / 2, 0,
                            (getMeasuredWidth() + textWidth) / 2, 0,
                            new int[]{textCoverColor, textColor},
                            new float[]{progressRatio, progressRatio + 0.001f},
                            Shader.TileMode.CLAMP);
                    textPaint.setColor(textColor);
                    textPaint.setShader(shader);
                } else {
                    // The band edge is past the label's right end, so the whole label takes the
                    // cover colour.
                    textPaint.setShader(null);
                    textPaint.setColor(textCoverColor);
                }
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2f, y, textPaint);
                break;
        }
    }

    /**
     * Starts every ball animator, and each one begins after its own start delay so the balls move
     * out of phase.
     */
    private void startBallAnimators() {
        if (ballAnimators != null) {
            for (int i = 0; i < ballAnimators.size(); i++) {
                ballAnimators.get(i).start();
            }
        }
    }

    /**
     * Uses end() rather than cancel(), so each running animator jumps to its final value before it
     * stops.
     */
    private void stopBallAnimators() {
        if (ballAnimators != null) {
            for (ValueAnimator anim : ballAnimators) {
                if (anim != null && anim.isStarted()) {
                    anim.end();
                }
            }
        }
    }

    private ArrayList<ValueAnimator> createScaleAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Delays of 120, 240 and 360 ms stagger the three balls within a shared 750 ms cycle. Each
        // ball loops forever, shrinking from 1.0 to 0.3 and back.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            ValueAnimator scaleAnim = ValueAnimator
                    .ofFloat(1.0f, 0.3f, 1.0f)
                    .setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            final int index = i;
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Writes only this ball's slot; index is captured on each iteration because
                    // the listener outlives the loop.
                    ballScales[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }

    private ArrayList<ValueAnimator> createJumpAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{70, 140, 210};
        for (int i = 0; i < 3; i++) {
            // The keyframes are taken from textBaseY as it is when this runs, rising 12 px and
            // returning over 600 ms. They follow the baseline of that moment, not of later draws.
            ValueAnimator jumpAnim = ValueAnimator
                    .ofFloat(textBaseY, textBaseY - 12, textBaseY)
                    .setDuration(600);
            jumpAnim.setRepeatCount(ValueAnimator.INFINITE);
            jumpAnim.setStartDelay(delays[i]);
            final int index = i;
            jumpAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ballOffsets[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(jumpAnim);
        }
        return animators;
    }

    public int getState() {
        return state;
    }

    /**
     * A call with the current state does nothing. Entering state 3 starts the ball animators, and
     * any other change ends them.
     */
    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
            if (state == 3) {
                startBallAnimators();
            } else {
                stopBallAnimators();
            }
        }
    }

    /**
     * Accepts null, which drawText later replaces with an empty string.
     */
    public void setCurrentText(CharSequence text) {
        currentText = text;
        postInvalidate();
    }

    public CharSequence getCurrentText() {
        return currentText;
    }

    private float targetProgress;

    /**
     * In range, the label becomes the tag plus the value with one decimal and a percent sign (7
     * gives "7.0%"), and the animator eases toward the value. Below minProgress, progress becomes
     * 0 with no text change or redraw. Above maxProgress, progress becomes 100 and the label uses
     * the float's own text, so 120 gives "120.0%".
     */
    public void updateProgress(String tag, final float animProgress) {
        if (animProgress >= minProgress && animProgress <= maxProgress) {
            DecimalFormat df = new DecimalFormat("##0.0");
            currentText = tag + df.format(animProgress) + "%";
            targetProgress = animProgress;

            // Both branches call start(), so each update begins a fresh ease from the current
            // drawn progress. Pause and resume exist only from API 19, which is why the version is
            // checked.
            if (progressAnimator != null) {
                if (progressAnimator.isRunning()) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        progressAnimator.resume();
                    }
                    progressAnimator.start();
                } else {
                    progressAnimator.start();
                }
            }
        } else if (animProgress < minProgress) {
            progress = 0;
        } else {
            progress = 100;
            currentText = tag + animProgress + "%";

            postInvalidate();
        }
    }

    private void setBallStyle(int style) {
        this.ballStyle = style;
        if (ballStyle == 1) {
            ballAnimators = createScaleAnimators();
        } else {
            ballAnimators = createJumpAnimators();
        }
    }

    /**
     * Takes effect on the next draw, because no redraw is requested here.
     */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * The argument goes through dpToPx, so it is treated as dp and stored in pixels.
     */
    public void setBorderWidth(int widthpx) {
        this.borderWidth = DimensionUtils.dpToPx((float) widthpx);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Sets the drawn value directly, bypassing the animator and without a redraw; updateProgress
     * later eases from this value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getButtonRadius() {
        return buttonRadius;
    }

    public void setButtonRadius(float buttonRadius) {
        this.buttonRadius = buttonRadius;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextCoverColor() {
        return textCoverColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        this.textCoverColor = textCoverColor;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Ignores an unchanged colour; otherwise it recomputes the lighter progressColor and redraws.
     */
    public void setmBackgroundColor(int color) {
        if (this.backgroundColor == color) {
            return;
        }
        this.backgroundColor = color;
        this.progressColor = shiftColor(this.backgroundColor);
        postInvalidate();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.state = savedState.state;
        this.progress = savedState.progress;
        this.currentText = savedState.text;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (currentText == null) {
            return new SavedState(superState, (int) progress, state, "");
        } else {
            return new SavedState(superState, (int) progress, state, currentText.toString());
        }
    }

    /**
     * Holds the view's state across recreation. The Parcel constructor must read fields in the
     * order writeToParcel writes them: progress, then state, then text.
     */
    public static class SavedState extends BaseSavedState {

        private final int state;
        private final int progress;
        private final String text;

        SavedState(final Parcelable superState, int progress, int state, String text) {
            super(superState);
            this.progress = progress;
            this.state = state;
            this.text = text;
        }

        private SavedState(final Parcel in) {
            super(in);
            progress = in.readInt();
            state = in.readInt();
            text = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flag) {
            super.writeToParcel(dest, flag);
            dest.writeInt(progress);
            dest.writeInt(state);
            dest.writeString(text);
        }

        /**
         * The framework uses CREATOR to rebuild this Parcelable from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ballAnimators != null) {
            stopBallAnimators();
            ballAnimators.clear();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

}
