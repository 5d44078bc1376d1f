/*
 * Describes one pending pop-up notice: an int type from the TYPE_ constants, an int priority from
 * the PRIORITY_ constants, a scene string from the SCENE_ constants, a gettime timestamp, a
 * canCover flag, and optional payload objects chosen by type. compareTo orders instances first by
 * ascending priority number, then by descending gettime. Sorting therefore puts the lowest number
 * first and, among equal numbers, the latest time. Fields are reached through getters and setters,
 * though several are also public.
 */
package com.mm.michat.home.entity;

import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.entity.BeanCommonStringKeyValue;
import com.mm.michat.common.entity.BeanSendTrendsDialog;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.personal.entity.Upgrade;

import java.util.List;

public class PopNotificationEntity implements Comparable<PopNotificationEntity> {

    /**
     * TYPE_NULL equals the default notiFicationType, so a notice whose type was never set reports
     * 0.
     */
    public static final int TYPE_NULL = 0;
    public static final int TYPE_DISABLE = 1;//禁用
    public static final int TYPE_WARNING = 2;//封禁
    public static final int TYPE_REGISTERREWARD = 3;//注册奖励
    public static final int TYPE_REWARD = 4;//每日奖励
    public static final int TYPE_ACTIVITY = 5;// 活动
    public static final int TYPE_UPGRADE = 6;//升级
    public static final int TYPE_RANDSEND = 7;// 注册颜值验证
    public static final int TYPE_MISSCALL = 8;//未接来电
    public static final int TYPE_YOUNG = 9;//青少年警告
    public static final int TYPE_MATCH = 10;//friend_alert
    public static final int TYPE_BLIND = 11;//放出标签
    public static final int TYPE_BLIND_REDENVELOPE = 12;//盲约红包提示

    public static final int TYPE_SEARCH = 13;//热聊匹配数据
    public static final int TYPE_THEND = 14;//动态
    public static final int TYPE_NOTIFICATION_PERMISSION = 15;//通知权限
    public static final int TYPE_HONORLIGHTED = 16;//荣誉点亮
    public static final int TYPE_HEADG_UIDE = 17;//头像照片


    public static final int TYPE_COMMON = 18;//个人中心V项 – 引导V 	引导反馈/绑定
    public static final int TYPE_CALLNOTICATION = 19;//会员指定页面 – 通知权限 	会员开启权益

    /**
     * This type is 101, outside the 0 to 19 run of the other TYPE_ values.
     */
    public static final int TYPE_SIMULATERCALL = 101;//模拟电话

    /**
     * A smaller number ranks higher in compareTo, so 1 sorts before 5.
     */
    public static final int PRIORITY_IMMEDIATE = 1;//立即弹出
    public static final int PRIORITY_HEIGHT = 2;
    public static final int PRIORITY_NORMAL = 3;
    public static final int PRIORITY_LOW = 4;//低级
    public static final int PRIORITY_LOWEST = 5;//最低级
    public static final String SCENE_MESSAGE = "message";
    public static final String SCENE_ME = "me";
    public static final String SCENE_RANK = "rank";
    public static final String SCENE_BLIND = "blind";
    public static final String SCENE_FIRST = "first";
    public static final String SCENE_ALL = "ALL";
    public static final String SCENE_TRENDS = "trends";
    public static final String SCENE_VIDEOCHAT = "videochat";
    public static final String SCENE_LIVE = "live";
    public static final String SCENE_SHORTVIDEO = "shortvideo";
    private int notiFicationType = 0;
    /**
     * Defaults to 0, which is below PRIORITY_IMMEDIATE, so a notice with no priority set sorts
     * ahead of every PRIORITY_ value.
     */
    public int priority = 0;
    /**
     * Defaults to an empty string, which matches none of the SCENE_ constants.
     */
    private String notiFicationScen = "";
    private RandSendUserBean randSendUserBean;
    private ShowHonorLightBean showHonorLightBean;
    private Upgrade upgrade;
    private List<BeanCommonStringKeyValue> searchList;
    public String matchType;
    /**
     * Used by compareTo as the tie-breaker, where the larger value wins; it defaults to 0, so an
     * unset time sorts after any set time of the same priority.
     */
    public long gettime = 0;
    public boolean canCover = false;// 是否可以被新提示强制覆盖
    private String callId;
    public String payInfo;
    public  LiveListInfo liveListInfo;

    private BeanSendTrendsDialog sendTrendsDialog;
    private CommonHintBean commonHintBean;

    public CommonHintBean getCommonHintBean() {
        return commonHintBean;
    }

    public void setCommonHintBean(CommonHintBean commonHintBean) {
        this.commonHintBean = commonHintBean;
    }

    public LiveListInfo getLiveListInfo() {
        return liveListInfo;
    }

    public void setLiveListInfo(LiveListInfo liveListInfo) {
        this.liveListInfo = liveListInfo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public boolean isCanCover() {
        return canCover;
    }

    public void setCanCover(boolean canCover) {
        this.canCover = canCover;
    }

    public long getGettime() {
        return gettime;
    }

    public void setGettime(long gettime) {
        this.gettime = gettime;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public BeanSendTrendsDialog getSendTrendsDialog() {
        return sendTrendsDialog;
    }

    public void setSendTrendsDialog(BeanSendTrendsDialog sendTrendsDialog) {
        this.sendTrendsDialog = sendTrendsDialog;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setNotiFicationType(int notiFicationType) {
        this.notiFicationType = notiFicationType;
    }

    public int getNotiFicationType() {
        return notiFicationType;
    }

    public void setNotiFicationScen(String notiFicationScen) {
        this.notiFicationScen = notiFicationScen;
    }

    public String getNotiFicationScen() {
        return notiFicationScen;
    }

    /**
     * Includes only type, priority, scene, time and canCover; the payload objects are left out.
     */
    @Override
    public String toString() {
        return "PopNotificationEntity{" +
                "notiFicationType=" + notiFicationType +
                ", priority=" + priority +
                ", notiFicationScen='" + notiFicationScen + '\'' +
                ", gettime=" + gettime +
                ", canCover=" + canCover +
                '}';
    }

    public ShowHonorLightBean getShowHonorLightBean() {
        return showHonorLightBean;
    }

    public void setShowHonorLightBean(ShowHonorLightBean showHonorLightBean) {
        this.showHonorLightBean = showHonorLightBean;
    }

    public RandSendUserBean getRandSendUserBean() {
        return randSendUserBean;
    }

    public void setRandSendUserBean(RandSendUserBean randSendUserBean) {
        this.randSendUserBean = randSendUserBean;
    }

    public List<BeanCommonStringKeyValue> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<BeanCommonStringKeyValue> searchList) {
        this.searchList = searchList;
    }

    /**
     * Returns -1 when this notice sorts earlier and 1 when it sorts later. For example, priority 2
     * against 4 gives -1; with both at priority 3, gettime 500 against 200 gives -1, so the 500
     * notice comes first. Equal priority and equal time give 0, so a sorted set would treat two
     * such notices as duplicates.
     */
    @Override
    public int compareTo(PopNotificationEntity notificationEntity) {
        if (this.getPriority() > notificationEntity.getPriority()) {
            return 1;
        } else if (this.getPriority() < notificationEntity.getPriority()) {
            return -1;
        } else {
            // same priority: the newer one comes first
            if (this.getGettime() > notificationEntity.getGettime()) {
                return -1;
            } else if (this.getGettime() < notificationEntity.getGettime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
