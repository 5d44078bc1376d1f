/*
 * RelativeLayout whose height follows its measured width times a ratio read from the CardSlide
 * widthHeightRate attribute; the ratio is 0.35 when the attribute is absent.
 */
package com.mm.framework.cardswipelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mm.framework.R;

public class AutoScaleRelativeLayout extends RelativeLayout {

	private float widthHeightRate = 0.35f;

	public AutoScaleRelativeLayout(Context context) {
		this(context, null);
	}

	public AutoScaleRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoScaleRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CardSlide, 0, 0);
		widthHeightRate = array.getFloat(R.styleable.CardSlide_widthHeightRate,
				widthHeightRate);
		// Recycling hands the TypedArray back to the framework, so it must not be read after this
		// point.
		array.recycle();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a width of 1000 px with ratio 0.35 gives a height of 350. The height is written
		// into the layout params, so it applies through the layout request that setLayoutParams
		// makes, not in this measurement.
		int newHeight = (int) (getMeasuredWidth() * widthHeightRate);
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = newHeight;
		setLayoutParams(params);
	}

}
