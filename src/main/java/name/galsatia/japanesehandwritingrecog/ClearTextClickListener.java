/*
 * Click handler that empties the text field held inside the given ClearableEditText when its view
 * is tapped.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ClearableEditText editText;

    @Override
    public void onClick(View v) {
        editText.editText.getText().clear();
    }

    ClearTextClickListener(ClearableEditText editText) {
        this.editText = editText;
    }
}
