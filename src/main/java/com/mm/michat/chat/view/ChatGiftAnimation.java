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

import unnamed.DensityUtil2;
import unnamed.GiftAnimationListener;

/**
 * Gift overlay that chains three view animations: exit, then bounce, then show, after which it
 * hides itself. animationType 2 selects the alternate vertical positions.
 */
public class ChatGiftAnimation extends FrameLayout {
	private Context context;
	private ImageView giftImage;
	private Object animationTag = null;
	public GiftAnimationListener giftListener = null;
	public boolean autoHide = false;
	public boolean showing = false;
	public int animationType = 1;
	public ChatGiftAnimation.AnimationStateListener animationListener;

	public ChatGiftAnimation(Context paramContext) {
		this(paramContext, null);
	}

	public ChatGiftAnimation(Context paramContext, AttributeSet attrs) {
		super(paramContext, attrs);
		this.context = paramContext;
		// The listener must exist before any animation starts, because each play method sets its
		// nextAction.
		this.animationListener = new GiftAnimationStateListener(this);
		initView();
	}

	public static ImageView getGiftImage(ChatGiftAnimation animation) {
		return animation.giftImage;
	}

	public void startShowAnimation() {
		AnimationSet localAnimationSet = new AnimationSet(true);
		localAnimationSet.setInterpolator(new AccelerateInterpolator());
		localAnimationSet.addAnimation(createAlphaAnimation(true, 1500L));
		localAnimationSet.addAnimation(createScaleAnimation(1, 1500L));
		localAnimationSet.addAnimation(createTranslateAnimation(1, 1500L,
				this.animationType == 2));
		// nextAction 0 makes the listener hide the view when this, the last stage, ends.
		this.animationListener.nextAction = 0;
		localAnimationSet.setAnimationListener(this.animationListener);
		localAnimationSet.setFillAfter(true);
		this.giftImage.startAnimation(localAnimationSet);
	}

	public void playBounceAnimation() {
		AnimationSet localAnimationSet = new AnimationSet(true);
		localAnimationSet.setInterpolator(new BounceInterpolator());
		localAnimationSet.addAnimation(createScaleAnimation(2, 1500L));
		// The translate lasts only 10 ms, so the image jumps to its position while the scale runs
		// for 1500 ms.
		localAnimationSet.addAnimation(createTranslateAnimation(2, 10L,
				this.animationType == 2));
		this.animationListener.nextAction = 2;
		localAnimationSet.setAnimationListener(this.animationListener);
		localAnimationSet.setFillAfter(true);
		this.giftImage.startAnimation(localAnimationSet);
	}

	public void notifyAnimationEvent(int paramInt) {
		if (this.giftListener != null)
			this.giftListener.onEvent(paramInt, this);
	}

	public AlphaAnimation createAlphaAnimation(boolean paramBoolean, long paramLong) {
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(
				paramBoolean ? 1.0F : 0.0F, paramBoolean ? 0.0F : 1.0F);
		localAlphaAnimation.setDuration(paramLong);
		return localAlphaAnimation;
	}

	public ScaleAnimation createScaleAnimation(int paramInt, long paramLong) {
		ScaleAnimation localScaleAnimation = null;
		switch (paramInt) {
		case 0:
			// Type 0 grows from nothing, 1 shrinks from double size to nothing, 2 grows from
			// normal to double; all pivot on the centre (relative type 1, 0.5).
			localScaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1,
					0.5F, 1, 0.5F);
			break;
		case 1:
			localScaleAnimation = new ScaleAnimation(2.0F, 0.0F, 2.0F, 0.0F, 1,
					0.5F, 1, 0.5F);
			break;
		default:
			// Any other type leaves the animation null and setDuration throws.
			if (paramInt == 2) {
				localScaleAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F,
						1, 0.5F, 1, 0.5F);
			}
		}
		localScaleAnimation.setDuration(paramLong);
		return localScaleAnimation;
	}

	public Object getAnimationTag() {
		return this.animationTag;
	}

	public CycleInterpolator getTranslate() {
		return new CycleInterpolator(1.0F);
	}

	public TranslateAnimation createTranslateAnimation(int paramInt, long paramLong,
			boolean paramBoolean) {
		// Measuring first gives a width to centre on when no fixed layout width is set.
		this.giftImage.measure(
				View.MeasureSpec.makeMeasureSpec(DensityUtil2.getScreenWidth(this.context),
						View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(DensityUtil2.getScreenHeight(this.context),
						View.MeasureSpec.AT_MOST));
		// Example: a 360 px image on a 1080 px screen gives f2 = (1 - 1/3) / 2 = 1/3.
		float f1 = this.giftImage.getMeasuredWidth();
		ViewGroup.LayoutParams localLayoutParams = this.giftImage
				.getLayoutParams();
		if ((localLayoutParams != null) && (localLayoutParams.width > 0))
			f1 = localLayoutParams.width;
		// horizontal offset that centres the image, as a fraction of the parent width
		float f2 = (1.0F - f1 / DensityUtil2.getScreenWidth(this.context)) / 2.0F;
		// Vertical stop as a fraction of the parent height: 0.4 for type 2, 0.3 otherwise.
		float f3 = 0.4F;
		if (!paramBoolean)
			f3 = 0.3F;
		float[] arrayOfFloat = new float[4];
		arrayOfFloat[0] = f2;
		arrayOfFloat[1] = f2;
		arrayOfFloat[2] = 1.0F;
		arrayOfFloat[3] = f3;
		switch (paramInt) {
		case 0:
			if (paramBoolean) {
				arrayOfFloat[0] = f2;
				arrayOfFloat[1] = f2;
				arrayOfFloat[2] = 1.0F;
				arrayOfFloat[3] = f3;
				break;
			}
			arrayOfFloat[0] = f2;
			arrayOfFloat[1] = f2;
			arrayOfFloat[2] = 0.0F;
			arrayOfFloat[3] = f3;
			break;
		case 1:
			if (paramBoolean) {
				arrayOfFloat[0] = f2;
				arrayOfFloat[1] = f2;
				arrayOfFloat[2] = f3;
				arrayOfFloat[3] = 0.0F;
				break;
			}
			arrayOfFloat[0] = f2;
			arrayOfFloat[1] = f2;
			arrayOfFloat[2] = f3;
			arrayOfFloat[3] = 1.0F;
			break;
		case 2:
			arrayOfFloat[0] = f2;
			arrayOfFloat[1] = f2;
			arrayOfFloat[2] = f3;
			arrayOfFloat[3] = f3;
			break;
		}
		// Type 2 means relative to the parent, so all four values are fractions of the parent
		// size.
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(
				2, arrayOfFloat[0], 2, arrayOfFloat[1], 2, arrayOfFloat[2], 2,
				arrayOfFloat[3]);
		localTranslateAnimation.setDuration(paramLong);
		return localTranslateAnimation;
	}

	public void initView() {
		((LayoutInflater) this.context
				.getSystemService("layout_inflater")).inflate(
				R.layout.control_chatgift_animation, this, true);
		this.giftImage = ((ImageView) findViewById(R.id.control_chatgiftanimation_image));
		// Forces a square image one third of the screen width, which createTranslateAnimation then
		// reads back.
		int i1 = DensityUtil2.getScreenWidth(this.context) / 3;
		ViewGroup.LayoutParams localLayoutParams = this.giftImage
				.getLayoutParams();
		if (localLayoutParams == null) {
			localLayoutParams = new ViewGroup.LayoutParams(i1, i1);
		} else
			localLayoutParams.height = localLayoutParams.width = i1;
		this.giftImage.setLayoutParams(localLayoutParams);
	}

	public void playExitAnimation() {
		AnimationSet localAnimationSet = new AnimationSet(true);
		localAnimationSet.setInterpolator(new AccelerateInterpolator());
		localAnimationSet.addAnimation(createAlphaAnimation(false, 1500L));
		localAnimationSet.addAnimation(createScaleAnimation(0, 1500L));
		localAnimationSet.addAnimation(createTranslateAnimation(0, 1500L,
				this.animationType == 2));
		// Despite its name, this is the first stage; when it ends the listener starts the bounce.
		this.animationListener.nextAction = 1;
		localAnimationSet.setAnimationListener(this.animationListener);
		localAnimationSet.setFillAfter(true);
		// hideGift and the final stage set the image GONE, so it must be made visible again before
		// replaying.
		this.giftImage.setVisibility(VISIBLE);
		this.giftImage.startAnimation(localAnimationSet);
	}

	public boolean showGift(boolean paramBoolean) {
		return showGiftWithFlag(paramBoolean, false);
	}

	/**
	 * Returns false and does nothing while a gift is already showing; otherwise starts the chain
	 * and reports event 0.
	 */
	public boolean showGiftWithFlag(boolean paramBoolean1, boolean paramBoolean2) {
		boolean bool = true;
		if (this.showing)
			bool = false;
		else {
			this.showing = bool;
			this.autoHide = paramBoolean2;
			if (paramBoolean1)
				this.animationType = 2;
			else
				this.animationType = 1;
			notifyAnimationEvent(0);
			setVisibility(VISIBLE);
			playExitAnimation();
		}
		return bool;
	}

	public void hideGift() {
		try {
			this.giftImage.setAnimation(null);
			this.giftImage.setVisibility(GONE);
		} catch (Exception localException) {
		}
		this.showing = false;
		setVisibility(GONE);
	}

	public void setAnimationTag(Object paramObject) {
		this.animationTag = paramObject;
	}

	public void setGiftResource(Bitmap paramBitmap) {
		this.giftImage.setImageBitmap(paramBitmap);
	}

	public void onGiftFinished() {
	}

	public class AnimationStateListener implements Animation.AnimationListener {
		public int nextAction = 0;

		public void onAnimationEnd(Animation paramAnimation) {
		}

		public void onAnimationRepeat(Animation paramAnimation) {
		}

		public void onAnimationStart(Animation paramAnimation) {
		}
	}
}
