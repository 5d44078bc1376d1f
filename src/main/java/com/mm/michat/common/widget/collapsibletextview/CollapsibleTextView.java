/*
 * Shows text cut to five lines with a toggle button when it runs longer, and lets a tap switch
 * between cut and full length. setDesc binds the text and a related view that stores the toggle
 * state through setNowType and getNowType. After each bind or button tap, onLayout checks the line
 * count and, for long text, posts SpreadStateUpdater, which sets max lines and the button label
 * and then flips the stored state. The measured, clicked and descCount fields carry information
 * between these calls.
 */
package com.mm.michat.common.widget.collapsibletextview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import unnamed.OnItemActionListener;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Values stored in the related view's nowType. The updater treats the stored value as the
     * state to show next, then stores the opposite one.
     */
    private static final int STATE_NONE = 0; // mNowType
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_COLLAPSED = 2;

    /**
     * DEFAULT_MAX_LINES is the count at or below which no button appears; MAX_LINES is the height
     * of the cut text.
     */
    private static final int MAX_LINES = 5;
    private static final int DEFAULT_MAX_LINES = 5;

    /**
     * False means the next onLayout must re-check the line count.
     */
    private boolean measured;

    private TextView contentView;
    private TextView spreadButton;

    private OnItemActionListener callback;
    private boolean clicked = false;

    private String collapseLabel = "收起";
    private String expandLabel = "查看全文";
    private CollapsibleTextView relatedView;
    /**
     * Counts setDesc calls. Only the first call seeds the state, and the updater's first-time
     * branch runs only while this is one.
     */
    private int descCount = 0;
    private int nowType;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attribute) {
        super(context, attribute);
        // With this as root, inflate attaches the layout here and returns this view, so the
        // padding applies to this layout.
        View view = inflate(context, R.layout.view_collapsible_textview, this);
        view.setPadding(0,-1,0,0);
        contentView = (TextView) view.findViewById(R.id.tv_context);
        spreadButton = (TextView) view.findViewById(R.id.btn_spread);
        spreadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clearing measured makes the next onLayout post the updater, which toggles because
        // clicked is set.
        measured = false;
        clicked = true;
        requestLayout();
    }

    public void setCallBack(OnItemActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!measured) {
            measured = true;
            try {
                // The line count is only known after layout. Example: seven lines exceed five, so
                // the updater is posted; three lines hide the button, and the limit of six leaves
                // them uncut.
                if (contentView.getLineCount() <= DEFAULT_MAX_LINES) {
                    spreadButton.setVisibility(GONE);
                    contentView.setMaxLines(DEFAULT_MAX_LINES + 1);
                    // Resetting to STATE_NONE lets the updater's last branch show the button again
                    // if a later setDesc brings longer text.
                    if (relatedView != null) {
                        relatedView.setNowType(STATE_NONE);
                    }
                } else {
                    // Posting defers the max-line and visibility changes until after this layout
                    // pass.
                    post(new SpreadStateUpdater());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class SpreadStateUpdater implements Runnable {
        @Override
        public void run() {
            //首次执行
            if (!clicked && descCount == 1) {
                // 查看全文
                if (relatedView.getNowType() == STATE_COLLAPSED) {
                    contentView.setMaxLines(MAX_LINES);
                    spreadButton.setVisibility(VISIBLE);
                    spreadButton.setText(expandLabel);
                    relatedView.setNowType(STATE_EXPANDED);
                }
                // 收起
                else if (relatedView.getNowType() == STATE_EXPANDED) {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    spreadButton.setVisibility(VISIBLE);
                    spreadButton.setText(collapseLabel);
                    relatedView.setNowType(STATE_COLLAPSED);
                }
                // 其余情况重置为无状态
                else {
                    relatedView.setNowType(STATE_NONE);
                }
            }
            //已经经过点击事件而执行
            else if (clicked) {
                clicked = false;
                // 转换为查看全文
                if (relatedView.getNowType() == STATE_COLLAPSED) {
                    contentView.setMaxLines(MAX_LINES);
                    spreadButton.setVisibility(VISIBLE);
                    spreadButton.setText(expandLabel);
                    relatedView.setNowType(STATE_EXPANDED);
                }
                // 转换为收起
                else if (relatedView.getNowType() == STATE_EXPANDED) {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    spreadButton.setVisibility(VISIBLE);
                    spreadButton.setText(collapseLabel);
                    relatedView.setNowType(STATE_COLLAPSED);
                }
            }
            else if (!clicked) {
                if (relatedView.getNowType() == STATE_NONE) {
                    contentView.setMaxLines(MAX_LINES);
                    spreadButton.setVisibility(VISIBLE);
                    spreadButton.setText(expandLabel);
                    relatedView.setNowType(STATE_EXPANDED);
                }
            }
        }
    }

    public void setDesc(CharSequence desc, final CollapsibleTextView view, final Object item, TextView.BufferType type) {
        this.relatedView = view;
        contentView.setText(desc, type);
        // Taps on the text reach the callback with position 0 and the bound item.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onclick(0,item);
                }
            }
        });
        // Only the first bind seeds STATE_COLLAPSED, so rebinding keeps the related view's current
        // state.
        if (descCount == 0) {
            relatedView.setNowType(STATE_COLLAPSED);
        }
        descCount++;
        measured = false;
        requestLayout();
    }

    public void setTextView(String color){
        // Null or empty input leaves the color unchanged; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if(!TextUtils.isEmpty(color)){
            contentView.setTextColor(Color.parseColor(color));
        }
    }

    public void setNowType(int nowType) {
        this.nowType = nowType;
    }

    public int getNowType() {
        return nowType;
    }

    public static OnItemActionListener getCallback(CollapsibleTextView instance) {
        return instance.callback;
    }

    public static boolean isClicked(CollapsibleTextView instance) {
        return instance.clicked;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setClicked(CollapsibleTextView instance, boolean clicked) {
        instance.clicked = clicked;
        return clicked;
    }

    public static int getDescCount(CollapsibleTextView instance) {
        return instance.descCount;
    }

    public static CollapsibleTextView getRelatedView(CollapsibleTextView instance) {
        return instance.relatedView;
    }

    public static TextView getContentView(CollapsibleTextView instance) {
        return instance.contentView;
    }

    public static TextView getSpreadButton(CollapsibleTextView instance) {
        return instance.spreadButton;
    }

    public static String getExpandLabel(CollapsibleTextView instance) {
        return instance.expandLabel;
    }

    public static String getCollapseLabel(CollapsibleTextView instance) {
        return instance.collapseLabel;
    }

}
