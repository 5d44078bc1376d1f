package com.mm.michat.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import unnamed.LiveRoomNavigator;
import unnamed.LiveRoomState;

import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.Test;
import org.robolectric.Robolectric;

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

    @Test
    public void watchingARoomShowsTheAnchorAndWhatIsSaidInTheRoom() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.openLiveRoom(from, seededRoom(), false);
        ZegoLiveActivity room = next(from, ZegoLiveActivity.class);
        untilShown(room, "主播小鹿");

        ZegoLiveRoom anchor = new ZegoLiveRoom();
        anchor.loginRoom("room400001", 1, null);
        anchor.sendRoomMessage(1, 1, "{\"h\":\"400001\",\"g\":\"主播小鹿\",\"k\":100,\"j\":\"欢迎来到晚安电台\"}", null);
        until("the anchor's line in the room's chat", () -> LiveRoomState.chatMessages.stream()
                .anyMatch(line -> "欢迎来到晚安电台".equals(line.getMsgContent()) && "400001".equals(line.getUserid())));
        assertFalse(room.isFinishing());
        anchor.logoutRoom();
    }
}
