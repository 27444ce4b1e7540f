/*
 * Starts the app by copying the stored preferences into the shared Settings object, attaching the
 * writing fragment once, and asking the billing store what has been bought. The store's answer
 * goes to PurchaseQueryListener. The options menu does one of three things: it pushes a fresh
 * history fragment onto the back stack, opens the settings screen as its own activity, or pops the
 * back stack for Up. Settings are filled before the fragment transaction is committed, so they
 * already hold the stored values when the fragment starts.
 */
package name.galsatia.japanesehandwritingrecog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import name.galsatia.japanesehandwritingrecog.stubs.BillingStore;

/**
 * The launcher. Loads the saved preferences into Settings, shows the writing screen, asks the store
 * what is owned, and offers the history and settings screens in its options menu.
 */
public class ActivityMain extends Activity {
    public static final String TAG = ActivityMain.class.getSimpleName();

    Settings settings;
    View purchaseView;
    Button purchaseButton;
    WritingFragment writingFragment;
    HistoryFragment historyFragment;
    /**
     * One store object per activity; both the startup query and startPurchase go through it.
     */
    private final BillingStore store = new BillingStore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same keys and stored forms as SettingsFragment and R.xml.settings.
        settings = Settings.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A null result means nothing was ever saved, so the first entry of the localized URL list
        // is used instead.
        settings.dictUrl = prefs.getString("SETTINGS_DICT_SITE_URL", null);
        if (settings.dictUrl == null) {
            // "[LANGUAGE]" in that entry becomes the device locale's language code, so under a
            // French locale the first entry is built with "fr".
            settings.dictUrl = getResources().getStringArray(R.array.settings_dict_site_urls)[0]
                    .replaceAll("\\[LANGUAGE\\]", getResources().getConfiguration().locale.getLanguage());
        }
        // Rows and columns are stored as strings, so they are parsed here. The current Settings
        // value is used as the default. A stored value that is not a number throws
        // NumberFormatException.
        settings.rows = Integer.parseInt(prefs.getString("SETTINGS_RESULT_NUM_ROWS",
                String.valueOf(settings.rows)));
        settings.columns = Integer.parseInt(prefs.getString("SETTINGS_RESULT_NUM_COLUMNS",
                String.valueOf(settings.columns)));
        // The slider stores 0 and up, and 10 is always added: the stored default 5 gives 15, and a
        // stored 8 gives 18.
        settings.strokeWidth = prefs.getInt("SETTINGS_STROKE_WIDTH", 5) + 10;

        // After a recreation, the fragment manager already holds the writing fragment under its
        // tag. Adding a new one here would put a second copy on screen.
        writingFragment = (WritingFragment) getFragmentManager().findFragmentByTag(WritingFragment.TAG);
        if (writingFragment == null) {
            writingFragment = new WritingFragment();
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, writingFragment, WritingFragment.TAG).commit();
        }

        // The query's answer reaches PurchaseQueryListener, which is given this activity.
        store.queryPurchases(new PurchaseQueryListener(this));
    }

    /**
     * The store's answer to the purchase is delivered to PurchaseResultListener along with this
     * activity.
     */
    void startPurchase() {
        store.purchase(new PurchaseResultListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_history:
                // A new HistoryFragment is made on every selection and kept in historyFragment so
                // others can reach it. addToBackStack lets Back or Up return to the writing
                // screen.
                historyFragment = new HistoryFragment();
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content, historyFragment)
                        .addToBackStack(null).commit();
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, ActivitySettings.class));
                return true;
            case android.R.id.home:
                // Up pops the history screen. When the back stack is empty, popBackStack changes
                // nothing.
                getFragmentManager().popBackStack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
