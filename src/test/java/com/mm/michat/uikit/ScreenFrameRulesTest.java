/*
 * Runs a BaseActivity subclass through Robolectric's full setup and inspects the views
 * BaseActivity exposes: rlRootLayout, titleBar, contentLayout and tvRetry. SampleScreen supplies
 * its layout, bar title and initView setup, and overrides the click hooks the title bar calls,
 * logging them in clicks. The tests click title bar views by id, then check which hook ran, or
 * that the left image finished the activity.
 */
package com.mm.michat.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.base.BaseActivity;
import com.mm.michat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame every screen gets from BaseActivity: activity_base with the title bar over the
 * screen's own layout, the title, and the title bar's clicks going to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenFrameRulesTest {

    /** A screen as the app writes them: its layout, its title, a right-hand action. */
    public static class SampleScreen extends BaseActivity {
        /**
         * Hook names in the order the title bar called them.
         */
        final List<String> clicks = new ArrayList<>();

        @Override
        public int getLayoutResId() {
            // This layout becomes the single child of contentLayout, found through its tv_empty
            // view.
            return R.layout.view_easy_empty;
        }

        @Override
        public String getBarTitle() {
            // Becomes the text of the title bar's center view.
            return "我的勋章";
        }

        @Override
        public void initView() {
            // initView already uses titleBar, so BaseActivity has built the bar by the time it
            // calls initView.
            titleBar.setLeftImage(R.drawable.ic_top_back);
            titleBar.setRightText("勋章申请", R.color.TitleBarTextColorPrimary);
        }

        /**
         * Called when the titlebar_right_1 view is clicked.
         */
        @Override
        public void right_1_click() {
            clicks.add("right");
        }

        /**
         * Called when the title bar's center view is clicked.
         */
        @Override
        public void center_click() {
            clicks.add("center");
        }
    }

    @Test
    public void screenLayoutSitsUnderTheTitleBar() {
        SampleScreen screen = Robolectric.buildActivity(SampleScreen.class).setup().get();
        assertNotNull(screen.titleBar);
        assertTrue(screen.titleBar.getParent() instanceof RelativeLayout);
        // The title bar sits directly in rlRootLayout, a RelativeLayout, while the screen's layout
        // goes into contentLayout.
        assertSame(screen.rlRootLayout, screen.titleBar.getParent());
        assertEquals(1, screen.contentLayout.getChildCount());
        assertNotNull(screen.contentLayout.findViewById(R.id.tv_empty));
        // The retry view starts hidden.
        assertEquals(View.GONE, screen.tvRetry.getVisibility());
        TextView center = (TextView) screen.titleBar.getCenterView();
        assertEquals("我的勋章", center.getText().toString());
    }

    @Test
    public void titleBarClicksReachTheScreen() {
        SampleScreen screen = Robolectric.buildActivity(SampleScreen.class).setup().get();
        View right = screen.titleBar.findViewById(R.id.titlebar_right_1);
        assertEquals("勋章申请", ((TextView) right).getText().toString());
        right.performClick();
        screen.titleBar.getCenterView().performClick();
        assertEquals("right", screen.clicks.get(0));
        assertEquals("center", screen.clicks.get(1));

        View back = screen.titleBar.findViewById(R.id.titlebar_left_1);
        assertTrue(back instanceof ImageView);
        assertFalse(screen.isFinishing());
        // SampleScreen does not override the left click, so the back image's own handling finishes
        // the activity.
        back.performClick();
        assertTrue("the back image closes the screen", screen.isFinishing());
    }

    @Test
    public void resettingATitleReplacesItsSlot() {
        SampleScreen screen = Robolectric.buildActivity(SampleScreen.class).setup().get();
        // Setting the right text again replaces the titlebar_right_1 view instead of adding a
        // second one; counting children with that id gives 1.
        screen.titleBar.setRightText("修改勋章", R.color.TitleBarTextColorPrimary);
        screen.titleBar.setCenterText("勋章");
        int rights = 0;
        for (int i = 0; i < screen.titleBar.getChildCount(); i++) {
            if (screen.titleBar.getChildAt(i).getId() == R.id.titlebar_right_1) {
                rights++;
            }
        }
        assertEquals(1, rights);
        assertEquals("修改勋章", ((TextView) screen.titleBar.findViewById(R.id.titlebar_right_1)).getText().toString());
        assertEquals("勋章", ((TextView) screen.titleBar.getCenterView()).getText().toString());
    }
}
