/*
 * Callbacks for a click and a long click on a view, each given the non-null view.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.view.View;

public interface ViewClickListener extends ViewListener {
	void onClickView(@NonNull View v);
	void onLongClickView(@NonNull View v);
}
