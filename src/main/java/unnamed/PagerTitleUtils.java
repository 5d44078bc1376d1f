/*
 * Sets padding on a pager title view only when the view is non-null and the title data, given as a
 * list or an array, has at least one entry; the entries themselves are never read.
 */
package unnamed;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

public class PagerTitleUtils {

    public static void applyPaddingList(SimplePagerTitleView titleView, List<String> data, int left, int top, int right, int bottom) {
        if (titleView == null) return;
        if (data == null || data.size() == 0) return;
        titleView.setPadding(left, top, right, bottom);
    }

    public static void applyPaddingArray(SimplePagerTitleView titleView, String[] data, int left, int top, int right, int bottom) {
        if (titleView == null) return;
        if (data == null || data.length == 0) return;
        titleView.setPadding(left, top, right, bottom);
    }
}
