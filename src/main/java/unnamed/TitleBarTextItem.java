/*
 * Builds a TextView item for a title bar from a style configuration and lays it out by bar
 * position. The constructor copies position, text, resource id, color, enabled state and icon flag
 * from the config and creates an empty TextView. apply then sizes, places and styles that view,
 * and getView hands it to the bar. Until apply runs, the view has no text, id, color or layout
 * params.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;

public class TitleBarTextItem extends BarViewHolder {

    public TextView titleText = null;
    public String text;
    public int textColor;
    public boolean showIcon = false;
    /**
     * Horizontal padding of 8dp converted to pixels for the screen density, so 16px at density
     * 2.0.
     */
    public int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources()
            .getDisplayMetrics());

    public TitleBarTextItem(TitleBarView titleBarView, StyleConfig config) {
        super(titleBarView);
        this.position = config.position;
        this.text = config.title;
        // The cast throws ClassCastException unless config is a TitleBarConfig.
        this.resId = ((TitleBarConfig)config).resId;
        this.textColor = config.color;
        this.enabled = config.enabled;
        this.showIcon = config.showIcon;
        titleText = new TextView(context);
        this.type = config.type;
    }

    @Override
    public void apply() {

        RelativeLayout.LayoutParams lp;

        switch (position) {
            case Left:
                lp = leftParams();
                titleText.setPadding(padding, 0, padding, 0);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                // Only the left item can show the back icon, drawn to the left of the text at its
                // natural size. Its bounds must be set first, because setCompoundDrawables uses
                // the drawable's existing bounds.
                if (showIcon) {
                    Drawable icon = context.getResources().getDrawable(
                            ThemeConstants.BACK_ICON_RES);
                    icon.setBounds(0, 0, icon.getMinimumWidth(),
                            icon.getMinimumHeight());

                    titleText.setCompoundDrawables(icon, null, null, null);
                }

                break;
            case Right:
                lp = rightParams();
                titleText.setPadding(padding, 0, padding, 0);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            case Center:
                lp = centerParams();
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            default:
                throw new RuntimeException("BarPosition 不存在");
        }

        titleText.setLayoutParams(lp);
        titleText.setTextColor(textColor);
        titleText.setGravity(Gravity.CENTER);
        titleText.setId(resId);
        titleText.setText(text);

        // Disabled items get no click listener and no pressed background.
        if (enabled) {
            titleText.setClickable(true);
            titleText.setOnClickListener(clickListener);
            titleText.setBackgroundDrawable(background);
        }

        setPosition(position);
    }

    public void setPosition(BarPosition position) {
    }

    @Override
    public View getView() {
        return titleText;
    }

    @Override
    public int getHeight() {
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }
}
