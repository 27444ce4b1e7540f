/*
 * Click handler that runs the writing fragment's dictionary search for the current search box
 * text.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WritingFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.search();
    }

    SearchClickListener(WritingFragment fragment) {
        this.fragment = fragment;
    }
}
