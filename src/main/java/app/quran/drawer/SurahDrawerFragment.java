/*
 * Sets up a bottom sheet dialog that lists surahs read from a local database. When the dialog is
 * set up, it applies the requested window style, inflates the drawer layout and reloads the
 * SurahData lists from the nSwrat table. It then adds one numbered menu entry per loaded name.
 * Menu selections go to SurahSelectedListener, close clicks go to CloseClickListener and sheet
 * changes go to DrawerSheetCallback, and each of these is given this fragment.
 */
package app.quran.drawer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.basitku.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;
import com.zenlator.basitku.FirstActivity;

public class SurahDrawerFragment extends BottomSheetDialogFragment {

    public ImageView closeButton;
    public FirstActivity activity;
    public BottomSheetBehavior.BottomSheetCallback sheetCallback;

    public SurahDrawerFragment() {
        // The callback is built here so that it already exists when setupDialog registers it on
        // the sheet behavior.
        this.sheetCallback = new DrawerSheetCallback(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // An AppCompatDialog needs supportRequestWindowFeature, while a plain Dialog uses
        // requestWindowFeature. Either way the feature must be requested before setContentView
        // below.
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog bottomSheetDialog = (AppCompatDialog) dialog;
            // NO_TITLE and NO_FRAME only drop the title. NO_INPUT also makes the window
            // unfocusable and untouchable.
            if (style == DialogFragment.STYLE_NO_TITLE || style == DialogFragment.STYLE_NO_FRAME) {
                bottomSheetDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            } else if (style == DialogFragment.STYLE_NO_INPUT) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                bottomSheetDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        }else {
            if (style == DialogFragment.STYLE_NO_TITLE || style == DialogFragment.STYLE_NO_FRAME) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } else if (style == DialogFragment.STYLE_NO_INPUT) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        }


        // get the views and attach the listener
        View view = View.inflate(getContext(), R.layout.fragment_bottom_navigation_drawer, null);
        dialog.setContentView(view);


        // load the surah rows from the database
        Context context = getContext();
        // The lists are cleared first so that reopening the drawer does not append a second copy
        // of every row. The lists are read by index as parallel lists.
        SurahData.items.clear();
        SurahData.ids.clear();
        SurahData.descriptions.clear();
        SurahData.names.clear();
        SurahData.ayahCounts.clear();
        SurahDatabase database = new SurahDatabase(context);
        // Columns are read by position from SELECT *, so index 0 is the id, 2 the name, 3 the
        // description and 7 the ayah count.
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM nSwrat", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    SurahData.names.add(cursor.getString(2));
                    // An empty SurahItem is added for each row, so items keeps the same length and
                    // index as the other lists.
                    SurahItem item = new SurahItem();
                    SurahData.descriptions.add(cursor.getString(3));
                    SurahData.ids.add(cursor.getString(0));
                    SurahData.ayahCounts.add(cursor.getString(7));
                    SurahData.items.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // loading stops at the first row that cannot be read
        }
        // The cursor and database are closed after the try block, which also covers the case where
        // the catch stopped the loop early.
        cursor.close();
        database.close();
        NavigationView navigationView = view.findViewById(R.id.navigation_view);
        Menu menu = navigationView.getMenu();
        SubMenu surahMenu = menu.addSubMenu("Surah List");
        for (int i = 0; i < SurahData.names.size(); i++) {
            // The menu item id is the list index, while the shown number is one higher. For
            // example, index 0 with name X gives id 0 and the title "1: X".
            String title = (i + 1) +": "+ SurahData.names.get(i);
            surahMenu.add(0,i, 0, title);
            MenuItem menuItem = surahMenu.findItem(i);

            menuItem.setIcon(R.drawable.quranic);
        }
        navigationView.setNavigationItemSelectedListener(
                new SurahSelectedListener(this));



        // set the close button
        this.closeButton = view.findViewById(R.id.close_image_view);
        this.closeButton.setOnClickListener(new CloseClickListener(this));

        // set the behavior of bottom sheet
        ViewGroup.LayoutParams layoutParams = ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams)
                .getBehavior();
        if (behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) behavior)
                    .addBottomSheetCallback(sheetCallback);



    }

    /**
     * The fragment is given an empty arguments Bundle.
     */
    public static SurahDrawerFragment newInstance() {
        Bundle bundle = new Bundle();
        SurahDrawerFragment fragment = new SurahDrawerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null until setupDialog has run on that instance.
     */
    public static ImageView getCloseButton(SurahDrawerFragment instance) {
        return instance.closeButton;
    }

}
