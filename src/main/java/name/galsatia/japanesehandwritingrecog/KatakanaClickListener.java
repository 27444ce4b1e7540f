/*
 * Click handler that loads kana type 2 into the writing fragment's popup grid, then drops the
 * popup below the tapped view.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.View;

class KatakanaClickListener implements View.OnClickListener {
    final WritingFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.loadKanaType(2);
        fragment.kanaPopup.showAsDropDown(v);
    }

    KatakanaClickListener(WritingFragment fragment) {
        this.fragment = fragment;
    }
}
