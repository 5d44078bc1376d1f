/*
 * Builds and starts the Intents for the one-to-one chat screen and the speed-dating list. Every
 * openChat overload ends in the four-argument one, with -1 as the index and, where missing, an
 * empty scene or the top context from ActivityStack. That method drops empty and own user ids and
 * posts a ChatRefreshEvent when a chat screen is already in the stack. It then packs the param,
 * index and scene into MiChatActivity extras. Both launchers add FLAG_ACTIVITY_NEW_TASK for a
 * non-Activity context, because Android requires a new task when starting an activity from outside
 * an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mm.michat.chat.ui.activity.DatingSessionListActivity;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the one-to-one chat screen and the speed-dating screens.
 */
public class ChatNavigator {

    /**
     * Opens the chat with param.userid. scene names where the chat was opened from and is sent to
     * the server with the chat's user info request.
     */
    public static void openChat(Context context, OtherUserInfoReqParam param, String scene) {
        openChat(context, param, -1, scene);
    }

    /**
     * Same as the scene overload with an empty scene, so the extra is "" rather than null.
     */
    public static void openChat(Context context, OtherUserInfoReqParam param) {
        openChat(context, param, -1, "");
    }

    /**
     * conversationIndex is the position of the conversation in the list it was opened from, or -1.
     * Your own id opens nothing.
     */
    public static void openChat(Context context, OtherUserInfoReqParam param, int conversationIndex, String scene) {
        // Checked before any context lookup, so a bad param posts no event and starts nothing.
        if (param == null || TextUtils.isEmpty(param.userid)) {
            return;
        }
        // Compared against the signed-in user's id from UserSession; an equal id returns silently
        // with no feedback to the caller.
        if (param.userid.equals(UserSession.getInstance().getUserid())) {
            return;
        }
        // Callers with no screen at hand may pass null; the top context of ActivityStack is used
        // instead.
        if (context == null) {
            context = ActivityStack.getInstance().getTopContext();
        }
        // A chat screen that is already open refreshes before the new one is shown over it.
        if (ActivityStack.getInstance().hasChatActivity()) {
            EventBus.getDefault().post(new ChatRefreshEvent());
        }
        Intent intent = new Intent(context, MiChatActivity.class);
        intent.putExtra(MiChatActivity.EXTRA_PERSONAL_INFO, param);
        intent.putExtra(MiChatActivity.EXTRA_CONVERSATION_INDEX, conversationIndex);
        intent.putExtra(MiChatActivity.EXTRA_SCENE, scene);
        // A context that is not an Activity, such as the application, cannot start an activity in
        // an existing task, so a new task is requested.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the chat from a floating tip, over whichever screen is on top.
     */
    public static void openChat(String userId, String scene) {
        // Only userid is set; every other field of the new param keeps its default, so the chat
        // screen gets no further user info from this path.
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userId;
        openChat(ActivityStack.getInstance().getTopContext(), param, -1, scene);
    }

    /**
     * Opens the list of speed-dating conversations.
     */
    public static void openSpeedConversationList(Context context) {
        // Unlike openChat, the context is used as given, with no null fallback and no user check.
        Intent intent = new Intent(context, DatingSessionListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
