/*
 * A Preference whose widget is a SeekBar. The value is held in a field and stored as an int in the
 * shared preferences on every slider move. The framework calls onGetDefaultValue and
 * onSetInitialValue to set the field, and onBindView then puts it on the slider.
 */
package name.galsatia.japanesehandwritingrecog;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * A preference that shows a SeekBar and persists its value as an int.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private int value;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain a SeekBar with id seekbar, or the lookup in onBindView finds
        // nothing.
        setWidgetLayoutResource(R.layout.preference_seekbar);
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads the XML default as an int, giving 0 when the attribute is absent.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When a stored value is restored, the current field is only the fallback; otherwise the
        // XML default is unboxed.
        value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        value = progress;
        // Every progress change is stored, including ones set in code, because fromUser is never
        // checked.
        persistInt(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
