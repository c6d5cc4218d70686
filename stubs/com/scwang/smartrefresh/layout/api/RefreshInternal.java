// Stand-in for SmartRefreshLayout 1.x RefreshInternal (not served): what a header or footer view answers to its layout
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    default void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }

    /** Shows the finished state; returns how long (ms) it stays before the view closes. */
    default int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }
}
