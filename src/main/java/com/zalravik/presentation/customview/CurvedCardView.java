package com.zalravik.presentation.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import runtime.Intrinsics;

/**
 * Card view whose drawing cuts a notch into its own top edge.
 */
public final class CurvedCardView extends FrameLayout{

	public CurvedCardView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		Intrinsics.checkParameter("context", context);
		// A layout without a background would leave onDraw, which cuts the notch, uncalled.
		setWillNotDraw(false);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Intrinsics.checkParameter("canvas", canvas);
		super.onDraw(canvas);
		int radiusDp = 36;
		// Converts 36 dp to pixels, truncated to whole pixels; at density 2.75 that is 99 px.
		float radius = (int) (((float) radiusDp) * Resources.getSystem().getDisplayMetrics().density);
		float width = (float) canvas.getWidth();
		// Transparent SRC_OUT paint cuts a semicircle out of the top edge, centred horizontally.
		Paint paint = new Paint(1);
		paint.setColor(0);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		paint.setAntiAlias(true);
		// The centre sits on y = 0, so only the lower half falls inside the canvas.
		canvas.drawCircle(width / 2.0f, 0.0f, radius, paint);
	}
}
