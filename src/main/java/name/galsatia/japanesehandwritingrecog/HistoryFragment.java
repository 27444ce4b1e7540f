/*
 * Shows saved dictionary lookups as a paged list, read from HistoryDatabase one page of
 * getMaxResults entries at a time. onActivityCreated loads the first page and wires up the list.
 * onScroll appends the next page, keyed by the id of the last entry shown, once the list reaches
 * its end. Tapping or long-pressing a row opens one context menu that can search the entry in the
 * configured dictionary, copy it, or delete it from both adapter and database. A purchase banner
 * is shown while Settings reports the feature disabled; PurchaseResultListener hides it and calls
 * reloadHistory after a successful purchase.
 */
package name.galsatia.japanesehandwritingrecog;

import android.app.ActionBar;
import android.app.ListFragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import name.galsatia.japanesehandwritingrecog.db.HistoryDatabase;
import name.galsatia.japanesehandwritingrecog.model.DictionaryEntry;

public class HistoryFragment extends ListFragment implements
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    public static final String TAG = HistoryFragment.class.getSimpleName();

    private Settings globalState;
    private HistoryAdapter historyAdapter;
    private View purchaseView;
    private Button purchaseButton;
    /**
     * True only while onScroll is loading a page; it is reset in a finally block so a failed load
     * does not block later paging.
     */
    private boolean loading;

    private HistoryDatabase historyDb;

    public HistoryFragment() {
        super();
        globalState = Settings.getInstance();
    }

    /**
     * Null before onCreateView has run, in which case there is no banner to hide.
     */
    public void hidePurchaseView() {
        if (purchaseView != null) {
            purchaseView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list contents with the first page again, passing 0 as the second argument just
     * as onActivityCreated does; historyAdapter and historyDb must already exist, so this must
     * only run after onActivityCreated.
     */
    public void reloadHistory() {
        List<DictionaryEntry> items =
                historyDb.loadEntries(globalState.getMaxResults(), 0L);
        historyAdapter.clear();
        historyAdapter.addAll(items);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        historyDb = new HistoryDatabase(getActivity());
        List<DictionaryEntry> items =
                historyDb.loadEntries(globalState.getMaxResults(), 0L);
        // With no saved entries a notice is shown, but the list is still set up with the empty
        // result.
        if (items == null || items.size() == 0) {
            Toast.makeText(getActivity(),
                    R.string.no_history_message,
                    Toast.LENGTH_LONG).show();
        }
        historyAdapter = new HistoryAdapter(getActivity(),
                R.layout.japanese_history_item, items);
        setListAdapter(historyAdapter);
        // Registering the list lets a long press open the context menu; onItemClick opens the same
        // menu for a plain tap.
        registerForContextMenu(getListView());
        getListView().setOnItemClickListener(this);
        getListView().setOnScrollListener(this);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        // The menu position indexes the adapter, so it names the pressed row even after later
        // pages were appended.
        final DictionaryEntry selJapanese = historyAdapter.getItem(info.position);

        switch (item.getItemId()) {
            case R.id.menu_dictionary_search:
                // The dictionary URL template holds a [word] placeholder; the kanji is first
                // encoded for that URL, then substituted for every occurrence, because
                // String.replace replaces all matches. A template without [word] is opened
                // unchanged.
                String searchUrl = globalState.dictUrl;
                String kanji = selJapanese.kanji;
                kanji = WordUrlEncoder.encodeWord(kanji, searchUrl);
                searchUrl = searchUrl.replace("[word]", kanji);
                Log.d(TAG, "searchUri ==> " + searchUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(searchUrl)));
                break;
            case R.id.menu_copy_japanese:
                // Below Honeycomb only the older text clipboard exists; newer versions store a
                // plain-text clip whose label and text are both the kanji.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard =
                            (android.text.ClipboardManager) getActivity()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(selJapanese.kanji);
                } else {
                    android.content.ClipboardManager clipboard =
                            (android.content.ClipboardManager) getActivity().
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(selJapanese.kanji, selJapanese.kanji);
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(getActivity(),
                        getString(R.string.copied_to_clipboard_message),
                        Toast.LENGTH_SHORT).show();
                break;
            case R.id.menu_delete:
                // The entry is removed from the adapter first, so the row disappears at once, then
                // deleted from the database by its id.
                historyAdapter.remove(selJapanese);
                historyDb.deleteEntry(selJapanese.id);
                Toast.makeText(getActivity(),
                        getString(R.string.deleted_message),
                        Toast.LENGTH_SHORT).show();
                break;
        }

        // Returns true for every item, including ids not handled here, so the selection is treated
        // as consumed.
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.history_context_menu, menu);

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // The header shows the pressed entry's kanji through the menu_title format string.
        String title = historyAdapter.getItem(info.position).kanji;
        menu.setHeaderTitle(getResources().getString(R.string.menu_title, title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        JapaneseHandwritingRecog.getTracker().send(new HitBuilders.EventBuilder("UI", "JapaneseHistory").build());

        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        purchaseView = rootView.findViewById(R.id.purchase_view);
        purchaseButton = (Button) rootView.findViewById(R.id.purchase_btn);
        purchaseButton.setOnClickListener(new PurchaseClickListener(this));
        // The banner is visible only while globalState.enabled is false.
        if (globalState.enabled) {
            purchaseView.setVisibility(View.GONE);
        } else {
            purchaseView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        // A plain tap shows the same context menu as a long press, so both gestures lead to the
        // same actions.
        getActivity().openContextMenu(view);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // buffer is the index the first visible row reaches when the last row is on screen; e.g.
        // 30 rows with 10 visible gives 20, so reaching the bottom triggers a load.
        int buffer = totalItemCount - visibleItemCount;
        long lastId = 0;
        // The next page starts after the id of the last loaded entry; with an empty adapter it
        // starts from 0, like the first page.
        if (historyAdapter.getCount() > 0) {
            DictionaryEntry lastItem = historyAdapter.getItem(historyAdapter.getCount() - 1);
            lastId = lastItem.id;
        }
        // A totalItemCount of 0 skips loading, because an empty list also satisfies
        // firstVisibleItem >= buffer. While the list sits at the bottom, the query runs again on
        // each scroll callback, and an empty page simply adds nothing.
        if (firstVisibleItem >= buffer && totalItemCount != 0 && !loading) {
            loading = true;
            try {
                List<DictionaryEntry> items = historyDb.loadEntries(globalState.getMaxResults(), lastId);
                if (items != null && items.size() > 0) {
                    historyAdapter.addAll(items);
                }
            } finally {
                loading = false;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
