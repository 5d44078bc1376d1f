/*
 * Rains copies of one bitmap across the view as rotating particles. play creates count particles
 * (at most 100) just outside the view and restarts a four-second ValueAnimator; each update moves
 * every particle by its speeds times the wall-clock seconds since the previous frame and
 * invalidates, and onDraw draws those still in view through a rotation matrix. Scaled bitmaps are
 * shared through bitmapCache by width, and the callback hears when the animator ends. play needs
 * the view to be laid out, since particle placement reads its width and height.
 */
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

	public GiftAnimationView(Context context, Bitmap bitmap, int count,
			boolean moveUp) {
		super(context);
		this.bitmap = bitmap;
		// Capped at 100 particles; the update and draw loops both walk the first count entries, so
		// play must have filled the list before the animator runs.
		this.count = Math.min(MAX_COUNT, count);
		this.moveUp = moveUp;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public boolean reachedLimit = false;

			public void onAnimationUpdate(ValueAnimator animation) {
				if ((GiftAnimationView.this.count >= 10) && (!this.reachedLimit)) {
					this.reachedLimit = true;
				}
				if ((animation.getCurrentPlayTime() >= 1500L) && (!this.reachedLimit)) {
					this.reachedLimit = true;
				}
				long now = System.currentTimeMillis();
				// Time step in seconds from wall clock, so speeds are pixels or degrees per
				// second; e.g. 16 ms gives seconds = 0.016.
				float seconds = (float) (now - GiftAnimationView.this.lastFrameTime) / 1000.0F;
				GiftAnimationView.this.lastFrameTime = now;
				for (int i = 0; i < GiftAnimationView.this.count; i++) {
					GiftParticle particle = GiftAnimationView.this.particles.get(i);
					// move vertically; drift and rotate only while still on screen
					boolean onScreen;
					if (GiftAnimationView.this.moveUp) {
						particle.y -= particle.verticalSpeed * seconds;
						// Moving up, a particle has left once its bottom edge passes above the
						// top; after that it still moves vertically but no longer drifts or spins.
						onScreen = !(particle.y + particle.height < 0.0F);
					} else {
						particle.y += particle.verticalSpeed * seconds;
						onScreen = !(particle.y > GiftAnimationView.this.getHeight());
					}
					if (onScreen) {
						particle.x += particle.horizontalSpeed * seconds;
						particle.rotation += particle.rotationSpeed * seconds;
					}
				}
				GiftAnimationView.this.invalidate();
			}
		});
		// Four seconds matches the speed formula in initParticle, which sizes speeds to cross in
		// about that time.
		this.animator.setDuration(4000L);
		this.animator.addListener(new Animator.AnimatorListener() {
			public void onAnimationCancel(Animator animation) {
			}

			public void onAnimationEnd(Animator animation) {
				if (GiftAnimationView.this.callback != null)
					GiftAnimationView.this.callback.onAnimationEnd();
			}

			public void onAnimationRepeat(Animator animation) {
			}

			public void onAnimationStart(Animator animation) {
			}
		});
	}

	public void createParticles() {
		int i = 0;
		while (true)
			if (i >= this.count)
				return;
			else {
				this.particles.add(GiftParticle.create(this.moveUp, getWidth(), getHeight(),
						Math.min(10, this.count), this.bitmap, this.bitmapCache));
				i++;
			}
	}

	public void play() {
		createParticles();
		// Resetting lastFrameTime keeps the first step from spanning the time since a previous
		// run; cancelling then starting restarts a running animator from zero.
		this.lastFrameTime = System.currentTimeMillis();
		this.animator.cancel();
		this.animator.start();
	}

	public void stopGift() {
		this.animator.cancel();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.particles.isEmpty())
			return;
		for (int i = 0; i < this.count; i++) {
			GiftParticle particle = this.particles.get(i);
			boolean visible;
			if (moveUp)
				visible = !(particle.y + particle.height < 0.0F);
			else
				visible = !(particle.y > getHeight());
			// Also skips particles wholly left of the view or past its right edge.
			if (visible && !(particle.x > getWidth())
					&& !(particle.x < -particle.width)) {
				// Shift the centre to the origin, rotate about it, then move the top-left corner
				// to (x, y); a 120 by 80 particle rotates about its point (60, 40).
				this.matrix.setTranslate(-particle.width / 2,
						-particle.height / 2);
				this.matrix.postRotate(particle.rotation);
				this.matrix.postTranslate(particle.width / 2 + particle.x,
						particle.height / 2 + particle.y);
				canvas.drawBitmap(particle.bitmap, this.matrix, this.paint);
			}
		}
	}

	public void setAnimationListener(GiftAnimationCallback callback) {
		this.callback = callback;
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

		public static GiftParticle create(boolean moveUp, float viewWidth,
				float viewHeight, int batchSize, Bitmap source,
				HashMap<Integer, Bitmap> bitmapCache) {
			return new GiftParticle().initParticle(moveUp, viewWidth, viewHeight,
					batchSize, source, bitmapCache);
		}

		public GiftParticle initParticle(boolean moveUp, float viewWidth,
				float viewHeight, int batchSize, Bitmap source,
				HashMap<Integer, Bitmap> bitmapCache) {
			Random random = new Random();
			// Width is 100 px plus a random amount below |bitmap width - 100|; a bitmap exactly
			// 100 px wide gets a width of 100.
			this.width = (int) (random.nextInt(Math.max(1, Math.abs(source.getWidth() - 100)))
					+ 100.0F);
			float aspectRatio = (float) source.getHeight() / source.getWidth();
			this.height = (int) (this.width * aspectRatio);
			int viewWidthPx = (int) viewWidth;
			// x falls in [0, viewWidth - width), or in [0, 100) when the particle is at least as
			// wide as the view.
			this.x = random.nextInt(viewWidthPx - this.width > 0 ? viewWidthPx - this.width : 100);
			// start just outside the view: below the bottom when moving up, above the top otherwise
			if (moveUp) {
				// For example, height 150, batchSize 10 and viewHeight 1920 give y from 2070 to
				// 3569.
				this.y = (float) this.height + random.nextInt(this.height * batchSize)
						+ viewHeight;
			} else {
				this.y = 0.0F - ((float) this.height + random.nextInt(this.height
						* batchSize));
			}
			// Drift runs from -249 to 250 px per second.
			this.horizontalSpeed = (250 - random.nextInt(500));
			float distance = Math.abs(this.y);
			// Moving up, the extra term becomes the particle height so it clears the top; moving
			// down, the view height is added so it crosses the whole view.
			if (moveUp)
				viewHeight = this.height;
			// Speed scales with travel distance so particles cross in about 4 s; e.g. distance
			// 2000 plus 200 gives baseSpeed = 550 and a speed of 550 to 604.
			int baseSpeed = (int) ((distance + viewHeight) / 4.0F);
			this.verticalSpeed = (baseSpeed + random.nextInt((int) (baseSpeed * 1.1F) - baseSpeed));
			// Start angle is -45 to 44 degrees; spin is -60 to 29 degrees per second.
			this.rotation = (random.nextInt(90) - 45.0F);
			this.rotationSpeed = (random.nextInt(90) - 60.0F);
			// Keyed by width alone: height follows from width and the one source bitmap's aspect
			// ratio, so equal widths mean equal scaled bitmaps.
			this.bitmap = bitmapCache.get(Integer.valueOf(this.width));
			if (this.bitmap == null) {
				this.bitmap = Bitmap.createScaledBitmap(source, this.width,
						this.height, true);
				bitmapCache.put(Integer.valueOf(this.width), this.bitmap);
			}
			return this;
		}
	}

	public static abstract interface GiftAnimationCallback {
		public abstract void onAnimationEnd();
	}
}
