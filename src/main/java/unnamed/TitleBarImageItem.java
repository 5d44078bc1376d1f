/*
 * Builds an ImageView for an icon in the title bar from an ImageItemConfig. apply places it
 * through the inherited left, center or right layout helpers, gives side items 6dp padding, and
 * wires click handling only when the item is enabled. Width and height are both a fixed 46dp.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarType;

public class TitleBarImageItem extends BarViewHolder {

    private ImageView imageView;
    private int iconResId;
    /**
     * Field initializers run after super(v) returns, so the context set up by the base constructor
     * is usable here; 6dp at density 3.0 gives 18 px.
     */
    public int padding = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources()
                    .getDisplayMetrics());

    public TitleBarImageItem(TitleBarView v, ImageItemConfig item) {
        super(v);
        this.position = item.position;
        this.iconResId = item.imageResId;
        this.resId = item.resId;
        this.enabled = item.enabled;
        imageView = new ImageView(context);
        type = BarType.TImageView;
    }

    @Override
    public void apply() {
        RelativeLayout.LayoutParams params = null;
        // A position other than Left, Center or Right makes apply throw a RuntimeException before
        // the view is touched.
        switch (position) {
            case Left:
                params = leftParams();
                imageView.setPadding(padding, padding, padding, padding);
                break;
            case Center:
                params = centerParams();
                break;
            case Right:
                params = rightParams();
                imageView.setPadding(padding, padding, padding, padding);
                break;
            default:
                throw new RuntimeException("BarPosition 不存在");
        }
        imageView.setLayoutParams(params);
        imageView.setId(resId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(iconResId);
        // A disabled item gets no listener, no click state and no background.
        if (enabled) {
            imageView.setClickable(true);
            imageView.setOnClickListener(clickListener);
            imageView.setBackgroundDrawable(background);
        }
    }

    @Override
    public int getWidth() {
        // Converts 46dp to pixels and truncates: at density 2.0 this is 92, at 1.5 it is 69.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 46, context.getResources()
                        .getDisplayMetrics());
    }

    @Override
    public int getHeight() {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 46, context.getResources()
                        .getDisplayMetrics());
    }

    @Override
    public View getView() {
        return imageView;
    }

}
