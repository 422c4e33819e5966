/*
 * Stops and releases the shared player if one exists and clears playerReady, so a later fab click
 * starts playback afresh.
 */
package com.zenlator.basitku;

public class BackPressHandler {

    public static void handle() {
        if (FirstActivity.mediaPlayer != null) {
            FirstActivity.mediaPlayer.stop();
            FirstActivity.mediaPlayer.release();
        }
        FirstActivity.playerReady = false;
    }
}
