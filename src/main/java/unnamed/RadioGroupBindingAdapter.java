/*
 * Data binding support for two-way android:checkedButton on a RadioGroup. The BindingMethod reads
 * the value through getCheckedRadioButtonId, and setCheckedButton writes it. setOnCheckedChanged
 * installs the listener that tells the binding a new value can be read back.
 */
package unnamed;

import android.widget.RadioGroup;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
        @BindingMethod(type = RadioGroup.class,
                attribute = "android:checkedButton",
                method = "getCheckedRadioButtonId")
})
public class RadioGroupBindingAdapter {
    @BindingAdapter("android:checkedButton")
    public static void setCheckedButton(RadioGroup view, int checkedButtonId) {
        //avoid infinite recursion
        if (checkedButtonId != view.getCheckedRadioButtonId()) {
            // check would fire the change listener, and its onChange would write the same id back
            // again.
            view.check(checkedButtonId);
        }
    }

    @BindingAdapter(value = {"android:onCheckedChanged",
            "android:checkedButtonAttrChanged"},
            requireAll = false)
    public static void setOnCheckedChanged(final RadioGroup rg,
                                           final RadioGroup.OnCheckedChangeListener listener,
                                           final InverseBindingListener changeListener) {
        // Without an inverse listener, the given listener, possibly null, is set directly.
        if (changeListener == null) {
            rg.setOnCheckedChangeListener(listener);
        } else {
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (listener != null) {
                        listener.onCheckedChanged(radioGroup, checkedId);
                    }
                    // The caller's listener runs first, then the binding is told the checked id
                    // changed.
                    changeListener.onChange();
                }
            });
        }
    }

}
