/*
 * Horizontal compound view that inflates an image-and-name layout into itself and fills it on
 * demand. Every constructor stores the context and runs initViews, so iconView and nameView are
 * set before either setter is called. setImageAndText loads the image through Glide and sets the
 * label, while setText changes only the label.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ImageAndTextInHorizontal extends LinearLayout{
    private Context context;
    private ImageView iconView;
    private TextView nameView;
    public ImageAndTextInHorizontal(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ImageAndTextInHorizontal(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ImageAndTextInHorizontal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ImageAndTextInHorizontal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with this as the root, so the layout's views become children of this
        // LinearLayout and findViewById can resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_image_textview_horizontal,this);
        iconView = (ImageView) findViewById(R.id.iv_image);
        nameView = (TextView) findViewById(R.id.tv_name);

    }

    public void setImageAndText(String icon,String text){
        try{
            // An empty or null icon skips loading, so the image view keeps what it showed before;
            // an empty text likewise leaves the label unchanged.
            if(!TextUtils.isEmpty(icon))
                Glide.with(context).load(icon).skipMemoryCache(false).priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop().dontAnimate().into(iconView);

            if(!TextUtils.isEmpty(text))
                nameView.setText(text);
        }catch (Exception e){
            // Any exception from loading or setting text is only printed, and the call returns
            // normally.
            e.printStackTrace();
        }
    }
 public void setText(String text){
        try {
            if (!TextUtils.isEmpty(text))
                nameView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
