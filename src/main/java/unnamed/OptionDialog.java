/*
 * Builds its layout in code in onCreate: a white vertical LinearLayout with one centered TextView
 * per option, capped at ROW_IDS.length, then a cancel row, with the window pinned to the bottom at
 * full width. Each tap dismisses the dialog before telling the listener, which gets the row's id
 * or onCancel. The listener can be set or replaced any time before a tap, since clicks read the
 * field when they happen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.List;

/**
 * Bottom list of up to three options and a cancel row. The listener hears the id of the tapped
 * row: R.id.ll_manager_1 for the first option, ll_manager_2 and ll_manager_3 for the next.
 */
public class OptionDialog extends Dialog {
    /**
     * Row id table; its length caps the rows built, so options past the third are dropped.
     */
    private static final int[] ROW_IDS = {R.id.ll_manager_1, R.id.ll_manager_2, R.id.ll_manager_3};

    private final List<String> options;
    private OptionClickListener optionClickListener;

    public interface OptionClickListener {
        void onOptionClick(int id);

        void onCancel();
    }

    public OptionDialog(Context context, int themeResId, List<String> options) {
        super(context, themeResId);
        this.options = options;
    }

    public void setOnOptionClickListener(OptionClickListener listener) {
        this.optionClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 14dp converted to pixels: at density 2.0 this is 28 px of padding on every side of each
        // row.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Both bounds are checked: with five options only three rows are built, and with an empty
        // list only the cancel row appears.
        for (int i = 0; i < options.size() && i < ROW_IDS.length; i++) {
            // Copied to a final local so each anonymous listener reports its own row's id.
            final int id = ROW_IDS[i];
            TextView row = new TextView(context);
            row.setId(id);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setText(options.get(i));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on every tap; the null check lets it work even when no
                    // listener was set.
                    dismiss();
                    if (optionClickListener != null) {
                        optionClickListener.onOptionClick(id);
                    }
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (optionClickListener != null) {
                    optionClickListener.onCancel();
                }
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // getWindow() can return null, so the bottom gravity and full-width layout are applied
        // only when a window exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
