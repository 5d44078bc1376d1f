/*
 * Full-screen activity that shows one image in a zoomable PhotoView, taking its URL from the
 * intent extra "userHeadphoUrl". beforeCreate sets up the window, onCreate binds the views with
 * Butter Knife, and initView shows the spinner while Glide loads the image, then hides it whether
 * the load fails or succeeds. Tapping the image or the back icon closes the activity, and
 * ImageCacheCleaner.clear is called with this activity every time it stops.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.photoview.PhotoView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.ImageCacheCleaner;
import androidx.annotation.Nullable;
import com.luck.picture.lib.photoview.OnViewTapListener;

public class SingleHeadPhoPreviewActivity extends MichatBaseActivity {

  @BindView(R.id.pb) public ProgressBar pb;
  @BindView(R.id.pv) public PhotoView pv;
  @BindView(R.id.iv_topback) public ImageView ivTopback;
  private String headPhotoUrl;

  @Override public boolean hasTitleBar() {
    return false;
  }

  /**
   * Window flags and the no-title feature are set here because Android rejects
   * requestWindowFeature once content has been added.
   */
  @Override public void beforeCreate(Bundle savedInstanceState) {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override public void onStop() {
    super.onStop();
    // This runs on every stop, including when the activity is only covered, not just when it
    // finishes.
    ImageCacheCleaner.clear(this);
  }

  @Override public void initView() {
    pb.setVisibility(View.VISIBLE);
    // A missing extra yields null, which Glide reports as a failed load, so the error drawable is
    // shown and the spinner is still hidden.
    headPhotoUrl = getIntent().getStringExtra("userHeadphoUrl");
    Glide.with(this)
        .load(headPhotoUrl)
        .priority(Priority.HIGH)
        .error(R.drawable.default_image)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target,
              boolean b) {
            pb.setVisibility(View.GONE);
            // Returning false lets Glide go on to put the error drawable into pv; the listener
            // only hides the spinner.
            return false;
          }

          @Override public boolean onResourceReady(Drawable drawable, Object o,
              Target<Drawable> target, DataSource dataSource, boolean b) {
            pb.setVisibility(View.GONE);
            // Returning false leaves it to Glide to set the loaded drawable on pv.
            return false;
          }
        })
        .into(pv);
    ivTopback.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    pv.setOnViewTapListener(new OnViewTapListener() {
      @Override public void onViewTap(View view, float v, float v1) {
        finish();
        // An enter animation of 0 means no animation for the screen underneath, while R.anim.a3
        // plays as this one exits; the back icon keeps the default transition.
        overridePendingTransition(0, R.anim.a3);
      }
    });
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_singleheadphopreview;
  }
}
