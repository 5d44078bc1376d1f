/*
 * Builds a horizontal strip of tab views, one per emoticon set, each of fixed width and as tall as
 * the strip. addToolItem asks getCommonItemToolBtn for a tab view and fills it through
 * initItemToolBtn. It then tags the tab with the set's uuid and keeps it in toolBtnList.
 * setToolBtnSelect later compares that tag to shade the selected tab, and a tap on a tab reports
 * its set to the ToolBarListener.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;

/**
 * The tabs under the emoticon panel, one per emoticon set; tapping one shows that set.
 */
public class EmoticonsToolBarView extends LinearLayout {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemWidth;
    protected ArrayList<View> toolBtnList = new ArrayList<>();
    protected ToolBarListener toolBarListener;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        // Sixty dp per tab, in pixels; at a density of 2.0 this is 120.
        itemWidth = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The view of one tab; a subclass gives its own layout.
     */
    public View getCommonItemToolBtn() {
        ImageView view = new ImageView(context);
        view.setId(com.mm.michat.R.id.iv_icon);
        return view;
    }

    /**
     * Fills one tab: the icon, the set it stands for, the click.
     */
    public void initItemToolBtn(View view, int icon, final PageSetEntity pageSetEntity, OnClickListener listener) {
        // An icon of 0 or less, or a view that is not an ImageView, leaves the image unset;
        // addToolItem always passes 0 here.
        if (icon > 0 && view instanceof ImageView) {
            ((ImageView) view).setImageResource(icon);
        }
        view.setLayoutParams(new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
        // A listener given by the caller replaces the default one, and the ToolBarListener is then
        // not told of the tap.
        if (listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the tab
                    // was built still gets the click.
                    if (toolBarListener != null && pageSetEntity != null) {
                        toolBarListener.onToolBarItemClick(pageSetEntity);
                    }
                }
            };
        }
        view.setOnClickListener(listener);
    }

    public void addToolItem(PageSetEntity pageSetEntity) {
        View view = getCommonItemToolBtn();
        // A subclass can return null to skip the tab; nothing is added or tagged then.
        if (view == null) {
            return;
        }
        initItemToolBtn(view, 0, pageSetEntity, null);
        // The tag is the value setToolBtnSelect compares against; a null set leaves the tag null,
        // so that tab is never selected.
        view.setTag(pageSetEntity == null ? null : pageSetEntity.getUuid());
        addView(view);
        toolBtnList.add(view);
    }

    /**
     * Marks the tab of the set with this uuid as the selected one.
     */
    public void setToolBtnSelect(String uuid) {
        for (View view : toolBtnList) {
            // A null uuid clears the shading of every tab.
            boolean selected = uuid != null && uuid.equals(view.getTag());
            view.setBackgroundColor(selected ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
        }
    }

    public void setOnToolBarItemClickListener(ToolBarListener listener) {
        this.toolBarListener = listener;
    }

    public interface ToolBarListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }
}
