/*
 * A popup bubble that shows a gift's image, name and text, with a pointer triangle on the left or
 * the right. Every constructor stores the context and inflates the same layout into this view,
 * caching its child views. bindData fills those views, setTriangle chooses which pointer is
 * visible, and setLocation moves the left pointer horizontally. Empty inputs leave the existing
 * content in place rather than clearing it.
 */
package com.mm.michat.liveroom.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;

public class GiftLongClickPoPView extends LinearLayout {

    private TextView nameView, textView;
    private ImageView imageView, triangleView, rightTriangleView;
    private LinearLayout triangleLayout;
    /**
     * Kept for the inflation in initViews and for the Glide requests in bindData.
     */
    private Context context;

    public GiftLongClickPoPView(Context context) {
        super(context);
        this.context=context;
        initViews();
    }

    private void initViews() {
        // Inflated with this view as the root, so the layout's children become children of this
        // LinearLayout. The lookups below depend on these ids.
        LayoutInflater.from(context).inflate(R.layout.view_live_gift_longclick_popview, this);

        triangleLayout = (LinearLayout) findViewById(R.id.layout_triangle);
        nameView = (TextView) findViewById(R.id.tv_name);
        imageView = (ImageView) findViewById(R.id.iv_image);
        textView = (TextView) findViewById(R.id.tv_text);

        triangleView = (ImageView) findViewById(R.id.iv_triangle);
        rightTriangleView = (ImageView) findViewById(R.id.iv_triangle_right);
    }


    public void bindData(String url, String pop_name, String pop_text) {
        try {
            // An empty URL skips the request, so the image from an earlier bind stays shown.
            if (!TextUtils.isEmpty(url)) {
                // The image is cached on disk in all forms, loaded at high priority and shown
                // without animation. The error drawable appears if the load fails.
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(false)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .dontAnimate()
                        .into(imageView);
            }
            setText(nameView, pop_name);
            setText(textView, pop_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setLocation(int screenWidth, int position) {
        if (null != triangleView) {
            // The cast requires the triangle's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) triangleView.getLayoutParams();
            // Only positions 3 and 4 move the pointer; other positions keep the current margin.
            // With screenWidth 1080, position 3 gives 1080*3/5+20 = 668 and position 4 gives
            // 864-10 = 854. The multiplication happens before the integer division.
            if (position == 3) {
                layoutParams.leftMargin = screenWidth * position / 5 + 20;
            } else if (position == 4) {
                layoutParams.leftMargin = screenWidth * position / 5 - 10;
            }
            triangleView.setLayoutParams(layoutParams);
        }
    }

    public void setText(TextView textView, String msg) {
        try {
            // Empty messages are ignored, which keeps the earlier text.
            if (!TextUtils.isEmpty(msg)) {
                textView.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows exactly one pointer: the right one when isRight is true, otherwise the left one, which
     * setLocation positions.
     */
    public void setTriangle(boolean isRight) {
        if (isRight) {
            if (null != rightTriangleView) {
                rightTriangleView.setVisibility(View.VISIBLE);
            }
            if (null != triangleView) {
                triangleView.setVisibility(View.GONE);
            }

        } else {
            if (null != rightTriangleView) {
                rightTriangleView.setVisibility(View.GONE);
            }
            if (null != triangleView) {
                triangleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public GiftLongClickPoPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public GiftLongClickPoPView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GiftLongClickPoPView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }
}
