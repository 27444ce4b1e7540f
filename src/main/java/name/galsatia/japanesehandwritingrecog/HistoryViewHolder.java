/*
 * Holds the two text views of a history row for reuse by HistoryAdapter.
 */
package name.galsatia.japanesehandwritingrecog;

import android.widget.TextView;

class HistoryViewHolder {
  public TextView japaneseText;
  public TextView dateText;
}
