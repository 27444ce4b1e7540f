/*
 * Click handler that resets the writing fragment: a blank results grid, a cleared drawing, and the
 * center message shown again.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final WritingFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.resetInput();
    }

    RefreshClickListener(WritingFragment fragment) {
        this.fragment = fragment;
    }
}
