/*
 * Works as a ScrollView that, during a vertical drag, moves its first child with the finger at the
 * top or bottom edge and widens the inner content view while pulling down from the top, then
 * animates both back on release. dispatchTouchEvent measures each move's delta and sets dragging
 * once vertical motion exceeds 12 px and the horizontal motion; only then does handleTouch receive
 * events. handleTouch saves the child's bounds in originalRect, which hasOffset and
 * resetContentPosition use to restore it. setZoom scales from contentWidth and contentHeight,
 * taken from the content view's first non-zero measurement.
 */
package com.mm.michat.home.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
	private static final String TAG = "BounceScrollView";

	/**
	 * 起始超出滑动的位置
	 */
	private float startY = 0;
	/**
	 * 滑动距离及坐标 归还原位
	 */
	private Rect originalRect = new Rect();
	/**
	 * 是否开始计算
	 */
	private Boolean pulling =false;

	private View bounceView;

	private View contentView;

	private int contentWidth;
	private int contentHeight;

	/**
	 * 手指按下Y坐标
	 */
	private float lastTouchY;

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFinishInflate() {
		initViews();
		super.onFinishInflate();
	}

	private void initViews() {
		// 设置拉伸模式
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The first child must be a ViewGroup; its own first child becomes the zoomed content
		// view.
		if (getChildAt(0) != null) {

			bounceView = getChildAt(0);

			ViewGroup childAt = (ViewGroup) getChildAt(0);

			if(childAt.getChildAt(0)!=null){
				contentView = childAt.getChildAt(0);
			}
		}
	}

	private boolean moving = false;

	/**
	 * Animates from the current top back to the saved top and lays the child out at the saved
	 * bounds at once; emptying originalRect lets the next edge drag save fresh bounds.
	 */
	public void resetContentPosition() {

		// 开启移动动画
		TranslateAnimation anim =
				new TranslateAnimation(0, 0, bounceView.getTop(),originalRect.top);

		anim.setDuration(200);
		bounceView.startAnimation(anim);
		// 设置回到正常的布局位置
		bounceView.layout(originalRect.left, originalRect.top, originalRect.right,
				originalRect.bottom);

		originalRect.setEmpty();

	}

	public void handleTouch(MotionEvent ev) {
		// Size is captured on the first touch after the content has measured, and it is the
		// unzoomed baseline for setZoom.
		if(contentWidth <=0 || contentHeight <= 0){

			contentWidth = contentView.getMeasuredWidth();
			contentHeight = contentView.getMeasuredHeight();

		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// 手指松开.
				pulling = false;
				animateZoomBack();

				if (hasOffset()) {
					// 开启动画
					resetContentPosition();
				}
				moving = false;
				resetTouch();
				break;
			case MotionEvent.ACTION_MOVE:
				float lastY = lastTouchY;
				lastTouchY = ev.getY();
				// Positive when the finger moves up. Example: previous y 300, new y 290 gives 10,
				// and the child shifts up 5 px, half the finger's travel.
				int diffY = (int) (lastY - lastTouchY);

				// lastTouchY is never reset between gestures, so it may be stale; the first move
				// only records the position.
				if (!moving) {
					// 首次移动不产生偏移
					diffY = 0;
				}

				if (isAtEdge()) {

					// Bounds are saved once per gesture so release returns the child to its
					// position before the drag.
					if (originalRect.isEmpty()) {
						originalRect.set(bounceView.getLeft(),
								bounceView.getTop(), bounceView.getRight(),
								bounceView.getBottom());
					}
					bounceView.layout(bounceView.getLeft(),
							bounceView.getTop() - diffY/2,
							bounceView.getRight(),
							bounceView.getBottom() - diffY/2);

				}

				moving = true;

				// The pull start is fixed at the first move seen at scroll 0; moves made while
				// scrolled elsewhere skip the zoom.
				if (!pulling) {
					if (getScrollY() == 0) {
						// 第一次按下
						startY = ev.getY();
					} else {
						break;
					}
				}
				// Example: finger 100 px below startY gives offset 60 and 61 px of extra width.
				int offset = (int)((ev.getY()-startY)*0.6);
				if(offset >=0){
					pulling = true;
					float scaleY = offset+1;
					setZoom(scaleY);
				}

				break;

			default:
				break;
		}
	}

	private float lastX = 0;
	private float lastY = 0;

	private float touchX = 0;
	private float touchY = 0;

	private float deltaX = 0;
	private float deltaY = 0;

	/**
	 * 是否拖动
	 */
	private boolean dragging = false;

	private void resetTouch() {
		lastX = 0;
		lastY = 0;

		deltaX = 0;
		deltaY = 0;

		dragging = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 触摸当前坐标
		touchX = ev.getX();
		touchY = ev.getY();
		// 计算偏移量
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			deltaX = touchX - lastX;
			deltaY = touchY - lastY;

			// Mostly vertical motion beyond 12 px starts a drag, and it stays set until resetTouch
			// runs on release.
			if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > 12f) {
				dragging = true;
			}

		}

		lastX = touchX;
		lastY = touchY;

		// ACTION_DOWN comes before dragging is set, so it never reaches handleTouch; ScrollView
		// still gets every event.
		if (dragging && bounceView != null) {
			handleTouch(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 内容已经移动，需要复位
	 */
	public boolean hasOffset() {
		return !originalRect.isEmpty();
	}

	/**
	 * 判断是否在顶部或底部
	 */
	public boolean isAtEdge() {
		// Bottom edge is the child height minus the view height, e.g. 1500 and 1000 give a scroll
		// of 500.
		int offsety = bounceView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return scrollY == 0 || scrollY == offsety;
	}

	public void animateZoomBack() {

		// Extra width still applied; the shrink back to zero takes 0.7 ms per pixel, e.g. 100 px
		// gives 70 ms.
		final float distance = ((float) (contentView.getMeasuredWidth() - contentWidth));

		ValueAnimator animator = ObjectAnimator.ofFloat(new float[]{0.0F, 1.0F}).setDuration((long) (0.7D * (double) distance));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				float fraction = ((Float) animation.getAnimatedValue()).floatValue();

				setZoom(distance - fraction * distance);
			}
		});
		animator.start();
	}


	public void setZoom(float stretchLength) {

		// Zooming does nothing until the baseline size is known.
		if(contentHeight <=0 || contentWidth <= 0){
			return;
		}

		ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

		// Height grows in proportion to width, and a negative left margin of half the extra width
		// keeps the content centered. Example: 400 x 200 with stretch 100 gives 500 x 250 and
		// margin -50.
		int scalWidth = (int) (contentWidth+stretchLength);

		layoutParams.width = (int) (scalWidth);
		layoutParams.height = (int) (contentHeight *((contentWidth+stretchLength)/contentWidth));

		((MarginLayoutParams)layoutParams).setMargins(-(scalWidth-contentWidth)/2,0,0,0);

		contentView.setLayoutParams(layoutParams);
	}
}
