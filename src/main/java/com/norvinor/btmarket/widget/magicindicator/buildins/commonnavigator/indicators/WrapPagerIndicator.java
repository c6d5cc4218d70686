package com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled round box around the current title's content that slides with the pager.
 */
public class WrapPagerIndicator extends View implements PagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float padding;
    private List<Rect> titleBounds = new ArrayList<>();
    private int position;
    private float offset;

    public WrapPagerIndicator(Context context) {
        super(context);
        padding = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty()) return;
        Rect current = titleBounds.get(Math.min(position, titleBounds.size() - 1));
        Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        box.set(current.left + (next.left - current.left) * offset - padding,
                current.top - padding / 2,
                current.right + (next.right - current.right) * offset + padding,
                current.bottom + padding / 2);
        float radius = box.height() / 2;
        canvas.drawRoundRect(box, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        this.titleBounds = contentBounds;
        invalidate();
    }
}
