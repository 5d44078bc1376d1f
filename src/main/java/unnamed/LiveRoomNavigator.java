/*
 * Static helpers that build and launch intents for the live screens. Every room screen goes
 * through room() and then start(). room() attaches the LiveListInfo when one is given and always
 * writes start_status as "1" or "0". start() adds FLAG_ACTIVITY_NEW_TASK when the Context is not
 * an Activity. Several public methods are plain aliases that forward to the same screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mm.michat.collect.activity.BlindDateActivity;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.ui.LivePlaybackActivity;
import com.mm.michat.liveroom.ui.LiveStartActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;

/**
 * Opens the live screens: a live room, a blind-date room, a replay, the start-live screen and the
 * blind-date lists. A room gets its LiveListInfo; "start_status" "1" enters as the host.
 */
public class LiveRoomNavigator {

    private static void start(Context context, Intent intent) {
        // Android requires a new task when startActivity is called from a non-Activity context
        // such as the application; from an Activity, the screen stays in the caller's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent room(Context context, Class<?> screen, LiveListInfo info, boolean asHost) {
        Intent intent = new Intent(context, screen);
        // A null info is left out entirely, so the receiving screen finds no LiveListInfo extra
        // rather than a null one.
        if (info != null) {
            intent.putExtra("LiveListInfo", info);
        }
        // Always written so the screen can tell viewer from host even without room data; for
        // example, asHost false puts "0".
        intent.putExtra("start_status", asHost ? "1" : "0");
        return intent;
    }

    // ---- live rooms ----

    public static void openLiveRoom(Context context, LiveListInfo info, boolean asHost) {
        start(context, room(context, ZegoLiveActivity.class, info, asHost));
    }

    public static void openReplay(Context context, LiveListInfo info, boolean asHost) {
        start(context, room(context, LivePlaybackActivity.class, info, asHost));
    }

    /** The anchor's screen to start a live show. */
    public static void startLive(Context context, LiveListInfo info, boolean asHost) {
        start(context, room(context, LiveStartActivity.class, info, asHost));
    }

    /**
     * Alias of startLive: it opens the start-live screen, not a room.
     */
    public static void openLive(Context context, LiveListInfo info, boolean asHost) {
        startLive(context, info, asHost);
    }

    /** A live room named by a scheme link whose data (after the prefix) is the room as JSON. */
    public static void openWithData(Context context, String uri, String prefix) {
        // Math.min keeps substring in range when the uri is shorter than the prefix. For example,
        // a 10-character prefix on a 6-character uri gives substring(6), an empty string, instead
        // of throwing.
        LiveListInfo info = JsonUtils.fromJson(uri.substring(Math.min(uri.length(), prefix.length())), LiveListInfo.class);
        // Scheme links always enter as a viewer, never as host.
        Intent intent = room(context, ZegoLiveActivity.class, info, false);
        // The full link travels with the parsed room, so the room screen also has the raw uri.
        intent.putExtra("scheme", uri);
        start(context, intent);
    }

    // ---- blind-date rooms ----

    public static void enterLiveRoom(Context context, LiveListInfo info, boolean asHost) {
        start(context, room(context, ZegoLiveActivityK1.class, info, asHost));
    }

    /**
     * enterRoom, openRoom, startLiveRoom, enterDefault and enterDatingRoom all forward to
     * enterLiveRoom and open the same blind-date room screen.
     */
    public static void enterRoom(Context context, LiveListInfo info, boolean asHost) {
        enterLiveRoom(context, info, asHost);
    }

    public static void openRoom(Context context, LiveListInfo info, boolean asHost) {
        enterLiveRoom(context, info, asHost);
    }

    public static void startLiveRoom(Context context, LiveListInfo info, boolean asHost) {
        enterLiveRoom(context, info, asHost);
    }

    public static void enterDefault(Context context, LiveListInfo info, boolean asHost) {
        enterLiveRoom(context, info, asHost);
    }

    public static void enterDatingRoom(Context context, LiveListInfo info, boolean asHost) {
        enterLiveRoom(context, info, asHost);
    }

    /** The blind-date room list of a menu key and type. */
    public static void openBlindDate(Context context, String key, String type) {
        // No start_status or LiveListInfo here: the list screen gets only the key and type
        // strings.
        Intent intent = new Intent(context, BlindDateActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("type", type);
        start(context, intent);
    }
}
