/*
 * Makes a ListView as wide as its widest attached child while keeping the height the ListView
 * computed. The width is a running maximum, so across passes it only grows, unless setListWidth
 * lowers it.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapListView extends ListView {


	private int listWidth = 0;

	public WrapListView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WrapListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int h = getMeasuredHeight();
		
		// Children are measured again with the list's own specs so that their widths can be read.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		
		int childCount = getChildCount();
		
		// Only child views that currently exist are counted. With none, the width stays at
		// listWidth, which starts at 0.
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			int w = view.getMeasuredWidth();
			listWidth = Math.max(listWidth, w);
		}
		
		setMeasuredDimension(listWidth, h);
	}
	
	public void setListWidth(int width){
		this.listWidth = width;
		System.out.println("setWidth");
		
	}

}
