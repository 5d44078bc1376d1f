/*
 * A preview tile that loads a cover image from a path into one image view and shows or hides a
 * second, clickable image view. Callers attach the click handler with setPlayimageListener and
 * call setdata for each item.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import unnamed.StringUtils;

public class UserHeadPreviewView extends RelativeLayout {

    private ImageView previewImage,coverImage;

    private String imageUrl;

    private boolean previewVisible;

    public UserHeadPreviewView(Context context) {
        super(context);
        initView();
    }

    public UserHeadPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserHeadPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_userheadpreview, this);

        previewImage = (ImageView) findViewById(R.id.record_preview);
        coverImage = (ImageView) findViewById(R.id.cover);

    }

    public void setPlayimageListener(View.OnClickListener listener){
        previewImage.setOnClickListener(listener);
    }

    public void setdata(String path, boolean isPlay){
        // When StringUtils.isEmpty reports the path empty, no load starts and the cover keeps
        // whatever it showed before, which matters when the view is reused.
        if (!StringUtils.isEmpty(path)) {
            // The memory cache is skipped, so each call loads again from the disk cache or the
            // source; the load runs at high priority with no fade.
            Glide.with(getContext()).load(path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(coverImage);
        }
        // Visibility is set whatever the path was, so an empty path can still show the clickable
        // image.
        if (isPlay){
            previewImage.setVisibility(VISIBLE);
        }else {
            previewImage.setVisibility(GONE);
        }
    }
}
