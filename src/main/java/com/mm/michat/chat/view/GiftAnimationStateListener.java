/*
 * Drives the ChatGiftAnimation stage chain: when a stage ends it reads nextAction, set when that
 * stage started, and starts the bounce (1) or exit (2), or for 0 hides image and frame, clears
 * showing and reports event 1.
 */
package com.mm.michat.chat.view;

import android.view.View;
import android.view.animation.Animation;

public class GiftAnimationStateListener extends ChatGiftAnimation.AnimationStateListener {
	public final ChatGiftAnimation giftAnimation;

	public GiftAnimationStateListener(ChatGiftAnimation giftAnimation) {
		// The qualified super call supplies the enclosing instance that the inner
		// AnimationStateListener class requires.
		giftAnimation.super();
		this.giftAnimation = giftAnimation;
	}

	public void onAnimationEnd(Animation animation) {
		if (this.nextAction == 1) {
			this.giftAnimation.playBounceAnimation();
		} else if (this.nextAction == 2) {
			this.giftAnimation.playExitAnimation();
		} else if (this.nextAction == 0) {
			ChatGiftAnimation.getGiftImage(this.giftAnimation).setVisibility(View.GONE);
			this.giftAnimation.showing = false;
			this.giftAnimation.setVisibility(View.GONE);
			this.giftAnimation.notifyAnimationEvent(1);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
