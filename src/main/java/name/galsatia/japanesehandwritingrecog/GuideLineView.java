package name.galsatia.japanesehandwritingrecog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A view that draws a horizontal guide line through its middle.
 * @see View
 */
class GuideLineView extends View {

	// the paint for this object.
	Paint paint = new Paint();

	/**
	 * The constructor of this class.
	 * 
	 * @param context the context in which this view is created.
	 */
	public GuideLineView(final Context context) {
		// call through to parent
		super(context);
		// set the default paint
		paint.setColor(Color.BLACK);
	}

	/**
	 * Set the stroke width to that of the parameter.
	 * 
	 * @param width the width to be set.
	 */
	public void setStrokeWidth(final int width) {
		// set as the paint's stroke width
		paint.setStrokeWidth(width);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// retrieve the sizes of this view.
		final int width = getWidth();
		// Values are in pixels. The line is inset 100 on each side: on a 600-wide view it runs
		// from x=100 to x=500. It is drawn at y = height / 2 using integer division, so a height
		// of 301 gives 150.
		final int height = getHeight();
		// draw the guideline.
		canvas.drawLine(100, height / 2, width - 100, height / 2, paint);
	}
}
