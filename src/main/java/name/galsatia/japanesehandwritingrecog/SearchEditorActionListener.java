/*
 * Runs the writing fragment's dictionary search when the keyboard's search action is pressed in
 * the search box.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final WritingFragment fragment;

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search();
        }
        // Returns true for every action, so the editor does no default handling even for actions
        // other than search.
        return true;
    }

    SearchEditorActionListener(WritingFragment fragment) {
        this.fragment = fragment;
    }
}
