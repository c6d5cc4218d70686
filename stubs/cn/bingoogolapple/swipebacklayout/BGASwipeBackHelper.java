// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (not served): a drag from the left edge slides the activity away and closes it
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BGASwipeBackHelper {
    private final Activity activity;
    private final Delegate delegate;
    private final SwipeLayout layout;

    /** Call before the activity's super.onCreate: wraps the window's content in the swipe layout. */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        layout = new SwipeLayout(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout);
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        layout.shadow = activity.getResources().getDrawable(shadowResId, activity.getTheme());
        return this;
    }

    public boolean isSliding() {
        return layout.sliding;
    }

    /** Closes the activity after a swipe has already slid it away. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /** Closes the activity, as the back key does. */
    public void backward() {
        // This finishes with the default transition, unlike BGASwipeBackHelper, which runs its own
        // backward slide animation here.
        activity.finish();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private class SwipeLayout extends FrameLayout {
        private final int edge;
        private final int touchSlop;
        Drawable shadow;
        boolean sliding;
        private float downX;
        private float downY;

        SwipeLayout(Context context) {
            super(context);
            edge = (int) (24 * getResources().getDisplayMetrics().density);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE ? startsSlide(ev) : sliding;
        }

        /** A drag that starts at the left edge and goes more right than up or down slides the activity. */
        private boolean startsSlide(MotionEvent ev) {
            if (!sliding && downX < edge && delegate.isSupportSwipeBack()) {
                float dx = ev.getX() - downX;
                sliding = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            }
            return sliding;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            View content = getChildAt(0);
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return downX < edge && delegate.isSupportSwipeBack();
                case MotionEvent.ACTION_MOVE:
                    if (startsSlide(ev)) {
                        // Only this activity's content moves and nothing of the activity below is
                        // drawn, unlike BGASwipeBackLayout, which shows it with a parallax shift.
                        content.setTranslationX(dx);
                        invalidate();
                        delegate.onSwipeBackLayoutSlide(dx / getWidth());
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (sliding) {
                        sliding = false;
                        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                            content.setTranslationX(getWidth());
                            delegate.onSwipeBackLayoutExecuted();
                        } else {
                            content.setTranslationX(0);
                            delegate.onSwipeBackLayoutCancel();
                        }
                        invalidate();
                    }
                    return true;
                default:
                    return false;
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View content = getChildAt(0);
            int left = (int) content.getTranslationX();
            if (shadow != null && left > 0) {
                shadow.setBounds(left - shadow.getIntrinsicWidth(), 0, left, getHeight());
                shadow.draw(canvas);
            }
        }
    }
}
