package unnamed;

/**
 * Builds endpoint URLs as protocol + host + ":" + port + path. For example, with host "h",
 * getUserInfo gives protocol + "h:" + PORT + "/user/get_user_info.php".
 */
public class FriendEndpoints {
    /**
     * Most paths sit under userPath. Only the two guard lists use guardPath, and deleteBillList
     * uses neither.
     */
    private String userPath = "/user";
    private String guardPath = "/guard";

    /**
     * The instance field below is filled when the class initializes, so callers find it already
     * set.
     */
    public static FriendEndpoints getInstance() {
        if (instance == null) {
            instance = new FriendEndpoints();
        }
        return instance;
    }

    private static FriendEndpoints instance = new FriendEndpoints();

    /**
     * host goes straight after ConfigKeys.protocol with nothing added, so any separator must be
     * part of protocol. A null host becomes the text "null".
     */
    public String getUserInfoBySelf(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_info_byself.php");
    }

    public String getMessages(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_messages.php");
    }

    public String getUserProp(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_prop.php");
    }

    public String getYoungInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_young_info.php");
    }

    public String handleGuardRelation(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/handle_guard_relation.php");
    }

    public String setUserToken(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_token.php");
    }

    public String getStat(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/stat.php");
    }

    public String reportUserLocation(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/report_user_location.php");
    }

    public String setUserIdPwd(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_userid_pwd.php");
    }

    public String bindCmccMobile(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/cmcc_bind_mobile.php");
    }

    /**
     * Returns the same URL as setUserFriendlyAlt; changing one path without the other makes the
     * two diverge.
     */
    public String setUserFriendly(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_friendly.php");
    }

    public String setUserMedal(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_medal.php");
    }

    public String setMsgTop(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_msg_top.php");
    }

    public String setUserInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_info.php");
    }

    /**
     * Same path as setUserFriendly.
     */
    public String setUserFriendlyAlt(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_friendly.php");
    }

    public String setYoungInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_young_info.php");
    }

    public String getAnchorTalentDelete(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_anchor_talent_delete.php");
    }

    public String getUserAuth(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_auth.php");
    }

    public String verifyIdCard(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/id_card_verification.php");
    }

    public String getUserPrivilege(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_privilege.php");
    }

    public String getUserByThirdParty(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_by_third_party.php");
    }

    public String registerUser(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/user_register.php");
    }

    public String verifySms(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/verify_sms.php");
    }

    public String checkNineVoice(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/check_nine_voice.php");
    }

    /**
     * Under guardPath, not userPath, unlike getGuardInfo, which stays under userPath.
     */
    public String getMyGuardList(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (guardPath + "/get_my_guard_list.php");
    }

    public String bindUser(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/bind_user.php");
    }

    /**
     * Also under guardPath.
     */
    public String getUserGuardList(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (guardPath + "/get_user_guard_list.php");
    }

    public String cancelBindMobile(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/cancel_bind_mobile.php");
    }

    public String getUserAttribute(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_attribute.php");
    }

    /**
     * Takes a fixed "/clientpage" prefix and ignores both path fields, so changing userPath does
     * not move it.
     */
    public String deleteBillList(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + "/clientpage/delete_bill_list.php";
    }

    public String setUserInvite(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_invite.php");
    }

    public String destroyUser(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/destroy_user.php");
    }

    public String setUserPriceSetting(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/user_price_setting.php");
    }

    public String getAvatarAuthResult(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/avatar_auth_result.php");
    }

    /**
     * Uses a fixed port 18641 instead of ConfigKeys.PORT, so changing the configured port leaves
     * face auth where it is.
     */
    public String faceAuth(String host) {
        return (ConfigKeys.protocol + host) + ":18641" + (userPath + "/face_auth.php");
    }

    /**
     * Same fixed port as faceAuth; keep the two in step.
     */
    public String faceAuthNotify(String host) {
        return (ConfigKeys.protocol + host) + ":18641" + (userPath + "/face_auth_notify.php");
    }

    public String findAccount(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/find_account.php");
    }

    public String getUserIdPwd(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_userid_pwd.php");
    }

    public String getAnchorAuthInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_anchor_authinfo.php");
    }

    public String getAnchorInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_anchor_info.php");
    }

    public String getBindInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_bind_info.php");
    }

    public String getBlackAppList(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_black_app_list.php");
    }

    public String getEvalInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_eval_info.php");
    }

    public String getGiftList(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_gift_list.php");
    }

    public String getGuardInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_guard_info.php");
    }

    public String getMedalsByUser(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_medals_byuser.php");
    }

    public String getMedalMain(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_medal_main.php");
    }

    public String getMedalGold(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_medal_gold.php");
    }

    public String getMedalRecord(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_medal_record.php");
    }

    public String genNewUserSig(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/gen_new_usersig.php");
    }

    public String getCdrPrice(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_cdr_price.php");
    }

    public String getRandNickname(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_rand_nickname.php");
    }

    public String getAnchorTalent(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_anchor_talent.php");
    }

    public String getUserId(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_userid.php");
    }

    public String getUserInfo(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_info.php");
    }
}
