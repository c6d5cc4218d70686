package com.norvinor.btmarket.util.holder;

/**
 * Posted when a download of the game with this id starts or changes.
 */
public class DownloadEvent {
    /**
     * gameId is held as a String and is null until set.
     */
    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
