package com.evnonex.flowerframesnew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a bitmap centred in the view; a one-finger drag moves it.
 */
public class SandboxView extends View {
	final Bitmap bitmap;
	// how far the bitmap has been dragged from the centre
	float dx, dy;
	private float lastX, lastY;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Halving in float keeps odd size differences from being truncated. The drag offset is
		// added to the centred position.
		canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f + dx,
				(getHeight() - bitmap.getHeight()) / 2f + dy, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// A move with more fingers does not shift the bitmap, but it still resets the last
			// point below.
			if (event.getPointerCount() == 1) {
				dx += event.getX() - lastX;
				dy += event.getY() - lastY;
				invalidate();
			}
			// fall through: the next move starts from here
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// Claiming every event keeps the move events of a gesture coming after its down.
		return true;
	}
}
