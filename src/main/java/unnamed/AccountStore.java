/*
 * One shared instance keeps the account list as a Gson JSON array in a PrefsStore, reading and
 * rewriting it whole on each change, and keeps the activated id under its own key. currentUserId
 * is a static field shared by every caller; an empty value makes getCurrentUserId fall back to the
 * session. A switch runs saveAccount while the session is still on the old account.
 * setActivateUserId then copies the chosen account's saved credentials into the session, and
 * loadAccount runs once the session holds the new account.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.chat.bean.AccountListBean;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts used on this phone, for switching between them: each signed-in account is kept
 * (id, password, sig, nickname, head photo) in the "accounts" store, the one in use is
 * currentUserId, and an account picked in the account list is remembered as the one to activate.
 */
public class AccountStore {

    private static final String STORE = "accounts";
    private static final String KEY_LIST = "account_list";
    private static final String KEY_ACTIVATE = "activate_userid";

    /**
     * Empty means not yet known; the field is public and static, so any code can change it.
     */
    public static String currentUserId = "";

    private static AccountStore instance;

    public interface ExitCallback {
        void onFailed(int code, String message);

        void onSuccess();
    }

    public static synchronized AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore();
        }
        return instance;
    }

    public String getCurrentUserId() {
        if (TextUtils.isEmpty(currentUserId)) {
            // A null session id is stored as empty, so the session is asked again on the next
            // call.
            String userid = UserSession.getInstance().getUserid();
            currentUserId = userid == null ? "" : userid;
        }
        return currentUserId;
    }

    /**
     * A new sign-in: this account becomes the one in use and joins the list.
     */
    public void initUserData(Context context, String userId) {
        currentUserId = userId;
        remember(userId);
    }

    /**
     * Switching to userId (the session still holds the account in use): the account in use is
     * kept with its details, and userId becomes the one in use.
     */
    public void saveAccount(String userId) {
        // This runs before currentUserId changes, while the session still holds the old account.
        // After the change the ids would no longer match, and the old account's details would not
        // be copied.
        updateFromSession(getCurrentUserId());
        currentUserId = userId;
        remember(userId);
    }

    /**
     * After the session was set for userId: what the session still holds of the account left and
     * this store keeps for none (profile state, login mode, number, phone, birthday, area) goes
     * back to the session's defaults (a null value removes the key), and userId's saved entry
     * takes the session's details.
     */
    public void loadAccount(Context context, String userId) {
        currentUserId = userId;
        for (String key : new String[]{"completeduserinfo", "userLoginMode", "usernum", "bind_phonenumber", "birthday", "area"}) {
            UserSession.spUserSession.putString(key, null);
        }
        updateFromSession(userId);
    }

    /**
     * Keeps the details of the account in use, then signs it out of IM.
     */
    public void exitCurrentAccount(Context context, ExitCallback callback) {
        try {
            updateFromSession(getCurrentUserId());
            // onSuccess is inside the try, so an exception thrown by the callback itself also
            // leads to onFailed with -1.
            ConnectionManager.getInstance().logout();
            callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(-1, e.toString());
        }
    }

    public ArrayList<AccountListBean> getAccountList(Context context) {
        // The context argument is not read, and internal callers pass null. Missing or empty JSON
        // gives a new empty list.
        String json = new PrefsStore(STORE).getString(KEY_LIST, "");
        ArrayList<AccountListBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<ArrayList<AccountListBean>>() {
            }.getType());
        }
        return list != null ? list : new ArrayList<AccountListBean>();
    }

    public String getActivateUserId(Context context) {
        return new PrefsStore(STORE).getString(KEY_ACTIVATE, "");
    }

    /**
     * The account picked in the list: the app restarts next and starts in its saved session.
     */
    public void setActivateUserId(Context context, String userId) {
        new PrefsStore(STORE).putString(KEY_ACTIVATE, userId);
        AccountListBean bean = find(getAccountList(context), userId);
        // Without both a saved sig and a saved password, only the activated id is stored; the
        // session and currentUserId stay as they are.
        if (bean != null && !TextUtils.isEmpty(bean.usersig) && !TextUtils.isEmpty(bean.password)) {
            UserSession session = UserSession.getInstance();
            session.saveUserid(bean.userid);
            session.savePassword(bean.password);
            session.saveUserSig(bean.usersig);
            session.saveNickname(bean.nickname);
            session.saveSelfHeadpho(bean.headphp);
            currentUserId = userId;
        }
    }

    private void remember(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ArrayList<AccountListBean> list = getAccountList(null);
        // Only a new id is added, with no details yet, and only then is the list written back.
        if (find(list, userId) == null) {
            AccountListBean bean = new AccountListBean();
            bean.userid = userId;
            list.add(bean);
            save(list);
        }
    }

    private void updateFromSession(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ArrayList<AccountListBean> list = getAccountList(null);
        AccountListBean bean = find(list, userId);
        if (bean == null) {
            bean = new AccountListBean();
            bean.userid = userId;
            list.add(bean);
        }
        UserSession session = UserSession.getInstance();
        // Details are copied only when the session is on this same account; otherwise the entry is
        // created or kept unchanged, but the list is still saved.
        if (TextUtils.equals(userId, session.getUserid())) {
            bean.password = session.getPassword();
            bean.usersig = session.getUsersig();
            bean.nickname = session.getNickname();
            bean.headphp = session.getSelfHeadpho();
        }
        save(list);
    }

    private static AccountListBean find(List<AccountListBean> list, String userId) {
        for (AccountListBean bean : list) {
            if (TextUtils.equals(bean.userid, userId)) {
                return bean;
            }
        }
        return null;
    }

    private static void save(List<AccountListBean> list) {
        // Each index is rewritten to the entry's position before saving, so three entries get "0",
        // "1" and "2".
        for (int i = 0; i < list.size(); i++) {
            list.get(i).index = String.valueOf(i);
        }
        new PrefsStore(STORE).putString(KEY_LIST, new Gson().toJson(list));
    }
}
