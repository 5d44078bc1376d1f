/*
 * Shows one user's head photo, or a video cover with a play button, in a profile header.
 * newInstance stores the flags and URLs as arguments. initView reads them, loads the photo with
 * Glide or falls back to a default drawable, and chooses what a tap opens: the video player, a
 * full photo preview, or the profile editor for one's own profile without a photo. A touch
 * listener on the cover tells taps from swipes, using the down and up coordinates kept in four
 * public fields.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.StringUtils;

public class UserHeadFragment extends BaseFragment2 {
    @BindView(R.id.cover)
    public ImageView cover;
    @BindView(R.id.record_preview)
    public ImageView recordPreview;
    public Unbinder unbinder;
    private boolean isVideo;
    private boolean isSelf;
    private String headUrl;
    private String videoUrl;


    /**
     * isself only matters when headurl is empty: one's own profile gets head_default2 and a tap
     * that opens the editor, while others get head_default and no tap.
     */
    public static UserHeadFragment newInstance(boolean isVideo, String headurl, String videoUrl,boolean isself) {
        Bundle args = new Bundle();
        UserHeadFragment fragment = new UserHeadFragment();
        args.putBoolean("isVideo", isVideo);
        args.putString("headUrl", headurl);
        args.putString("videoUrl", videoUrl);
        args.putBoolean("isself", isself);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.view_userheadpreview;
    }

    @Override
    public void initView() {
        isVideo = getArguments().getBoolean("isVideo");
        isSelf = getArguments().getBoolean("isself");
        headUrl = getArguments().getString("headUrl");
        videoUrl = getArguments().getString("videoUrl");
        // Returning true consumes the event, so no click fires on the cover; returning false lets
        // the view go on and run the click listeners set below.
        cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    /**
                     *getX()是表示Widget相对自身左边缘的X坐标，而getRawX()是表示相对于屏幕左边缘的X坐标值（注意：这个屏幕左边不是手机屏幕左边，比如现在很多手机提供多窗口功能，那么这个屏幕左边是指当前activity左边缘相对屏幕的距离）。
                     * getY()是表示Widget相对自身上边缘的Y坐标，而getRawY()是表示相对于屏幕上边缘的Y坐标值（注意：这个屏幕上边不是手机屏幕上边，比如现在很多手机提供多窗口功能，那么这个屏幕上边是指当前activity上边缘相对屏幕的距离）
                     */
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    upX = motionEvent.getX();
                    upY = motionEvent.getY();
                    // A move under 6 px on both axes counts as a tap. Returning false lets the
                    // click listener fire. For example, a 3 px move on X with a 100 px move on Y
                    // does not count as a tap.
                    if (Math.abs(downX - upX) < 6 && Math.abs(downY - upY) < 6) {
                        //摸屏前与离开时的位移说明是一次点击

                        return false;
                    }
                    // A move over 60 px on either axis is a swipe and is consumed. A move between
                    // 6 and 60 px passes neither test and falls through to return false. For
                    // example, down at (10,10) and up at (10,90) is 80 px on Y, so true.
                    if (Math.abs(downX - upX) > 60 || Math.abs(downY - upY) > 60) {
                        //是一次滑动
                        return true;
                    }
                }
                return false;
            }
        });
        // For video only the play button opens the player, and the photo URL goes along as its
        // cover; this branch sets no click listener on the cover itself.
        if (isVideo) {
            recordPreview.setVisibility(View.VISIBLE);
            recordPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.openVideoPlayer(getContext(), videoUrl, headUrl);

                }
            });
        } else {
            recordPreview.setVisibility(View.GONE);
            // Without a URL no preview listener is set here; the empty-URL fallback below may
            // attach its own listener.
            if (!StringUtils.isEmpty(headUrl)) {
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityLauncher.openSingleHeadPhoPreview(getContext(), headUrl);
                    }
                });
            }
        }
        // DiskCacheStrategy.DATA keeps the downloaded source data on disk, and dontAnimate shows
        // the image without Glide's transition.
        if (!StringUtils.isEmpty(headUrl)) {
            ((RequestBuilder) Glide.with(getContext()).load(headUrl)
                    .skipMemoryCache(false)//Note：默认使用内存，内存和磁盘缓存两者皆可.想要关掉内存缓存，可以调用.skipMemoryCache(true)，这样只会用到磁盘缓存了。

                    .diskCacheStrategy(DiskCacheStrategy.DATA)//Note：默认会同时使用内存和磁盘缓存图片
                    .dontAnimate()
                    .priority(Priority.HIGH))
                    .into(cover);
        } else {
            if (isSelf) {
                cover.setImageResource(R.drawable.head_default2);
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityLauncher.openSetUserInfo(getContext(), true);
                    }
                });
            } else {
                cover.setImageResource(R.drawable.head_default);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataReady() {

    }

    /**
     * Written on ACTION_DOWN and ACTION_UP by the cover's touch listener and compared there; they
     * hold getX/getY values relative to the view.
     */
    public float downX;
    public float downY;
    public float upX;
    public float upY;
}
