package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mm.michat.login.entity.UserSession;

/**
 * Binding a phone number and finding an account by phone. The screens are the app's own SMS-code
 * ones; the one-key (carrier) page is not available, so its page and callbacks are never open.
 */
public class PhoneBindManager {

    private static final PhoneBindManager INSTANCE = new PhoneBindManager();

    public static PhoneBindManager getInstance() {
        return INSTANCE;
    }

    public void startBind(Context context) {
        IntentNavigator.openBindPhone(context);
    }

    public void startFindAccount(Context context) {
        IntentNavigator.openPhoneFindAccount(context);
    }

    /**
     * The sign-in choice for an account without a phone: the login screen, where the phone-code,
     * WeChat and QQ entries are.
     */
    public void showBindDialog(Activity activity, View.OnClickListener verifyClickListener,
                               View.OnClickListener loginClickListener) {
        IntentNavigator.openLogin(activity, UserSession.getInstance().getUserSex(), "");
    }

    /** Closing the one-key page: none is ever open. */
    public void clearCallback() {
    }

    public void dismiss() {
    }

    public void closeLoginPage() {
    }
}
