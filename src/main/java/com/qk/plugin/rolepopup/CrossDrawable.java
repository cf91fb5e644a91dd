/*
 * Paints a filled coloured rectangle with a white X centred in it onto a fixed 480x854 ARGB
 * bitmap, then draws that bitmap at the target canvas origin on each draw. drawCross must run
 * before the drawable is shown, or the bitmap stays transparent.
 */
package com.qk.plugin.rolepopup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class CrossDrawable extends Drawable {
	
	private Canvas canvas;
	private Bitmap bitmap;
	private Paint paint;
	private Paint bitmapPaint;
	private int size;

	public CrossDrawable() {
		this.canvas = new Canvas();
		this.bitmap = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
		this.paint = new Paint(Paint.DITHER_FLAG);
		this.bitmapPaint = new Paint(Paint.DITHER_FLAG);
		this.canvas.setBitmap(this.bitmap);
		// Intrinsic width and height both report the shorter side, 480, so the drawable claims to
		// be square although its bitmap is taller.
		this.size = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight());
	}

	public final void drawCross(int width, int height, int crossSize, String color) {
		
		// Each stroke runs halfCross to either side of the centre. For example, width 60, height
		// 60 and crossSize 26 give lines from (17,17) to (43,43) and from (17,43) to (43,17);
		// integer division truncates odd sizes.
		int halfCross = crossSize / 2;
		this.paint.setColor(Color.parseColor(color));
		this.paint.setStyle(Paint.Style.FILL);
		// Only the width by height area from the top left is filled, and the rest of the bitmap
		// stays transparent.
		this.canvas.drawRect(0.0f, 0.0f, width, height, this.paint);

		Paint paint = new Paint(Paint.DITHER_FLAG);
		paint.setColor(Color.parseColor("#ffffff"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6.0f);
		paint.setAntiAlias(true);

		this.canvas.drawLine((width / 2 - halfCross), (height / 2 - halfCross), (width / 2 + halfCross), (height / 2 + halfCross), paint);
		this.canvas.drawLine((width / 2 - halfCross), (height / 2 + halfCross), (width / 2 + halfCross), (height / 2 - halfCross), paint);
	}

	public final void draw(Canvas canvas) {
		// Alpha and the colour filter apply to this bitmap draw.
		canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.bitmapPaint);
	}

	public final int getIntrinsicWidth() {
		return this.size;
	}

	public final int getIntrinsicHeight() {
		return this.size;
	}

	public final void setAlpha(int alpha) {
		this.bitmapPaint.setAlpha(alpha);
	}

	public final void setColorFilter(ColorFilter colorFilter) {
		this.bitmapPaint.setColorFilter(colorFilter);
	}

	public final int getOpacity() {
		// Reported as TRANSLUCENT because the unpainted bitmap area and the fill colours can carry
		// alpha.
		return PixelFormat.TRANSLUCENT;
	}

}
