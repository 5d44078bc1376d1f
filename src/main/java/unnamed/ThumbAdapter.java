/*
 * Shows each Bitmap of the given list in its own square image view, one per position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Frames taken from a video, one picture per item, for picking the cover.
 */
public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> {
    private final List<Bitmap> thumbnails;

    public ThumbAdapter(List<Bitmap> thumbnails) {
        // The list is held as given and not copied, so the caller can add frames to it but must
        // notify the adapter when it does.
        this.thumbnails = thumbnails;
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The cells are 72 dp squares with centre crop, so frames of any aspect ratio fill them
        // the same way.
        int size = DensityUtil.dp2px(parent.getContext(), 72);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        holder.imageView.setImageBitmap(thumbnails.get(position));
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        /**
         * Held so binding needs no view search or cast.
         */
        final ImageView imageView;

        ThumbHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
