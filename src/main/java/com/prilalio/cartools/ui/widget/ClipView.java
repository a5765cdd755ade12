/*
 * Overlay for a square crop area that darkens everything outside a centered square and outlines
 * the square in white. The square is inset BORDERDISTANCE pixels from the left and right edges,
 * and its height equals its width.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {
	/**
	 * Horizontal inset of the crop square on each side, in pixels.
	 */
	public final static int BORDERDISTANCE = 50;
	private Paint mPaint = new Paint();

	public ClipView(Context context) {
		this(context, null);
	}

	public ClipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int width = getWidth();
		final int height = getHeight();

		// For example, a 600 by 1000 view gives a 500 px square spanning x 50 to 550 and y 250 to
		// 750.
		final int recWidth = width - 2 * BORDERDISTANCE;
		final int recHeight = recWidth;

		// 裁剪框外的半透明遮罩
		mPaint.setColor(0xaa000000);
		// Four strips make up the mask. Full-width bands cover the areas above and below the
		// square, and narrow bands cover its left and right sides between those rows.
		canvas.drawRect(0, 0, width, (height - recHeight) / 2, mPaint);
		canvas.drawRect(0, (height + recHeight) / 2, width, height, mPaint);
		canvas.drawRect(0, (height - recHeight) / 2, BORDERDISTANCE, (height + recHeight) / 2, mPaint);
		canvas.drawRect(recWidth + BORDERDISTANCE, (height - recHeight) / 2, width, (height + recHeight) / 2, mPaint);

		// 裁剪框的白色边线
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(2);
		// The lines trace the top, bottom, left and right edges of the square, in that order.
		canvas.drawLine(BORDERDISTANCE, (height - recHeight) / 2, width - BORDERDISTANCE, (height - recHeight) / 2, mPaint);
		canvas.drawLine(BORDERDISTANCE, (height + recHeight) / 2, width - BORDERDISTANCE, (height + recHeight) / 2, mPaint);
		canvas.drawLine(BORDERDISTANCE, (height - recHeight) / 2, BORDERDISTANCE, (height + recHeight) / 2, mPaint);
		canvas.drawLine(width - BORDERDISTANCE, (height - recHeight) / 2, width - BORDERDISTANCE, (height + recHeight) / 2, mPaint);
	}
}
