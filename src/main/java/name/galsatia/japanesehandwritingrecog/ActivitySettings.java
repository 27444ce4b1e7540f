/*
 * Shows the settings fragment full-screen with an Up arrow. Up finishes this activity, which
 * returns to the screen that started it.
 */
package name.galsatia.japanesehandwritingrecog;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Shows SettingsFragment; Up goes back to the writing screen.
 */
public class ActivitySettings extends Activity {
    public static final String TAG = ActivitySettings.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // replace puts a new SettingsFragment in the content area, also after a recreation.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
