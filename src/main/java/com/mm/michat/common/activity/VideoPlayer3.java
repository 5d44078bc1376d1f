/*
 * A full-screen activity that plays the video whose address arrives in the intent's "url" extra,
 * looped, with a tap to pause or play. Before playback it sets a cover image taken from the
 * "cover" extra, or, for a local path, a frame of the file itself. The view and TrendsVideoManager
 * share the key "videoplayer". Lifecycle pause and resume go through the manager under that key,
 * and onDestroy releases both. The resumeOnReturn flag carries the last tap's result into
 * onResume. An empty URL shows a toast and closes the screen.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;

import java.io.File;

import unnamed.ToastUtil2;
import unnamed.StringUtils;
import unnamed.TrendsVideoManager;
import unnamed.VideoLayoutConfig;

public class VideoPlayer3 extends MichatBaseActivity{

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_preview;
    }

	public static final String TAG = "TCVideoPreviewActivity";
	@BindView(R.id.trendvideo_view)
	public ShanaiShortVideoView mVideoView;
	@BindView(R.id.iv_back)
	public ImageView ivBack;

	private String coverUrl;
	public TrendsVideoManager playerManager;
	private String videoUrl;
	/**
	 * Starts true, so the first onResume after playback starts resumes the player. After that,
	 * each tap overwrites it with whatever togglePlay returns.
	 */
	private boolean resumeOnReturn = true;

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	/**
	 * requestWindowFeature has to run before the content view is set, so the full-screen and
	 * no-title settings live in this pre-create hook rather than in initView.
	 */
	@Override
	public void beforeCreate(Bundle savedInstanceState) {
		// 隐藏状态栏部分
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 隐藏标题部分
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
	}

	@Override
	public void getIntentData() {
		// Either extra may be absent. initView checks both with StringUtils.isEmpty before use.
		videoUrl = getIntent().getStringExtra("url");
		coverUrl = getIntent().getStringExtra("cover");
	}

	@Override
	public void initView() {
		// When the URL is empty, playerManager stays null. pausePlayer, resumePlayer and onDestroy
		// then skip the manager.
		if (!StringUtils.isEmpty(videoUrl)) {
			playerManager = TrendsVideoManager.getManager("videoplayer");
			if(!StringUtils.isEmpty(coverUrl)){
				ImageView thumb = new ImageView(VideoPlayer3.this);
				thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Glide.with(thumb.getContext())
						.load(coverUrl)
						.priority(com.bumptech.glide.Priority.HIGH)
						.skipMemoryCache(false)
						.centerCrop()
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
						.dontAnimate()
						.into(thumb);
				mVideoView.setThumbImageView(thumb);
			} else {
				// Without a cover, only a non-"http" value is treated as a local file path, and
				// Glide decodes a frame from that file. A remote URL with no cover gets no
				// thumbnail.
				if (!videoUrl.startsWith("http")) {
					ImageView thumb = new ImageView(VideoPlayer3.this);
					thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
					File file = FileUtil.getFileByPath(videoUrl);
					Glide.with(thumb.getContext())
							.load(file)
							.priority(com.bumptech.glide.Priority.HIGH)
							.skipMemoryCache(false)
							.centerCrop()
							.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
							.dontAnimate()
							.into(thumb);
					mVideoView.setThumbImageView(thumb);
				}
			}
			// 播放器配置
			VideoLayoutConfig.setShowType(0);
			VideoLayoutConfig.apply();

			// The key must match the "videoplayer" string passed to the manager's pause, resume
			// and release, or those calls act on a different player.
			mVideoView.setKey("videoplayer");
			mVideoView.setLooping(true);
			mVideoView.setUp(videoUrl,false,"");
			mVideoView.startPlay();
			mVideoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The returned flag decides whether the next onResume resumes playback. This
					// keeps a video the user paused from restarting after the screen comes back.
					resumeOnReturn = mVideoView.togglePlay();
				}
			});
		} else {
			ToastUtil2.show("视频地址出错");
			finish();
		}


		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void pausePlayer() {
		if (null != playerManager) {
			playerManager.pause("videoplayer");
		}
	}

	/**
	 * Resumes only when the last tap left the flag true and the manager was obtained in initView.
	 */
	private void resumePlayer() {
		if (resumeOnReturn)
		if (null != playerManager) {
			playerManager.resume("videoplayer");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mVideoView!=null){
			mVideoView.setVisibility(View.GONE);
			// 销毁播放器
			mVideoView.release();
		}

		// 释放播放器
		if(playerManager != null)
			TrendsVideoManager.release("videoplayer");

	}

	@Override
	public void onPause() {
		super.onPause();
		pausePlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumePlayer();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

}
