/*
 * Handles taps on grid cells by reading the hidden type and expandable views that
 * SuggestionAdapter fills in. Code "1" loads characters, and code "2" loads a kana type. Any other
 * cell's character replaces the current selection in fragment.searchEdit, and the cursor is placed
 * after it.
 */
package name.galsatia.japanesehandwritingrecog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class JapaneseItemClickListener implements AdapterView.OnItemClickListener {
	final WritingFragment fragment;

	JapaneseItemClickListener(WritingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		TextView japaneseView = (TextView) v.findViewById(R.id.japanese);

		TextView japaneseTypeView = (TextView) v.findViewById(R.id.japanese_type);
		TextView japaneseExpandableView = (TextView) v.findViewById(R.id.japanese_expandable);
		String japaneseChar = japaneseView.getText().toString();
		// Empty cells do nothing.
		if (!"".equals(japaneseChar)) {
			String japaneseTypeId = japaneseTypeView.getText().toString();
			String japaneseExpandableConstant = japaneseExpandableView.getText().toString();

			if ("1".equals(japaneseExpandableConstant)) {
				// parseInt throws NumberFormatException if the type view is empty, and nothing
				// here catches it.
				fragment.loadChars(Integer.parseInt(japaneseTypeId), japaneseChar);
				return;
			}

			if ("2".equals(japaneseExpandableConstant)) {
				fragment.loadKanaType(Integer.parseInt(japaneseTypeId));
				return;
			}

			// The user clicked on a regular character. Paste it into the search box.
			fragment.refreshCharGrid();
			String query = fragment.searchEdit.getText().toString();
			int start = fragment.searchEdit.getSelectionStart();
			int end = fragment.searchEdit.getSelectionEnd();

			String newQuery;
			try {
				// Example: for query "ab" with the cursor at 1, tapping "日" gives "a日b" with the
				// cursor at 2.
				newQuery = query.substring(0, start) + japaneseChar + query.substring(end);
			} catch (Exception e) {
				Log.d(WritingFragment.TAG, e.toString());
				// With no selection the positions are -1, substring throws, and the character is
				// appended at the end.
				newQuery = query + japaneseChar;
				start = query.length();
			}
			fragment.searchEdit.setText(newQuery);
			fragment.searchEdit.setSelection(start + japaneseChar.length());
		}
	}
}
