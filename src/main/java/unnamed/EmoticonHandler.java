/*
 * Receives the same edit arguments as TextWatcher.onTextChanged, plus the EditText being edited.
 */
package unnamed;

import android.widget.EditText;

/**
 * Looks at each edit of an input box, for example to draw emoticon codes as pictures.
 */
public interface EmoticonHandler {

    void onTextChanged(EditText editText, CharSequence text, int start, int before, int count);
}
