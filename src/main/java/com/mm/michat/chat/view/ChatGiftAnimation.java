/*
 * Plays a gift picture through three chained stages: enter (fade in, grow from nothing, slide to a
 * resting height), bounce (scale from normal to double) and exit (fade, shrink, slide off). Each
 * play method sets nextAction on the one shared listener before starting, and that listener starts
 * the following stage or, after exit, hides the frame and reports event 1. showGiftWithFlag
 * refuses a second run while showing is set and reports event 0 first. animationType 2, from the
 * alternate flag, picks the rest height and the slide directions.
 */
package com.mm.michat.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import unnamed.DensityUtil;
import unnamed.GiftAnimationListener;

public class ChatGiftAnimation extends FrameLayout {
	private Context context;
	private ImageView giftImage;
	private Object animationTag = null;
	public GiftAnimationListener giftListener = null;
	public boolean autoHide = false;
	public boolean showing = false;
	public int animationType = 1;
	public ChatGiftAnimation.AnimationStateListener animationListener;

	public ChatGiftAnimation(Context context) {
		this(context, null);
	}

	public ChatGiftAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// One listener serves all three stages; its nextAction field is the only state that tells
		// it which stage just ended.
		this.animationListener = new GiftAnimationStateListener(this);
		initView();
	}

	public static ImageView getGiftImage(ChatGiftAnimation animation) {
		return animation.giftImage;
	}

	public void playExitAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(createAlphaAnimation(true, 1500L));
		animationSet.addAnimation(createScaleAnimation(1, 1500L));
		animationSet.addAnimation(createTranslateAnimation(1, 1500L,
				this.animationType == 2));
		// nextAction 0 tells the listener this was the last stage, so it hides everything when the
		// set ends.
		this.animationListener.nextAction = 0;
		animationSet.setAnimationListener(this.animationListener);
		// fillAfter keeps the final transform so the image does not snap back between stages.
		animationSet.setFillAfter(true);
		this.giftImage.startAnimation(animationSet);
	}

	public void playBounceAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new BounceInterpolator());
		animationSet.addAnimation(createScaleAnimation(2, 1500L));
		// From and to are both the rest height, so the 10 ms translate just holds the image in
		// place while the 1500 ms scale bounces.
		animationSet.addAnimation(createTranslateAnimation(2, 10L,
				this.animationType == 2));
		this.animationListener.nextAction = 2;
		animationSet.setAnimationListener(this.animationListener);
		animationSet.setFillAfter(true);
		this.giftImage.startAnimation(animationSet);
	}

	public void notifyAnimationEvent(int event) {
		if (this.giftListener != null)
			this.giftListener.onEvent(event, this);
	}

	public AlphaAnimation createAlphaAnimation(boolean fadeOut, long duration) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(
				fadeOut ? 1.0F : 0.0F, fadeOut ? 0.0F : 1.0F);
		alphaAnimation.setDuration(duration);
		return alphaAnimation;
	}

	/**
	 * The shown callers pass only 0 for enter, 1 for exit and 2 for bounce.
	 */
	public ScaleAnimation createScaleAnimation(int type, long duration) {
		ScaleAnimation scaleAnimation = null;
		switch (type) {
		case 0:
			// Type 0 grows from nothing, 1 shrinks from double size to nothing, 2 grows from
			// normal to double; all pivot on the centre (0.5 relative to self).
			scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF,
					0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			break;
		case 1:
			scaleAnimation = new ScaleAnimation(2.0F, 0.0F, 2.0F, 0.0F, Animation.RELATIVE_TO_SELF,
					0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			break;
		default:
			if (type == 2) {
				scaleAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F,
						Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			}
		}
		scaleAnimation.setDuration(duration);
		return scaleAnimation;
	}

	public Object getAnimationTag() {
		return this.animationTag;
	}

	public CycleInterpolator getTranslate() {
		return new CycleInterpolator(1.0F);
	}

	public TranslateAnimation createTranslateAnimation(int type, long duration,
			boolean alternate) {
		// Measuring with the screen size as an AT_MOST limit gives a measured width even before a
		// layout pass; a positive layout width, such as the one initView sets, then takes
		// precedence.
		this.giftImage.measure(
				View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenWidth(this.context),
						View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenHeight(this.context),
						View.MeasureSpec.AT_MOST));
		// Example: a 360 px image on a 1080 px screen gives xOffset = (1 - 1/3) / 2 = 1/3.
		float imageWidth = this.giftImage.getMeasuredWidth();
		ViewGroup.LayoutParams layoutParams = this.giftImage
				.getLayoutParams();
		if ((layoutParams != null) && (layoutParams.width > 0))
			imageWidth = layoutParams.width;
		// horizontal offset that centres the image, as a fraction of the parent width
		float xOffset = (1.0F - imageWidth / DensityUtil.getScreenWidth(this.context)) / 2.0F;
		// yStop is the resting height as a fraction of the parent height: 0.4 for the alternate
		// type, 0.3 otherwise.
		float yStop = 0.4F;
		if (!alternate)
			yStop = 0.3F;
		float[] values = new float[4];
		values[0] = xOffset;
		values[1] = xOffset;
		values[2] = 1.0F;
		values[3] = yStop;
		switch (type) {
		// Enter: the alternate type rises from the parent's bottom edge (1.0) to yStop, the other
		// drops from the top (0.0); x stays at the centring offset in every case.
		case 0:
			if (alternate) {
				values[0] = xOffset;
				values[1] = xOffset;
				values[2] = 1.0F;
				values[3] = yStop;
				break;
			}
			values[0] = xOffset;
			values[1] = xOffset;
			values[2] = 0.0F;
			values[3] = yStop;
			break;
		// Exit: the alternate type rises from yStop to the top, the other falls from yStop to the
		// bottom.
		case 1:
			if (alternate) {
				values[0] = xOffset;
				values[1] = xOffset;
				values[2] = yStop;
				values[3] = 0.0F;
				break;
			}
			values[0] = xOffset;
			values[1] = xOffset;
			values[2] = yStop;
			values[3] = 1.0F;
			break;
		case 2:
			values[0] = xOffset;
			values[1] = xOffset;
			values[2] = yStop;
			values[3] = yStop;
			break;
		}
		// Relative to the parent, so all four values are fractions of the parent
		// size.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, values[0], Animation.RELATIVE_TO_PARENT, values[1],
				Animation.RELATIVE_TO_PARENT, values[2], Animation.RELATIVE_TO_PARENT, values[3]);
		translateAnimation.setDuration(duration);
		return translateAnimation;
	}

	/**
	 * Makes the image a square a third of the screen wide, e.g. 360 by 360 px on a 1080 px screen;
	 * createTranslateAnimation reads this width to centre it.
	 */
	public void initView() {
		((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.control_chatgift_animation, this, true);
		this.giftImage = ((ImageView) findViewById(R.id.control_chatgiftanimation_image));
		int size = DensityUtil.getScreenWidth(this.context) / 3;
		ViewGroup.LayoutParams layoutParams = this.giftImage
				.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(size, size);
		} else
			layoutParams.height = layoutParams.width = size;
		this.giftImage.setLayoutParams(layoutParams);
	}

	public void playEnterAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(createAlphaAnimation(false, 1500L));
		animationSet.addAnimation(createScaleAnimation(0, 1500L));
		animationSet.addAnimation(createTranslateAnimation(0, 1500L,
				this.animationType == 2));
		// The first stage; when it ends the listener starts the bounce.
		this.animationListener.nextAction = 1;
		animationSet.setAnimationListener(this.animationListener);
		animationSet.setFillAfter(true);
		// The image must be made visible again because hideGift and the end of the exit stage set
		// it GONE.
		this.giftImage.setVisibility(VISIBLE);
		this.giftImage.startAnimation(animationSet);
	}

	public boolean showGift(boolean alternate) {
		return showGiftWithFlag(alternate, false);
	}

	/**
	 * Returns false and changes nothing while a run is in progress; otherwise it marks showing,
	 * stores autoHide, maps alternate to animationType 2 or 1 and starts the enter stage.
	 */
	public boolean showGiftWithFlag(boolean alternate, boolean autoHide) {
		boolean bool = true;
		if (this.showing)
			bool = false;
		else {
			this.showing = bool;
			this.autoHide = autoHide;
			if (alternate)
				this.animationType = 2;
			else
				this.animationType = 1;
			notifyAnimationEvent(0);
			setVisibility(VISIBLE);
			playEnterAnimation();
		}
		return bool;
	}

	/**
	 * Clears the image animation and resets showing so the next showGift is accepted; exceptions
	 * from the image calls are swallowed so the frame is still hidden, and no event is reported.
	 */
	public void hideGift() {
		try {
			this.giftImage.setAnimation(null);
			this.giftImage.setVisibility(GONE);
		} catch (Exception e) {
		}
		this.showing = false;
		setVisibility(GONE);
	}

	public void setAnimationTag(Object tag) {
		this.animationTag = tag;
	}

	public void setGiftResource(Bitmap bitmap) {
		this.giftImage.setImageBitmap(bitmap);
	}

	public void onGiftFinished() {
	}

	/**
	 * Base listener that only carries nextAction (0 hide after this stage, 1 bounce next, 2 exit
	 * next); its callbacks do nothing. It is an inner class, so each instance needs an enclosing
	 * ChatGiftAnimation.
	 */
	public class AnimationStateListener implements Animation.AnimationListener {
		public int nextAction = 0;

		public void onAnimationEnd(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	}
}
