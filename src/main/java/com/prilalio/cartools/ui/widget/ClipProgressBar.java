/*
 * Wraps a single ClipProgress child in a RelativeLayout and configures it from XML attributes. The
 * constructors first create the child, then read the attributes. These set the child's drawable,
 * its starting progress and the margins that inset it inside the bar. Progress reads and writes
 * pass straight through to the child.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.prilalio.cartools.R;

public class ClipProgressBar extends RelativeLayout {
	private ClipProgress progress;
	private int leftGap;
	private int topGap;
	private int rightGap;
	private int bottomGap;

	public ClipProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// readAttrs uses the progress child, so init must come first.
		readAttrs(context, attrs);
	}

	public ClipProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		readAttrs(context, attrs);
	}

	public ClipProgressBar(Context context) {
		super(context);
		// Without attributes, the child has no drawable and zero margins.
		init();
	}

	private void init() {
		leftGap = topGap = rightGap = bottomGap = 0;
		progress = new ClipProgress(getContext());
		addView(progress);
	}

	private void readAttrs(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipProgressBar);
		final int count = a.getIndexCount();
		for (int i = 0; i < count; i++) {
			// Index 0 is the drawable and 1 is the starting progress. Indices 2 to 5 are the top,
			// bottom, left and right gaps.
			int index = a.getIndex(i);
			// 属性下标按 R.styleable.ClipProgressBar 中的顺序
			switch (index) {
			case 0:
				// The cast requires a nine-patch resource; any other drawable type fails here with
				// a ClassCastException.
				progress.setDrawable((NinePatchDrawable) a.getDrawable(index));
				break;
			case 4:
				leftGap = a.getDimensionPixelSize(index, 0);
				break;
			case 2:
				topGap = a.getDimensionPixelSize(index, 0);
				break;
			case 5:
				rightGap = a.getDimensionPixelSize(index, 0);
				break;
			case 3:
				bottomGap = a.getDimensionPixelSize(index, 0);
				break;
			case 1:
				setProgress(a.getInt(index, 0));
				break;
			}
		}
		a.recycle();
		// The child was added without explicit parameters, so it carries
		// RelativeLayout.LayoutParams. The gaps become its margins only after all attributes have
		// been read.
		LayoutParams param = (LayoutParams) progress.getLayoutParams();
		param.setMargins(leftGap, topGap, rightGap, bottomGap);
		progress.requestLayout();
	}

	public int getProgress() {
		return progress.getProgress();
	}

	public void setProgress(int p) {
		progress.setProgress(p);
	}
}
