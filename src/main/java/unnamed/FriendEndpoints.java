/*
 * Turns a host name into full endpoint URLs for user, guard and billing server scripts. Every
 * method joins ConfigKeys.protocol, the host, a colon, a port and a path. Most use ConfigKeys.PORT
 * with the userPath prefix; two guard-list methods use guardPath instead, one billing method uses
 * a fixed /clientpage prefix, and two face-auth methods use a literal port. No per-request state
 * is kept, so the single instance from getInstance can serve every caller. The two prefix fields
 * and the ConfigKeys values are read afresh on each call.
 */
package unnamed;

/**
 * Builds endpoint URLs as protocol + host + ":" + port + path. For example, with host "h",
 * getOtherUserInfoUrl gives protocol + "h:" + PORT + "/user/get_user_info.php".
 */
public class FriendEndpoints {
    /**
     * Prefix for most endpoints. It is read on every call rather than baked into the strings, so
     * changing it moves every userPath method at once. For example, "/account" would turn
     * getRegisterUrl's path into "/account/user_register.php".
     */
    private String userPath = "/user";
    /**
     * Prefix read only by the two guard-list getters. Other guard-related paths, such as
     * getUserModeUrl's handle_guard_relation script and getGuardDetailUrl, stay under userPath and
     * do not follow a change here.
     */
    private String guardPath = "/guard";

    /**
     * Returns the shared instance. The static field below is initialized when the class loads, so
     * in the shown code the null branch does not run and every call returns that same object.
     */
    public static FriendEndpoints getInstance() {
        if (instance == null) {
            instance = new FriendEndpoints();
        }
        return instance;
    }

    /**
     * Declared after getInstance but still assigned during class initialization, before any static
     * method can run, so getInstance sees it already set.
     */
    private static FriendEndpoints instance = new FriendEndpoints();

    /**
     * The host is inserted verbatim between the protocol and the colon, so it must be a bare host
     * name with no port or slash. Passing "h:80" would yield "h:80:" followed by PORT. This URL
     * reads the caller's own profile, while getOtherUserInfoUrl reads another user's.
     */
    public String getPersonalInfoUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_info_byself.php");
    }

    public String getMessageDataUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_messages.php");
    }

    public String getUserProp(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_prop.php");
    }

    /**
     * Read side of the youth-mode data. getPasswordUrl builds the matching set_young_info path for
     * writing it.
     */
    public String getAdolescentStatusUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_young_info.php");
    }

    public String getUserModeUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/handle_guard_relation.php");
    }

    public String getMessageTokenUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_token.php");
    }

    public String getSoftwareReportUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/stat.php");
    }

    public String getLocationUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/report_user_location.php");
    }

    /**
     * Writes the user id and password pair through set_userid_pwd. getEquipmentCheckUrl reads the
     * pair back through get_userid_pwd, and getEquipmentInfoUrl uses the plain get_userid script.
     */
    public String getTalentUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_userid_pwd.php");
    }

    public String getOneKeyResultUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/cmcc_bind_mobile.php");
    }

    public String getFriendlyUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_friendly.php");
    }

    /**
     * Writes medal settings. The medal readers (getHonorListUrl, getHonorUrl, getMedalDetailUrl
     * and getHonorDetailUrl) each point at a separate script.
     */
    public String getHonorHideUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_medal.php");
    }

    public String getTopUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_msg_top.php");
    }

    public String getUpdateUserInfoUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_info.php");
    }

    /**
     * Same path as getFriendlyUrl.
     */
    public String setUserFriendlyAlt(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_friendly.php");
    }

    /**
     * Write side of the youth-mode data that getAdolescentStatusUrl reads. Both stay under
     * userPath.
     */
    public String getPasswordUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_young_info.php");
    }

    public String getTalentTypeUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_anchor_talent_delete.php");
    }

    public String getAuthInfoUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_auth.php");
    }

    public String getCheckIdCardUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/id_card_verification.php");
    }

    public String getUserPrivilege(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_privilege.php");
    }

    public String getUserByThirdParty(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_by_third_party.php");
    }

    public String getRegisterUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/user_register.php");
    }

    public String getVerifyPhoneUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/verify_sms.php");
    }

    public String checkNineVoice(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/check_nine_voice.php");
    }

    /**
     * Under guardPath, not userPath, unlike getGuardDetailUrl, which stays under userPath.
     */
    public String getMyGuardListUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (guardPath + "/get_my_guard_list.php");
    }

    public String getBindAccountUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/bind_user.php");
    }

    /**
     * Like getMyGuardListUrl, this is built under guardPath, so a change to that field moves both
     * list URLs together and leaves the userPath guard methods where they are.
     */
    public String getUserGuardListUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (guardPath + "/get_user_guard_list.php");
    }

    public String cancelBindMobile(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/cancel_bind_mobile.php");
    }

    public String getUserAttributeUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_attribute.php");
    }

    /**
     * The only path here built from neither prefix field, so changing userPath or guardPath leaves
     * this URL unchanged. For host "h" it gives protocol + "h:" + PORT +
     * "/clientpage/delete_bill_list.php".
     */
    public String deleteBillList(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + "/clientpage/delete_bill_list.php";
    }

    public String getInviteCodeUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/set_user_invite.php");
    }

    public String destroyUser(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/destroy_user.php");
    }

    public String getPriceSettingUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/user_price_setting.php");
    }

    public String getUpdateAvatarUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/avatar_auth_result.php");
    }

    /**
     * Uses the literal port 18641 instead of ConfigKeys.PORT, so a change to PORT does not move
     * this URL. For example, host "h" gives protocol + "h:18641/user/face_auth.php".
     */
    public String faceAuth(String host) {
        return (ConfigKeys.protocol + host) + ":18641" + (userPath + "/face_auth.php");
    }

    /**
     * Same fixed port as faceAuth, still under userPath. If the face-auth port changes, both
     * literals must be edited together, because nothing else shares them.
     */
    public String getFaceAuthNoticeUrl(String host) {
        return (ConfigKeys.protocol + host) + ":18641" + (userPath + "/face_auth_notify.php");
    }

    public String getFindAccountUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/find_account.php");
    }

    public String getEquipmentCheckUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_userid_pwd.php");
    }

    public String getAnchorAuthUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_anchor_authinfo.php");
    }

    public String getAnchorSettingUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_anchor_info.php");
    }

    public String getBindInfoUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_bind_info.php");
    }

    public String getBlackAppList(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_black_app_list.php");
    }

    public String getEvalListUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_eval_info.php");
    }

    public String getGiftList(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_gift_list.php");
    }

    public String getGuardDetailUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_guard_info.php");
    }

    public String getHonorListUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_medals_byuser.php");
    }

    public String getHonorUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_medal_main.php");
    }

    public String getMedalDetailUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_medal_gold.php");
    }

    public String getHonorDetailUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_medal_record.php");
    }

    /**
     * One of two usersig scripts. getUserNumUrl builds the other one, get_usersig_bynum, under the
     * same prefix and port.
     */
    public String getUserSigUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/gen_new_usersig.php");
    }

    public String getCallSettingUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_cdr_price.php");
    }

    public String getTagListUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_rand_nickname.php");
    }

    public String getAnchorTalent(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_anchor_talent.php");
    }

    public String getEquipmentInfoUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_userid.php");
    }

    public String getOtherUserInfoUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_info.php");
    }
    /**
     * This list and getExtraSettingListUrl differ only by the "_b" suffix on the script name.
     * Everything else in the URL is identical.
     */
    public String getSettingListUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_setting_list.php");
    }

    public String getExtraSettingListUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_setting_list_b.php");
    }

    public String getCallTimeUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_call_time.php");
    }

    public String getUserInfoListUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_info_list.php");
    }

    public String getUserMsgInfoUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_user_msg_info.php");
    }

    public String getLengthReportUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/update_length.php");
    }

    public String getSelfCoverUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_self_cover.php");
    }

    public String getSourceReportUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_from_user.php");
    }

    public String getUserNumUrl(String host) {
        return (ConfigKeys.protocol + host) + ":" + ConfigKeys.PORT + (userPath + "/get_usersig_bynum.php");
    }
}
