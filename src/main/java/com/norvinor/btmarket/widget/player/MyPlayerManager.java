/*
 * Process-wide holder of a mute flag, created lazily through the holder class and seeded from the
 * default-no-volume preference.
 */
package com.norvinor.btmarket.widget.player;

import com.norvinor.btmarket.util.AppPrefs;

public class MyPlayerManager {

    private MyPlayerManager() {
    }

    private static class InstanceHolder {
        private static final MyPlayerManager instance = new MyPlayerManager();
    }

    public static MyPlayerManager instance() {
        return InstanceHolder.instance;
    }

    private boolean noVolume = AppPrefs.Companion.isDefaultNoVolume();

    public boolean isNoVolume() {
        return noVolume;
    }

    /**
     * Changes the flag only in memory; the preference itself is not written.
     */
    public void setNoVolume(boolean noVolume) {
        this.noVolume = noVolume;
    }
}
