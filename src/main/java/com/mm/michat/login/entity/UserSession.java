/*
 * Keeps the signed-in user's identity, profile fields, feature flags and counters in one
 * preferences store, reached through a lazily created singleton; each getter and setter pair reads
 * and writes one fixed string key. Most values live only in the store, so a get returns the last
 * save and CleanSession wipes them all. The exception is a personal-info object that is parsed
 * from a separate cache file on first request and held in a static field until reset. Some setters
 * share a key, such as verify, which is written by the system-user saver and the face-auth saver,
 * so the last writer wins. Static methods use the static store directly and can run before
 * getInstance is ever called.
 */
package com.mm.michat.login.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.ConstUtil;

import unnamed.ApiResponse;
import unnamed.AppLogger;
import unnamed.BaseApi;
import unnamed.ConfigKeys;
import unnamed.GlideImageLoader;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.TimeUtils;

public class UserSession {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserSession userSession = null;
    /**
     * Static and reassigned by the constructor and by ResetUserSession; every method, static or
     * not, uses whichever instance is current.
     */
    public static PrefsStore spUserSession = new PrefsStore(PrefsStore.FILE_NAME);
    /**
     * Values for the type argument of countSpeedVoice and isSpeedVoice, which treat 1 as the nine
     * keys and anything else, 0 included, as the speed keys.
     */
    public static int SPEED_TYPE = 0;
    public static int NINE_TYPE = 1;

    private UserSession() {
        spUserSession = new PrefsStore(PrefsStore.FILE_NAME);
    }

    /**
     * Checks for null both outside and inside the class lock, so only early callers pay for
     * synchronization and a single instance is created.
     */
    public static UserSession getInstance() {
        if (userSession == null) {
            synchronized (UserSession.class) {
                if (userSession == null) {
                    userSession = new UserSession();
                }
            }
        }
        return userSession;
    }


    /**
     * 推荐最近
     */
    public static void setRefreshNearTime() {
        // Stamps the current time in milliseconds for isFirstRefreshNear to compare against.
        spUserSession.putLong("refresh_near_time", System.currentTimeMillis());
    }

    /**
     * True once at least one day, as TimeUtils.diff counts it in DAY units, has passed since
     * setRefreshNearTime stored its stamp.
     */
    public boolean isFirstRefreshNear() {
        long now = System.currentTimeMillis();
        long time = spUserSession.getLong("refresh_near_time");
        return TimeUtils.diff(now, time, ConstUtil.TimeUnit.DAY) >= 1;
    }

    /**
     * trend最近
     */
    public static void setTrendRefreshNearTime() {
        spUserSession.putLong("trend_refresh_near_time", System.currentTimeMillis());
    }

    /**
     * Same one-day check as isFirstRefreshNear, but against the stamp from
     * setTrendRefreshNearTime.
     */
    public boolean isTrendFirstRefreshNear() {
        long now = System.currentTimeMillis();
        long time = spUserSession.getLong("trend_refresh_near_time");
        return TimeUtils.diff(now, time, ConstUtil.TimeUnit.DAY) >= 1;
    }

    public String getUserid() {
        return spUserSession.getString("userid", "");
    }

    public String getUsersig() {
        return spUserSession.getString("usersig", "");
    }

    public String getUserSex() {
        return spUserSession.getString("sex", "");
    }

    public String getBindPhonenumber() {
        return spUserSession.getString("bind_phonenumber", "");
    }

    public boolean getIsFirstSysParam() {
        return spUserSession.getBoolean("IsFirstSysParam", false);
    }

    public void saveIsFirstSysParam(boolean isFirstSysParam) {
        spUserSession.putBoolean("IsFirstSysParam", isFirstSysParam);
    }

    public String getPassword() {
        return spUserSession.getString("password", "");
    }

    /**
     * usernum和nickname同时保存的时候取nickname 因为nickname可以修改
     */
    public String getRealName() {
        // Falls back to the stored usernum when nickname is null or empty, so a user without a
        // nickname still gets a name.
        String nickname = spUserSession.getString("nickname");
        if (TextUtils.isEmpty(nickname)) {
            return spUserSession.getString("usernum");
        }
        return nickname;
    }

    public String getUserName() {
        return spUserSession.getString("usernum", "");
    }


    public void saveUserid(String Userid) {
        spUserSession.putString("userid", Userid);
    }

    public void saveUserSig(String Usersig) {
        spUserSession.putString("usersig", Usersig);
    }


    public void savePassword(String password) {
        spUserSession.putString("password", password);
    }

    public void ResetUserSession() {
        // Points the static store at a new PrefsStore for the same file name.
        spUserSession = new PrefsStore(PrefsStore.FILE_NAME);
    }

    public void CleanSession() {
        // Clears every key first and then logs the now-cleared values, printing *** in place of a
        // non-empty usersig or password.
        spUserSession.clear();
        AppLogger.d("UserSession", "userid=" + spUserSession.getString("userid") + "---usersig=" +
                (TextUtils.isEmpty(spUserSession.getString("usersig")) ? "" : "***") +
                "usersex=" + spUserSession.getString("sex") + "userpassword=" +
                (TextUtils.isEmpty(spUserSession.getString("password")) ? "" : "***"));
    }


    public void saveUserNum(String userNum) {
        spUserSession.putString("usernum", userNum);
    }


    public String getSelfHeadpho() {
        return spUserSession.getString("headpho", "");
    }

    public void saveSelfHeadpho(String headpho) {
        spUserSession.putString("headpho", headpho);
    }

    public void saveSelfOldHeadpho(String headpho) {
        spUserSession.putString("old_headpho", headpho);
    }

    public String getSelfOldHeadpho() {
        return spUserSession.getString("old_headpho", "");
    }


    public String getSelfSmallHeadpho() {
        return spUserSession.getString("smallheadpho", "");
    }

    public void saveSelfSmallHeadpho(String smallheadpho) {
        spUserSession.putString("smallheadpho", smallheadpho);
    }

    public void saveUserSex(String sex) {
        spUserSession.putString("sex", sex);
    }

    /**
     * Sex is stored as a string code: isBoy tests for "1" and isGirl for "2", so an empty or other
     * value is neither.
     */
    public boolean isBoy() {
        return TextUtils.equals(getUserSex(), "1");
    }

    public boolean isGirl() {
        return TextUtils.equals(getUserSex(), "2");
    }


    public void saveArea(String area) {
        spUserSession.putString("area", area);
    }

    public String getArea() {
        return spUserSession.getString("area");
    }

    public void saveBirthday(String birthday) {
        spUserSession.putString("birthday", birthday);
    }

    public String getBirthday() {
        return spUserSession.getString("birthday");
    }

    public void saveNickname(String nickname) {
        spUserSession.putString("nickname", nickname);
    }

    public String getNickname() {
        return spUserSession.getString("nickname", "");
    }

    public void saveSignature(String signature) {
        spUserSession.putString("signature", signature);
    }

    public String getSignature() {
        return spUserSession.getString("signature");
    }

    public void saveHeight(String height) {
        spUserSession.putString("height", height);
    }

    public String getHeight() {
        return spUserSession.getString("height");
    }

    public void saveCompletedUserinfo(String completedUserinfo) {
        spUserSession.putString("completeduserinfo", completedUserinfo);
    }

    public String getCompletedUserinfo() {
        // Defaults to "1" when the key was never saved.
        return spUserSession.getString("completeduserinfo", "1");
    }

    /**
     * Parses the stored level string and returns 0 when it is empty or not an integer; for example
     * "12" gives 12, and "abc" gives 0 through the swallowed exception.
     */
    public int getIntLevel() {
        int intLevel = 0;
        try {
            String level = spUserSession.getString("level");
            if (!TextUtils.isEmpty(level)) {
                intLevel = Integer.parseInt(level);
            }
        } catch (Exception e) {

        }
        return intLevel;
    }

    public String getGradeImg() {
        return spUserSession.getString("grade_img");
    }

    public String getMineExp() {
        return spUserSession.getString("exp", "0");
    }

    public String getMineExpPer() {
        return spUserSession.getString("exp_per", "0");
    }

    public String getLevel() {

        return spUserSession.getString("level", "0");

    }

    public void setLevel(String level) {
        // Skips empty input and a level equal to the stored one, which getLevel reports as "0"
        // when unset; for example, setLevel("0") on a fresh store writes nothing.
        if (!TextUtils.isEmpty(level) && !level.equals(getInstance().getLevel())) {
            spUserSession.putString("level", level);
        }
    }

    public String getAge() {
        return spUserSession.getString("age");
    }

    public void saveAge(String age) {
        // An age of "0" is stored as an empty string, so getAge returns empty rather than "0" for
        // it.
        if ("0".equals(age)) {
            age = "";
        }
        spUserSession.putString("age", age);
    }


    public void saveLive_resolution(String live_resolution) {
        spUserSession.putString("live_resolution", live_resolution);
    }

    public String getLive_resolution() {
        return spUserSession.getString("live_resolution", "");
    }


    public void saveIsCertified(String is_certified) {
        spUserSession.putString("is_certified", is_certified);
    }


    public String getIsCertified() {
        return spUserSession.getString("is_certified", "");
    }


    public String getTopMessageTipTime() {
        return spUserSession.getString("refresh_top_message_tip", "");
    }

    public void refreshTopMessageTip() {
        // Stores the current time as a formatted string, not as milliseconds, and
        // getTopMessageTipTime returns that string.
        spUserSession.putString("refresh_top_message_tip", TimeUtils.format(TimeUtils.now()));
    }

    public String getTopMessageTipAdClose() {
        return spUserSession.getString("refresh_top_message_ad_close", "");
    }

    public void refreshTopMessageAdClose() {
        spUserSession.putString("refresh_top_message_ad_close", TimeUtils.format(TimeUtils.now()));
    }

    public void updateMenuVersion(int menuVersion) {
        spUserSession.putInt("live_menu_version", menuVersion);
    }

    public int getMenuVersion() {
        // Returns 0 until updateMenuVersion has stored a version.
        return spUserSession.getInt("live_menu_version", 0);
    }

    public int getReverse_call() {
        return spUserSession.getInt("show_reverse_call");
    }

    public void saveReverse_call(int reverseCall) {
        spUserSession.putInt("show_reverse_call", reverseCall);
    }


    public void saveBindPhonenumber(String bindPhonenumber) {
        spUserSession.putString("bind_phonenumber", bindPhonenumber);
    }


    public void saveIsSystemUser(String value) {
        spUserSession.putString("verify", value);
    }

    public boolean isSystemUser() {
        String verify = spUserSession.getString("verify");
        // Reads the shared verify key, which saveIsSystemUser, saveRealFaceAuth and
        // saveUserPersonInfo all write; only the exact value "4" counts.
        return !StringUtils.isEmpty(verify) && verify.equals("4");
    }

    public void saveRealFaceAuth(String value) {
        // Unlike saveIsSystemUser, this ignores an empty value, so an existing verify value is
        // kept.
        if (!TextUtils.isEmpty(value)) {
            spUserSession.putString("verify", value);
        }

    }

    public String getRealFaceAuth() {
        return spUserSession.getString("verify", "");
    }

    public void saveAnchor_status(int anchor_status) {
        spUserSession.putInt("anchor_status", anchor_status);
    }

    public int getAnchor_status() {
        // Returns -1 when no status was saved.
        return spUserSession.getInt("anchor_status", -1);
    }


    public void saveAnchorType(String anchorType) {
        spUserSession.putString("anchor_type", anchorType);
    }

    public String getAnchorType() {
        return spUserSession.getString("anchor_type");

    }

    public float getAnchorTextSize() {
        // Returns 14 when no size was saved.
        return spUserSession.getFloat("anchor_size", 14F);
    }

    public void setAnchorTextSize(float size) {
        spUserSession.putFloat("anchor_size", size);
    }

    public void setSpeedDatingAge(String age) {
        spUserSession.putString("speed_age", age);
    }

    public String getSpeedDatingAge() {
        return spUserSession.getString("speed_age");
    }

    public void setSpeedDatingText(String text) {
        spUserSession.putString("speed_text", text);
    }

    public String getSpeedDatingText() {
        return spUserSession.getString("speed_text");
    }


    /**
     * Copies the server profile into separate keys one at a time, and a null argument writes
     * nothing. verify is written even when empty, and level_info goes through the privilege
     * overload of saveLiveData, which overwrites level, exp, exp_per and grade_img together.
     */
    public void saveUserPersonInfo(PersonalInfo personalInfo) {
        if (null == personalInfo) {
            return;
        }
        UserSession.getInstance().saveSelfHeadpho(personalInfo.headpho);
        UserSession.getInstance().saveUserNum(personalInfo.usernum);
        UserSession.getInstance().saveIsSystemUser(personalInfo.verify);
        UserSession.getInstance().saveUserSex(personalInfo.sex);
        UserSession.getInstance().saveNickname(personalInfo.nickname);
        UserSession.getInstance().saveIsCertified(personalInfo.is_certified);
        UserSession.getInstance().saveBindPhonenumber(personalInfo.bind_phonenumber);
        UserSession.getInstance().saveLive_resolution(personalInfo.live_resolution);
        UserSession.getInstance().saveSelfSmallHeadpho(personalInfo.smallheadpho);
        UserSession.getInstance().saveReverse_call(personalInfo.show_reverse_call);
        saveLiveData(personalInfo.level_info);
    }

    /**
     * 获取个人信息
     */
    private static PersonalInfo mPersonalInfo;

    /**
     * Loads lazily: on first call it reads the raw response cached under the user-info URL key,
     * unwraps it with BaseApi.parseResponse and maps its data to PersonalInfo with Gson. It
     * returns null when nothing is cached or parsing throws, and then a later call tries again;
     * once the object is set, calls return it without rereading the file.
     */
    public PersonalInfo getMyPersonalInfo() {
        try {
            if (mPersonalInfo == null) {
                PrefsStore store = new PrefsStore(PrefKeys.CACHE_FILE);
                String data = store.getString(ConfigKeys.UserApi.userInfoUrl);
                if (!StringUtils.isEmpty(data)) {
                    ApiResponse apiResponse = BaseApi.parseResponse(data);
                    mPersonalInfo = new Gson().fromJson(apiResponse.getData(), PersonalInfo.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPersonalInfo;
    }

    public void resetMyPersonalInfo() {
        mPersonalInfo = null;
    }

    public void setLiveMsgBGInfo(String pretty_list_bg_user_in, String pretty_list_color_user_in,
                                 String pretty_list_bg_msg_out, String pretty_list_color_msg_out) {
        // Called for its side effect of filling mPersonalInfo from the cache before the fields are
        // set.
        getMyPersonalInfo();
        if (mPersonalInfo != null) {
            // Changes only the in-memory object; nothing here writes back to the cache file, so
            // the values last until resetMyPersonalInfo.
            mPersonalInfo.pretty_list_bg_user_in = pretty_list_bg_user_in;
            mPersonalInfo.pretty_list_color_user_in = pretty_list_color_user_in;
            mPersonalInfo.pretty_list_bg_msg_out = pretty_list_bg_msg_out;
            mPersonalInfo.pretty_list_color_msg_out = pretty_list_color_msg_out;
        }
        // Preloads each background image through GlideImageLoader when a non-empty URL is given.
        if (!TextUtils.isEmpty(pretty_list_bg_user_in))
            GlideImageLoader.loadBitmap(pretty_list_bg_user_in);
        if (!TextUtils.isEmpty(pretty_list_bg_msg_out))
            GlideImageLoader.loadBitmap(pretty_list_bg_msg_out);
    }

    /**
     * 保存通用的个人信息更新
     */
    public void saveLiveData(String exp, String exp_per, String level, String grade_img) {
        // Writes each value only when it is non-empty, so a partial update keeps the previous exp,
        // exp_per, level or grade_img.
        if (!StringUtils.isEmpty(exp)) {
            spUserSession.putString("exp", exp);
        }
        if (!StringUtils.isEmpty(exp_per)) {
            spUserSession.putString("exp_per", exp_per);
        }
        if (!StringUtils.isEmpty(level)) {
            spUserSession.putString("level", level);
        }
        if (!StringUtils.isEmpty(grade_img)) {
            spUserSession.putString("grade_img", grade_img);
        }
    }

    public void saveLiveData(PersonalInfo.LivePrivilegeData privilegeData) {
        // Writes all six keys whenever the object is non-null, empty values included, and stores
        // img under grade_img, the key getGradeImg reads.
        if (privilegeData != null) {
            spUserSession.putString("welcome_type", privilegeData.welcome_type);
            spUserSession.putString("bullet_screen_type", privilegeData.bullet_screen_type);
            spUserSession.putString("level", privilegeData.level);
            spUserSession.putString("exp", privilegeData.exp);
            spUserSession.putString("exp_per", privilegeData.exp_per);
            spUserSession.putString("grade_img", privilegeData.img);
        }
    }

    public boolean isUpdateExp() {
        return spUserSession.getBoolean("update_exp"); // 有更新：true 无更新：false
    }

    public void setUpdateExpStatus(boolean status) {
        spUserSession.putBoolean("update_exp", status); // 有更新：true 无更新：false
    }


    /**
     * Sets the flag to true; no method here sets it back to false, short of clearing the whole
     * store.
     */
    public void setPrivateMsg() {
        spUserSession.putBoolean("private_msg", true);
    }


    public boolean isQuickPrivateMsg() {
        return spUserSession.getBoolean("private_msg");
    }


    public void setQuickGift() {
        spUserSession.putBoolean("quick_gift", true);
    }


    public boolean isQuickGift() {
        return spUserSession.getBoolean("quick_gift");
    }


    public void closeQuickHi() {
        spUserSession.putBoolean("close_quick_hi", true);
    }


    public boolean isCloseQuickHi() {
        return spUserSession.getBoolean("close_quick_hi", false);
    }


    /**
     * When no phone number is bound, passes uri and context to SchemeRouter and returns false;
     * otherwise it does nothing and returns true.
     */
    public boolean hasPhone(Context context, String uri) {
        if (TextUtils.isEmpty(UserSession.getInstance().getBindPhonenumber())) {
            SchemeRouter.handleUri(uri, context);
            return false;
        }
        return true;
    }

    public void setSpeedEntry(boolean isCloseSpeedEntry) {
        // setSpeedEntry and isCloseSpeedEntry must use the same key spelling, close_speed_entrt,
        // or saved values are not found.
        spUserSession.putBoolean("close_speed_entrt", isCloseSpeedEntry);
    }

    public boolean isCloseSpeedEntry() {
        return spUserSession.getBoolean("close_speed_entrt", false);
    }

    /**
     * Keeps a signed streak per key: type 1 uses the nine key and any other type the speed key. A
     * true tag counts up from a non-negative value, or restarts at 1 from a negative one. A false
     * tag moves 0 to -3, a positive count to -1 and a negative one down by one. Tracing from an
     * unset key: false gives -3, true gives 1, true gives 2, and false gives -1.
     */
    public void countSpeedVoice(boolean tag, int type) {
        String speedKey;
        if (type == 1) {
            speedKey = "nine_count_voice";
        } else {
            speedKey = "speed_count_voice";
        }
        int count = spUserSession.getInt(speedKey, 0);
        if (tag) {
            if (count >= 0) {
                count++;
            } else {
                count = 1;
            }
            spUserSession.putInt(speedKey, count);
        } else {
            if (count <= 0) {
                if (count == 0) {
                    count = -3;
                } else {
                    count--;
                }
            } else {
                count = -1;
            }
            spUserSession.putInt(speedKey, count);
        }
    }

    /**
     * Returns false for an unwritten key, for counts 1 and 2, and for -3 or below; it returns true
     * for 3 and up and for 0, -1 and -2. With countSpeedVoice, three true calls in a row from an
     * unset key give 3 and therefore true.
     */
    public boolean isSpeedVoice(int type) {
        String speedKey;
        if (type == 1) {
            speedKey = "nine_count_voice";
        } else {
            speedKey = "speed_count_voice";
        }
        // -5 marks a key that was never written
        int init = -5;
        int count = spUserSession.getInt(speedKey, init);

        if (count > 0 && count < 3 || count == init) {
            return false;
        }
        // This second read, with default 0, sees the same stored value, because the unwritten case
        // has already returned above.
        count = spUserSession.getInt(speedKey, 0);
        if (count <= -3) {
            return false;
        }
        return true;

    }

    /**
     * 未发起电话权限次数
     */
    public int getNoPermissionCount() {
        return spUserSession.getInt("permission_count", 0);
    }

    public void saveNoPermissionCount() {
        // Reads, adds one and writes back, so each call raises the stored count by one, starting
        // from 0.
        int count = getNoPermissionCount();
        spUserSession.putInt("permission_count", count + 1);
        AppLogger.i("????", "permission_count:" + getNoPermissionCount());
    }

    /**
     * 消息广告
     */
    public int getMessageAdCount() {
        return spUserSession.getInt("messagead_count", 0);
    }

    public void saveNoMessageAdCount(boolean value) {
        int count = getMessageAdCount();
        // true adds one to the count; false resets it to 1, not 0.
        if (value) {
            count++;
        } else {
            count = 1;
        }
        spUserSession.putInt("messagead_count", count);
    }

    /**
     * 自动续费
     */
    public boolean isAutoRenewMic() {
        return spUserSession.getBoolean("auto_renew");
    }

    public void setAutoRenewMic() {
        spUserSession.putBoolean("auto_renew", true);
    }

    /**
     * 青少年模式
     */
    public String getAdolescentModel() {
        // Returns "2" when no mode was saved.
        return spUserSession.getString("adolescentModel", "2");
    }

    public void saveAdolescentModel(String model) {
        spUserSession.putString("adolescentModel", model);
    }

    public void saveUserLoginMode(String mode) {
        spUserSession.putString("userLoginMode", mode);
    }

    /**
     * 获取登录模式
     */
    public String getUserLoginMode() {
        return spUserSession.getString("userLoginMode", "");
    }

    /**
     * Saves the server value as the login mode, or "1" when it is null or empty.
     */
    public void updateLoginModeByService(String value_is_reverse) {

        if (!TextUtils.isEmpty(value_is_reverse)) {
            saveUserLoginMode(value_is_reverse);
        } else {
            saveUserLoginMode("1");
        }
    }
}
