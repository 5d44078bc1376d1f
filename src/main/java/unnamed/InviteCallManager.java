/*
 * One eagerly made instance holds whether an invite is ringing and its type, and pendingInvite is
 * a static field any screen can set or clear. Each server call builds a new UserApiClient.
 * reportInviteResult is fire-and-forget, while checkBeforeCall passes the reply or the error
 * straight to the caller's callback.
 */
package unnamed;

import android.app.Activity;

import com.mm.michat.call.entity.InviteCalledUserInfo;
import com.mm.michat.login.entity.UserSession;

/**
 * An invited call (a match popup that rings like a call): whether one is ringing here, the
 * invite waiting to be answered, the check with the server before the call is made, and the
 * report of how the invite ended.
 */
public class InviteCallManager {

    private static final InviteCallManager instance = new InviteCallManager();

    /** The invite shown last, until it is answered or refused. */
    public static InviteCalledUserInfo pendingInvite;

    /**
     * These are plain fields with no locking, so set and read them from one thread.
     */
    private boolean inviting = false;
    private int inviteType = 0;

    public static InviteCallManager getInstance() {
        return instance;
    }

    public void setInviting(boolean inviting, int type) {
        this.inviting = inviting;
        this.inviteType = type;
    }

    public boolean isInviting() {
        return inviting;
    }

    /**
     * Tells the server how the invite callid from userId ended (code "3" busy, "4" refused, "5"
     * timed out...).
     */
    public void reportInviteResult(int callid, String userId, String code) {
        new UserApiClient().updateCallStatus(callid, userId, code, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures are only logged, and the report is not retried.
                Logger.error("InviteCallManager reportInviteResult " + code + " " + msg);
            }
        });
    }

    /**
     * Asks the server to start the call for the invite callid; the callback gets the reply (the
     * call check) or the error.
     */
    public void checkBeforeCall(Activity activity, int callType, String userId, String scene, int callid, final CheckCallback callback) {
        // callType 1000 is sent as "Y" and any other type as "N"; the caller is always the
        // signed-in user from UserSession.
        new UserApiClient().startCall(UserSession.getInstance().getUserid(), userId, scene, 0,
                callType == 1000 ? "Y" : "N", "", callid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // callback is used without a null check, so it must be supplied.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    public interface CheckCallback {
        void onSuccess(String data);

        void onFail(int errorNo, String errorMsg);
    }
}
