/*
 * Base class for the screen tests. Before each test it resets the process-wide Settings and the
 * billing flag. It builds ActivityMain through the full Robolectric lifecycle and offers helpers
 * to touch the paint view, run queued main-thread work, read and tap grid cells, search, and open
 * the history and settings screens. Call start before any helper that uses activity or writing.
 */
package name.galsatia.japanesehandwritingrecog;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import name.galsatia.japanesehandwritingrecog.stubs.BillingStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from ActivityMain as its host does and drives its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    ActivityMain activity;
    WritingFragment writing;

    @Before
    public void freshProcess() {
        // Settings is a process-wide singleton; each test starts as a new process would.
        Settings settings = Settings.getInstance();
        settings.rows = 2;
        settings.columns = 6;
        settings.enabled = false;
        // Purchases fail unless a test sets the flag.
        BillingStore.setPaid(false);
    }

    void start() {
        // setup() runs create, start, resume and the first layout, so the committed fragment is
        // attached by the time writingFragment is read.
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        writing = activity.writingFragment;
    }

    void touch(int action, float x, float y) {
        activity.findViewById(R.id.view_japanese_paint)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void idle() {
        // Runs the tasks posted to the main thread, such as fragment transactions and results
        // posted back from background work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> cells(GridView grid) {
        List<String> texts = new ArrayList<String>();
        // Each cell is built fresh from the adapter, so this reads what the adapter would show
        // rather than what is on screen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            texts.add(((TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.japanese)).getText().toString());
        }
        return texts;
    }

    /** Taps the first cell that shows text. */
    static void tap(GridView grid, String text) {
        // indexOf returns -1 when no cell shows the text, and getView then fails.
        int position = cells(grid).indexOf(text);
        // The position is passed as both the position and the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    Intent search(String word) {
        writing.searchEdit.setText(word);
        activity.findViewById(R.id.btn_search).performClick();
        // Returns null when the search started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    HistoryFragment openHistory() {
        // clickMenuItem goes through onOptionsItemSelected, and idle lets the history fragment's
        // replace transaction run.
        shadowOf(activity).clickMenuItem(R.id.menu_history);
        idle();
        return activity.historyFragment;
    }

    ActivitySettings openSettings() {
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        // The Intent that ActivityMain started is handed to a new ActivitySettings, as the system
        // would do.
        return Robolectric.buildActivity(ActivitySettings.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
    }
}
