/*
 * Hosts the recitation player screen. onCreate sends the user to the store when a companion
 * package is missing, then wires the bottom bar, aya text view, buttons and fab to listeners that
 * each receive this activity, and loads AyaPlaylist into a fresh MediaPlayer. State is shared
 * through static fields, chiefly mediaPlayer, assetLoader, playMode and fab, so the listeners and
 * later calls see the same objects. playAudio builds a separate static player that reads audio
 * from an expansion zip, and onDestroy releases both players.
 */
package com.zenlator.basitku;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.expansion.zip.support.ExpansionSupport;
import app.quran.player.AudioCompletionListener;
import app.quran.player.AyaPlaylist;
import app.quran.player.AyaText;
import app.quran.player.BottomBarMenuItemClickListener;
import app.quran.player.BottomBarNavigationClickListener;
import app.quran.player.ExpansionZipFile;
import app.quran.player.FabClickListener;
import app.quran.player.NextAyaClickListener;
import app.quran.player.PlaylistCompletionListener;
import app.quran.player.PreviousAyaClickListener;

import com.basitku.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

public class FirstActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Opened by playAudio on first use and then kept, since the field is static.
     */
    public static ExpansionZipFile assetLoader;
    /**
     * Player built by playAudio, separate from AyaPlaylist.player. It is null until the first
     * playAudio call and again after back or destroy.
     */
    public static MediaPlayer mediaPlayer;
    public static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static FloatingActionButton fab;
    public static boolean playerReady = false;
    /**
     * Passed to AyaPlaylist.load and checked in playAudio, where only the value 1 triggers the
     * first-aya hook.
     */
    public static int playMode = 1;



    public BottomAppBar bottomBar;
    /**
     * Built with the Arabic locale so numbers are formatted by that locale's rules; onCreate
     * builds it again.
     */
    public static NumberFormat arabicNumberFormat = NumberFormat.getInstance(new Locale("Ar"));
    /**
     * Descriptor for the audio entry currently fed to mediaPlayer. playAudio closes it before
     * opening the next one, so only one stays open.
     */
    public AssetFileDescriptor currentFd;



    /**
     * Does nothing unless mediaPlayer exists and is playing. Below the last index (size minus 1)
     * it resets and restarts the player; at the last index it only shows a toast.
     */
    public void playNext() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (AyaPlaylist.currentIndex < AyaPlaylist.ayas.size() - 1) {
                mediaPlayer.reset();
                mediaPlayer.start();
                return;
            }
            Toast.makeText(this, "لە ئایەتی کوتایدایە.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the process default locale and updates the resources configuration so later resource
     * lookups use that language. On API 17 and up the layout direction follows the locale too.
     */
    public void setLocale(Context context, String language)
    {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        }
    }


    /**
     * Uses the same guard as playNext, so nothing happens unless mediaPlayer is playing. For
     * example, index 3 is set to 1, and at index 0 only a toast is shown.
     */
    public void playPrevious() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int i = AyaPlaylist.currentIndex;
            if (i > 0) {
                // Goes back two because the completion listener advances by one
                AyaPlaylist.currentIndex = i - 2;
                mediaPlayer.reset();
                mediaPlayer.start();
                return;
            }
            Toast.makeText(this, "لە ئایەتی سەرەتادایە.", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Stops and releases the player through BackPressHandler, then clears the static reference.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces the English configuration before the layout is inflated, so resources load in
        // that language.
        setLocale(this,"en");

        setContentView(R.layout.first_act);
        Boolean isinstalled = false;
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("com.example.quran_kurdish", 0);

            isinstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!isinstalled) {
            Toast.makeText(this, "پێویستە پرۆگرامی قورئانی پیرۆز دابەزێنیت.", Toast.LENGTH_SHORT).show();
            try {
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.example.quran_kurdish"))
                );
            } catch (ActivityNotFoundException anfe) {
                // Falls back to the web store page when no app handles the market scheme.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.quran_kurdish")));
            }
            finish();
        }
        bottomBar = findViewById(R.id.bar);
        setSupportActionBar(bottomBar);
        bottomBar.setOnMenuItemClickListener(new BottomBarMenuItemClickListener(this));
        bottomBar.setNavigationOnClickListener(new BottomBarNavigationClickListener(this));
        // AyaText holds the view statically, so other classes can update the text without a
        // reference to this activity.
        AyaText.view = getWindow().findViewById(R.id._v);
        // Created before AyaPlaylist.load runs and released in onDestroy.
        AyaPlaylist.player = new MediaPlayer();


        arabicNumberFormat = NumberFormat.getInstance(new Locale("Ar"));


        AyaPlaylist.load(this, playMode);
        fab =  findViewById(R.id.fab);



        TextView nameView =  findViewById(R.id.name_ars);
        // Fonts come from bundled assets; createFromAsset throws if the file is not found.
        Typeface nameTypeface =Typeface.createFromAsset(getResources().getAssets(),"fonts/quran/raberf.ttf");
        nameView.setTypeface(nameTypeface);


        Typeface ayaTypeface =Typeface.createFromAsset(getResources().getAssets(),"fonts/quran/quran.ttf");
        AyaText.view.setTypeface(ayaTypeface);
        findViewById(R.id.k_).setOnClickListener(new NextAyaClickListener(this));
        findViewById(R.id._k).setOnClickListener(new PreviousAyaClickListener(this));
        fab.setOnClickListener(new FabClickListener(this));
        // Request code 1 is used for both storage permissions together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }

        // Completion of each playlist item is passed to PlaylistCompletionListener, which holds
        // this activity.
        AyaPlaylist.player.setOnCompletionListener(new PlaylistCompletionListener(this));
    }

    /**
     * Each call releases the previous player and closes its file descriptor before replacing the
     * static player with a new MediaPlayer. When assetLoader is null, the expansion zip is opened
     * once and then reused for later calls.
     */
    public void playAudio(final String fileName, Context context) {

        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = new MediaPlayer();

        try {
            if (assetLoader == null)
                assetLoader = ExpansionSupport.getZipFile("com.basitku", context, 3, 1);

            if (this.currentFd != null)
                this.currentFd.close();
            this.currentFd = assetLoader.getAssetFileDescriptor(fileName);

            // The offset and length limit playback to this entry's bytes, because the raw file
            // descriptor covers the whole container.
            mediaPlayer.setDataSource(currentFd.getFileDescriptor(), this.currentFd.getStartOffset(), this.currentFd.getLength());

            // Fires AyaText's first-aya hook only when playMode is 1 and the playlist is at index
            // 0.
            if (playMode == 1 && AyaPlaylist.currentIndex == 0) {
                AyaText.onFirstAya();
            }

            // prepare is synchronous, so start runs only once the data is ready; seekTo(0) makes
            // playback begin at the start.
            mediaPlayer.prepare();
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            // The listener is attached after start and receives both this activity and the passed
            // context.
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, context));
        } catch (IOException e) {
            // Failures are only printed, so mediaPlayer stays a new, unprepared player and nothing
            // plays.
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        catch (NumberFormatException e3) {
            e3.printStackTrace();
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every item reports handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the bar's menu from home_arct; returning true lets it show.
        getMenuInflater().inflate(R.menu.home_arct, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AyaPlaylist.player is created in onCreate, so it is released without a null check, while
        // mediaPlayer exists only after playAudio.
        if (mediaPlayer != null)
            mediaPlayer.release();
        AyaPlaylist.player.release();
        mediaPlayer = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_settings){
            // The settings item closes the activity instead of opening a settings screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void toggleFabMode(View view) {
        // Switches the fab between the centre and the end of the bar. Any other mode becomes end.
        this.bottomBar.setFabAlignmentMode(this.bottomBar.getFabAlignmentMode() == BottomAppBar.FAB_ALIGNMENT_MODE_END
                ? BottomAppBar.FAB_ALIGNMENT_MODE_CENTER : BottomAppBar.FAB_ALIGNMENT_MODE_END);
    }
}
