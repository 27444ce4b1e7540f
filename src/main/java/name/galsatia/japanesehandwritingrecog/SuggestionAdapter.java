package name.galsatia.japanesehandwritingrecog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import name.galsatia.japanesehandwritingrecog.model.TrainingSample;

/**
 * Maps TrainingSample fields onto a cell: label, or kanji when label is null, as the text, the
 * background color, the type id and the expandable code.
 * JapaneseItemClickListener reads the last two back from the hidden views.
 */
public class SuggestionAdapter extends ArrayAdapter<TrainingSample> {
  public static final String tag = SuggestionAdapter.class.getSimpleName();

  private Context context;
  private List<TrainingSample> items;
  private int itemLayoutId;
  private boolean showDetails;

  /**
   * Constructs a new {@link SuggestionAdapter}.
   *
   * @param context        the context
   * @param itemLayoutId   the resource id of the item layout
   * @param items          the list of search suggestions
   */
  @SuppressWarnings("unchecked")
  public SuggestionAdapter(Context context, int itemLayoutId, List items) {
    // showDetails stays false with this constructor.
    super(context, itemLayoutId, items);
    this.context = context;
    this.itemLayoutId = itemLayoutId;
    this.items = items;
  }

  /**
   * Constructs a new {@link SuggestionAdapter}.
   *
   * @param context        the context
   * @param itemLayoutId   the resource id of the item layout
   * @param items          the list of search suggestions
   * @param showDetails    whether to use large text and fill in the type and expandable fields
   */
  @SuppressWarnings("unchecked")
  public SuggestionAdapter(Context context, int itemLayoutId, List items, boolean showDetails) {
    super(context, itemLayoutId, items);
    this.context = context;
    this.itemLayoutId = itemLayoutId;
    this.items = items;
    this.showDetails = showDetails;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    if (convertView == null) {
      convertView = inflater.inflate(itemLayoutId, parent, false);
    }
    TextView japaneseView = (TextView) convertView.findViewById(R.id.japanese);
    TextView japaneseTypeView = (TextView) convertView.findViewById(R.id.japanese_type);
    TextView japaneseExpandableView = (TextView) convertView.findViewById(R.id.japanese_expandable);

    TrainingSample item = items.get(position);
    if (item.label != null) {
      japaneseView.setText(item.label);
    } else {
      japaneseView.setText(item.kanji);
    }
    japaneseView.setBackgroundColor(item.backgroundColor);

    // Without details, the type and expandable fields keep whatever text the layout or a recycled
    // row had.
    if (showDetails) {
      japaneseView.setTextSize(32);
      japaneseTypeView.setText(String.valueOf(item.typeId));
      japaneseExpandableView.setText(String.valueOf(item.expandable));
    }

    // INVISIBLE hides these fields but keeps their layout space and text, so the click listener
    // can still read them.
    japaneseTypeView.setVisibility(View.INVISIBLE);
    japaneseExpandableView.setVisibility(View.INVISIBLE);

    return convertView;
  }
}
