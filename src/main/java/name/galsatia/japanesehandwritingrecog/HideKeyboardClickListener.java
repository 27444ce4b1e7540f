/*
 * Click handler that asks the given writing fragment to hide the soft keyboard whenever the bound
 * view is tapped.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
    final WritingFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
    }

    HideKeyboardClickListener(WritingFragment fragment) {
        this.fragment = fragment;
    }
}
