package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyMedalListActivity;
import com.mm.michat.zego.ui.MyGradeActivity;

import org.junit.Test;

/**
 * Jobs 53 and 54: my level worked out by the server from my experience, with what the next level
 * needs; and my medals, with the time each has left (an expired one says so).
 */
public class LevelMedalJobsTest extends PersonalTestBase {

    @Test
    public void levelShowsTheExperienceTheNextLevelNeeds() {
        // levels start at 0, 100, 300 ... experience: 150 is level 2, 150 short of level 3
        me.addProperty("exp", "150");
        MyGradeActivity grade = follow("in://mygrade", MyGradeActivity.class);
        untilShown(grade, "LV2");
        TextView remark = grade.findViewById(R.id.tv_remark);
        assertEquals("还需150点经验值升级，下一级开启进场特效", remark.getText().toString());
        assertEquals("测试用户", ((TextView) grade.findViewById(R.id.tv_name)).getText().toString());
    }

    private static JsonObject medal(String id, String name, String keepTime) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("name", name);
        m.addProperty("starttime", "2026-12-01");
        m.addProperty("keep_time", keepTime);
        return m;
    }

    @Test
    public void medalsListTheirRemainingTime() {
        JsonArray medals = new JsonArray();
        medals.add(medal("m1", "人气之星", "剩余12天"));
        medals.add(medal("m2", "浪漫使者", "已过期"));
        me.add("medals", medals);

        MyMedalListActivity list = follow("in://medallight", MyMedalListActivity.class);
        untilShown(list, "人气之星");
        assertTrue(shows(list, "剩余12天"));
        assertTrue(shows(list, "浪漫使者"));
        assertTrue(shows(list, "已过期"));
    }

    @Test
    public void oneMedalIsShownWhenTheLinkNamesIt() {
        JsonArray medals = new JsonArray();
        medals.add(medal("m1", "人气之星", "剩余12天"));
        medals.add(medal("m2", "浪漫使者", "剩余40天"));
        me.add("medals", medals);

        MyMedalListActivity list = follow("in://medallight?userid=" + me.get("userid").getAsString() + "&medal_id=m2",
                MyMedalListActivity.class);
        untilShown(list, "浪漫使者");
        assertFalse(shows(list, "人气之星"));
    }
}
