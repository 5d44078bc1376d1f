/*
 * Media cover with a play icon that can show a plain or a rounded image and sizes the plain cover
 * from the image's aspect ratio. The first measure of any instance that yields a non-zero width
 * stores it in static fields shared by every instance. setContentImage derives its box from that
 * shared width, so it gets non-zero sizes only after some instance has been measured. Callers pick
 * the visible cover with showContentImage or showRoundImage, set sizes, then load a URL with Glide
 * into that view.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.TrendsModel;

public class VideoImage extends RelativeLayout {
    public ImageView playImage;
    public ImageView contentImage;
    public RoundImageView roundImage;
    public TrendsModel.PicturesBean picturesBean;

    /**
     * Shared by every instance: set from the first non-zero measured width and never reset, so all
     * covers size against that width.
     */
    public static int measuredWidth = 0;
    /**
     * 180 until a width is measured, then two thirds of measuredWidth with integer division (1080
     * gives 720).
     */
    public static int contentSize = 180;

    public VideoImage(Context context) {
        super(context);
        initView(context);
    }

    public VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Inflates into this layout, so the play icon and both covers found below are children of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_customvideoimage, this, true);
        playImage = (ImageView) findViewById(R.id.play);
        contentImage = (ImageView) findViewById(R.id.content);
        roundImage = (RoundImageView) findViewById(R.id.content_round);

    }

    /**
     * EXACTLY and AT_MOST yield specSize; UNSPECIFIED returns 0.
     */
    private int resolveMeasuredSize(int measureSpec) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                /**
                 * 精确测量
                 */
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                /**
                 * 最大测量
                 */
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                /**
                 * 不确定测量
                 */
                break;
        }
        return result;
    }

    public void showContentImage() {
        if (contentImage != null) {
            contentImage.setVisibility(View.VISIBLE);
        }
        if (roundImage != null) {
            roundImage.setVisibility(View.GONE);
        }
    }

    public void showRoundImage() {
        if (roundImage != null) {
            roundImage.setVisibility(View.VISIBLE);
        }
        if (contentImage != null) {
            contentImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first non-zero width is kept; an UNSPECIFIED width resolves to 0 and leaves the
        // fields for a later pass.
        if (measuredWidth == 0) {
            int mswidth = resolveMeasuredSize(widthMeasureSpec);
            if (mswidth > 0) {
                measuredWidth = mswidth;
                contentSize = measuredWidth / 3 * 2;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setContentImage(TrendsModel.PicturesBean picturesBean) {
        this.picturesBean = picturesBean;
        LayoutParams rl;
        // 计算显示的尺寸

        if (picturesBean.width != 0 && picturesBean.height != 0) {
            float outputX = picturesBean.width;    // 图片实际的宽度
            float outputY = picturesBean.height;   // 图片实际的高度
            float ratio = outputX / outputY;

            // Wide images get two thirds of the width and a height from the ratio: at width 1080,
            // a 1600x900 image has ratio about 1.78 and gets 720x405.
            if (ratio > 1.3) {
                int showX = 0;
                int showY = 0;
                showX = measuredWidth / 3 * 2;
                showY = (int) (showX / ratio);
                rl = new LayoutParams(showX, showY);
            } else if (ratio < 0.8) {//宽度固定，调整高度
                int showX = 0;
                int showY = 0;
                showX = measuredWidth / 3;
                showY = (int) (showX / ratio);
                rl = new LayoutParams(showX, showY);
            } else {
                int showX = 0;
                int showY = 0;
                showX = measuredWidth / 2;
                showY = measuredWidth / 2;
                rl = new LayoutParams(showX, showY);
            }
        } else {
            int showX = 0;
            int showY = 0;
            showX = measuredWidth / 2;
            showY = measuredWidth / 2;
            rl = new LayoutParams(showX, showY);
        }

        // The same size goes to this layout and, through a separate params object, to the content
        // image, so centerCrop fills exactly that box.
        this.setLayoutParams(rl);
        LayoutParams params = new LayoutParams(rl.width, rl.height);
        contentImage.setLayoutParams(params);

        // The placeholder shows until the load ends; dontAnimate skips the fade-in and centerCrop
        // crops the image to the box computed above.
        Glide.with(contentImage.getContext())
                .load(picturesBean.url)
                .centerCrop()
                .priority(Priority.HIGH)
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .into(contentImage);
    }


    /**
     * Sizes only the plain cover, not this layout.
     */
    public void setContentImageSize(int w, int h) {
        if (contentImage != null) {
            LayoutParams rl = new LayoutParams(w, h);
            contentImage.setLayoutParams(rl);
        }
    }


    public void setContentImage(String url) {
        Glide.with(contentImage.getContext())
                .load(url)
                .centerCrop()
                .priority(Priority.HIGH)
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .into(contentImage);
    }


    public void setContentRoundImage(String url) {
        Glide.with(roundImage.getContext())
                .load(url)
                .centerCrop()
                .priority(Priority.HIGH)
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .into(roundImage);
    }

    public void setContentRoundSize(int w, int h) {
        if (roundImage != null) {
            LayoutParams rl = new LayoutParams(w, h);
            roundImage.setLayoutParams(rl);
        }
    }

    public void setContentRoundSize(int radius) {
        if (roundImage != null) {
            // Sets the rounded cover's corner radius.
            roundImage.setBorderRadius(radius);
        }
    }


    /**
     * Finishes setting up a cover made in code: shows the rounded cover (the sizes set before
     * apply to it).
     */
    public void init() {
        showRoundImage();
    }

    public void setPlayImageSize(int w) {
        if (playImage != null) {
            // A square of w by w pixels.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(w, w);
            playImage.setLayoutParams(ll);
        }
    }


    /**
     * One listener for all three views, so a tap on the play icon or on either cover runs the same
     * action.
     */
    public void setPlayimageListener(OnClickListener listener) {
        playImage.setOnClickListener(listener);
        contentImage.setOnClickListener(listener);
        roundImage.setOnClickListener(listener);
    }


}
