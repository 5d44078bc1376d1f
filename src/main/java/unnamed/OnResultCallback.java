/*
 * Either onResult with the picked items as an ArrayList, or onCancel with no data.
 */
package unnamed;

import java.util.ArrayList;

/** Result of a picture-selector run started with forResult(listener). */
public interface OnResultCallback<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
