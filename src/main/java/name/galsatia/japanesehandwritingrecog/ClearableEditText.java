/*
 * Builds in code a horizontal row with an EditText and a clear button. The button's click goes to
 * ClearTextClickListener, which is given this whole view.
 */
package name.galsatia.japanesehandwritingrecog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A text field with a button beside it that empties it.
 */
public class ClearableEditText extends LinearLayout {
    /**
     * Public, so it can be read directly as well as through getEditText; both return the same
     * field.
     */
    public final EditText editText;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // A width of 0 with weight 1 makes the field take all the width the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageButton clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setContentDescription(context.getString(R.string.clear));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        addView(clearButton);
    }

    public EditText getEditText() {
        return editText;
    }
}
