/*
 * Links the drawer's bottom sheet to its fragment. The fragment is dismissed once the sheet
 * reaches the hidden state, and while the sheet moves the close button is shown only above half
 * expansion.
 */
package app.quran.drawer;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DrawerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SurahDrawerFragment fragment;

    public DrawerSheetCallback(SurahDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // An offset of 0.8 shows the button, and an offset of 0.5 or less hides it.
        SurahDrawerFragment.getCloseButton(fragment).setVisibility(slideOffset > 0.5f ? View.VISIBLE : View.GONE);
    }
}
