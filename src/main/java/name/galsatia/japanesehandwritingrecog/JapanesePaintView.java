/*
 * Records each finger stroke twice: as a Path to draw and as text for recognition. ACTION_DOWN
 * starts a stroke in both, ACTION_MOVE extends it, and ACTION_UP sends the view size and every
 * stroke so far to the writing fragment's startLookup. Recognition therefore always sees the whole
 * character, not just the last stroke. clear resets both records.
 */
package name.galsatia.japanesehandwritingrecog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The drawing area. Draws the touch strokes over a guide line in the stroke width kept in
 * Settings, and hands all strokes so far to the writing screen's lookup each time one ends.
 */
public class JapanesePaintView extends FrameLayout {
    /**
     * Package-visible so its stroke width can be read from outside the class.
     */
    final Paint paint = new Paint();
    private final Path path = new Path();
    /**
     * Points as "x,y" separated by spaces, strokes separated by ";".
     */
    private final StringBuilder strokes = new StringBuilder();
    /**
     * Read at every touch-down, so a width changed in the settings screen applies to the next
     * stroke.
     */
    private final Settings globalState = Settings.getInstance();

    public JapanesePaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        GuideLineView guideLine = new GuideLineView(context);
        // The guide line is always 2 px wide, whatever the user's stroke width.
        guideLine.setStrokeWidth(2);
        addView(guideLine);
    }

    /**
     * With redraw false, the old ink stays on screen until the view is next invalidated.
     */
    public void clear(boolean redraw) {
        path.reset();
        strokes.setLength(0);
        if (redraw) {
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The guide line child first, the ink over it.
        super.dispatchDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view must live inside ActivityMain; any other host context makes this cast throw
        // ClassCastException.
        WritingFragment fragment = ((ActivityMain) getContext()).writingFragment;
        // Coordinates are truncated to whole pixels, so the stroke text holds integers only.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.hideCenterMessage();
                paint.setStrokeWidth(globalState.strokeWidth);
                path.moveTo(x, y);
                // The ";" is added only when an earlier stroke exists. Example: a stroke from
                // (10,20) to (30,20), then a second starting at (10,40), gives "10,20
                // 30,20;10,40".
                strokes.append(strokes.length() == 0 ? "" : ";").append(x).append(',').append(y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                strokes.append(' ').append(x).append(',').append(y);
                break;
            case MotionEvent.ACTION_UP:
                // Calling performClick on lift runs any click listener set on this view once per
                // finished stroke.
                performClick();
                // Uri.encode escapes the spaces, commas and semicolons in the stroke text so they
                // survive as one query value.
                fragment.startLookup("width=" + getWidth() + "&height=" + getHeight()
                        + "&strokes=" + Uri.encode(strokes.toString()));
                break;
        }
        // Redrawing after every event, including DOWN, makes the first dot of a stroke visible.
        invalidate();
        // Returning true claims the gesture; without it, MOVE and UP would not be delivered.
        return true;
    }
}
