/*
 * Builds the view holder for one title bar item: createTitleItem picks a holder class by
 * config.type, casts the config to the config class that type needs, runs apply() and returns the
 * holder. The two nested holders work the same way. Their constructors copy position, resId,
 * enabled and type from the config into the inherited holder fields, and apply() reads those
 * fields to choose layout params and set the view id. A config whose runtime class does not match
 * its type fails the cast with a ClassCastException.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.titlebar.TitleBarView;

/**
 * Makes the title bar item for a config by its type, already applied to its slot.
 */
public class TitleItemFactory {

    public BarViewHolder createTitleItem(TitleBarView titleBarView, TitleBarConfig config) {
        BarViewHolder holder;
        // A null config.type makes this enum switch throw a NullPointerException before any case
        // is tried.
        switch (config.type) {
            // Both text types share one holder, so a config of either type must be a StyleConfig.
            case TTextView:
            case TBackText:
                holder = new TitleBarTextItem(titleBarView, (StyleConfig) config);
                break;
            case TImageView:
                holder = new TitleBarImageItem(titleBarView, (ImageItemConfig) config);
                break;
            case TMainSubText:
                holder = new MainSubTextHolder(titleBarView, (MainSubTextItem) config);
                break;
            case TCustomView:
                holder = new CustomViewHolder(titleBarView, (CustomItemConfig) config);
                break;
            // Every type without a case here ends in a RuntimeException, so a new BarType needs
            // its own case.
            default:
                throw new RuntimeException("BarType 不存在");
        }
        // apply() runs here, so the caller gets a holder whose view already has its params and id.
        holder.apply();
        return holder;
    }

    /**
     * Main text over a smaller sub text, in the center slot.
     */
    static class MainSubTextHolder extends BarViewHolder {
        private final LinearLayout layout;
        private final MainSubTextItem item;

        /**
         * The inherited fields must be set before apply() runs, because apply() reads position,
         * resId and enabled from them rather than from the config.
         */
        MainSubTextHolder(TitleBarView v, MainSubTextItem item) {
            super(v);
            this.item = item;
            this.position = item.position;
            this.resId = item.resId;
            this.enabled = item.enabled;
            this.type = item.type;
            // The layout is created once and is final, so getView() returns the same object before
            // and after apply().
            layout = new LinearLayout(context);
        }

        @Override
        public void apply() {
            // The main text uses ThemeConstants.TEXT_SIZE_MEDIUM sp and the sub text a fixed 12
            // sp, both in item.color; main is added first, so in this vertical layout it sits
            // above sub.
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            TextView main = new TextView(context);
            main.setTextSize(TypedValue.COMPLEX_UNIT_SP, ThemeConstants.TEXT_SIZE_MEDIUM);
            main.setTextColor(item.color);
            main.setText(item.mainText);
            TextView sub = new TextView(context);
            sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            sub.setTextColor(item.color);
            sub.setText(item.subText);
            layout.addView(main);
            layout.addView(sub);
            RelativeLayout.LayoutParams lp;
            // Left and Right get their own params; every other position, centre included, falls to
            // centerParams(); a null position throws a NullPointerException.
            switch (position) {
                case Left:
                    lp = leftParams();
                    break;
                case Right:
                    lp = rightParams();
                    break;
                default:
                    lp = centerParams();
                    break;
            }
            layout.setLayoutParams(lp);
            layout.setId(resId);
            // Only enabled items become clickable and get the shared clickListener; a disabled
            // item's layout keeps its default click state.
            if (enabled) {
                layout.setClickable(true);
                layout.setOnClickListener(clickListener);
            }
        }

        @Override
        public View getView() {
            return layout;
        }
    }

    /**
     * A caller's own view placed in a slot.
     */
    static class CustomViewHolder extends BarViewHolder {
        private final View view;

        CustomViewHolder(TitleBarView v, CustomItemConfig config) {
            super(v);
            // The caller's view object itself is used and is what getView() returns; if
            // config.view is null, apply() throws on setLayoutParams.
            this.view = config.view;
            this.position = config.position;
            this.resId = config.resId;
            this.enabled = config.enabled;
            this.type = config.type;
        }

        /**
         * Only params and id are set here; this apply() never touches click handling, whatever
         * enabled holds.
         */
        @Override
        public void apply() {
            RelativeLayout.LayoutParams lp;
            switch (position) {
                case Left:
                    lp = leftParams();
                    break;
                case Right:
                    lp = rightParams();
                    break;
                default:
                    lp = centerParams();
                    break;
            }
            view.setLayoutParams(lp);
            view.setId(resId);
        }

        @Override
        public View getView() {
            return view;
        }
    }
}
