/*
 * Rows are taken from the direct children after inflation. Each row gets its position in the list
 * as its index and this layout as its animation listener. A row reports that index back through
 * onGiftAnimEnd, which hides the row and passes the oldest waiting gift back to loadGift. Waiting
 * gifts keep their arrival order.
 */
package com.mm.michat.zego.widgets.giftAnimal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.michat.zego.bean.GiftBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.GiftAnimCallback;

/**
 * Holds the gift banner rows (GiftItemLayout children). A gift goes to the row already showing
 * the same sender and gift, which adds to its count, else to a hidden row; when every row is
 * busy the gift waits until a row ends.
 */
public class GiftRootLayout extends LinearLayout implements GiftAnimCallback {

    private final List<GiftItemLayout> items = new ArrayList<>();
    private final LinkedList<GiftBean> pending = new LinkedList<>();

    public GiftRootLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GiftRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectItems();
    }

    private void collectItems() {
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof GiftItemLayout) {
                GiftItemLayout item = (GiftItemLayout) child;
                // The index equals the row's position in items, which is how onGiftAnimEnd finds
                // the row again.
                item.setIndex(items.size());
                item.setAnimListener(this);
                items.add(item);
            }
        }
    }

    /** Shows a received gift, or queues it while every row is busy. */
    public void loadGift(GiftBean gift) {
        if (gift == null) {
            return;
        }
        // Rows are looked up again when none are known, for example after removeAllViews has
        // cleared them.
        if (items.isEmpty()) {
            collectItems();
        }
        // The sender name and gift name joined together form the key that a showing row is matched
        // against.
        String tag = gift.getUserName() + gift.getGiftName();
        for (GiftItemLayout item : items) {
            if (item.getState() == GiftItemLayout.STATE_SHOWING && tag.equals(item.getMyTag())) {
                item.addGiftCount(gift.group);
                return;
            }
        }
        for (GiftItemLayout item : items) {
            if (item.getState() == GiftItemLayout.STATE_HIDDEN) {
                item.setData(gift);
                item.setVisibility(VISIBLE);
                item.startHeadSlide();
                return;
            }
        }
        // With no hidden row, or no rows at all, the gift waits at the tail of the queue.
        pending.add(gift);
    }

    @Override
    public void onGiftAnimEnd(int index) {
        // Out-of-range indexes hide nothing, but the queue still advances.
        if (index >= 0 && index < items.size()) {
            items.get(index).setVisibility(INVISIBLE);
        }
        if (!pending.isEmpty()) {
            // Only one waiting gift is tried per ended animation; if it still finds no hidden row,
            // loadGift puts it back at the tail.
            loadGift(pending.poll());
        }
    }

    @Override
    public void removeAllViews() {
        // Waiting gifts are dropped along with the rows.
        pending.clear();
        super.removeAllViews();
        items.clear();
    }
}
