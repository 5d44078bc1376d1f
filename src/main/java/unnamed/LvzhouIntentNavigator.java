/*
 * Static helpers that build explicit Intents for screens and start them from the given context: a
 * home page, chat screens, user profile screens and a quick profile-setup screen. Profile openers
 * compare the target id with the UserSession id and send the current user through openMyUserInfo.
 * Chat openers pass the request object under "personal_info". Only openChatActivity posts an
 * EventBus refresh and may switch to the application context; the others start from the caller's
 * context and let failures reach the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mitera.lvzhou.activity.LvzhouChatActivity;
import com.mitera.lvzhou.activity.LvzhouQuickSetUserInfoBySelfActivity2;
import com.mitera.lvzhou.activity.MyselfUserInfoActivityforLvzhou;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless: every member is static.
 */
public class LvzhouIntentNavigator {
    /**
     * Passes the location under the "location" extra. The Bundle is added empty and contributes no
     * extras.
     */
    public static void openHomePage(Context context, String location) {
        Intent intent = new Intent(context, HomePageActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("location", location);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Any exception, including a failed start, is logged and swallowed, so callers get no signal
     * of failure.
     */
    public static void openChatActivity(Activity context, OtherUserInfoReqParam info) {
        try {
            // If a chat screen is already open, it is told to refresh before the new one is
            // launched.
            if (ActivityStack.getInstance().hasChatActivity()) {
                EventBus.getDefault().post(new ChatRefreshEvent());
            }
            Intent intent = new Intent(context, LvzhouChatActivity.class);
            intent.putExtra("personal_info", info);
            // Opening a chat from inside the chat screen goes through the application context
            if (context.getClass().getName().equals(LvzhouChatActivity.class.getName())) {
                // Starting from the application context rather than an Activity requires NEW_TASK;
                // without it startActivity throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MiChatApplication.getInstance().startActivity(intent);
            } else {
                // From any other activity the intent starts in the caller's task, with no extra
                // flags.
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Only the message is logged, without a stack trace; a null message is written as the
            // text "null".
            Logger.error(e.getMessage());
        }
    }

    /**
     * Unlike openChatActivity, this posts no refresh event and catches nothing, so a failed start
     * throws to the caller.
     */
    public static void openChatAtIndex(Activity context, OtherUserInfoReqParam info, int index) {
        Intent intent = new Intent(context, LvzhouChatActivity.class);
        intent.putExtra("personal_info", info);
        // The index travels under "Conversation_index", beside the same "personal_info" extra that
        // openChatActivity sends.
        intent.putExtra("Conversation_index", index);
        FileLogger.printDebug("ChatIntentManager", "navToMiChatActivity001");
        context.startActivity(intent);

    }

    public static void openMyUserInfo(Context context, String userId) {
        Intent intent = new Intent(context, MyselfUserInfoActivityforLvzhou.class);
        // Both profile paths put the id under "userid" on the same activity; openOtherUserInfo
        // sends a Bundle instead.
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    /**
     * A null or empty id does nothing. The signed-in user's id goes through openMyUserInfo; any
     * other id opens the same activity with the same extra.
     */
    public static void openUserProfile(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // Plain case-sensitive equality with the session id; a null session id never matches,
        // because userId is non-empty here.
        if (userId.equals(UserSession.getInstance().getUserid())) {
            openMyUserInfo(context, userId);
            return;
        }
        Intent intent = new Intent(context, MyselfUserInfoActivityforLvzhou.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    /**
     * param and param.userid must be non-null, since userid is dereferenced before any check. The
     * signed-in user skips the Bundle path and gets only the id.
     */
    public static void openOtherUserInfo(String scene, Context context, OtherUserInfoReqParam param) {
        if (param.userid.equals(UserSession.getInstance().getUserid())) {
            openMyUserInfo(context, param.userid);
            return;
        }
        Intent intent = new Intent(context, MyselfUserInfoActivityforLvzhou.class);
        Bundle bundle = new Bundle();
        // putParcelable needs OtherUserInfoReqParam to be Parcelable; on this path no "userid"
        // extra is set, only "otheruserinfo" and "useScene".
        bundle.putParcelable("otheruserinfo", param);
        bundle.putString("useScene", scene);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openQuickSetUserInfo(Context context, boolean needReturn) {
        Intent intent = new Intent(context, LvzhouQuickSetUserInfoBySelfActivity2.class);
        Bundle bundle = new Bundle();
        // Sent as a boolean under "needreturn"; putExtras copies it into the intent's extras just
        // as putExtra would.
        bundle.putBoolean("needreturn", needReturn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
