/*
 * Copies the long-pressed grid cell's text to the clipboard on Honeycomb and later, using that
 * text as both the clip label and its content.
 */
package name.galsatia.japanesehandwritingrecog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class KanaItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WritingFragment fragment;

    @Override
    public boolean onItemLongClick(AdapterView parent, View view,
                                   int position, long id) {
        String kana = ((TextView) view.findViewById(R.id.japanese))
                .getText().toString();
        // On older versions nothing is copied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cb = (ClipboardManager) fragment.getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cb.setPrimaryClip(ClipData.newPlainText(kana, kana));
        }
        // Returns true for every long press, so the item click that inserts the kana does not also
        // run.
        return true;
    }

    KanaItemLongClickListener(WritingFragment fragment) {
        this.fragment = fragment;
    }
}
