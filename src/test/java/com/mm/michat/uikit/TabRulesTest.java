/*
 * Builds a CommonTabLayout with three TabEntity tabs in a plain Activity and logs listener calls
 * into events. Each tab is a LinearLayout child of the tab layout, and its child 1 is the title
 * TextView that title reads. A tap on a tab that is not current reports select and a tap on the
 * current one reports reselect, while setCurrentTab changes the selection and the text colors
 * without any callback.
 */
package com.mm.michat.uikit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.common.entity.TabEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.ITabEntity;
import unnamed.OnTabSelectListener;

/**
 * Tab selection as the screens use CommonTabLayout: tab data from TabEntity, taps reported as a
 * select or a reselect, and setCurrentTab switching quietly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabRulesTest {

    private CommonTabLayout tabs;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        tabs = new CommonTabLayout(activity);
        activity.setContentView(tabs, new ViewGroup.LayoutParams(360, 48));
        ArrayList<ITabEntity> data = new ArrayList<>();
        data.add(new TabEntity("座驾", 0, 0));
        data.add(new TabEntity("勋章", 0, 0));
        data.add(new TabEntity("守护", 0, 0));
        // One child view is created per entry, in list order.
        tabs.setTabData(data);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
    }

    private TextView title(int i) {
        // Child 1 of a tab's LinearLayout is its title.
        return (TextView) ((LinearLayout) tabs.getChildAt(i)).getChildAt(1);
    }

    @Test
    public void tapSelectsOnceThenReselects() {
        assertEquals(3, tabs.getChildCount());
        assertEquals("勋章", title(1).getText().toString());
        // Trace: the first tap on tab 1 selects it, the second reselects it, then tab 0 is
        // selected and becomes current.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        assertEquals(java.util.Arrays.asList("select 1", "reselect 1", "select 0"), events);
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void setCurrentTabMovesTheHighlightWithoutTellingTheListener() {
        // Tab 2's color before it is selected is the unselected one; afterwards tab 0 shows that
        // color and tab 2 a different one.
        int normal = title(2).getCurrentTextColor();
        tabs.setCurrentTab(2);
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(normal, title(0).getCurrentTextColor());
        assertEquals(title(0).getCurrentTextColor() != title(2).getCurrentTextColor(), true);
        // No select or reselect is reported for a change made in code.
        assertEquals(0, events.size());
    }
}
