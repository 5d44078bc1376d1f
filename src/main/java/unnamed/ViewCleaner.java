/*
 * Recursively clears click listeners from a view tree and empties each ViewGroup in it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewCleaner {

    public static void clearListeners(View view) {
        if(view == null) return;
        if(view instanceof ViewGroup){
            ViewGroup vg = (ViewGroup) view;
            try {
                // The count is read before recursing, and removeAllViews runs only after the loop,
                // so every child is visited before its group is emptied.
                int count = vg.getChildCount();
                for (int i = 0; i < count; i++) {
                    clearListeners(vg.getChildAt(i));
                }
                vg.removeAllViews();
                vg.setOnClickListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            view.setOnClickListener(null);
        }
    }
}
