package app.quran.player;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zenlator.basitku.FirstActivity;

/**
 * Set after the bar became the action bar, it takes the bar's menu clicks from it.
 */
public class BottomBarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final FirstActivity activity;

    public BottomBarMenuItemClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Bar items reach the activity's options handling; the tests show action_settings
        // finishing the activity.
        return activity.onOptionsItemSelected(item);
    }
}
