/*
 * Builds the settings screen from XML and keeps the Settings object in step with it. onCreate
 * localizes the dictionary site list to the device language, selects the list entry matching the
 * stored dictionary URL, and fills the custom URL field from it. While the fragment is resumed it
 * listens for preference changes and copies the dictionary URL and title, grid rows and columns,
 * and stroke width into Settings; changes made while it is paused are not copied. The custom URL
 * field is editable only when the last list entry is selected.
 */
package name.galsatia.japanesehandwritingrecog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Arrays;

public class SettingsFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    private Settings globalState;

    private ListPreference dictSiteListPref;
    private EditTextPreference dictSiteUrlPref;
    private ListPreference rowsPref;
    private ListPreference columnsPref;
    private SeekBarPreference strokeWidthPref;

    public SettingsFragment() {
        super();
        globalState = Settings.getInstance();
    }

    /**
     * Fills the [DISPLAY_LANGUAGE] and [LANGUAGE] placeholders in entry titles and URLs. Entries
     * whose title starts with Google always get the device locale; entries starting with
     * Wiktionary get it only for the listed language codes and English otherwise. E.g. a German
     * locale gives Google entries the German language name and the code de, while Wiktionary
     * entries get English and en.
     */
    private void localizeEntries() {
        CharSequence[] dictTitles = dictSiteListPref.getEntries();
        CharSequence[] dictUrls = dictSiteListPref.getEntryValues();
        String displayLanguage = getResources().getConfiguration().locale.getDisplayLanguage();
        String languageCode = getResources().getConfiguration().locale.getLanguage();
        String googleLang = languageCode;
        String googleDisplayLanguage = displayLanguage;
        String wiktionaryLang = languageCode;
        String wiktionaryDisplayLanguage = displayLanguage;

        if (!("chr".equals(languageCode)
                || "cs".equals(languageCode)
                || "el".equals(languageCode)
                || "en".equals(languageCode)
                || "et".equals(languageCode)
                || "fi".equals(languageCode)
                || "hu".equals(languageCode)
                || "id".equals(languageCode)
                || "it".equals(languageCode)
                || "ja".equals(languageCode)
                || "ko".equals(languageCode)
                || "li".equals(languageCode)
                || "lo".equals(languageCode)
                || "mg".equals(languageCode)
                || "nl".equals(languageCode)
                || "no".equals(languageCode)
                || "pl".equals(languageCode)
                || "pt".equals(languageCode)
                || "ru".equals(languageCode)
                || "rw".equals(languageCode)
                || "sv".equals(languageCode)
                || "tr".equals(languageCode)
                || "uk".equals(languageCode)
                || "zh".equals(languageCode))) {
            wiktionaryDisplayLanguage = "English";
            wiktionaryLang = "en";
        }

        // Entries matching neither prefix keep their placeholders unchanged.
        for (int i = 0; i < dictTitles.length; i++) {
            if (dictTitles[i].toString().startsWith("Google")) {
                dictTitles[i] = dictTitles[i].toString().replaceAll(
                        "\\[DISPLAY_LANGUAGE\\]", googleDisplayLanguage);
                dictUrls[i] = dictUrls[i].toString().replaceAll("\\[LANGUAGE\\]", googleLang);
            } else if (dictTitles[i].toString().startsWith("Wiktionary")) {
                dictTitles[i] = dictTitles[i].toString().replaceAll(
                        "\\[DISPLAY_LANGUAGE\\]", wiktionaryDisplayLanguage);
                dictUrls[i] = dictUrls[i].toString().replaceAll("\\[LANGUAGE\\]", wiktionaryLang);
            }
        }
        dictSiteListPref.setEntries(dictTitles);
        dictSiteListPref.setEntryValues(dictUrls);
    }

    /**
     * Check if the given dictSiteTitle is the last one in the dict titles list.
     */
    private boolean isLastDictSite(String dictSiteTitle) {
        String[] dictTitles = getResources().getStringArray(R.array.settings_dict_site_titles);
        String lastDictTitle = dictTitles[dictTitles.length - 1];
        if (lastDictTitle.equals(dictSiteTitle)) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JapaneseHandwritingRecog.getTracker().send(new HitBuilders.EventBuilder("UI", "settings").build());

        addPreferencesFromResource(R.xml.settings);

        dictSiteListPref = (ListPreference) findPreference("SETTINGS_DICT_SITE_URL_LIST");
        dictSiteUrlPref = (EditTextPreference) findPreference("SETTINGS_DICT_SITE_URL");
        rowsPref = (ListPreference) findPreference("SETTINGS_RESULT_NUM_ROWS");
        columnsPref = (ListPreference) findPreference("SETTINGS_RESULT_NUM_COLUMNS");
        strokeWidthPref = (SeekBarPreference) findPreference("SETTINGS_STROKE_WIDTH");

        // Localization must come first, so that the URLs read next, and the stored value compared
        // against them, carry real language codes.
        localizeEntries();

        // The URLs as localizeEntries set them, with its Wiktionary fallback.
        CharSequence[] dictUrls = dictSiteListPref.getEntryValues();
        Log.d(ActivitySettings.TAG, "dictUrls ==> " + Arrays.toString(dictUrls));

        if ("http://".equals(globalState.dictUrl)) {
            globalState.dictUrl = dictUrls[0].toString();
        }
        // Each non-matching entry selects the last index, so a URL that matches no entry leaves
        // the last entry selected; e.g. with 4 entries and an unknown URL, index 3 ends up
        // selected. A match selects its own index and stops the loop.
        for (int i = 0; i < dictUrls.length; i++) {
            Log.d(ActivitySettings.TAG, "mGlobal.dictUrl ==> " + globalState.dictUrl);
            if (dictUrls[i].toString().equals(globalState.dictUrl)) {
                dictSiteListPref.setValueIndex(i);
                break;
            } else {
                dictSiteListPref.setValueIndex(dictUrls.length - 1);
            }
        }

                                        /* Dictionary Site */
        globalState.dictUrlTitle = dictSiteListPref.getEntry().toString();
        // The custom URL field mirrors the chosen entry's title and URL, and is editable only when
        // that entry is the last one.
        dictSiteUrlPref.setTitle("\u2517 " + globalState.dictUrlTitle);
        dictSiteUrlPref.setText(globalState.dictUrl);
        dictSiteUrlPref.setSummary("  " + globalState.dictUrl);
        if (isLastDictSite(globalState.dictUrlTitle)) {
            dictSiteUrlPref.setEnabled(true);
        } else {
            dictSiteUrlPref.setEnabled(false);
        }
    }

    /**
     * The listener is removed on pause and added back on resume, so it is active only while the
     * screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        getPreferenceManager().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    /* Dictionary Site Section */
        if (key.equals("SETTINGS_DICT_SITE_URL_LIST")
                || key.equals("SETTINGS_DICT_SITE_URL")) {
            // Either key refreshes the title from the list's current entry; the URL comes from the
            // list value or the typed text, depending on which key changed.
            globalState.dictUrlTitle = dictSiteListPref.getEntry().toString();
            if (key.equals("SETTINGS_DICT_SITE_URL_LIST")) {
                globalState.dictUrl = dictSiteListPref.getValue().toString();
            } else {
                globalState.dictUrl = dictSiteUrlPref.getText().toString();
            }
            Log.d(ActivitySettings.TAG, "mGlobal.dictUrlTitle ==> " + globalState.dictUrlTitle);
            Log.d(ActivitySettings.TAG, "mGlobal.dictUrl ==> " + globalState.dictUrl);
            dictSiteUrlPref.setTitle("\u2517 " + globalState.dictUrlTitle);
            // setText stores the value, so a list change also raises a change for the URL key.
            // That second call reads back the same URL, and storing it again changes nothing,
            // which ends the chain.
            dictSiteUrlPref.setText(globalState.dictUrl);
            dictSiteUrlPref.setSummary("  " + globalState.dictUrl);
            if (isLastDictSite(globalState.dictUrlTitle)) dictSiteUrlPref.setEnabled(true);
            else dictSiteUrlPref.setEnabled(false);
        } else if (key.equals("SETTINGS_RESULT_NUM_ROWS")) {
            // List values are numeric strings, parsed into the grid size.
            globalState.rows = Integer.parseInt(rowsPref.getValue());
        } else if (key.equals("SETTINGS_RESULT_NUM_COLUMNS")) {
            globalState.columns = Integer.parseInt(columnsPref.getValue());
        } else if (key.equals("SETTINGS_STROKE_WIDTH")) {
            // The seek bar value is offset by 10; e.g. a value of 5 gives a stroke width of 15.
            globalState.strokeWidth = strokeWidthPref.getValue() + 10;
        }
    }
}
