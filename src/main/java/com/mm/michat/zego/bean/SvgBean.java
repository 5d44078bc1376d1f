/*
 * Carries one record of a user's profile and display details together with an animation URL and an
 * optional ChatEntity, stored exactly as given without parsing or checks. Four constructors fill
 * different subsets of the fields, and plain getters and setters read or replace each field
 * afterwards. Because the class implements Serializable, a whole instance, including any
 * ChatEntity it points to, goes through Java serialization as one object graph, so that ChatEntity
 * must itself be serializable when present.
 */
package com.mm.michat.zego.bean;

import com.mm.michat.liveroom.model.ChatEntity;

import java.io.Serializable;

public class SvgBean implements Serializable {
    /**
     * Every descriptive value is a String, even age and the level fields, so nothing here converts
     * or range-checks them; any numeric use must parse them where they are read.
     */
    private String type;
    private String sex;
    private String age;
    private String area;
    private String user_head;
    private String svga_url;
    private String mount_name;
    private String user_id;
    private String nick_name;
    private String user_num;
    private String user_level;
    private String guard_id;
    private String first_pay_medal;
    private String msgContent;
    private String fans_medal_name;
    private String fans_medal_level;
    /**
     * The only int field; it stays 0 when a constructor does not set it, as with the no-argument
     * and three-argument constructors.
     */
    private int mark;

    public ChatEntity getChatEntity() {
        return chatEntity;
    }

    public void setChatEntity(ChatEntity chatEntity) {
        this.chatEntity = chatEntity;
    }

    /**
     * Declared after its accessors, which Java allows; only the fourteen-argument constructor and
     * setChatEntity assign it, so beans built any other way hold null here.
     */
    private ChatEntity chatEntity;


    /**
     * Leaves every String and chatEntity null and mark 0; values then come only through setters.
     */
    public SvgBean () {

    }

    /**
     * Parameters run user_id, svga_url, type, whereas the longer constructors take type first and
     * svga_url second; since all three are Strings, a swapped call still compiles and silently
     * stores values in the wrong fields.
     */
    public SvgBean (String user_id, String svga_url, String type) {
        this.user_id = user_id;
        this.svga_url = svga_url;
        this.type = type;
    }

    /**
     * Sets everything except sex, age, area and user_head, which stay null, and is the only
     * constructor that also attaches a ChatEntity.
     */
    public SvgBean(String type, String svga_url, String mount_name, String user_id, String nick_name,
                   String user_num, String user_level, String guard_id, String first_pay_medal,
                   String msgContent, String fans_medal_name, String fans_medal_level, int mark, ChatEntity chatEntity) {
        this.type = type;
        this.svga_url = svga_url;
        this.mount_name = mount_name;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.user_num = user_num;
        this.user_level = user_level;
        this.guard_id = guard_id;
        this.first_pay_medal = first_pay_medal;
        this.msgContent = msgContent;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
        this.mark = mark;
        this.chatEntity = chatEntity;
    }

    /**
     * Sets sex, age, area and user_head as well but takes no ChatEntity, so chatEntity stays null
     * until setChatEntity is called; argument order matters because sixteen of the seventeen
     * parameters are Strings and the compiler cannot catch a swap.
     */
    public SvgBean(String type,String sex, String age, String area, String user_head,
                   String svga_url, String mount_name, String user_id, String nick_name,
                    String user_num, String user_level, String guard_id, String first_pay_medal,
                   String msgContent, String fans_medal_name, String fans_medal_level, int mark) {
        this.type = type;
        this.sex = sex;
        this.age = age;
        this.area = area;
        this.user_head = user_head;
        this.svga_url = svga_url;
        this.mount_name = mount_name;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.user_num = user_num;
        this.user_level = user_level;
        this.guard_id = guard_id;
        this.first_pay_medal = first_pay_medal;
        this.msgContent = msgContent;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
        this.mark = mark;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public String getMount_name() {
        return mount_name;
    }

    public void setMount_name(String mount_name) {
        this.mount_name = mount_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    public void setFirst_pay_medal(String first_pay_medal) {
        this.first_pay_medal = first_pay_medal;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
