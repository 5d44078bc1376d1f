/*
 * Serves the indicator and the pager from two lists matched by position: the page count comes from
 * fragments and the tab text from titles. Both lists are kept by reference, not copied.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * One titled tab and one fragment a page, for an IndicatorViewPager.
 */
public class IndicatorPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;
    private final List<String> titles;

    public IndicatorPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // convertView is reused only when it is a TextView; a recycled view of any other type is
        // ignored and a new TextView is made.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tab.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 10);
        tab.setPadding(padding, 0, padding, 0);
        // When titles is shorter than fragments, the extra tabs get empty text instead of failing.
        tab.setText(position < titles.size() ? titles.get(position) : "");
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
