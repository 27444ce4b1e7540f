/*
 * Covers the writing screen. It checks that saved preferences apply at start, that drawn strokes
 * are answered by a local recognition server, and that recognition answers fill the grid. It also
 * covers inserting and copying results, refresh, the kana popups, and hiding the keyboard on a tap
 * in the drawing area.
 */
package name.galsatia.japanesehandwritingrecog;

import android.content.ClipboardManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Arrays;
import java.util.Collections;

import name.galsatia.japanesehandwritingrecog.stubs.RecognitionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WritingScreenTest extends AppDriver {
    /**
     * A recognition answer listing 9 type-3 characters before 5 type-2 characters; the grid still
     * shows the type-2 ones first.
     */
    private static final String KANA_AND_KANJI = "[{\"type\":\"3\",\"char\":[\"一\",\"二\",\"三\",\"四\",\"五\","
            + "\"六\",\"七\",\"八\",\"九\"]},{\"type\":\"2\",\"char\":[\"あ\",\"い\",\"う\",\"え\",\"お\"]}]";

    /**
     * A horizontal stroke: down, a move to the midpoint, a move to the end, then up, which
     * triggers a lookup.
     */
    private void line(float x1, float x2, float y) {
        touch(MotionEvent.ACTION_DOWN, x1, y);
        touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y);
        touch(MotionEvent.ACTION_MOVE, x2, y);
        touch(MotionEvent.ACTION_UP, x2, y);
    }

    private int hint() {
        return activity.findViewById(R.id.center_message).getVisibility();
    }

    @Test
    public void startsOnTheWritingScreenWithTheSavedSettings() {
        // Stored the way the settings screen stores them: rows, columns and URL as strings, stroke
        // width as an int.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SETTINGS_RESULT_NUM_ROWS", "3").putString("SETTINGS_RESULT_NUM_COLUMNS", "4")
                .putString("SETTINGS_DICT_SITE_URL", "http://example.org/[word]")
                .putInt("SETTINGS_STROKE_WIDTH", 7).commit();
        start();

        Settings settings = Settings.getInstance();
        assertEquals(3, settings.rows);
        assertEquals(4, settings.columns);
        assertEquals("http://example.org/[word]", settings.dictUrl);
        // The stored 7 plus the fixed 10.
        assertEquals(17, settings.strokeWidth);
        assertTrue(writing.isResumed());
        assertEquals(4, writing.charGrid.getNumColumns());
        // Before anything is drawn, the grid shows 3 × 4 empty cells.
        assertEquals(Collections.nCopies(12, ""), cells(writing.charGrid));
        assertEquals(View.VISIBLE, hint());
    }

    @Test
    public void drawnStrokesFillTheGridWithRecognizedCandidates() throws Exception {
        // Port 0 lets the server pick a free port, which getPort then reports.
        RecognitionServer server = new RecognitionServer(0);
        // The proxy properties route plain HTTP requests to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            start();
            View paint = activity.findViewById(R.id.view_japanese_paint);
            float width = paint.getWidth();
            float height = paint.getHeight();
            // Two horizontal strokes, at one third and at two thirds of the height.
            line(width / 6, width * 5 / 6, height / 3);
            // The first touch-down hides the center hint.
            assertEquals(View.INVISIBLE, hint());
            line(width / 6, width * 5 / 6, height * 2 / 3);
            // The lookup answers off the main thread. The loop polls up to 100 times, 100 ms
            // apart, idling the looper each time so a posted result reaches the grid.
            for (int i = 0; i < 100 && !cells(writing.charGrid).contains("二"); i++) {
                Thread.sleep(100);
                idle();
            }
            assertTrue(cells(writing.charGrid).toString(), cells(writing.charGrid).contains("二"));
            // The grid stays at 12 cells however many candidates come back.
            assertEquals(12, writing.charGrid.getCount());
        } finally {
            // Cleared in finally so that later tests don't send requests through the proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }

    @Test
    public void recognitionAnswerKeepsFourKanaBeforeTheKanjiCutToTheGrid() {
        start();
        new DictionaryFetchTask(writing).handleResult(KANA_AND_KANJI);
        // Only four kana are kept, and kanji fill the remaining 8 of 12 cells, so the fifth kana
        // and the ninth kanji drop out.
        assertEquals(Arrays.asList("あ", "い", "う", "え", "一", "二", "三", "四", "五", "六", "七", "八"),
                cells(writing.charGrid));

        new DictionaryFetchTask(writing).handleResult(
                "[{\"type\":\"2\",\"char\":[\"か\"]},{\"type\":\"3\",\"char\":[\"木\"]}]");
        // With fewer candidates than cells, the rest are empty strings.
        assertEquals(Arrays.asList("か", "木", "", "", "", "", "", "", "", "", "", ""),
                cells(writing.charGrid));

        // Without a type-2 group, the kanji start at the first cell.
        new DictionaryFetchTask(writing).handleResult("[{\"type\":\"3\",\"char\":[\"木\"]}]");
        assertEquals(Arrays.asList("木", "", "", "", "", "", "", "", "", "", "", ""),
                cells(writing.charGrid));
    }

    @Test
    public void tappingAResultInsertsItAtTheCursorAndClearsTheInput() {
        start();
        writing.searchEdit.setText("ab");
        writing.searchEdit.setSelection(1);
        // The touch-down hides the hint, so the reset after the insert can be seen.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        new DictionaryFetchTask(writing).handleResult(
                "[{\"type\":\"2\",\"char\":[\"か\"]},{\"type\":\"3\",\"char\":[]}]");

        // Tapping an empty cell changes nothing.
        tap(writing.charGrid, "");
        assertEquals("ab", writing.searchEdit.getText().toString());
        assertEquals("か", cells(writing.charGrid).get(0));

        tap(writing.charGrid, "か");
        // The insert goes at cursor 1: "a" + "か" + "b", and the cursor moves to 2, just after it.
        assertEquals("aかb", writing.searchEdit.getText().toString());
        assertEquals(2, writing.searchEdit.getSelectionStart());
        // After an insert the grid is emptied and the hint shows again.
        assertEquals(Collections.nCopies(12, ""), cells(writing.charGrid));
        assertEquals(View.VISIBLE, hint());
    }

    @Test
    public void longPressCopiesAResult() {
        start();
        new DictionaryFetchTask(writing).handleResult(KANA_AND_KANJI);
        GridView grid = writing.charGrid;
        // Position 5 is 二: four kana at 0 to 3, 一 at 4, then 二.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(5, null, grid), 5, 5);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("二", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void refreshClearsTheDrawingAndTheResults() {
        start();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        new DictionaryFetchTask(writing).handleResult(KANA_AND_KANJI);
        assertEquals(View.INVISIBLE, hint());

        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(Collections.nCopies(12, ""), cells(writing.charGrid));
        assertEquals(View.VISIBLE, hint());
    }

    @Test
    public void kanaPopupsOpenRowsAndInsertKana() {
        start();
        activity.findViewById(R.id.btn_hiragana).performClick();
        // The popup's content view is the kana grid.
        GridView kana = (GridView) writing.getKanaPopup().getContentView();
        assertTrue(writing.getKanaPopup().isShowing());
        // The popup opens with as many cells as KanaChart.getRow(1, null) returns.
        assertEquals(KanaChart.getRow(1, null).size(), kana.getCount());

        // Tapping a row head expands that row, and tapping it again collapses it.
        tap(kana, "か");
        assertTrue(cells(kana).contains("き"));
        tap(kana, "か");
        assertFalse(cells(kana).contains("き"));
        // Tapping さ expands its row, and tapping し inserts it.
        tap(kana, "さ");
        tap(kana, "し");
        assertEquals("し", writing.searchEdit.getText().toString());

        activity.findViewById(R.id.btn_katakana).performClick();
        // The katakana popup inserts after the earlier し.
        tap(kana, "カ");
        tap(kana, "キ");
        assertEquals("しキ", writing.searchEdit.getText().toString());
    }

    /** The host connects no input method: here a shown keyboard accepts text, as on a device. */
    @Implements(InputMethodManager.class)
    public static class ConnectedKeyboard extends ShadowInputMethodManager {
        /**
         * Reports accepting text exactly while the soft input is shown, so hiding the keyboard can
         * be observed.
         */
        @Implementation
        protected boolean isAcceptingText() {
            return isSoftInputVisible();
        }
    }

    @Test
    @Config(shadows = ConnectedKeyboard.class)
    public void tapOnTheDrawingAreaHidesTheKeyboard() {
        start();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(activity).setCurrentFocus(writing.searchEdit);
        keyboard.showSoftInput(writing.searchEdit, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // performClick runs the paint view's click listener, just as the end of a stroke does.
        activity.findViewById(R.id.view_japanese_paint).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
