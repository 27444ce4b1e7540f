/*
 * Click handler that loads kana type 1 into the writing fragment's popup grid, then drops the
 * popup below the tapped view.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.View;

class HiraganaClickListener implements View.OnClickListener {
    final WritingFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.loadKanaType(1);
        fragment.kanaPopup.showAsDropDown(v);
    }

    HiraganaClickListener(WritingFragment fragment) {
        this.fragment = fragment;
    }
}
