package com.zenlator.basitku;

public class BackPressHandler {

    /**
     * Stops and releases what FirstActivity plays, if anything; the playlist is no longer ready.
     */
    public static void handle() {
        if (FirstActivity.mediaPlayer != null) {
            FirstActivity.mediaPlayer.stop();
            FirstActivity.mediaPlayer.release();
        }
        FirstActivity.playerReady = false;
    }
}
