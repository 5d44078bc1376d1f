/*
 * Holds the settings for placing a call: prompt text and button target, call limit and price,
 * video encoding values, fields named for NSFW checks, and the TRTC app id with user ids and
 * signatures for both sides. Every field is private and reached only through plain getters and
 * setters, so nothing is checked or derived here. The defaults below apply until a setter runs. A
 * few fields have two accessors with different casing that read or write the same field.
 */
package com.mm.michat.chat.entity;

public class CallCheck {

    /**
     * content, buttonname and gotourl have no initializer, so their getters return null until set,
     * unlike the String fields further down, which start as "". isMode starts at 0.
     */
    private String content;
    private String buttonname;
    private String gotourl; //跳转
    private int isMode;


    /**
     * Starts at 60 and keeps that value unless setMaxCallTime is called; this class does not fix
     * the unit.
     */
    private int maxCallTime=60;//最大通话时长
    /**
     * These String fields start as "" rather than null, so callers reading an unset instance get
     * an empty string; passing null to a setter still stores null.
     */
    private String to_prompt_content="";  //拨打视频通话通知
    private String callPrice="";  //拨打视频通话的价格
    private String callFrom="";
    /**
     * callid, callVersion and the three video fields start at 0, so a reader cannot tell an unset
     * value from one explicitly set to 0.
     */
    private int callid=0;
    private String payinfos="";    //保存套餐信息的json串
    private int callVersion=0;
    private int video_resolution=0;    //分辨率
    private int video_fps=0;    //帧数
    private int video_bitrate=0;    //码率
    /**
     * Starts at 1, unlike the other int settings, which start at 0 or at the values below.
     */
    private int custom_camera_data=1;
    /**
     * Non-zero defaults of 2, 100, 80 and 10; each is returned as-is until its setter runs.
     */
    private int nsfw_sex_num=2;
    private int nsfw_min_version_num =100;
    private int nsfw_min_sex_score=80;
    private int nsfw_check_period=10;

    /**
     * Starts at 0, and the four id and signature strings start at "", so an instance never filled
     * in carries an empty app id and empty credentials.
     */
    private int trtcAppid =0;
    private String trtcInitiativeUserid="";
    private String trtcInitiativeUsersign="";
    private String trtcPassivityUserid="";
    private String trtcPassivityUsersign="";

    public String getButtonname() {
        return buttonname;
    }

    /**
     * Reads the same gotourl field as getGotourl, so the two are interchangeable.
     */
    public String getGotourle() {
        return gotourl;
    }

    public int getIsMode() {
        return isMode;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public String getContent() {
        return content;
    }

    public String getTo_prompt_content() {
        return to_prompt_content;
    }

    public String getCallPrice() {
        return callPrice;
    }

    public String getCallFrom() {
        return callFrom;
    }

    public int getCallid() {
        return callid;
    }

    public String getPayinfos() {
        return payinfos;
    }

    public String getGotourl() {
        return gotourl;
    }

    public int getCallVersion() {
        return callVersion;
    }

    public void setCallVersion(int callVersion) {
        this.callVersion = callVersion;
    }

    public int getVideo_resolution() {
        return video_resolution;
    }

    public int getVideo_fps() {
        return video_fps;
    }

    public int getVideo_bitrate() {
        return video_bitrate;
    }

    /**
     * Same field as getButtonname; both names read buttonname.
     */
    public String getbuttonname(){
        return buttonname;
    }

    public int getCustom_camera_data() {
        return custom_camera_data;
    }

    public int getNsfw_sex_num() {
        return nsfw_sex_num;
    }

    public int getNsfw_min_version_num() {
        return nsfw_min_version_num;
    }

    public int getNsfw_min_sex_score() {
        return nsfw_min_sex_score;
    }

    public int getNsfw_check_period() {
        return nsfw_check_period;
    }

    public int getTrtcAppid() {
        return trtcAppid;
    }

    public String getTrtcInitiativeUserid() {
        return trtcInitiativeUserid;
    }

    public String getTrtcInitiativeUsersign() {
        return trtcInitiativeUsersign;
    }

    public String getTrtcPassivityUserid() {
        return trtcPassivityUserid;
    }

    public String getTrtcPassivityUsersign() {
        return trtcPassivityUsersign;
    }

    // 设置方法
    public void setContent(String content) {
        this.content = content;
    }

    public void setButtonname(String buttonname) {
        this.buttonname = buttonname;
    }

    public void setGotourl(String gotourl) {
        this.gotourl = gotourl;
    }

    public void setIsMode(int isMode){
        this.isMode=isMode;
    }
    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public void setTo_prompt_content(String to_prompt_content) {
        this.to_prompt_content = to_prompt_content;
    }

    public void setCallPrice(String callPrice) {
        this.callPrice = callPrice;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    public void setPayinfos(String payinfos) {
        this.payinfos = payinfos;
    }

    /**
     * Writes the same buttonname field as setButtonname, so whichever runs last wins.
     */
    public void setbuttonname(String buttonname){
        this.buttonname=buttonname;
    }

    public void setCustom_camera_data(int custom_camera_data) {
        this.custom_camera_data = custom_camera_data;
    }

    public void setNsfw_sex_num(int nsfw_sex_num) {
        this.nsfw_sex_num = nsfw_sex_num;
    }

    public void setNsfw_min_version_num(int nsfw_min_version_num) {
        this.nsfw_min_version_num = nsfw_min_version_num;
    }

    public void setNsfw_min_sex_score(int nsfw_min_sex_score) {
        this.nsfw_min_sex_score = nsfw_min_sex_score;
    }

    public void setNsfw_check_period(int nsfw_check_period) {
        this.nsfw_check_period = nsfw_check_period;
    }

    public void setVideo_resolution(int video_resolution) {
        this.video_resolution = video_resolution;
    }

    public void setVideo_fps(int video_fps) {
        this.video_fps = video_fps;
    }

    public void setVideo_bitrate(int video_bitrate) {
        this.video_bitrate = video_bitrate;
    }

    public void setTrtcAppid(int trtcAppid) {
        this.trtcAppid = trtcAppid;
    }

    public void setTrtcInitiativeUserid(String trtcInitiativeUserid) {
        this.trtcInitiativeUserid = trtcInitiativeUserid;
    }

    public void setTrtcInitiativeUsersign(String trtcInitiativeUsersign) {
        this.trtcInitiativeUsersign = trtcInitiativeUsersign;
    }

    public void setTrtcPassivityUserid(String trtcPassivityUserid) {
        this.trtcPassivityUserid = trtcPassivityUserid;
    }

    public void setTrtcPassivityUsersign(String trtcPassivityUsersign) {
        this.trtcPassivityUsersign = trtcPassivityUsersign;
    }
}
