/*
 * Looks for the package's expansion files in the Android/obb/<package> folder of external storage
 * and wraps the ones that exist in a single ExpansionZipFile. Main is passed before patch, so a
 * patch entry replaces a main entry of the same name.
 */
package app.expansion.zip.support;

import android.content.Context;
import android.os.Environment;

import app.quran.player.ExpansionZipFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ExpansionSupport {

    /**
     * The package's main and patch expansion files, or null when neither exists.
     */
    public static ExpansionZipFile getZipFile(String packageName, Context context, int mainVersion, int patchVersion)
            throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
        ArrayList<File> files = new ArrayList<>();
        // For package com.basitku with main version 3, the first name checked is
        // main.3.com.basitku.obb.
        for (String name : new String[]{"main." + mainVersion, "patch." + patchVersion}) {
            File file = new File(dir, name + "." + packageName + ".obb");
            if (file.exists()) {
                files.add(file);
            }
        }
        // Gives null, not an empty archive, when neither file exists.
        return files.isEmpty() ? null : new ExpansionZipFile(files.toArray(new File[0]));
    }
}
