/*
 * A FrameLayout that pairs an inflated EditText with an arrow ImageView and offers a list of
 * choices in a PopupWindow. The constructor reads the styled attributes and inflates the list.
 * onFinishInflate then finds the edit text and the arrow and wires both click listeners.
 * setAdapter must run before the arrow does anything, because it builds the popup. Tapping the
 * arrow toggles the popup, and picking a row copies the matching entry of items into the edit text
 * and closes it.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

/**
 * 一个下拉的自定义可编辑的输入框
 *
 */

public class DropEditText extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    public Context context;
    private String hint;
    private EditText editText;
    private ImageView dropImage;
    private PopupWindow popupWindow;

    /**
     * Indexed by the same positions as the adapter's rows, since onItemClick reads
     * items.get(position); setAdapter replaces this list.
     */
    public List<String> items = new ArrayList<>();//下拉列表的数据

    private WrapListView listView;
    private int imageResId;
    private int widthMode;//popWindow宽度的测量方式，0：和输入框一样宽

    public DropEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * editText is assigned only in onFinishInflate, so calling this earlier throws a
     * NullPointerException.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.edit_layout, this);
        // Inflated with no parent so it can become the popup's content view in setAdapter.
        listView = (WrapListView) LayoutInflater.from(context).inflate(R.layout.pop_view, null);
        // Attributes are read by index: 0 is the arrow image (the launcher icon if absent), 1 is
        // the width mode (0 if absent) and 2 is the hint. They are stored here and applied in
        // onFinishInflate, which runs after this constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.mm.michat.R.styleable.DropEditText, defStyle, 0);
        imageResId = ta.getResourceId(0, R.drawable.ic_launcher);
        widthMode = ta.getInt(1, 0);
        hint = ta.getString(2);
        ta.recycle();
    }

    @Override
    public void onClick(View v) {
        // popupWindow is created only in setAdapter, so a tap on the arrow before setAdapter has
        // run does nothing.
        if (v.getId() == R.id.dropview_image && popupWindow != null) {
// 如果popWindow正在显示，则隐藏
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            } else {
                final int popWidth = getMeasuredWidth();
                final int popHeight = getMeasuredHeight();
                final int[] location = new int[2];
// 获取自定义输入框的在屏幕中的坐标，传入数组中，数组0位置为x,1位置为y
                editText.getLocationOnScreen(location);
                // Placed by window gravity, not by the field's own coordinates: horizontally
                // centred and shifted 23dp, with a y offset of -15dp from the top. dp2px converts
                // both values to pixels for the screen density.
                popupWindow.showAtLocation(editText, Gravity.CENTER_HORIZONTAL, DensityUtil.dp2px(getContext(), 23.0F), DensityUtil.dp2px(getContext(), -15.0F));
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) findViewById(R.id.dropview_edit);
        dropImage = (ImageView) findViewById(R.id.dropview_image);
        // Focusing the field selects its whole text, so typing replaces a value picked from the
        // list.
        editText.setSelectAllOnFocus(true);
        dropImage.setImageResource(imageResId);
        dropImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
        dropImage.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
// 点击列表最后一项时允许编辑输入框
        if (position == (listView.getAdapter().getCount() - 1)) {
            editText.setEnabled(true);
        }
        // Concatenation with an empty string turns the entry into text; for example, picking row 2
        // of [a, b, c] sets "c".
        editText.setText("" + items.get(position));
        popupWindow.dismiss();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
// widthMode为0时，列表宽度与输入框一致
        if (changed && widthMode == 0) {
            // Runs only when the bounds changed, so the list follows this view's width after a
            // resize without being reset on every layout pass.
            listView.setListWidth(getMeasuredWidth());
        }
    }

    public void setAdapter(BaseAdapter adapter, List<String> items) {
        listView.setAdapter(adapter);
        this.items = items;
        // A new PopupWindow is built on every call, and WRAP_CONTENT lets the list decide the
        // popup's size.
        popupWindow = new PopupWindow(listView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
//设置点击其他区域popwindow会关闭消失
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
    }

    public void setText(String addressBeanKey) {
        if(addressBeanKey==null)
            return;
        editText.setText(addressBeanKey);
        // Moves the cursor after the last character, so "abc" puts it at 3; a null argument is
        // ignored.
        editText.setSelection(addressBeanKey.length());

    }
}
