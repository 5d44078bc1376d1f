/*
 * A LinearLayout that tracks a single checked RadioButton id like RadioGroup, and also counts
 * buttons nested inside its child layouts. A hierarchy-change proxy attaches the shared
 * CheckedChangeListener to such buttons as they are added, giving id-less ones an id, and detaches
 * it on removal. When a tracked button changes, that listener unchecks the previously recorded
 * button, records the new id in checkedId and notifies the OnRadioCheckedListener. The
 * suppressChecked flag marks programmatic changes so the listener ignores the callbacks they
 * cause.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MyRadioGroup extends LinearLayout {

    /**
     * -1 means no button is recorded as checked.
     */
    private int checkedId = -1;
    private OnRadioCheckedListener checkedChangeListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private HierarchyListenerProxy hierarchyListener;
    /**
     * While true, CheckedChangeListener returns at once; code sets it around its own setChecked
     * calls and clears it right after.
     */
    private boolean suppressChecked = false;

    public MyRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical orientation; the XML constructor leaves
        // orientation to the layout attributes.
        setOrientation(VERTICAL);
        initListeners();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        checkedListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyListenerProxy();
        // Calls super directly because the overridden setOnHierarchyChangeListener only stores a
        // delegate in the proxy.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }

        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }

        setCheckedId(id);
    }

    private void setButtonChecked(int id, boolean checked) {
        // Searches this view's whole subtree, so buttons nested in child layouts are found; a
        // matching view that is not a RadioButton is ignored.
        View checkedView = findViewById(id);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            // A button that is added already checked takes over the selection before it joins the
            // layout; the previously recorded button is unchecked with callbacks suppressed.
            if (button.isChecked()) {
                suppressChecked = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressChecked = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;

            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                // Each grandchild is either a RadioButton itself or a group whose first RadioButton
                // found in depth-first order is considered.
                RadioButton button = radioButtonOf(group.getChildAt(i));
                if (button != null && button.isChecked()) {
                    suppressChecked = true;
                    if (checkedId != -1) {
                        setButtonChecked(checkedId, false);
                    }
                    suppressChecked = false;
                    setCheckedId(button.getId());
                }
            }
        }

        // Added last: the hierarchy proxy runs inside this call and only then attaches the checked
        // listener to the new buttons.
        super.addView(child, index, params);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MyRadioGroup.LayoutParams;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        // Goes through check, so the listener is told -1.
        check(-1);
    }

    public void setOnCheckedChangeListener(OnRadioCheckedListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MyRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // checks the radio button with the current checked id
        if (checkedId != -1) {
            // A button inflated as checked already set checkedId in addView; this re-applies it
            // with callbacks suppressed and notifies the listener once more.
            suppressChecked = true;
            setButtonChecked(checkedId, true);
            suppressChecked = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Walks the children in order and stops at the first one that is a RadioButton or a ViewGroup.
     * For a group it returns that group's result, null included, without trying later siblings.
     */
    public RadioButton findFirstRadioButton(ViewGroup view) {
        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            if (view.getChildAt(i) instanceof RadioButton) {
                RadioButton result = (RadioButton) view.getChildAt(i);
                return result;
            } else if (view.getChildAt(i) instanceof ViewGroup) {
                RadioButton result = findFirstRadioButton((ViewGroup) view.getChildAt(i));
                return result;
            }
        }

        return null;
    }

    private RadioButton radioButtonOf(View view) {
        if (view instanceof RadioButton) {
            return (RadioButton) view;
        } else if (view instanceof ViewGroup) {
            return findFirstRadioButton((ViewGroup) view);
        }
        return null;
    }

    public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private CheckedChangeListener() {}

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (suppressChecked) {
                return;
            }

            suppressChecked = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            suppressChecked = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // Outside listeners are chained behind the proxy instead of replacing it, so button
        // tracking keeps working.
        hierarchyListener.delegate = listener;
    }

    public class HierarchyListenerProxy implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        private HierarchyListenerProxy() {}

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == View.NO_ID) {
                    // An id-less button gets its hash code as its id, so check and findViewById
                    // can address it.
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedListener);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;

                final int count = group.getChildCount();
                for (int i = 0; i < count; i++) {

                    // Grandchildren that are not and do not contain a RadioButton are skipped.
                    RadioButton button = radioButtonOf(group.getChildAt(i));
                    if (button == null) {
                        continue;
                    }
                    if (button.getId() == View.NO_ID) {
                        button.setId(button.hashCode());
                    }
                    button.setOnCheckedChangeListener(checkedListener);
                }
            }

            // Forwarded after this group's own handling, for every child, whether or not it is a
            // button.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the listener stops a removed button from changing checkedId; checkedId
            // itself is left as it was.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;

                final int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton button = radioButtonOf(group.getChildAt(i));
                    if (button != null) {
                        button.setOnCheckedChangeListener(null);
                    }
                }
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    public interface OnRadioCheckedListener {
        public void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * Children may omit layout_width or layout_height; a missing one becomes WRAP_CONTENT.
         */
        @Override
        public void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }

    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params: wrap content both ways.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
