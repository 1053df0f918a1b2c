/*
 * An ImageView that draws its image as usual and then strokes a rectangle over its full bounds.
 * The paint for that stroke is set once in the constructor, and it is transparent with zero width.
 */
package com.a.b.aa.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class myView extends ImageView {

	private Paint paint = new Paint();

	public myView(Context context) {
		this(context, null);
	}

	public myView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.TRANSPARENT);
		paint.setStrokeWidth(0.0f);
	}

	public myView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// Padding is cleared only on this path, after the three-argument constructor has run; the
		// one-argument constructor also comes through here, passing null attributes.
		setPadding(0, 0, 0, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
	}
}
