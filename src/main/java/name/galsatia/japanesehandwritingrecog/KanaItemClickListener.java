/*
 * Inserts the tapped grid cell's text into the writing fragment's search box at the cursor,
 * replacing any selection. It then remembers that text as the last kana and clears the drawing
 * input.
 */
package name.galsatia.japanesehandwritingrecog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class KanaItemClickListener implements AdapterView.OnItemClickListener {
    final WritingFragment fragment;

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        String kana = ((TextView) view.findViewById(R.id.japanese))
                .getText().toString();
        // Cells whose text is empty are ignored.
        if (!"".equals(kana)) {
            String stringValue = fragment.searchEdit.getText().toString();
            int start = fragment.searchEdit.getSelectionStart();
            int end = fragment.searchEdit.getSelectionEnd();
            // E.g. text "ab" with the cursor at 1 and kana "x" gives "axb", and the cursor moves
            // to 2. If the indexes are invalid, such as -1 with no cursor, the kana is appended at
            // the end instead and the cursor is placed after it.
            try {
                stringValue = stringValue.substring(0, start) + kana
                        + stringValue.substring(end);
            } catch (Exception e) {
                Log.d(WritingFragment.TAG, e.toString());
                start = stringValue.length();
                stringValue += kana;
            }
            fragment.lastKana = kana;

            fragment.searchEdit.setText(stringValue);
            fragment.searchEdit.setSelection(start + kana.length());
            fragment.resetInput();
        }
    }

    KanaItemClickListener(WritingFragment fragment) {
        this.fragment = fragment;
    }
}
