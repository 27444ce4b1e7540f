/*
 * Drives dictionary search and the history screen. Search opens the dictionary URL with the word
 * filled in and records the word. A URL without a word slot, or an empty word, does nothing. Words
 * are encoded per site, and the clear button empties the field. History lists 100 entries at a
 * time, newest first, and each entry's menu searches, copies or deletes it.
 */
package name.galsatia.japanesehandwritingrecog;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import name.galsatia.japanesehandwritingrecog.db.HistoryDatabase;
import name.galsatia.japanesehandwritingrecog.model.DictionaryEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchAndHistoryTest extends AppDriver {
    /**
     * Site URL forms passed to WordUrlEncoder.encodeWord, each expecting its own encoding of the
     * word.
     */
    private static final String GOO = "http://dictionary.mobile.goo.ne.jp/allResult/[word]/STARTWITH";
    private static final String CHINE = "http://www.chine-informations.com/chinois/dictionnaire/"
            + "?q=[word]&champs=all&Submit=Ok&Submit=1&ca=&tr=";

    private List<String> words(List<DictionaryEntry> entries) {
        List<String> words = new ArrayList<String>();
        for (DictionaryEntry entry : entries) {
            words.add(entry.kanji);
        }
        return words;
    }

    private List<DictionaryEntry> listed(HistoryFragment history) {
        List<DictionaryEntry> entries = new ArrayList<DictionaryEntry>();
        for (int i = 0; i < history.getListAdapter().getCount(); i++) {
            entries.add((DictionaryEntry) history.getListAdapter().getItem(i));
        }
        return entries;
    }

    /**
     * Writes straight to the database; a history screen shows these entries only if it is opened
     * afterwards.
     */
    private void save(String... words) {
        HistoryDatabase db = new HistoryDatabase(activity);
        for (String word : words) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.kanji = word;
            db.insertEntry(entry);
        }
    }

    @Test
    public void searchOpensTheDictionaryAndRecordsTheWord() {
        start();
        // The default URL is the first entry of the English list, and the word appears in it
        // unencoded.
        Intent view = search("日本");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://translate.google.com/m?sl=ja&tl=en&q=日本", view.getDataString());

        writing.searchEdit.setText("山");
        // The IME search action on the field searches just like the button.
        writing.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://translate.google.com/m?sl=ja&tl=en&q=山",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // History is newest first, so the later search comes first.
        assertEquals(Arrays.asList("山", "日本"), words(new HistoryDatabase(activity).loadEntries(10, 0)));

        Settings.getInstance().dictUrl = "http://example.org/[word]";
        // "$1" and the backslash reach the URL literally, so the word is not treated as a regex
        // group reference or escape.
        assertEquals("http://example.org/$1\\", search("$1\\").getDataString());
    }

    @Test
    public void searchNeedsWordInTheUrlAndAWord() {
        start();
        // A URL without "[word]" starts nothing and shows an error toast.
        Settings.getInstance().dictUrl = "http://example.org/";
        assertNull(search("山"));
        assertEquals(activity.getString(R.string.url_err_msg), ShadowToast.getTextOfLatestToast());

        Settings.getInstance().dictUrl = "http://example.org/[word]";
        // An empty word starts nothing. Neither this search nor the failed one above recorded a
        // word.
        assertNull(search(""));
        assertEquals(0, new HistoryDatabase(activity).loadEntries(10, 0).size());
    }

    @Test
    public void wordsAreEncodedForGooAndChineInformations() {
        // Each of these two sites gets its own percent-encoding of the word; any other URL returns
        // the word as it is.
        assertEquals("%C6%FC%CB%DC", WordUrlEncoder.encodeWord("日本", GOO));
        assertEquals("a%26%2326085%3B", WordUrlEncoder.encodeWord("a日", CHINE));
        assertEquals("日本", WordUrlEncoder.encodeWord("日本", "http://example.org/[word]"));
    }

    @Test
    public void clearButtonEmptiesTheSearchField() {
        start();
        writing.searchEdit.setText("日本");
        ((ClearableEditText) activity.findViewById(R.id.text_search_layout)).getChildAt(1).performClick();
        assertEquals("", writing.searchEdit.getText().toString());
    }

    @Test
    public void historyListsLookupsNewestFirstWithTheirDates() {
        start();
        openHistory();
        // Opening an empty history shows a toast.
        assertEquals(activity.getString(R.string.no_history_message), ShadowToast.getTextOfLatestToast());
        // Up pops the history screen, bringing the writing fragment back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(writing.isVisible());

        save("一", "二");
        HistoryFragment history = openHistory();
        // Saved as 一 then 二, so they are listed newest first as 二, 一.
        assertEquals(Arrays.asList("二", "一"), words(listed(history)));
        ListView list = history.getListView();
        // The first row's date should contain the current year; the assertion message shows the
        // actual text if it fails.
        TextView date = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.history_insert_dt);
        assertTrue(date.getText().toString(), date.getText().toString().contains(
                String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR))));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        start();
        String[] words = new String[150];
        for (int i = 0; i < words.length; i++) {
            words[i] = "w" + i;
        }
        save(words);
        HistoryFragment history = openHistory();
        // The first page holds 100 of the 150 entries.
        assertEquals(100, history.getListAdapter().getCount());

        // Selecting the last loaded row counts as reaching the end, and idle lets the next page
        // arrive.
        history.getListView().setSelection(99);
        idle();
        List<String> listed = words(listed(history));
        assertEquals(150, listed.size());
        // No word appears twice, so the second page began just after the last loaded id.
        assertEquals(150, new HashSet<String>(listed).size());
        // w0 was inserted first, so it is the oldest and is listed last.
        assertEquals("w0", listed.get(149));
    }

    private AlertDialog entryMenu(ListView list, int position) {
        // getChildAt uses the on-screen child index, which equals the position only while the list
        // is scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void entryMenuSearchesCopiesAndDeletes() {
        start();
        // Saved as 一 then $1, so position 0 is $1 and position 1 is 一.
        save("一", "$1");
        HistoryFragment history = openHistory();
        ListView list = history.getListView();

        AlertDialog menu = entryMenu(list, 1);
        assertEquals(activity.getString(R.string.menu_title, "一"), shadowOf(menu).getTitle().toString());
        // Menu item 0 searches, item 1 copies and item 2 deletes.
        shadowOf(menu).clickOnItem(0);
        assertEquals("https://translate.google.com/m?sl=ja&tl=en&q=一",
                shadowOf(activity).getNextStartedActivity().getDataString());
        Settings.getInstance().dictUrl = "http://example.org/[word]";
        shadowOf(entryMenu(list, 0)).clickOnItem(0);
        // "$1" reaches the URL literally, just as it does from the search box.
        assertEquals("http://example.org/$1", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(entryMenu(list, 1)).clickOnItem(1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard_message), ShadowToast.getTextOfLatestToast());

        // Deleting $1 removes it from both the shown list and the database.
        shadowOf(entryMenu(list, 0)).clickOnItem(2);
        assertEquals(Arrays.asList("一"), words(listed(history)));
        assertEquals(Arrays.asList("一"), words(new HistoryDatabase(activity).loadEntries(10, 0)));
        assertEquals(activity.getString(R.string.deleted_message), ShadowToast.getTextOfLatestToast());
    }
}
