package com.zenlator.basitku;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;

import app.quran.player.AyaPlaylist;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Plays the device's part for the start and the tests: the companion app, the expansion file and
 * a MediaPlayer that knows how long each entry plays.
 */
public class Device {
    public static final File OBB = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.basitku");

    /**
     * Starts FirstActivity as the launcher does, with or without the companion app installed and
     * with an expansion file that holds the ayas of surahs 1 and 114.
     */
    public static FirstActivity start(boolean companion) {
        if (companion) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.quran_kurdish";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // As on a phone, a call in a wrong state sends the player to its error state.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        writeExpansion("main.3.com.basitku.obb", "001001", "001002", "001003", "001004", "001005", "001006",
                "001007", "114001", "114002", "114003", "114004", "114005", "114006");
        FirstActivity.assetLoader = null;
        FirstActivity.mediaPlayer = null;
        FirstActivity.playerReady = false;
        AyaPlaylist.surah = 1;
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /**
     * Writes an expansion file whose stored entries NAME.mp3 hold "NAME.mp3 in FILE".
     */
    public static void writeExpansion(String fileName, String... names) {
        OBB.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(OBB, fileName)))) {
            for (String name : names) {
                byte[] data = (name + ".mp3 in " + fileName).getBytes();
                ZipEntry entry = new ZipEntry(name + ".mp3");
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(data);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
