/*
 * RecyclerView decoration that reserves spacing between items and paints colored strips into it.
 * getItemOffsets picks grid or linear spacing from the layout manager, using lineSize between
 * items and edgeSize at the outer sides. onDraw then paints, per drawMode, a strip below and/or to
 * the right of each attached child, plus a leading strip before the first child when edgeSize is
 * set. A non-null LineDrawMode must be passed, because onDraw throws otherwise.
 */
package com.norvinor.btmarket.htmlattr.recycleViewAttr;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.util.DimensionUtils;

public class DividerLine extends RecyclerView.ItemDecoration {
    private int lineSize;

    private Drawable dividerDrawable;  //分隔线图片

    private Paint paint;  //分隔线颜色

    /**
     * Set by the constructor to either lineSize or 0, so edge spacing matches item spacing
     * whenever it is enabled.
     */
    private int edgeSize; //第一条分割线距离上边，最后一条分割线距离下边 的距离。当lineSize!=0起作用

    private LineDrawMode drawMode;  //分割线状态模式,必须传参数位LineDrawMode,否则会抛出异常IllegalStateException

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public DividerLine(LineDrawMode drawMode, int lineSize, int lineColor, boolean isHasEdgeSize) {
        this.drawMode = drawMode;
        this.lineSize = lineSize;

        edgeSize = isHasEdgeSize ? this.lineSize:0;

        // The paint is always created, so the paint branches in both draw methods run on every
        // onDraw call.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Checked on each draw rather than in the constructor, so a null mode only fails once the
        // list is rendered.
        if (drawMode == null) {
            throw new IllegalStateException("assign LineDrawMode,please!");
        } else {
            switch (drawMode) {
                case BOTH:
                    drawHorizontal(c, parent);
                    drawVertical(c, parent);
                    break;
                case HORIZONTAL:
                    drawHorizontal(c, parent);
                    break;
                case VERTICAL:
                    drawVertical(c, parent);
                    break;
            }
        }
    }

    /**
     * Paints a strip spanning the padded width directly below each attached child, getLineSize
     * tall; only children currently laid out are visited.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + getLineSize();
            if (dividerDrawable != null) {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);

                if (edgeSize > 0 && i == 0) {//画顶部分割线
                    // The extra strip ends at the first attached child's top margin and extends
                    // getLineSize upward into the space its top offset reserved.
                    int edgeTop = child.getTop() - params.topMargin;
                    int edgeBottom = edgeTop - getLineSize();
                    dividerDrawable.setBounds(left, edgeBottom, right, edgeTop);
                    dividerDrawable.draw(c);
                }
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);

                if (edgeSize > 0 && i == 0) {//画顶部分割线
                    int edgeTop = child.getTop() - params.topMargin;
                    int edgeBottom = edgeTop - getLineSize();
                    c.drawRect(left, edgeBottom, right, edgeTop, paint);
                }

            }

        }
    }

    /**
     * Mirrors drawVertical on the other axis: a strip spanning the padded height to the right of
     * each child, plus one left of the first attached child when edgeSize is set.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + getLineSize();//设置边界的位置，即线的尺寸。项与项之间的间隔
            if (dividerDrawable != null) {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);

                if (edgeSize > 0 && i == 0) {//画左侧分割线
                    int edgeLeft = child.getLeft() - params.leftMargin;
                    int edgeRight = edgeLeft - getLineSize();
                    dividerDrawable.setBounds(edgeRight, top, edgeLeft, bottom);
                    dividerDrawable.draw(c);
                }
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
                if (edgeSize > 0 && i == 0) {//画左侧分割线
                    int edgeLeft = child.getLeft() - params.leftMargin;
                    int edgeRight = edgeLeft - getLineSize();
                    c.drawRect(edgeRight, top, edgeLeft, bottom, paint);

                }
            }
        }
    }

    /**
     * A zero lineSize still draws a 1 dp line, while the offsets use lineSize itself and so
     * reserve no space for it.
     */
    private int getLineSize() {
        return lineSize == 0 ? DimensionUtils.dpToPx(1.0F):lineSize;
    }

    //给每个Item设置间隔
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // Requires an attached adapter, since its item count is read unconditionally.
        int itemCount = parent.getAdapter().getItemCount();

        if (layoutManager != null) {
            // GridLayoutManager is tested first because it extends LinearLayoutManager; any other
            // manager leaves outRect unchanged.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) layoutManager;
                setGridOffsets(manager.getOrientation(), manager.getSpanCount(), outRect, position, itemCount);

            } else if (layoutManager instanceof LinearLayoutManager) {

                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                setLinearOffsets(manager.getOrientation(), outRect, position, itemCount);

            }

        }
    }

    /**
     * Orientation 0 is RecyclerView.HORIZONTAL. The first item gets edgeSize before it and
     * lineSize after it, middle items get only lineSize after, and the last gets only edgeSize
     * after; with lineSize 10 and edges on, three items sit as 10|A|10|B|10|C|10. A single item
     * matches the position 0 case.
     */
    private void setLinearOffsets(int orientation, Rect outRect, int position, int count) {
        if (orientation == 0) {//横向,每个子项的间隔
            if (position == 0) {
                outRect.set(edgeSize, 0, lineSize, 0);
            } else if (position == count - 1) {
                outRect.set(0, 0, edgeSize, 0);
            } else {
                outRect.set(0, 0, lineSize, 0);
            }

        } else {
            if (position == 0) {
    //orientation为VERTICAL的时候,第一个position top 和最后一个position bottom 设置edgeSize，保持每个item与边界间隔一致
                outRect.set(0, edgeSize, 0, lineSize);
            } else if (position == count - 1) {
                outRect.set(0, 0, 0, edgeSize);
            } else {
                outRect.set(0, 0, 0, lineSize);
            }

        }
    }

    /**
     * Splits one row's total spacing, lineSize*(spancount-1)+2*edgeSize, equally into item per
     * cell, then shifts each cell's left share by column so that neighbours' right plus left add
     * up to lineSize. With spancount 3, lineSize 10 and edgeSize 10: item is 13.33 and subItem is
     * -6.67, so columns get left/right of 10/3.33, 6.67/6.67 and 3.33/10. With edgeSize 0 they get
     * 0/6.67, 3.33/3.33 and 6.67/0.
     */
    @SuppressLint("WrongConstant")
    private void setGridOffsets(int orientation, int spancount, Rect outRect, int position, int count) {
        int column;
        int row;
        float left, right, top, bottom;

        float spaceWidth = (lineSize * (spancount - 1) + 2 * edgeSize);//(每个子项的间隔)*(列数-1)+每个子项的边界间隔*2
        float item = spaceWidth / spancount;
        float subItem;

        column = position % spancount;
        row = position / spancount;

        if (orientation == 1) {//纵向
            left = 0;
            right = 0;
            top = 0;//只有第一行且有边界时才设置
            bottom = lineSize;//（每个子项的间隔）

            if (edgeSize == 0) {
                left = (column * item) / (spancount - 1);
                right = item - left;
                // The row test compares count / spancount with the row index: with 7 items in 3
                // spans, position 6 lies in row 2 and 7/3 is 2, so it gets no bottom spacing.
                if (count / spancount == row) {//最后一行,去掉底部空白
                    top = 0;
                    bottom = 0;
                }

            } else {
                subItem = (item - edgeSize - edgeSize);

                // Positions below spancount form the first row.
                if (position < spancount) {//如果是第一行,就给top设置边界
                    top = edgeSize;
                } else if (count / spancount == row) {//最后一行,就给bottom设置边界
                    bottom = edgeSize;
                }

                left = (column * subItem) / (spancount - 1) + edgeSize;
                right = item - left;

            }
        } else {
            // Horizontal grid: the same split is applied to top and bottom, and lineSize to the
            // right of each item forms the gap between columns.
            left = 0;
            right = lineSize;
            top = 0;
            bottom = 0;

            if (edgeSize == 0) {
                top = (column * item) / (spancount - 1);
                bottom = item - top;
                if (count / spancount == row) {//最后一行,去掉右边空白
                    right = 0;
                }

            } else {
                subItem = (item - edgeSize - edgeSize);

                if (position < spancount) {//如果是第一列,就给left设置边界
                    left = edgeSize;
                } else if (count / spancount == row) {//最后一列,就给right设置边界
                    right = edgeSize;
                }

                top = (column * subItem) / (spancount - 1) + edgeSize;
                bottom = item - top;

            }

        }

        // The float shares are truncated to int, so 3.33 and 6.67 become 3 and 6, and a gap can
        // come out a pixel short.
        outRect.set((int) left, (int) top, (int) right, (int) bottom);

    }

    /**
     * 分隔线的样式
     */
    public enum LineDrawMode {
        HORIZONTAL,//横向
        VERTICAL,  //纵向
        BOTH       //横向+纵向
    }
}
