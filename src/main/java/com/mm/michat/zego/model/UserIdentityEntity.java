/*
 * Holds a user's display identity: name, level, guard, fans medal name and level, user_pretty_url,
 * four pretty_list style strings and a list of honors. The only constructor takes all eleven
 * values at once, and setters can then replace any one of them. No field is checked, converted or
 * copied.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class UserIdentityEntity {
    private String user_name; //用户名称
    /**
     * Level values are Strings, as is fans_medal_level, so comparing them as numbers needs parsing
     * first.
     */
    private String user_level;
    private String user_guard;
    private String fans_medal_name;
    private String fans_medal_level;
    private String user_pretty_url;
    /**
     * The four pretty_list fields form two bg/color pairs, one for user_in and one for msg_out,
     * all held as raw text.
     */
    private String pretty_list_bg_user_in;
    private String pretty_list_color_user_in;
    private String pretty_list_bg_msg_out;
    private String pretty_list_color_msg_out;
    /**
     * Stores the caller's list reference; the getter hands the same list back, so changes made
     * through either side are seen by both.
     */
    private List<String> honorList;

    /**
     * Ten String parameters come before the list, so swapping two string arguments still compiles
     * and silently stores values in the wrong fields; match the order exactly. There is no no-arg
     * constructor, so every instance must supply all eleven values here.
     */
    public UserIdentityEntity(String user_name, String user_level, String user_guard, String fans_medal_name, String fans_medal_level, String user_pretty_url, String pretty_list_bg_user_in, String pretty_list_color_user_in, String pretty_list_bg_msg_out, String pretty_list_color_msg_out, List<String> honorList) {
        this.user_name = user_name;
        this.user_level = user_level;
        this.user_guard = user_guard;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
        this.user_pretty_url = user_pretty_url;
        this.pretty_list_bg_user_in = pretty_list_bg_user_in;
        this.pretty_list_color_user_in = pretty_list_color_user_in;
        this.pretty_list_bg_msg_out = pretty_list_bg_msg_out;
        this.pretty_list_color_msg_out = pretty_list_color_msg_out;
        this.honorList = honorList;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    /**
     * Returns the stored reference, which is null if null was passed in.
     */
    public List<String> getHonorList() {
        return honorList;
    }

    public String getPretty_list_bg_msg_out() {
        return pretty_list_bg_msg_out;
    }

    public String getPretty_list_bg_user_in() {
        return pretty_list_bg_user_in;
    }

    public String getPretty_list_color_msg_out() {
        return pretty_list_color_msg_out;
    }

    public String getPretty_list_color_user_in() {
        return pretty_list_color_user_in;
    }

    public String getUser_guard() {
        return user_guard;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_pretty_url() {
        return user_pretty_url;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public void setHonorList(List<String> honorList) {
        this.honorList = honorList;
    }

    public void setPretty_list_bg_msg_out(String pretty_list_bg_msg_out) {
        this.pretty_list_bg_msg_out = pretty_list_bg_msg_out;
    }

    public void setPretty_list_bg_user_in(String pretty_list_bg_user_in) {
        this.pretty_list_bg_user_in = pretty_list_bg_user_in;
    }

    public void setPretty_list_color_msg_out(String pretty_list_color_msg_out) {
        this.pretty_list_color_msg_out = pretty_list_color_msg_out;
    }

    public void setPretty_list_color_user_in(String pretty_list_color_user_in) {
        this.pretty_list_color_user_in = pretty_list_color_user_in;
    }

    public void setUser_guard(String user_guard) {
        this.user_guard = user_guard;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_pretty_url(String user_pretty_url) {
        this.user_pretty_url = user_pretty_url;
    }
}
