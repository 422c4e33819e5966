package com.zenlator.basitku;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;

import app.quran.player.AyaPlaylist;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

import java.io.File;
import java.io.IOException;

/**
 * Plays the device's part for the start and the tests: the companion app, the expansion file and
 * a MediaPlayer that knows how long each entry plays.
 */
public class Device {

    /**
     * Starts FirstActivity as the launcher does, with or without the companion app, and with an
     * expansion file that holds the ayas of surahs 1 (7) and 114 (6).
     */
    public static FirstActivity start(boolean companion) {
        if (companion) {
            PackageInfo info = new PackageInfo();
            // The companion package the activity looks for. Without it, the start sends the user
            // to the store.
            info.packageName = "com.example.quran_kurdish";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // Every data source lasts 500 ms with no preparation delay, so each entry completes after
        // half a second.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // As on a phone, a call in a wrong state sends the player to its error state.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        // 13 names: 001001 to 001007, then 114001 to 114006. Joining the digits this way holds
        // only up to 9 ayas.
        String[] names = new String[13];
        for (int i = 0; i < 13; i++) {
            names[i] = i < 7 ? "00100" + (i + 1) : "11400" + (i - 6);
        }
        // Main version 3 for package com.basitku, the file that getZipFile("com.basitku", ..., 3,
        // 1) looks for.
        writeExpansion("main.3.com.basitku.obb", names);
        // These statics outlive an activity, so each start resets them.
        FirstActivity.assetLoader = null;
        FirstActivity.mediaPlayer = null;
        FirstActivity.playerReady = false;
        AyaPlaylist.surah = 1;
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    public static File obb() {
        return new File(Environment.getExternalStorageDirectory(), "Android/obb/com.basitku");
    }

    /**
     * Writes an expansion file whose stored entries NAME.mp3 hold "NAME.mp3 in FILE".
     */
    public static void writeExpansion(String fileName, String... names) {
        obb().mkdirs();
        try (ZipArchiveOutputStream zip = new ZipArchiveOutputStream(new File(obb(), fileName))) {
            // Stored, not deflated, since ExpansionZipFile hands out the entry bytes in place.
            zip.setMethod(ZipArchiveOutputStream.STORED);
            for (String name : names) {
                zip.putArchiveEntry(new ZipArchiveEntry(name + ".mp3"));
                zip.write((name + ".mp3 in " + fileName).getBytes());
                zip.closeArchiveEntry();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
