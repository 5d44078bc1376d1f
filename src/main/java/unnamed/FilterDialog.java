/*
 * Shows a centered dialog with one row per key/value bean, and passes row taps, the close icon and
 * the commit button to callbacks set by the caller. onCreate inflates the layout and sizes the
 * window. It then looks up the views, builds the rows and wires the commit button, in that order,
 * because the later steps use views that bindViews finds. setItemValue later changes a row's shown
 * value by key. A notification setting is set to 13 on create and back to 0 on dismiss, and the
 * back key is swallowed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.entity.BeanCommonStringKeyValue;
import com.mm.michat.common.widget.ViewLinearLaytouItem;

import java.util.List;

public class FilterDialog extends Dialog implements DialogInterface.OnDismissListener {

    private LinearLayout itemContainer;
    private ImageView closeButton;
    private RoundButton commitButton;
    /**
     * Only the list-taking constructor sets this, so a dialog built with any other constructor
     * shows no rows.
     */
    private List<BeanCommonStringKeyValue> items;
    private Context context;
    private CloseListener closeListener;
    /**
     * Gets row taps from each row view, plus a made-up tap with position 100 and empty strings
     * when the close icon is pressed.
     */
    private ItemClickCallback selectListener;

    public FilterDialog(@androidx.annotation.NonNull Context context) {
        super(context);
        this.context = context;
    }

    public FilterDialog(@androidx.annotation.NonNull Context context, @StyleResParam int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public FilterDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * The list is kept by reference, and addItemViews writes each bean's itemIndex, so the
     * caller's beans are changed.
     */
    public FilterDialog(@androidx.annotation.NonNull Context context, List<BeanCommonStringKeyValue> items) {
        super(context);
        this.items = items;
        this.context = context;
    }

    /**
     * A null or empty list leaves the container as it is; otherwise the old rows are removed and
     * one new row is added for each non-null bean.
     */
    private void addItemViews() {
        if (items != null) {
            int itemSize = items.size();
            if (itemSize > 0) {
                if (itemContainer != null && itemContainer.getChildCount() > 0) {
                    itemContainer.removeAllViews();
                }
                for (int i = 0; i < itemSize; i++) {
                    BeanCommonStringKeyValue item = items.get(i);
                    if (item != null) {
                        ViewLinearLaytouItem itemView = new ViewLinearLaytouItem(context);
                        // The index is the list position, so null entries leave gaps; for example,
                        // [a, null, b] gives a index 0 and b index 2.
                        item.itemIndex = i;
                        itemView.setLineVisible(false);
                        itemView.setViewData(item);
                        // The relay reads selectListener when the tap happens, so a listener set
                        // after onCreate still gets taps.
                        itemView.setClickCallback(new ItemClickCallback() {
                            @Override
                            public void onItemClick(int position, Object bean, Object params1, Object params2) {
                                if (selectListener != null) {
                                    selectListener.onItemClick(position, bean, params1, params2);
                                }
                            }
                        });
                        itemContainer.addView(itemView);
                    }
                }
            }
        }
    }


    /**
     * Commit only calls closeListener and does not dismiss the dialog; the listener must do that
     * if it is wanted.
     */
    private void bindCommitClick() {
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FilterDialog.this.closeListener != null) {
                    FilterDialog.this.closeListener.onClose();
                }
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void bindViews() {
        closeButton = (ImageView) this.findViewById(R.id.iv_close);
        commitButton = (RoundButton) this.findViewById(R.id.rb_commit);
        // Set non-clickable here, but the listener set in bindCommitClick makes it clickable again.
        commitButton.setClickable(false);
        itemContainer = (LinearLayout) this.findViewById(R.id.center);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onItemClick(100, "", "", "");
                }
                dismiss();
            }
        });
    }

    /**
     * Finds the first row whose bean, read from the row's tag under item_data_value_entity, has
     * this key, and redraws it with the new value; before onCreate the container is null and
     * nothing happens.
     */
    public void setItemValue(String key, String value) {
        try {
            if (itemContainer != null) {
                int childCount = itemContainer.getChildCount();
                if (childCount > 0) {
                    for (int ci = 0; ci < childCount; ++ci) {
                        // Each child is cast to a row view; a child of another type throws, the
                        // catch below logs it, and the scan stops.
                        ViewLinearLaytouItem item = (ViewLinearLaytouItem) itemContainer.getChildAt(ci);
                        if (item != null) {
                            BeanCommonStringKeyValue kv = (BeanCommonStringKeyValue) item.getTag(R.id.item_data_value_entity);
                            if (kv != null && TextUtils.equals(key, kv.key)) {
                                // Any of these three literal values marks the row as having no
                                // chosen value, but the text is still shown; for example, value
                                // "全部" gives hasValue false and showValue "全部".
                                if (TextUtils.equals("全省", value) || TextUtils.equals("全部", value) || TextUtils.equals("不限", value)) {
                                    kv.hasValue = false;
                                } else {
                                    kv.hasValue = true;
                                }
                                kv.showValue = value;
                                item.setViewData(kv);
                                // Stops at the first match, so when two rows share a key only the
                                // first is updated.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing before onCreate, because commitButton is still null then.
     */
    public void setCommitClickable(boolean clickable) {
        if (commitButton != null) {
            commitButton.setClickable(clickable);
        }
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }


    public void setItemClickCallback(ItemClickCallback listener) {
        this.selectListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_recomm_search2);
        PopNotificationManager.getInstance().setShowNotification(13);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Width is 76% of the screen width, cut down to a whole number; for example, 1080 px gives
        // 820 px (from 820.8).
        lp.width = (int) (this.getContext().getResources().getDisplayMetrics().widthPixels * 0.76);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.6f;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        this.setOnDismissListener(this);
        this.setCanceledOnTouchOutside(false);
        // bindViews sets itemContainer and commitButton, which addItemViews and bindCommitClick
        // then use.
        bindViews();
        addItemViews();
        bindCommitClick();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Uses up both the down and the up event of the back key, so back never cancels
                // the dialog; other keys get the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else
                    return false;
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, from the close icon or from code, and undoes the value set in
        // onCreate.
        PopNotificationManager.getInstance().setShowNotification(0);
    }

    public interface CloseListener {
        void onClose();
    }

}
