package com.norvinor.btmarket.widget.bannerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal banner: one page of its adapter at a time, snapping page by page.
 */
public class BannerLayout extends RecyclerView {

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // PagerSnapHelper settles each fling on one page. A second snap helper cannot be attached,
        // because this one already holds the fling listener.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
