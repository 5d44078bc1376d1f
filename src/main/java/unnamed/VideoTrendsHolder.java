/*
 * Binds one TrendsModel into a grid cell built from item_video_trend: the constructor looks up the
 * three views once, and setData, called on every bind or rebind, fills them and loads the cover
 * through Glide.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;

/**
 * Cell of the video trends grid: the cover of the trend's video, its text and like count.
 */
public class VideoTrendsHolder extends BaseViewHolder2<TrendsModel> {
    private final ImageView coverImage;
    private final TextView titleText;
    private final TextView likeText;

    public VideoTrendsHolder(ViewGroup parent) {
        super(parent, R.layout.item_video_trend);
        coverImage = findView(R.id.iv_cover);
        titleText = findView(R.id.tv_title);
        likeText = findView(R.id.tv_evaluationok);
    }

    @Override
    public void setData(TrendsModel model) {
        // Only the first picture supplies the cover; a null or empty picture list leaves cover
        // null, so the cell takes the clearing branch.
        String cover = null;
        if (model.pictures != null && !model.pictures.isEmpty()) {
            cover = model.pictures.get(0).converurl;
        }
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(coverImage.getContext()).load(cover).centerCrop().into(coverImage);
        } else {
            // Clearing matters because cells are recycled: without it, a trend with no cover would
            // still show the previous trend's image.
            coverImage.setImageDrawable(null);
        }
        titleText.setText(model.title);
        // A null or empty count shows "0" rather than a blank.
        likeText.setText(TextUtils.isEmpty(model.evaluationok) ? "0" : model.evaluationok);
    }
}
