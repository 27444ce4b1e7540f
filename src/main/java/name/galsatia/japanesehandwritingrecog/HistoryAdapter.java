/*
 * Binds DictionaryEntry history items to rows that show the kanji and a formatted timestamp. Each
 * row's text views are cached in a HistoryViewHolder stored as the view's tag, so a recycled row
 * skips the lookups.
 */
package name.galsatia.japanesehandwritingrecog;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import name.galsatia.japanesehandwritingrecog.model.DictionaryEntry;

public class HistoryAdapter extends ArrayAdapter<DictionaryEntry> {
  public static final String tag = HistoryAdapter.class.getSimpleName();
  private Context context;
  private List<DictionaryEntry> items;
  private int itemLayoutId;

  /**
   * Constructs a new {@link HistoryAdapter}.
   *
   * @param context        the context
   * @param itemLayoutId   the resource id of the item layout
   * @param items          the list of history entries
   */
  @SuppressWarnings("unchecked")
  public HistoryAdapter(Context context, int itemLayoutId, List items) {
    // The raw list is cast unchecked, so its elements must be DictionaryEntry or getView fails
    // with ClassCastException.
    super(context, itemLayoutId, items);
    this.context = context;
    this.itemLayoutId = itemLayoutId;
    this.items = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    HistoryViewHolder holder;

    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
      // Inflating with a null parent means the item root's layout parameters are not applied.
      convertView = inflater.inflate(itemLayoutId, null);

      holder = new HistoryViewHolder();
      holder.japaneseText = (TextView) convertView.findViewById(R.id.history_japanese);
      holder.dateText = (TextView) convertView.findViewById(R.id.history_insert_dt);
      convertView.setTag(holder);
    } else {
      // A recycled view always carries the holder set when it was first inflated.
      holder = (HistoryViewHolder) convertView.getTag();
    }

    DictionaryEntry item = items.get(position);
    // A null entry leaves the recycled row showing the text of whatever it showed before.
    if (item != null) {
      holder.japaneseText.setText(item.kanji);

      // The timestamp is read as milliseconds since the epoch and shown as abbreviated weekday,
      // date, year and time.
      String formatted = DateUtils.formatDateTime(this.context, item.timestamp,
          DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY
              | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
      holder.dateText.setText(formatted);
    }

    return convertView;
  }
}
