/*
 * Draws a vertical A to Z index strip and turns touches on it into letter selections. onTouchEvent
 * maps the touch height to a letter and records it in selectedIndex, which onDraw highlights. It
 * also reports the letter to an optional listener and shows it in an optional hint TextView.
 * Lifting the finger clears the highlight and hides the hint.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.util.DimensionUtils;

public class SideBar extends View {
    /**
     * Both drawing and touch mapping use this array's length, so changing the array changes both.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private TextView letterHintView;
    private Paint paint = new Paint();
    /**
     * A value of -1 means no letter is touched.
     */
    private int selectedIndex = -1;
    private OnLetterChangedListener letterListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView letterHintView) {
        this.letterHintView = letterHintView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        // Integer division: a 520 px view gives 20 px rows, and the baseline of letter i sits at
        // the bottom of its row, 20 * (i + 1).
        double temp = viewHeight / LETTERS.length;
        int singleHeight = (int) (temp * 1f);
        for (int i = 0; i < LETTERS.length; i++) {
            if (selectedIndex == -1) {
                paint.setColor(getResources().getColor(R.color.text_title));
            } else {
                paint.setColor(getResources().getColor(R.color.text_title));
            }
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(DimensionUtils.spToPx(12.0F));
            // The touched letter gets the highlight colour and fake bold.
            if(i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.green_38c299));
                paint.setFakeBoldText(true);
            }
            float textX = viewWidth / 2.0F - paint.measureText(LETTERS[i]) / 2.0F;
            float textY = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], textX, textY, paint);
            // Resets the paint after each letter so the highlight colour and fake bold do not
            // carry over to the next one.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        // Scales the touch height to the letter count: in a 520 px view, y = 130 gives 6.5,
        // truncated to 6, which is G. Positions past the ends give indices outside 0..25 that are
        // ignored, though small negative ratios truncate to 0.
        double temp = (y / getHeight() * LETTERS.length);
        final int index = (int) (temp / 1f);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener and hint are updated only when the touched letter changes, not on
                // every move.
                if (oldSelectedIndex != index) {
                    if (index >= 0 && index < LETTERS.length) {
                        if (letterListener != null) {
                            letterListener.onLetterChanged(LETTERS[index]);
                        }
                        if (letterHintView != null) {
                            letterHintView.setText(LETTERS[index]);
                            letterHintView.setVisibility(VISIBLE);
                        }
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                if (letterHintView != null) {
                    letterHintView.setVisibility(INVISIBLE);
                }
                break;
        }
        // Always consumes the event, so move and up events keep arriving after the down.
        return true;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.letterListener = listener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
