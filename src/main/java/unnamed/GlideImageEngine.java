package unnamed;


import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.michat.R;
import com.mm.michat.utils.FileUtil;

import java.util.ArrayList;

/**
 * Starts a square crop through CropRequest and loads its images with Glide.
 */
public class GlideImageEngine implements ImageCropEngine {

    public Context context;

    public GlideImageEngine(Context context) {
        this.context = context;
    }

    @Override
    public void startCrop(Fragment fragment,
                  Uri sourceUri,
                  Uri destinationUri,
                  ArrayList<String> dataSource,
                  int requestCode) {
        // 裁剪样式
        CropRequest.Options options = createPickerStyle();
        CropRequest uCrop = CropRequest.of(sourceUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new CropImageLoader() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (!ContextActivityChecker.isContextValid(context)){
                    return;//Activity已结束或销毁时无需后续逻辑
                }
                // Previews are decoded at 180×180.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadBitmap(Context context, Uri url, int maxWidth, int maxHeight, Callback<Bitmap> call) {
                // The bitmap is decoded at the size the crop screen asks for.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable2 Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onResult(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable2 Drawable placeholder) {
                        if (call != null) {
                            call.onResult(null);
                        }
                    }
                });
            }
        });

        // requireActivity throws IllegalStateException if the fragment is not attached.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }

    /**
     * 裁剪样式
     */
    private CropRequest.Options createPickerStyle() {
        CropRequest.Options options = new CropRequest.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);

        options.setShowCropFrame(true);

        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);

        // A 1:1 ratio with free-style cropping off keeps the output square.
        options.withAspectRatio(1F, 1F);

        //裁剪输出路径
        options.setCropOutputPathDir(FileUtil.imageCachePath);

        options.isCropDragSmoothToCenter(false);

        options.isForbidCropGifWebp(false);

        options.isForbidSkipMultipleCrop(false);

        // Colors come from the context given at construction, not from the fragment.
        options.setStatusBarColor(ContextCompat.getColor(context,R.color.ps_color_grey));
        options.setToolbarColor(ContextCompat.getColor(context,R.color.ps_color_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(context,R.color.ps_color_white));
        return options;
    }
}
