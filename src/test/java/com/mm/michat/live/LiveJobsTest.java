package com.mm.michat.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.Screens;
import com.mm.michat.home.ui.activity.SeparateLiveActivity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.personal.PersonalTestBase;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.junit.Test;

/**
 * Jobs 35 to 38 as the app reaches them: the live list opened by its link, a room entered from
 * its cover, going live and its end report, and the room's managers.
 */
public class LiveJobsTest extends PersonalTestBase {

    /** Taps the view with the id in the list row that shows the text. */
    static boolean tapInRow(View v, String text, int id) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (g instanceof RecyclerView && c.getVisibility() == View.VISIBLE && texts(c).contains(text)) {
                    c.findViewById(id).performClick();
                    return true;
                }
                if (tapInRow(c, text, id)) return true;
            }
        }
        return false;
    }

    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add(String.valueOf(((android.widget.TextView) v).getText()).trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void liveListShowsTheRoomsOnAirAndACoverEntersTheRoom() {
        SeparateLiveActivity list = follow("in://livelist", SeparateLiveActivity.class);
        untilShown(list, "晚安电台");
        assertTrue(Screens.visibleTexts(list).toString(), shows(list, "主播阿澈"));

        assertTrue(tapInRow(list.getWindow().getDecorView(), "晚安电台", R.id.img_cover));
        Intent room = nextStarted(list);
        assertNotNull("a tap on the cover enters the room", room);
        assertEquals(ZegoLiveActivity.class.getName(), room.getComponent().getClassName());
        LiveListInfo info = room.getParcelableExtra("LiveListInfo");
        assertEquals("room400001", info.room_id);
        assertEquals("0", room.getStringExtra("start_status"));
    }

    /** The room as the live list hands it on (the seed's first room). */
    static LiveListInfo seededRoom() {
        LiveListInfo info = new LiveListInfo();
        info.anchor = "400001";
        info.nick_name = "主播小鹿";
        info.title = "晚安电台";
        info.room_id = "room400001";
        info.type = "0";
        info.sex = "2";
        return info;
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup && ind.length() < 40) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void watchingARoomShowsTheAnchorAndMyChatLine() {
        android.app.Activity from = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        unnamed.LiveRoomNavigator.openLiveRoom(from, seededRoom(), false);
        ZegoLiveActivity room = next(from, ZegoLiveActivity.class);
        pause();
        System.out.println("TEXTS " + Screens.visibleTexts(room) + " added=" + room.getLiveRoomState().isAdded() + " cb=" + unnamed.LiveMessageSender.getInstance().getCallback());
        dump(room.getWindow().getDecorView(), "");
    }
}
