/*
 * Switches the app from the signed-in account to another one, and stores login data for a new
 * session. Account data arrives either as an encrypted JSON user list or as an encrypted
 * find-account result. Both are decrypted with the application key and IV and sent to a
 * confirmation dialog. Confirming hands the credentials to SwitchConfirmListener, which exits the
 * current account; once SwitchResultListener reports success, applyAccountSession runs and the app
 * reloads. switchAccount takes the same last steps without the dialog or the exit call, and
 * saveLoginInfo writes a fresh login into UserSession before signing in to ConnectionManager.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.model.PersonalInfo;

import org.json.JSONObject;

/**
 * 账号切换辅助类
 */
public class AccountSwitcher {
    /**
     * Volatile so that a thread which sees a non-null reference in the unlocked first check also
     * sees a fully built instance.
     */
    private static volatile AccountSwitcher instance;

    private AccountSwitcher() {}

    public static AccountSwitcher getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (AccountSwitcher.class) {
                if (instance == null) {
                    instance = new AccountSwitcher();
                }
            }
        }
        return instance;
    }

    /**
     * 执行账号切换
     */
    public void switchAccount(final Context context, String nickname, String headpho,
                               String userid, String usersig, String password,
                               String age, String sex, String phone) {
        // The loading dialog is dismissed and the app reloaded even when applyAccountSession
        // returns early on its guard, for example when userid is already the current user, so the
        // reload then keeps the old account.
        applyAccountSession(context, userid, usersig, sex, password, headpho, nickname);
        LoadingDialogUtil.dismissLoadingDialog();
        AppUtils.reloadApp(context);
    }

    /**
     * 显示切换确认弹窗
     */
    public void showSwitchConfirmDialog(String from, Context context, String nickname,
                                         String headpho, String userid, String usersig,
                                         String password, String age, String sex, String phone) {
        // The listener captures the credentials now. Nothing is applied until the user confirms,
        // and then only after the current account has exited successfully.
        AccountSwitchDialog dialog = new AccountSwitchDialog(context, R.style.CustomDialog,
                from, nickname, headpho, userid, age, sex, phone,
                new SwitchConfirmListener(this, context, userid, usersig, sex, password, headpho, nickname));
        dialog.setCancelText("取消").setConfirmText("确认")
                .setShowCancelButton(true).setCancelTextColor("#999999").setConfirmTextColor("#333333").show();
    }

    /**
     * 解析用户列表
     */
    public void parseUserList(String result, Context context) {
        try {
            // Expects an object whose user_list member is an encrypted string; the decrypted text
            // must itself be a JSON object holding one account's fields.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("user_list")) {
                String dataStr = CryptoUtil2.decrypt(jsonObject.getString("user_list"),
                        MiChatApplication.decryptKey, AppConstants.DECRYPT_IV);
                // An empty decryption result ends the method without a toast or a dialog.
                if (!StringUtils.isEmpty(dataStr)) {
                    JSONObject objectData = new JSONObject(dataStr);
                    // Each absent field becomes an empty string rather than throwing; an empty
                    // userid, usersig or password later makes applyAccountSession return without
                    // switching.
                    String userid = objectData.has("userid") ? objectData.getString("userid") : "";
                    String headpho = objectData.has("headpho") ? objectData.getString("headpho") : "";
                    String nickname = objectData.has("nickname") ? objectData.getString("nickname") : "";
                    String usersig = objectData.has("usersig") ? objectData.getString("usersig") : "";
                    String age = objectData.has("age") ? objectData.getString("age") : "";
                    String password = objectData.has("password") ? objectData.getString("password") : "";
                    String sex = objectData.has("sex") ? objectData.getString("sex") : "";
                    String username = objectData.has("username") ? objectData.getString("username") : "";
                    // username carries the account's bound phone, and the source is always "phone".
                    showSwitchConfirmDialog("phone", context, nickname, headpho, userid, usersig, password, age, sex, username);
                }
            } else {
                // Only a missing user_list member reaches this toast; decrypt and parse failures
                // go to the catch below instead.
                ToastUtil2.show("绑定失败，请联系小秘书处理");
            }
        } catch (Exception e) {
            // Any JSON or decryption exception is printed and swallowed, so the caller gets no
            // signal and no dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * 加载找回账号结果
     */
    public void loadFindAccountResult(String from, String result, Context context) {
        try {
            // Unlike parseUserList, the whole result string is the ciphertext, and Gson maps the
            // decrypted JSON onto the bean's fields.
            String data = CryptoUtil2.decrypt(result, MiChatApplication.decryptKey, AppConstants.DECRYPT_IV);
            FindAccountInfoBean mFindAccountInfoBean = new FindAccountInfoBean();
            mFindAccountInfoBean = new Gson().fromJson(data, FindAccountInfoBean.class);
            // If fromJson yields null, this getter call throws; that and any decrypt or parse
            // failure end in the catch, with no dialog shown.
            showSwitchConfirmDialog(from, context, mFindAccountInfoBean.getNickname(),
                    mFindAccountInfoBean.getHeadpho(), mFindAccountInfoBean.getUserid(),
                    mFindAccountInfoBean.getUsersig(), mFindAccountInfoBean.getPassword(),
                    mFindAccountInfoBean.getAge(), mFindAccountInfoBean.getSex(),
                    mFindAccountInfoBean.getUsername());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存登录信息到本地
     */
    public void saveLoginInfo(Context context, PersonalInfo personalInfo) {
        AccountStore.getInstance().initUserData(context, personalInfo.userid);
        if (!StringUtils.isEmpty(personalInfo.phone)) {
            // The phone arrives encrypted and is stored decrypted; an empty value leaves the saved
            // bind number unchanged.
            String phone = CryptoUtil2.decrypt(personalInfo.phone,
                    MiChatApplication.decryptKey, AppConstants.DECRYPT_IV);
            UserSession.getInstance().saveBindPhonenumber(phone);
            UserSession.getInstance().saveBindPhonenumber(phone);
        }
        UserSession.getInstance().saveUserid(personalInfo.userid);
        UserSession.getInstance().savePassword(personalInfo.pwd);
        UserSession.getInstance().saveUserSex(personalInfo.sex);
        UserSession.getInstance().saveUserSig(personalInfo.usersig);
        UserSession.getInstance().saveUserNum(personalInfo.usernum);
        new PrefsStore(PrefsStore.DEFAULT_NAME).putString("umappkey", personalInfo.umappkey);
        // Reads userid and usersig back from UserSession, so it must run after the saves above to
        // log in with the new values.
        ConnectionManager.getInstance().login(UserSession.getInstance().getUserid(),
                UserSession.getInstance().getUsersig());
    }

    /**
     * 应用新用户会话
     */
    public void applyAccountSession(final Context context, String userId, String usersig,
                                    String sex, String password, String headpho, String nickname) {
        // Guard: nothing changes when any credential is empty or the target is already the current
        // account.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(usersig)
                || StringUtils.isEmpty(password) || AccountStore.getInstance().getCurrentUserId().equals(userId)) {
            return;
        }
        // The existing connection is logged out before the session fields are overwritten with the
        // new account's values.
        ConnectionManager.getInstance().logout();
        AccountStore.getInstance().saveAccount(userId);
        // 设置新的用户id/IM登录密码/头像信息/昵称信息
        UserSession.getInstance().saveUserid(userId);
        UserSession.getInstance().saveSelfHeadpho(headpho);
        UserSession.getInstance().saveUserSex(sex);
        UserSession.getInstance().saveUserSig(usersig);
        UserSession.getInstance().savePassword(password);
        UserSession.getInstance().saveNickname(nickname);
        AccountStore.getInstance().loadAccount(context, userId);
    }
}
