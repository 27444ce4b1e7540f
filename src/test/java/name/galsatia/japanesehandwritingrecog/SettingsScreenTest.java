/*
 * Opens the settings activity the way the app does and checks that each preference reaches
 * Settings and the screens. It covers the localized dictionary list, the custom URL field being
 * enabled only for the custom choice, rows and columns sizing the result grid, and the
 * stroke-width slider.
 */
package name.galsatia.japanesehandwritingrecog;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsScreenTest extends AppDriver {
    private static final String CUSTOM = "http://example.org/?q=[word]";
    private ActivitySettings screen;
    private PreferenceFragment settings;

    private void openSettingsScreen() {
        start();
        screen = openSettings();
        // The fragment is found by its container id, since ActivitySettings adds it without a tag.
        settings = (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private ListPreference list(String key) {
        return (ListPreference) settings.findPreference(key);
    }

    private EditTextPreference urlField() {
        return (EditTextPreference) settings.findPreference("SETTINGS_DICT_SITE_URL");
    }

    /**
     * Arguments are the two titles, then the two URLs, compared with the list's first two entries
     * and values.
     */
    private void assertDictionaries(String... titlesThenUrls) {
        ListPreference dictionaries = list("SETTINGS_DICT_SITE_URL_LIST");
        assertArrayEquals(titlesThenUrls, new String[]{
                dictionaries.getEntries()[0].toString(), dictionaries.getEntries()[1].toString(),
                dictionaries.getEntryValues()[0].toString(), dictionaries.getEntryValues()[1].toString()});
        // The first entry is selected by default.
        assertEquals(0, dictionaries.findIndexOfValue(dictionaries.getValue()));
        assertFalse(urlField().isEnabled());
        dictionaries.setValue("http://");
        assertTrue(urlField().isEnabled());
    }

    @Test
    public void dictionaryListIsLocalizedInEnglish() {
        openSettingsScreen();
        assertDictionaries("Google Translate (Japanese to English)", "Wiktionary (English)",
                "https://translate.google.com/m?sl=ja&tl=en&q=[word]", "https://en.wiktionary.org/wiki/[word]");
    }

    @Test
    @Config(qualifiers = "fr")
    public void dictionaryListFallsBackToEnglishWiktionaryInFrench() {
        openSettingsScreen();
        assertDictionaries("Google Translate (Japanese to français)", "Wiktionary (English)",
                "https://translate.google.com/m?sl=ja&tl=fr&q=[word]", "https://en.wiktionary.org/wiki/[word]");
    }

    @Test
    public void pickedAndCustomUrlsAreWhatSearchOpens() {
        openSettingsScreen();
        ListPreference dictionaries = list("SETTINGS_DICT_SITE_URL_LIST");
        dictionaries.setValueIndex(1);
        // Up finishes the settings activity.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        // The search on the writing screen uses the newly picked URL without restarting anything.
        assertEquals("https://en.wiktionary.org/wiki/山", search("山").getDataString());

        dictionaries.setValue("http://");
        urlField().setText(CUSTOM);
        // A typed custom URL goes straight into Settings.
        assertEquals(CUSTOM, Settings.getInstance().dictUrl);
        assertEquals("http://example.org/?q=山", search("山").getDataString());
    }

    @Test
    public void rowsAndColumnsSizeTheResultGrid() {
        openSettingsScreen();
        list("SETTINGS_RESULT_NUM_ROWS").setValue("3");
        list("SETTINGS_RESULT_NUM_COLUMNS").setValue("4");
        activity.findViewById(R.id.btn_refresh).performClick();
        // After a refresh the grid shows 3 × 4 = 12 empty cells.
        assertEquals(Collections.nCopies(12, ""), cells(writing.charGrid));
        // An answer with no candidates still leaves the grid at 4 columns once idle runs.
        new DictionaryFetchTask(writing).handleResult("[{\"type\":\"2\",\"char\":[]},{\"type\":\"3\",\"char\":[]}]");
        idle();
        assertEquals(4, writing.charGrid.getNumColumns());
    }

    @Test
    public void strokeWidthSliderSetsTheDrawingsStrokeWidth() {
        openSettingsScreen();
        ((SeekBar) settings.getView().findViewById(R.id.seekbar)).setProgress(8);
        assertEquals(18, Settings.getInstance().strokeWidth);
        // The paint takes the new width on touch-down.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        JapanesePaintView paint = (JapanesePaintView) activity.findViewById(R.id.view_japanese_paint);
        assertEquals(18f, paint.paint.getStrokeWidth(), 0f);
    }
}
