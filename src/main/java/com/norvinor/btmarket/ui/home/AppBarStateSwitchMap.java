/*
 * Maps AppBarStateChangeListener.State ordinals to case numbers, giving EXPANDED 1 and COLLAPSED
 * 2; IDLE is never assigned, so its slot stays 0 as Java zero-fills new int arrays.
 */
package com.norvinor.btmarket.ui.home;

import kotlin.Metadata;

@Metadata
public final class AppBarStateSwitchMap {
    public static final int[] $SwitchMap$com$aiwu$btmarket$ui$home$AppBarStateChangeListener$State = new int[AppBarStateChangeListener.State.values().length];

    static {
        $SwitchMap$com$aiwu$btmarket$ui$home$AppBarStateChangeListener$State[AppBarStateChangeListener.State.EXPANDED.ordinal()] = 1;
        $SwitchMap$com$aiwu$btmarket$ui$home$AppBarStateChangeListener$State[AppBarStateChangeListener.State.COLLAPSED.ordinal()] = 2;
    }
}
