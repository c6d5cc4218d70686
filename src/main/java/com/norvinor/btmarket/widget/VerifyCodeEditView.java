/*
 * Edit field that pins the cursor to the end of its text and ignores a touch-down that comes
 * within 500 ms of the one before it. lastTouchTime is the only state shared between touches.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerifyCodeEditView extends AppCompatEditText {
    private long lastTouchTime = 0;

    public VerifyCodeEditView(Context context) {
        super(context);
    }

    public VerifyCodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // keep the cursor at the end of the text
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            // swallow a touch that follows the previous one within 500 ms
            if (time - lastTouchTime < 500) {
                // The timestamp is updated even for a swallowed touch. Taps at 0, 300 and 700 ms
                // let through only the first, and a tap at 1300 ms passes again.
                lastTouchTime = time;
                return true;
            } else {
                lastTouchTime = time;
            }
        }
        return super.onTouchEvent(event);
    }
}
