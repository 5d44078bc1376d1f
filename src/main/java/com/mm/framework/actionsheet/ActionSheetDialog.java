/*
 * Keeps the added items in a list and turns them into TextView rows only when show is called.
 * builder inflates the sheet layout, wires the cancel button and places the dialog window at the
 * bottom. Because the setters and show use the dialog and cancel view that builder creates,
 * builder has to be called first. Every row and the cancel button close the dialog.
 */
package com.mm.framework.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.mm.michat.R;

/**
 * Bottom sheet of choices with a cancel button: new ActionSheetDialog(context).builder(), then
 * addSheetItem..., then show(). A tap on an item closes the sheet and calls its listener
 * with the item's number, counted from 1 in the order the items were added.
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * Each constant holds a colour string in its name field, which setSheetItems parses with
         * Color.parseColor.
         */
        Blue("#037BFF"), Red("#FD4A2E"), Gary("#8F8F8F"), BLAK("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One pending row: the text, colour and listener it was added with. It holds no view until
     * show builds one.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private Dialog dialog;
    private TextView txtCancel;
    private LinearLayout contentLayout;
    private ScrollView scrollLayout;
    /**
     * Items stay in the order they were added. An item's list index plus 1 is the number its
     * listener receives.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the view, cancel button and dialog that the other setters and show use. Calling them
     * before builder fails on null fields.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_uikit_actionsheet, null);
        // The minimum width is the full screen width in pixels, so the sheet isn't narrower than
        // the screen.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        scrollLayout = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom-left gravity with zero offsets and full width pins the sheet along the bottom
            // edge.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelTextColor(int color) {
        txtCancel.setTextColor(color);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Only records the item; duplicates are kept. Rows are built later, so items added after show
     * appear at the next show.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        // Old rows are removed first, so calling show more than once doesn't duplicate them.
        contentLayout.removeAllViews();
        int size = sheetItemList.size();
        // With no items, only the cancel button is shown.
        if (size == 0) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // From 7 items on the list scrolls within half the screen.
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollLayout.getLayoutParams();
            // For example, on a 1920 px tall screen the scroll area is 960 px high.
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            scrollLayout.setLayoutParams(params);
        }
        // The loop counts from 1, so index is the 1-based number passed to the listener.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            final SheetItem item = sheetItemList.get(i - 1);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // An item added without a colour is drawn in Blue.
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            textView.setTextColor(Color.parseColor(color.getName()));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density + 0.5f));
            if (i > 1) {
                // Rows after the first get a 0.5 dp gap of at least 1 px. For example, a density
                // of 1.5 gives 0.75, which truncates to 0 and is raised to 1.
                lp.topMargin = Math.max(1, (int) (0.5f * density));
            }
            textView.setLayoutParams(lp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, so the listener is free to open
                    // another dialog.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(index);
                    }
                }
            });
            contentLayout.addView(textView);
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }
}
