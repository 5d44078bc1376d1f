/*
 * Parameters follow TextWatcher.onTextChanged: count new characters at start replaced before old
 * ones.
 */
package unnamed;

import android.widget.EditText;

/**
 * Looks at text just typed or inserted into an input box, from its onTextChanged.
 */
public interface InputTextFilter {

    void filter(EditText editText, CharSequence text, int start, int before, int count);
}
