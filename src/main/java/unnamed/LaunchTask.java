/*
 * Signs the stored user in to the IM connection. Both session credentials must be present, and
 * login is tried only when SDK start-up reports success.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;

/**
 * Runs once the account is known and the system parameters were asked for: starts the IM SDK and
 * signs the account in to it, so messages and calls can arrive.
 */
public class LaunchTask extends BaseTask {

    @Override
    public void run() {
        String userId = UserSession.getInstance().getUserid();
        String userSig = UserSession.getInstance().getUsersig();
        // Without an id and a signature there is nothing to sign in with, so the task ends
        // quietly.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            return;
        }
        if (ConnectionManager.getInstance().initSDK(MiChatApplication.getInstance(), AppConstants.seedValue)) {
            ConnectionManager.getInstance().login(userId, userSig);
        }
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
