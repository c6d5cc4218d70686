package com.norvinor.btmarket.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that tells its listener whether its text runs past its maximum number of lines.
 */
public class CheckOverSizeTextView extends TextView {

    public interface OverLineChangedListener {
        void onChanged(boolean isOver);
    }

    private OverLineChangedListener listener;

    public CheckOverSizeTextView(Context context) {
        super(context);
    }

    public CheckOverSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverLineChangedListener(OverLineChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // getLayout() reflects the current text only after super has laid it out.
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        // Without a listener, or before any text layout, nothing is reported.
        if (listener == null || layout == null) return;
        int lines = layout.getLineCount();
        // Over when there are more lines than maxLines, or when the last line is ellipsized. This
        // is reported on every layout, not only when it changes.
        boolean over = lines > getMaxLines() || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
        listener.onChanged(over);
    }
}
