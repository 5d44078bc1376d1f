/*
 * Lays out picture thumbnails inside a vertical LinearLayout: a single picture is sized from its
 * aspect ratio, four pictures form a 2×2 grid, and any other count fills rows of three. The usable
 * width is a static field shared by every instance. onMeasure learns that width from an exact
 * width measure spec and then reruns setList, which derives the cell size and layout params and
 * rebuilds all child views. Until a width is known, layoutImages inserts only an empty placeholder
 * View. Each image reports its index in the list through OnImageItemClickListener, and isSelf
 * chooses whether Glide skips its memory cache.
 */
package com.mm.michat.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import unnamed.DensityUtil;

/**
 * 九宫格图片控件：
 * 单张图片按宽高比计算尺寸显示；多张图片按行排列，每行一个水平的LinearLayout，
 * 四张图片时每行两张，其余情况每行三张。
 */

public class MultiImageView extends LinearLayout {

    private String trendId;
    /**
     * Static, so once any instance has measured a width, every later instance computes cell sizes
     * from it on its first setList call.
     */
    public static int containerWidth = 0;
    /**
     * Zero means the layout params were never computed for this instance; onMeasure checks this to
     * trigger a rebuild.
     */
    private int itemSize = 0;
    private boolean isSelf;
    private int itemSpacing = DensityUtil.dp2px(getContext(),3.0F);
    private String type;
    private OnImageItemClickListener itemClickListener;
    private List<TrendsModel.PicturesBean> pictures;
    private LinearLayout.LayoutParams firstColumnParams;
    private LinearLayout.LayoutParams spacedParams;
    private LinearLayout.LayoutParams rowParams;

    /**
     * Overwritten by each grid layout: 2 for exactly four pictures, otherwise 3. createImageView
     * reads it to choose the margin for each cell.
     */
    private int columnCount = 3;

    private int maxImageHeight;
    private LayoutParams singleImageParams;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after itemSize is set. Cells in the first column get no margin, and the others get
     * a left margin of itemSpacing, so gaps appear only between images.
     */
    private void initParams() {
        singleImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstColumnParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        spacedParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        spacedParams.setMargins(itemSpacing, 0, 0, 0);
        rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void layoutImages() {
        setOrientation(VERTICAL);
        removeAllViews();

        // Gives the view a child while the width is unknown; the later onMeasure pass rebuilds the
        // real layout.
        if (containerWidth == 0) {
            addView(new View(getContext()));
            return;
        }
        if (pictures == null || pictures.size() == 0) {
            return;
        }
        if (pictures.size() == 1) {
            addView(createImageView(0, false));
            return;
        }
        int length = pictures.size();
        if (length == 4) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }
        // Ceiling division: with 7 pictures and 3 columns, this gives 7/3 = 2 plus 1 for the
        // remainder, so 3 rows.
        int rowCount = length / columnCount + (length % columnCount > 0 ? 1 : 0);
        for (int row = 0; row < rowCount; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setLayoutParams(rowParams);
            if (row != 0) {
                rowLayout.setPadding(0, itemSpacing, 0, 0);
            }
            // Only the last row can be short. With 7 pictures, 7%3 = 1, so the last row holds 1
            // image. With 6 pictures the remainder is 0, so the last row holds all 3. Every
            // earlier row is reset to the full column count below.
            int columnCount = length % this.columnCount == 0 ? this.columnCount : length % this.columnCount;
            if (row != rowCount - 1) {
                columnCount = this.columnCount;
            }
            addView(rowLayout);
            // Converts the row and column to a list index; for example, row 1, column 2 with 3
            // columns gives position 5.
            int rowOffset = row * this.columnCount;
            for (int column = 0; column < columnCount; column++) {
                int position = column + rowOffset;
                rowLayout.addView(createImageView(position, true));
            }
        }

    }

    private ImageView createImageView(int position, boolean isGridImage) {
        TrendsModel.PicturesBean imgUrl = pictures.get(position);

        ColorFilterImageView imageView;
        //Dynamic compute width and height
        int pictureWidth = 0;
        int pictureHeight = 0;
        imageView = new ColorFilterImageView(getContext());
        imageView.setType(1);
        imageView.setBorderRadius(8);
        if (isGridImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Rows start at multiples of columnCount, so position % columnCount is the column
            // within the row; column 0 takes the margin-free params.
            LinearLayout.LayoutParams params = position % columnCount == 0 ? firstColumnParams
                    : spacedParams;

            imageView.setLayoutParams(params);
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setMaxHeight(maxImageHeight);
            if (imgUrl.width == 0 || imgUrl.height == 0) {
                singleImageParams = new LayoutParams(containerWidth / 2, containerWidth / 2);
                pictureWidth = containerWidth / 2;
                pictureHeight = containerWidth / 2;

            } else {
                // For a 1000×500 image the ratio is 2.0, which is above 1.3. With containerWidth
                // 900 the width becomes 900/3*2 = 600 and the height 600/2.0 = 300. A 300×600
                // image has ratio 0.5 and gets width 900/15*7 = 420 and height 840. Ratios from
                // 0.8 to 1.3 get a 450×450 square. Integer division runs before the multiply, so
                // 1000/3*2 gives 666.
                float ratio = (float) imgUrl.width / (float) imgUrl.height;   //宽高比
                if ((double) ratio > 1.3) { //矮方图
                    pictureWidth = containerWidth / 3 * 2;
                    pictureHeight = (int) ((float) pictureWidth / ratio);
                    singleImageParams = new LayoutParams(pictureWidth, pictureHeight);
                } else if ((double) ratio < 0.8) {//高方图
                    pictureWidth = containerWidth / 15 * 7;
                    pictureHeight = (int) ((float) pictureWidth / ratio);
                    singleImageParams = new LayoutParams(pictureWidth, pictureHeight);
                } else {//正方图
                    singleImageParams = new LayoutParams(containerWidth / 2, containerWidth / 2);
                    pictureWidth = containerWidth / 2;
                    pictureHeight = containerWidth / 2;
                }
            }

            // Computed non-zero sizes get fresh layout params; singleImageParams is used only when
            // the integer division has produced a zero size.
            if (pictureWidth != 0 && pictureHeight != 0) {
                if (pictureWidth == 0 || pictureHeight == 0) {
                    pictureWidth = maxImageHeight;
                    pictureHeight = maxImageHeight;
                }
                LayoutParams layoutParams = new LayoutParams(pictureWidth, pictureHeight);
                imageView.setLayoutParams(layoutParams);
            } else {
                imageView.setLayoutParams(singleImageParams);
            }
        }
        // The id is derived from the picture URL, so two pictures with the same URL get the same
        // view id.
        imageView.setId(imgUrl.url.hashCode());
        imageView.setOnClickListener(new PositionClickListener(position));
        //图片加载
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(getResources().getColor(R.color.white));
        // Loads the converurl field rather than url; url only feeds the view id.
        setImage(imgUrl.converurl, imageView, isGridImage);
        return imageView;
    }

    /**
     * isSelf must be set before setList, because the images are loaded while the layout is being
     * built. When it is true, Glide bypasses its memory cache and serves from the disk cache or
     * the network.
     */
    public void setImage(String url,ImageView iv,boolean isGridImage){
        if(isSelf){
            Glide
                    .with(iv.getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.shanlian_placeholder)
                    .error(R.drawable.shanlian_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(iv);
        }else {
            Glide
                    .with(iv.getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.shanlian_placeholder)
                    .error(R.drawable.shanlian_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(iv);
        }
    }

    public class PositionClickListener implements OnClickListener {

        /**
         * Index into the list last passed to setList, fixed when the view is created.
         */
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

    }

    public interface OnImageItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (containerWidth == 0) {
            int width = measureSize(widthMeasureSpec);
            if (width > 0) {
                containerWidth = width;
                if (pictures != null && pictures.size() > 0) {
                    setList(pictures);
                }
            }
        } else if (itemSize == 0 && pictures != null && pictures.size() > 0) {
            setList(pictures);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            // Only an exact width is accepted. For AT_MOST the result is min(0, specSize), which
            // is 0, the same as for UNSPECIFIED, so those passes leave containerWidth at 0.
            case MeasureSpec.UNSPECIFIED:
                result = 0;
                break;
            case MeasureSpec.AT_MOST:
                result = 0;
                result = Math.min(result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * A null list throws. An empty list is accepted and leaves the view with no images once the
     * width is known.
     */
    public void setList(List<TrendsModel.PicturesBean> urlList) throws IllegalArgumentException {
        if (urlList == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.pictures = urlList;
        if (containerWidth > 0) {
            // The cell size always assumes three columns and two gaps, so the 2×2 grid for four
            // pictures uses the same cell size as the three-column grid. For example, a width of
            // 900 with a spacing of 9 gives (900-18)/3 = 294.
            itemSize = (containerWidth - itemSpacing * 2) / 3;
            // Caps a single image's height at half the container width via setMaxHeight, and this
            // also sets the size used when a single picture has no width or height.
            maxImageHeight = containerWidth / 2;
            initParams();
        }
        layoutImages();
    }

    public void setOnItemClickListener(OnImageItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public void setTrendid(String trendid) {
        this.trendId = trendid;
    }

    public void setType(String type) {
        this.type = type;
    }
    public void setisSelf(boolean isSelf){
        this.isSelf=isSelf;
    }
}
