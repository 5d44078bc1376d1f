/*
 * Decodes emoji bitmaps off the UI thread for EmojiDrawable instances shown in this text view.
 * Each load method checks its input, gets a fixed pool through ensureExecutor, decodes on a worker
 * thread and posts the bitmap back through mainHandler. A decode that returns null is dropped, so
 * the drawable keeps what it had. invalidateDrawable turns any EmojiDrawable change into a redraw
 * of the whole view, and detaching from the window shuts the pool down.
 */
package com.mm.michat.chat.ui.emoticons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EmojiDrawable;
import androidx.annotation.NonNull;

@SuppressLint("AppCompatCustomView")
public class EmojiAsyncLoadTextView extends TextView {
   public ExecutorService executor;
   public final int poolSize;
   public Handler mainHandler;

   public EmojiAsyncLoadTextView(Context context) {
      this(context, (AttributeSet)null);
   }

   public EmojiAsyncLoadTextView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * All constructors end here. new Handler() with no looper argument binds to the looper of the
    * calling thread, so results are delivered on whichever thread built the view, normally the
    * main thread.
    */
   public EmojiAsyncLoadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.poolSize = 10;
      this.mainHandler = new Handler();
   }

   /**
    * A negative resId is rejected before any work is queued. options is passed unchanged to
    * decodeResource, so null means default decoding.
    */
   public void loadResourceBitmap(final EmojiDrawable target, final Resources resources, final int resId, final BitmapFactory.Options options) {
      if (this.ensureExecutor()) {
         if (target != null && resources != null && resId >= 0) {
            this.executor.submit(new Runnable() {
               @Override
               public void run() {
                  final Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
                  // The handler is read again on the worker thread, so clearing mainHandler drops
                  // the results of decodes already running instead of posting them.
                  Handler handler = EmojiAsyncLoadTextView.this.mainHandler;
                  if (handler != null) {
                     handler.post(new Runnable() {
                        @Override
                        public void run() {
                           if (bitmap != null) {
                              target.setBitmap(bitmap);
                           }

                        }
                     });
                  }
               }
            });
         }
      }
   }

   /**
    * The stream is read later on a worker thread, so the caller must not read or close it before
    * the task runs.
    */
   public void loadStreamBitmap(final EmojiDrawable target, final InputStream stream) {
      if (this.ensureExecutor()) {
         if (target != null && stream != null) {
            this.executor.submit(new Runnable() {
               @Override
               public void run() {
                  final Bitmap bitmap = BitmapFactory.decodeStream(stream);
                  Handler handler = EmojiAsyncLoadTextView.this.mainHandler;
                  if (handler != null) {
                     handler.post(new Runnable() {
                        @Override
                        public void run() {
                           if (bitmap != null) {
                              target.setBitmap(bitmap);
                           }

                        }
                     });
                  }
               }
            });
         }
      }
   }

   /**
    * Null or empty paths are rejected up front. A file that cannot be decoded yields a null bitmap
    * and leaves the target unchanged.
    */
   public void loadFileBitmap(final EmojiDrawable target, final String path) {
      if (this.ensureExecutor()) {
         if (target != null && !TextUtils.isEmpty(path)) {
            this.executor.submit(new Runnable() {
               @Override
               public void run() {
                  if (!TextUtils.isEmpty(path)) {
                     final Bitmap bitmap = BitmapFactory.decodeFile(path);
                     Handler handler = EmojiAsyncLoadTextView.this.mainHandler;
                     if (handler != null) {
                        handler.post(new Runnable() {
                           @Override
                           public void run() {
                              if (bitmap != null) {
                                 target.setBitmap(bitmap);
                              }

                           }
                        });
                     }
                  }
               }
            });
         }
      }
   }

   /**
    * shutdownNow drops queued decodes that have not started. Nulling the field means the next load
    * call builds a new pool through ensureExecutor instead of being refused.
    */
   public void shutdownExecutor() {
      ExecutorService current = this.executor;
      if (current != null) {
         current.shutdownNow();
         this.executor = null;
      }

   }

   // Lazily creates the decode pool; returns false if it has already been shut down.
   public boolean ensureExecutor() {
      if (this.executor == null) {
         this.executor = Executors.newFixedThreadPool(10);
      }

      return !this.executor.isShutdown();
   }

   @Override
   public void invalidateDrawable(@NonNull Drawable drawable) {
      // Any EmojiDrawable change, such as a bitmap arriving, redraws the whole view; other
      // drawables keep the TextView handling.
      if (drawable instanceof EmojiDrawable) {
         this.invalidate();
      } else {
         super.invalidateDrawable(drawable);
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Runs after the superclass detach, so decodes still queued for a view that has left the
      // window are dropped.
      this.shutdownExecutor();
   }
}
