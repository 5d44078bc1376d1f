/*
 * GuideController calls this once for each page that has a layout, after that page's dismiss views
 * are wired.
 */
package unnamed;

import android.view.View;

/**
 * A guide page's layout was inflated; set up its views here. The controller removes the guide.
 */
public interface GuideLayoutListener {
    void onLayoutInflated(View view, GuideController controller);
}
