package com.mm.michat.chat.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Full-view particle effect drawing up to 100 copies of a bitmap that fly up or down with drift
 * and rotation for 4 s.
 */
public class GiftAnimationView extends View {
	private static final float BASE_SCALE = 4.0F;
	private static final int MAX_COUNT = 100;
	private GiftAnimationCallback callback;
	public int count = 0;
	public boolean moveUp = true;
	public ArrayList<GiftParticle> particles = new ArrayList();
	public ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0.0F, 1.0F });
	public Matrix matrix = new Matrix();
	public HashMap<Integer, Bitmap> bitmapCache = new HashMap();
	public Bitmap bitmap;
	public Paint paint;
	public long lastFrameTime;

	public GiftAnimationView(Context paramContext, Bitmap paramBitmap, int paramInt,
			boolean paramBoolean) {
		super(paramContext);
		this.bitmap = paramBitmap;
		// The cap keeps particle creation and per-frame work bounded; loops index by count, so
		// particles must hold at least count entries.
		this.count = Math.min(100, paramInt);
		this.moveUp = paramBoolean;
		this.paint = new Paint(1);
		this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public boolean reachedLimit = false;

			public void onAnimationUpdate(ValueAnimator arg1) {
				// reachedLimit is set but never read.
				if ((GiftAnimationView.this.count >= 10) && (!this.reachedLimit)) {
					this.reachedLimit = true;
				}
				if ((arg1.getCurrentPlayTime() >= 1500L) && (!this.reachedLimit)) {
					this.reachedLimit = true;
				}
				long l = System.currentTimeMillis();
				// Time step in seconds from wall clock, so speeds are pixels or degrees per
				// second; e.g. 16 ms gives f = 0.016.
				float f = (float) (l - GiftAnimationView.this.lastFrameTime) / 1000.0F;
				GiftAnimationView.this.lastFrameTime = l;
				for (int i = 0; i < GiftAnimationView.this.count; i++) {
					GiftParticle localGiftParticle = GiftAnimationView.this.particles.get(i);
					// move vertically; drift and rotate only while still on screen
					boolean onScreen;
					if (GiftAnimationView.this.moveUp) {
						localGiftParticle.y -= localGiftParticle.verticalSpeed * f;
						onScreen = !(localGiftParticle.y + localGiftParticle.height < 0.0F);
					} else {
						localGiftParticle.y += localGiftParticle.verticalSpeed * f;
						onScreen = !(localGiftParticle.y > GiftAnimationView.this.getHeight());
					}
					if (onScreen) {
						localGiftParticle.x += localGiftParticle.horizontalSpeed * f;
						localGiftParticle.rotation += localGiftParticle.rotationSpeed * f;
					}
				}
				GiftAnimationView.this.invalidate();
			}
		});
		this.animator.setDuration(4000L);
		this.animator.addListener(new Animator.AnimatorListener() {
			public void onAnimationCancel(Animator arg1) {
			}

			public void onAnimationEnd(Animator paramAnonymousAnimator) {
				if (GiftAnimationView.this.callback != null)
					GiftAnimationView.this.callback.onAnimationEnd2();
			}

			public void onAnimationRepeat(Animator arg1) {
			}

			public void onAnimationStart(Animator arg1) {
			}
		});
	}

	public void createParticles() {
		int i = 0;
		while (true)
			if (i >= this.count)
				return;
			else {
				// Uses the current view size, so play must run after layout or particles start
				// against a zero width and height. Calling play again appends to the list.
				this.particles.add(GiftParticle.create(this.moveUp, getWidth(), getHeight(),
						Math.min(10, this.count), this.bitmap, this.bitmapCache));
				i++;
			}
	}

	public void play() {
		createParticles();
		this.lastFrameTime = System.currentTimeMillis();
		this.animator.cancel();
		this.animator.start();
	}

	public void stopGift() {
		this.animator.cancel();
	}

	@Override
	public void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
		if (this.particles.isEmpty())
			return;
		for (int i = 0; i < this.count; i++) {
			GiftParticle localGiftParticle = (GiftParticle) this.particles.get(i);
			boolean visible;
			if (moveUp)
				visible = !(localGiftParticle.y + localGiftParticle.height < 0.0F);
			else
				visible = !(localGiftParticle.y > getHeight());
			if (visible && !(localGiftParticle.x > getWidth())
					&& !(localGiftParticle.x < -localGiftParticle.width)) {
				// Rotates about the particle centre: move the centre to the origin, rotate, then
				// translate to x and y plus half size.
				this.matrix.setTranslate(-localGiftParticle.width / 2,
						-localGiftParticle.height / 2);
				this.matrix.postRotate(localGiftParticle.rotation);
				this.matrix.postTranslate(localGiftParticle.width / 2 + localGiftParticle.x,
						localGiftParticle.height / 2 + localGiftParticle.y);
				paramCanvas.drawBitmap(localGiftParticle.bitmap, this.matrix, this.paint);
			}
		}
	}

	public void setAnimationListener(GiftAnimationCallback paramGiftAnimationCallback) {
		this.callback = paramGiftAnimationCallback;
	}

	public static class GiftParticle {
		public Bitmap bitmap;
		public int height;
		public float horizontalSpeed;
		public float rotation;
		public float rotationSpeed;
		public float verticalSpeed;
		public int width;
		public float x;
		public float y;

		public static GiftParticle create(boolean paramBoolean, float paramFloat1,
				float paramFloat2, int paramInt, Bitmap paramBitmap,
				HashMap<Integer, Bitmap> paramHashMap) {
			return new GiftParticle().initParticle(paramBoolean, paramFloat1, paramFloat2,
					paramInt, paramBitmap, paramHashMap);
		}

		public GiftParticle initParticle(boolean paramBoolean, float paramFloat1,
				float paramFloat2, int paramInt, Bitmap paramBitmap,
				HashMap<Integer, Bitmap> paramHashMap) {
			Random localRandom = new Random();
			// Width is 100 px plus a random amount below |bitmap width - 100|; a bitmap exactly
			// 100 px wide gets a width of 100.
			this.width = (int) (localRandom.nextInt(Math.max(1, Math.abs(paramBitmap.getWidth() - 100)))
					+ 100.0F);
			float f = (float) paramBitmap.getHeight() / paramBitmap.getWidth();
			this.height = (int) (this.width * f);
			int i = (int) paramFloat1;
			// Falls back to a range of 100 when the view is not wider than the particle.
			this.x = localRandom.nextInt(i - this.width > 0 ? i - this.width : 100);
			// start just outside the view: below the bottom when moving up, above the top otherwise
			if (paramBoolean) {
				// Random extra offset of up to height times the batch size (at most 10) staggers
				// the particles.
				this.y = (float) this.height + localRandom.nextInt(this.height * paramInt)
						+ paramFloat2;
			} else {
				this.y = 0.0F - ((float) this.height + localRandom.nextInt(this.height
						* paramInt));
			}
			this.horizontalSpeed = (250 - localRandom.nextInt(500));
			float distance = Math.abs(this.y);
			if (paramBoolean)
				paramFloat2 = this.height;
			// Speed scales with travel distance so particles cross in about 4 s; e.g. distance
			// 2000 plus 200 gives m = 550 and a speed of 550 to 604.
			int m = (int) ((distance + paramFloat2) / 4.0F);
			this.verticalSpeed = (m + localRandom.nextInt((int) (m * 1.1F) - m));
			this.rotation = (localRandom.nextInt(90) - 45.0F);
			this.rotationSpeed = (localRandom.nextInt(90) - 60.0F);
			// Scaled bitmaps are shared by width, so particles of equal width reuse one copy.
			this.bitmap = ((Bitmap) paramHashMap.get(Integer.valueOf(this.width)));
			if (this.bitmap == null) {
				this.bitmap = Bitmap.createScaledBitmap(paramBitmap, this.width,
						this.height, true);
				paramHashMap.put(Integer.valueOf(this.width), this.bitmap);
			}
			return this;
		}
	}

	public static abstract interface GiftAnimationCallback {
		public abstract void onAnimationEnd2();
	}
}
