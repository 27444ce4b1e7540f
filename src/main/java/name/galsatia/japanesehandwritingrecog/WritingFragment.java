/*
 * Runs the handwriting screen: a drawing pad, a grid of recognition results, a search box and a
 * kana picker popup. startLookup hands recognized text to a DictionaryFetchTask, and showResults
 * fills the results grid. Tapping a result cell inserts its text into the search box, and search
 * opens the configured dictionary URL for that text and records it in the history database. The
 * listener classes call back into the package-level members here, so onCreateView must have built
 * the views, and onActivityCreated the database, before those listeners run.
 */
package name.galsatia.japanesehandwritingrecog;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import name.galsatia.japanesehandwritingrecog.db.HistoryDatabase;
import name.galsatia.japanesehandwritingrecog.model.DictionaryEntry;
import name.galsatia.japanesehandwritingrecog.model.TrainingSample;

/**
 * Fragment for drawing and displaying result. The layout include two parts:
 * drawing panel and result panel.
 */
public class WritingFragment extends Fragment {
    public static final String TAG = WritingFragment.class.getSimpleName();
    Settings globalState;

    private JapanesePaintView paintView;
    private SuggestionAdapter charAdapter;
    private HistoryDatabase historyDb;
    /**
     * Backing list handed to the result adapter when it is created.
     */
    private List initialChars = new ArrayList();

    GridView charGrid;
    private GridView kanaGrid;
    private View kanaPopupView;
    PopupWindow kanaPopup;
    private TextView centerMessage;
    private ImageButton refreshButton;
    private Button hiraganaButton;
    private Button katakanaButton;
    EditText searchEdit;
    private ImageButton searchButton;
    /**
     * Last row loaded from KanaChart; while it is null, refreshCharGrid leaves the popup grid
     * unchanged.
     */
    private List currentChars;
    /**
     * Text of the last cell inserted from the grid; search uses it to attach a reading when the
     * searched text is that single character.
     */
    String lastKana;
    private String lastKanaReading;
    private SuggestionAdapter kanaAdapter;
    /**
     * A single blank sample, reused for every padding cell in the results grid.
     */
    private final TrainingSample blankChar = new TrainingSample();

    public WritingFragment() {
        super();
        globalState = Settings.getInstance();
    }

    final void loadKanaType(int kanaType) {
        loadChars(kanaType, null);
    }

    /**
     * loadKanaType passes a null filter. The row fills the kana popup's adapter, not the results
     * grid.
     */
    final void loadChars(int kanaType, String readingFilter) {
        currentChars = KanaChart.getRow(kanaType, readingFilter);
        refreshCharGrid();
    }

    private void setupGrid(View rootView) {
        charGrid = (GridView) rootView.findViewById(R.id.japanese_grid_view);
        // The column count comes from settings, so a changed columns value applies the next time
        // the view is created.
        charGrid.setNumColumns(globalState.columns);
        charGrid.setAdapter(charAdapter);
        charGrid.setOnItemClickListener(
                new KanaItemClickListener(this)
        );
        charGrid.setOnItemLongClickListener(
                new KanaItemLongClickListener(this)
        );
    }

    private void setupKanaPopup() {
        kanaGrid = (GridView) kanaPopupView.findViewById(R.id.kana_buttons_grid_view);
        kanaGrid.setDrawSelectorOnTop(true);
        kanaGrid.setOnItemClickListener(new JapaneseItemClickListener(this));
        List kanaChars = new ArrayList();
        kanaAdapter = new SuggestionAdapter(getActivity(),
                R.layout.japanese, kanaChars, true);
        kanaGrid.setAdapter(kanaAdapter);
        // The popup sizes itself to its content.
        kanaPopup = new PopupWindow(kanaPopupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        kanaPopup.setOutsideTouchable(true);
        // The 1x1 bitmap starts fully transparent, so it gives the popup a background with no
        // visible fill; PopupWindow relies on a background for outside-touch dismissal on older
        // platforms.
        kanaPopup.setBackgroundDrawable(new BitmapDrawable(getActivity()
                .getApplicationContext().getResources(), Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_8888)));
    }

    /**
     * Fills the kana popup's adapter with currentChars; does nothing when no row has been loaded.
     */
    final void refreshCharGrid() {
        if (currentChars != null) {
            kanaAdapter.clear();
            kanaAdapter.addAll(currentChars);
        }
    }

    final void search() {
        String searchUrl = globalState.dictUrl;
        String kanji = searchEdit.getText().toString();
        String encodedKanji = WordUrlEncoder.encodeWord(kanji, searchUrl);
        // The word is encoded before the placeholder check. A URL without [word] only shows an
        // error, and empty text does nothing, so in neither case is a page opened or history
        // added.
        if (searchUrl.indexOf("[word]") < 0) {
            Toast.makeText(getActivity(), getString(R.string.url_err_msg), Toast.LENGTH_LONG).show();
        } else {
            if (!kanji.equals("")) {
                searchUrl = searchUrl.replace("[word]", encodedKanji);
                Log.d(TAG, "searchUri ==> " + searchUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl)));
                // record into history
                DictionaryEntry entry = new DictionaryEntry();
                entry.kanji = kanji;
                // A reading is kept only when the trimmed text equals the single character last
                // inserted from the grid; e.g. lastKana "x" and text " x " match, while "xy" gets
                // an empty reading.
                if (kanji.trim().length() == 1
                        && kanji.trim().equals(lastKana)) {
                    entry.reading = lastKanaReading;
                } else {
                    entry.reading = "";
                }
                entry.category = "";
                // History is written after the dictionary view is launched, and the text is stored
                // untrimmed.
                historyDb.insertEntry(entry);
            }
        }
    }

    /**
     * The grid is emptied to blank cells, the drawing is cleared, and the hint is shown again.
     */
    final void resetInput() {
        showResults(new ArrayList());
        paintView.clear(true);
        showCenterMessage();
    }

    final void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is currently accepting text; otherwise
        // nothing is done.
        if (inputMethodManager != null && inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showCenterMessage() {
        centerMessage.setVisibility(View.VISIBLE);
    }

    public void startLookup(String recognizedText) {
        // Each lookup starts a new background task for the recognized text.
        new DictionaryFetchTask(this).execute(recognizedText);
    }

    /**
     * Pads the given list in place with blank cells up to rows times columns, then replaces the
     * grid contents; e.g. 3 rows of 4 with 5 results adds 7 blanks. A longer list is shown
     * unpadded, and null leaves the grid as it was.
     */
    public void showResults(List<TrainingSample> results) {
        if (results != null) {
            // pad the grid with blank cells up to rows * columns
            if (results.size() < (globalState.rows * globalState.columns)) {
                int spaceNeeded = (globalState.rows * globalState.columns) - results.size();
                for (int i = 0; i < spaceNeeded; i++) {
                    results.add(blankChar);
                }
            }
            charAdapter.clear();
            charAdapter.addAll(results);
        }
    }

    public void hideCenterMessage() {
        centerMessage.setVisibility(View.INVISIBLE);
    }

    public PopupWindow getKanaPopup() {
        return kanaPopup;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false); // NOTE: display the application icon without its usual arrow
        }

        // The database is created here, after the views exist; search and the history it writes
        // depend on it.
        historyDb = new HistoryDatabase(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        JapaneseHandwritingRecog.getTracker().send(new HitBuilders.EventBuilder("UI", "JapaneseWriting").build());

        View rootView = inflater.inflate(R.layout.fragment_writing, container, false);

        paintView = (JapanesePaintView) rootView.findViewById(R.id.view_japanese_paint);
        paintView.setOnClickListener(new HideKeyboardClickListener(this));

        // The result adapter must exist before showResults fills it with blank cells and before
        // setupGrid attaches it.
        charAdapter = new SuggestionAdapter(getActivity(),
                R.layout.japanese, initialChars);
        showResults(new ArrayList());
        setupGrid(rootView);

        // The popup layout is inflated without attaching it, because it is shown in a PopupWindow
        // rather than in the fragment's view tree.
        kanaPopupView = inflater.inflate(R.layout.popup_kana, container, false);
        setupKanaPopup();

        centerMessage = (TextView) rootView.findViewById(R.id.center_message);
        refreshButton = (ImageButton) rootView.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        ClearableEditText clearText = (ClearableEditText) rootView.findViewById(R.id.text_search_layout);
        // The search box is set up as a single-line text field whose keyboard action is search,
        // handled by SearchEditorActionListener.
        searchEdit = clearText.getEditText();
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setSingleLine(true);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        hiraganaButton = (Button) rootView.findViewById(R.id.btn_hiragana);
        hiraganaButton.setOnClickListener(new HiraganaClickListener(this));
        katakanaButton = (Button) rootView.findViewById(R.id.btn_katakana);
        katakanaButton.setOnClickListener(new KatakanaClickListener(this));
        searchButton = (ImageButton) rootView.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new SearchClickListener(this));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides the soft keyboard.
        hideKeyboard();
    }
}
