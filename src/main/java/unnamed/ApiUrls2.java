/*
 * Turns a server host into full request URLs for the app's server endpoints by gluing the scheme
 * and port from ConfigKeys to a fixed script path. The private path fields hold folder prefixes
 * such as the live, dating, medal or hongbao folders, and each getter appends one script name to
 * one of them or to a literal folder. The class never changes these fields, and no getter depends
 * on another having run, so they can be called in any order on the shared object from getInstance.
 */
package unnamed;

/**
 * Builds absolute endpoint URLs as ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + path. The
 * host is passed per call, so one instance serves any server; the instance itself holds no
 * per-host state.
 */
public class ApiUrls2 {
    /**
     * Created eagerly when the class loads, so getInstance normally hands back this object without
     * building a new one.
     */
    private static ApiUrls2 instance = new ApiUrls2();

    /**
     * Returns the shared builder; because it holds only constant prefixes, every caller gets
     * identical URLs for the same host.
     */
    public static ApiUrls2 getInstance() {
        // Only taken if the static field is null, which the eager initializer above prevents
        // unless something later clears it.
        if (null == instance) {
            instance = new ApiUrls2();
        }
        return instance;
    }

    /**
     * Prefix for the live-room scripts, the largest group below. Changing a prefix field moves
     * every getter that concatenates it, but not getThemeListUrl or linkRewardUrl, which spell
     * their folder as a literal.
     */
    private String liveCasePath = "/livecase";
    /**
     * Used by getHongbaoInfoUrl, grabHongbaoUrl, hongbaoUrl, hongbaoAccountUrl and
     * getEnvelopesDetailUrl.
     */
    private String hongbaoPath = "/hongbao";
    /**
     * Used by getGuardInfoUrl, getGuardRankListUrl and getLiveGuardDetailUrl.
     */
    private String guardPath = "/guard";
    /**
     * Used only by getLevelInfoUrl and getLevelListUrl; user info itself is served from the live
     * folder.
     */
    private String userPath = "/user";
    /**
     * Used only by openFreeGiftUrl.
     */
    private String giftPath = "/gift";
    /**
     * Used by the fan-rank, user-list, user-list editor, automatic-wear and anchor-editor getters.
     */
    private String medalPath = "/medal";
    /**
     * Used only by getUserChestInfoUrl and getOnlineTreasureChestUrl.
     */
    private String checkpointPath = "/checkpoint";
    /**
     * Used by the mounts user-list, pay-list, user-status, delete, order-info and open getters;
     * getLiveMountsUrl uses the live folder instead.
     */
    private String mountsPath = "/mounts";
    /**
     * Holds the blog comment scripts and getPayInfoUrl.
     */
    private String operationPath = "/operation";
    /**
     * getThemeListUrl writes "/trends" as a literal, so it does not follow a change to this field.
     */
    private String trendsPath = "/trends";
    /**
     * The dating folder repeats several live-folder script names (start_live, end_live, live_list,
     * rank_list, get_activity_info), so the two prefixes keep those URLs apart.
     */
    private String datingPath = "/dating";
    /**
     * linkRewardUrl writes "/activity" as a literal and zxzbLiveUrl uses an activity subfolder of
     * the live folder, so neither follows this field.
     */
    private String activityPath = "/activity";

    public String getMyRoomInfoUrl(String host){
        // Java string concatenation turns a null host into the text "null" here instead of
        // throwing, and the same holds for every getter below.
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/get_my_room_info.php";
    }

    /**
     * Resolves to the medal folder's medal_fan_rank.php; getMedalUserListUrl and the editor and
     * wear getters share that folder.
     */
    public String getMedalFanRankUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + medalPath + "/medal_fan_rank.php";
    }

    /**
     * The pay folder has no field, so this path is written out in full and no prefix field affects
     * it.
     */
    public String getNewVipPayListUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + "/pay/get_new_vip_pay_list.php";
    }

    /**
     * Same script name as getDatingActivityInfoUrl but under the live folder, so for one host the
     * two return different URLs.
     */
    public String getLiveActivityInfoUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_activity_info.php";
    }

    /**
     * Notice list comes from the trends folder, next to the topic, post and trend-detail scripts.
     */
    public String getNoticeListUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + trendsPath + "/get_notice_list.php";
    }

    public String getMedalUserListUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + medalPath + "/medal_user_list.php";
    }

    /**
     * Several rank scripts exist: this is livecase/get_pk_ranklist.php, separate from
     * liveRankListUrl, getRankListUrl, getHourRankListUrl and getRankingListUrl.
     */
    public String getPkRankListUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_pk_ranklist.php";
    }

    /**
     * Mounts user list and pay list share the mounts folder and differ only in script name.
     */
    public String getMountsUserListUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + mountsPath + "/get_mounts_user_list.php";
    }

    /**
     * The hourly reward script sits in the activity folder, while the hourly list itself
     * (getHourRankListUrl) is in the live folder.
     */
    public String getHourRankListRewardUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + activityPath + "/hour_ranklist_reward.php";
    }

    public String getMountsPayListUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + mountsPath + "/get_mounts_pay_list.php";
    }

    /**
     * Info, grab, send and account scripts for hongbao all resolve under hongbaoPath.
     */
    public String getHongbaoInfoUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + hongbaoPath + "/get_hongbao_info.php";
    }

    /**
     * Script is living_list.php, distinct from the live_list.php that liveListUrl and
     * datingLiveListUrl return.
     */
    public String getLivingListUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/living_list.php";
    }

    /**
     * Builds "/trends/get_theme_list.php" from a literal rather than trendsPath; for now both
     * spell the same folder.
     */
    public String getThemeListUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + "/trends/get_theme_list.php";
    }

    /**
     * The plain comment script and its "_new" variant (getBlogCommentNewUrl) sit side by side in
     * the operation folder; the caller picks one by method.
     */
    public String getBlogCommentUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + operationPath + "/get_blog_comment.php";
    }

    /**
     * Union info is served from the dating folder, not a folder of its own.
     */
    public String getUnionInfoUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/get_union_info.php";
    }

    public String getBlogCommentNewUrl(String host){
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + operationPath + "/get_blog_comment_new.php";
    }

    /**
     * Level info and level list are the only scripts under the user folder.
     */
    public String getLevelInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + userPath + "/get_level_info.php";
    }

    /**
     * Dating-room rank list; liveRankListUrl resolves the same rank_list.php under the live
     * folder.
     */
    public String getRankListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/rank_list.php";
    }

    /**
     * Wish info and wish list (wishListUrl) both resolve under the activity folder.
     */
    public String getWishInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + activityPath + "/get_wish_info.php";
    }

    public String getRecommendListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/recommend_list.php";
    }

    /**
     * Joining and leaving (leaveRoomUrl) a room are separate scripts in the dating folder.
     */
    public String joinRoomUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/join_room.php";
    }

    public String refreshLiveListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/refresh_live_list.php";
    }

    /**
     * Join and list scripts for the bachelor group (bachelorGroupListUrl) share the dating folder.
     */
    public String joinBachelorGroupUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/join_bachelor_group.php";
    }

    /**
     * The chest scripts here and in getOnlineTreasureChestUrl share checkpointPath.
     */
    public String getUserChestInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + checkpointPath + "/get_user_chest_info.php";
    }

    public String leaveRoomUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/leave_room.php";
    }

    /**
     * File name is grabhb.php, which does not follow the method name.
     */
    public String grabHongbaoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + hongbaoPath + "/grabhb.php";
    }

    /**
     * The link_* scripts (apply, apply list, invite, invite check, over, renew, start) live in the
     * dating folder; the live_link_* ones are a separate set under the live folder.
     */
    public String linkApplyUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/link_apply.php";
    }

    public String hongbaoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + hongbaoPath + "/hongbao.php";
    }

    public String linkApplyListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/link_apply_list.php";
    }

    public String wishListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + activityPath + "/wish_list.php";
    }

    public String linkInviteUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/link_invite.php";
    }

    public String bachelorGroupListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/bachelor_group_list.php";
    }

    public String linkInviteCheckUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/link_invite_check.php";
    }

    /**
     * Uses a nested "/activity/" under the live folder, not activityPath, so changing activityPath
     * leaves this URL unchanged.
     */
    public String zxzbLiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/activity/zxzb_live.php";
    }

    public String linkOverUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/link_over.php";
    }

    /**
     * Gives exactly the same URL as startLiveRoomUrl; startLiveUrl uses the same script name under
     * the live folder.
     */
    public String startDatingLiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/start_live.php";
    }

    public String linkRenewUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/link_renew.php";
    }

    /**
     * Dating status and live status (updateLiveStatusUrl) are updated through different folders.
     */
    public String updateDatingStatusUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/update_dating_status.php";
    }

    /**
     * Writes the activity folder as a literal even though it equals activityPath's value, so only
     * an edit here changes this URL.
     */
    public String linkRewardUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + "/activity/link_reward.php";
    }

    public String updateLiveStatusUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/update_live_status.php";
    }

    public String linkStartUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/link_start.php";
    }

    public String medalUserListEditorUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + medalPath + "/medal_user_list_editor.php";
    }

    public String addLiveInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/add_live_info.php";
    }

    public String addMountsUserStatusUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + mountsPath + "/add_mounts_user_status.php";
    }

    /**
     * Live-folder start_live.php; the two dating-folder starters return a different URL.
     */
    public String startLiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/start_live.php";
    }

    public String uploadLiveRoomMsgUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/upload_live_room_msg.php";
    }

    /**
     * Live-folder rank_list.php, distinct from getRankListUrl's dating-folder script.
     */
    public String liveRankListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/rank_list.php";
    }

    public String userInviteUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/user_invite.php";
    }

    /**
     * endLiveAltUrl returns the same string as this method; endDatingLiveUrl is the dating-folder
     * counterpart.
     */
    public String endLiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/end_live.php";
    }

    /**
     * Same concatenation as endLiveUrl, so the two are interchangeable for any host.
     */
    public String endLiveAltUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/end_live.php";
    }

    public String relieveLiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/relieve_live.php";
    }

    public String getFollowUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_follow.php";
    }

    public String addBlindUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/add_blind.php";
    }

    /**
     * Live-folder live_list.php; datingLiveListUrl returns the dating-folder script of the same
     * name.
     */
    public String liveListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_list.php";
    }

    public String addBlogCommentUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + operationPath + "/add_blog_comment.php";
    }

    /**
     * Member lists come from new_add_live_member.php and new_member_list.php here, and
     * member_list.php in the dating folder.
     */
    public String newAddLiveMemberUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/new_add_live_member.php";
    }

    public String addBlogCommentNewUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + operationPath + "/add_blog_comment_new.php";
    }

    /**
     * The check, over and start scripts for live links and for PK (livePk*Url) all sit in the live
     * folder.
     */
    public String liveLinkCheckUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_link_check.php";
    }

    public String medalAutomaticWearUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + medalPath + "/medal_automatic_wear.php";
    }

    public String liveLinkOverUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_link_over.php";
    }

    public String blindChatUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/blind_chat.php";
    }

    public String liveLinkStartUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_link_start.php";
    }

    public String callCheckUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/call_check.php";
    }

    /**
     * Dating-folder live_list.php, the counterpart of liveListUrl.
     */
    public String datingLiveListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/live_list.php";
    }

    public String medalAnchorEditorUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + medalPath + "/medal_anchor_editor.php";
    }

    public String getKeywordUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_keyword.php";
    }

    public String changeRoomTypeUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/change_room_type.php";
    }

    public String newMemberListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/new_member_list.php";
    }

    /**
     * Same URL as startDatingLiveUrl for any host.
     */
    public String startLiveRoomUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/start_live.php";
    }

    public String livePkCheckUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_pk_check.php";
    }

    /**
     * Script name is del_blog_comment.php, shortened compared with the method name.
     */
    public String deleteBlogCommentUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + operationPath + "/del_blog_comment.php";
    }

    public String livePkOverUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_pk_over.php";
    }

    public String deleteMountsUserProductUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + mountsPath + "/delete_mounts_user_product.php";
    }

    public String livePkStartUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_pk_start.php";
    }

    /**
     * Dating-folder end_live.php, not the live-folder script that endLiveUrl and endLiveAltUrl
     * build.
     */
    public String endDatingLiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/end_live.php";
    }

    public String getRankingListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_ranking_list.php";
    }

    public String getBlindInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/get_blind_info.php";
    }

    /**
     * get_live_remove.php and remove_live.php (removeLiveUrl) are two different scripts in the
     * live folder.
     */
    public String getLiveRemoveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_live_remove.php";
    }

    public String getBlindListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/get_blind_list.php";
    }

    public String removeLiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/remove_live.php";
    }

    public String getBlindParamUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/get_blind_param.php";
    }

    public String liveRevokeUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_revoke.php";
    }

    public String getGuardInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + guardPath + "/get_guard_info.php";
    }

    public String setLiveUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/set_live.php";
    }

    public String getGuardRankListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + guardPath + "/get_guard_rank_list.php";
    }

    public String msgNoticeUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/msg_notice.php";
    }

    public String getHourRankListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_hour_ranklist.php";
    }

    public String memberListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/member_list.php";
    }

    /**
     * The only getter that uses giftPath.
     */
    public String openFreeGiftUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + giftPath + "/open_free_gift.php";
    }

    public String getLevelListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + userPath + "/get_level_list.php";
    }

    public String getOnlineTreasureChestUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + checkpointPath + "/get_online_treasure_chest.php";
    }

    public String liveLabelUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_label.php";
    }

    public String setHousekeeperUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/set_housekeeper.php";
    }

    public String liveMessageUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/live_message.php";
    }

    public String getMountsOrderInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + mountsPath + "/get_mounts_order_info.php";
    }

    /**
     * Although it concerns mounts, this script is under the live folder, so changing mountsPath
     * does not move it.
     */
    public String getLiveMountsUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_live_mounts.php";
    }

    public String roomManagerListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/room_manager_list.php";
    }

    /**
     * User info is resolved from the live folder, not the user folder.
     */
    public String getUserInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + liveCasePath + "/get_user_info.php";
    }

    /**
     * Dating-folder get_activity_info.php; getLiveActivityInfoUrl builds the live-folder one.
     */
    public String getDatingActivityInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + datingPath + "/get_activity_info.php";
    }

    public String luckyWheelApiUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + activityPath + "/lucky_wheel_api.php";
    }

    public String hongbaoAccountUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT
                + hongbaoPath + "/hongbao_account.php";
    }

    /**
     * This and the getters after it are written on one line but build the URL the same way.
     */
    public String getAnchorSwitchUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/anchor_switch.php";
    }

    public String getCancelInviteUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/cancel_invite.php";
    }

    public String getDevoteRankingUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/devote_ranking.php";
    }

    public String getDevoteTopMembersUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/devote_top_members.php";
    }

    public String getEndInviteUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/end_invite.php";
    }

    public String getLiveDataUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/live_data.php";
    }

    public String getMicInviteUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/mic_invite.php";
    }

    public String getStartTimeUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/start_time.php";
    }

    public String getStreamReportUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/stream_report.php";
    }

    public String getSubmitMessageUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/submit_message.php";
    }

    public String getTypedActionUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/typed_action.php";
    }

    public String getUserNameCheckUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/user_name_check.php";
    }

    public String getUserStateUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/user_state.php";
    }

    public String getVersionCheckUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/version_check.php";
    }

    public String getWatchmanAuthUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/watchman_auth.php";
    }

    public String getModifyStickersUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/modify_stickers.php";
    }

    public String getSendStickersUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + liveCasePath + "/send_stickers.php";
    }

    /**
     * Envelope detail shares hongbaoPath with the other hongbao scripts.
     */
    public String getEnvelopesDetailUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + hongbaoPath + "/envelopes_detail.php";
    }

    /**
     * Third getter on guardPath, alongside the guard info and rank list.
     */
    public String getLiveGuardDetailUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + guardPath + "/live_guard_detail.php";
    }

    public String getMountOpenUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + mountsPath + "/mount_open.php";
    }

    /**
     * Uses the activity folder, unlike the live-folder scripts around it.
     */
    public String getOpenLiveBoxUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + activityPath + "/open_live_box.php";
    }

    public String getPostBlogUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/post_blog.php";
    }

    public String getTopicListUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/get_topic_list.php";
    }

    /**
     * Script name is get_trend_detail_bycid.php in lower case; getTrendDetailUrl below is the
     * plain variant.
     */
    public String getTrendDetailByCidUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/get_trend_detail_bycid.php";
    }

    public String getTrendDetailUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + trendsPath + "/get_trend_detail.php";
    }

    /**
     * Pay info is in the operation folder, unlike getNewVipPayListUrl, which uses the literal pay
     * folder.
     */
    public String getPayInfoUrl(String host) {
        return ConfigKeys.protocol + host + ":" + ConfigKeys.PORT + operationPath + "/get_pay_info.php";
    }

}
