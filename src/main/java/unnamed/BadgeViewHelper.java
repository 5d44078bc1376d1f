/*
 * Resizes and fills a MsgView badge. Both methods cast its layout params to
 * RelativeLayout.LayoutParams, so the badge must sit inside a RelativeLayout. setCount picks a
 * dot, a circle or a pill shape from the count.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.framework.tablayout.widget.MsgView;

public class BadgeViewHelper {

    /**
     * Gives width and height the same pixel size, so the badge is square; a null view is ignored.
     */
    public static void setSize(MsgView msgView, int size) {
        if (null == msgView) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }

    public static void setCount(MsgView msgView, int count) {
        if (null == msgView) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        // A zero or negative count shows a bare 5dp dot with no text or stroke; at density 3 that
        // is 15 px square.
        if (count <= 0) {
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (dm.density * 5);
            lp.height = (int) (dm.density * 5);
            msgView.setLayoutParams(lp);
        } else {
            lp.height = (int) (dm.density * 18);
            // One digit fits an 18dp circle, two digits wrap their content with 6dp side padding,
            // and 100 or more is capped as "99+"; at density 2 the height is always 36 px.
            if (count > 0 && count < 10) {
                lp.width = (int) (dm.density * 18);
                msgView.setText(count + "");
            } else if (count > 9 && count < 100) {
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (dm.density * 6), 0, (int) (dm.density * 6), 0);
                msgView.setText(count + "");
            } else {
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (dm.density * 6), 0, (int) (dm.density * 6), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }
}
