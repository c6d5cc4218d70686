/*
 * Turns an AppBarLayout's vertical offset into EXPANDED, COLLAPSED or IDLE and calls the
 * subclass's onStateChanged only when that state differs from the last one recorded; the record
 * starts as IDLE, so a first partial offset reports nothing.
 */
package com.norvinor.btmarket.ui.home;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements
        AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 is expanded; with a scroll range of 300, -300 collapses and -120 is IDLE.
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
