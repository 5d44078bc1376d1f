/*
 * Builds a centered dialog that lists tappable text rows, each with its own colour and click
 * callback, plus a cancel row and an optional title. The calls must come in a fixed order. The
 * constructor captures the default display and addItem queues rows. createDialog inflates the
 * layout and creates the Dialog, and the cancel, title and cancelable setters work on the views
 * and dialog made there. show then turns the queued rows into TextViews inside the inflated list
 * and displays the dialog. Row views are built only in show, so addItem must come before it.
 */
package com.mm.michat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.ColorInt;
import unnamed.DensityUtil;

public class CenterActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    private boolean hasTitle = false;
    private Display display;
    /**
     * Rows queued by addItem in insertion order; stays null until the first addItem and is read
     * only when show builds the views.
     */
    private List<SheetItem> items;

    public CenterActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Static accessor used by the click handlers to reach the dialog for dismissal; it returns
     * null until createDialog has run.
     */
    public static Dialog getDialog(CenterActionSheetDialog centerActionSheetDialog) {
        return centerActionSheetDialog.dialog;
    }

    /**
     * 添加条目
     */
    private void addItemViews() {
        // 添加选择条目
        if (items != null && items.size() > 0) {
            int size = items.size();
            // 达到7个条目时，滚动区域高度限制为屏幕的一半
            if (size >= 7) {
                // For example, on a display 1920 px tall the scroll area becomes 960 px; with
                // fewer than 7 rows the height from the layout file is kept.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
                params.height = display.getHeight() / 2;
                sLayout_content.setLayoutParams(params);
            }

            // 循环添加条目
            for (int i = 1; i <= size; i++) {
                // The loop counts from 1, so the position handed to the listener is 1-based: the
                // first row reports 1, not 0.
                final int position = i;
                SheetItem item = items.get(i - 1);
                String strItem = item.text;
                SheetItemColor color = item.color;
                final ItemClickListener listener = item.listener;

                TextView textView = new TextView(context);
                textView.setText(strItem);
                textView.setTextSize((float) 15.0);
                // The 16 dp left padding is converted through the application instance rather than
                // the dialog's context.
                textView.setPadding(DensityUtil.dp2px(MiChatApplication.getInstance(),(float) 16.0),0,0,0);
                textView.setGravity(Gravity.CENTER|Gravity.LEFT);
                textView.setBackgroundResource(R.drawable.recycler_item_selector);
                // A row added with a null colour falls back to the Gary hex value.
                if (color == null) {
                    textView.setTextColor(Color.parseColor(SheetItemColor.Gary
                            .getName()));
                } else {
                    textView.setTextColor(Color.parseColor(color
                            .getName()));
                }
                // 高度
                float scale = context.getResources().getDisplayMetrics().density;

                // Converts 45 dp to pixels with rounding: at density 3.0 this gives 135.5,
                // truncated to 135; at density 1.5 it gives 68.
                int height = (int) (45 * scale + 0.5f);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's listener must be non-null; it runs first, and only then is the
                        // dialog dismissed.
                        listener.onItemClick(position);
                        getDialog(CenterActionSheetDialog.this).dismiss();
                    }
                });
                lLayout_content.addView(textView);
            }
        }
    }

    /**
     * Returns this for chaining; duplicates are allowed, and rows appear in the order added.
     */
    public CenterActionSheetDialog addItem(String strItem, SheetItemColor color,
                                     ItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<SheetItem>();
        }
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 创建对话框
     */
    public CenterActionSheetDialog createDialog() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_centeractionsheet, null);
        // Sets the minimum width to 80% of the display, dividing first in integers: 1080 px gives
        // 108 * 8 = 864, and 1085 px also gives 864.
        view.setMinimumWidth(display.getWidth() / 10 * 8);
        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(CenterActionSheetDialog.this).dismiss();
            }
        });

        dialog = new Dialog(context, R.style.CenterActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets leave the window exactly where the CENTER gravity places it.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Needs createDialog first, since txt_cancel is only assigned there.
     */
    public CenterActionSheetDialog setCancelText(String content) {
        txt_cancel.setText(content);
        return this;
    }

    public CenterActionSheetDialog setCancelTextColor(@ColorInt int color) {
        txt_cancel.setTextColor(color);
        return this;
    }

    /**
     * Needs createDialog first, because it configures the dialog created there.
     */
    public CenterActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CenterActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Makes the title view visible and sets its text; like the other view setters it must follow
     * createDialog.
     */
    public CenterActionSheetDialog setTitle(String title) {
        hasTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    /**
     * Appends the queued rows to the list and then shows the dialog; createDialog must have been
     * called first.
     */
    public void show() {
        addItemViews();
        dialog.show();
    }

    public interface ItemClickListener {
        /**
         * Receives the 1-based position of the tapped row.
         */
        void onItemClick(int which);
    }

    /**
     * Each constant holds a hex colour string that is passed to Color.parseColor. setName changes
     * the shared enum constant, so every later dialog in the process sees the new value.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Gary("#737373"), Red("#FD4A2E"), BLAK("#3E3A39");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds one queued row: its text, its colour (null means grey) and its click callback.
     */
    public class SheetItem {
        public String text;
        public SheetItemColor color;
        public ItemClickListener listener;

        public SheetItem(String text, SheetItemColor color,
                         ItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}
