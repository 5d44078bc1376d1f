/*
 * Holds one account's login and profile fields as plain strings; each field can be read directly
 * or through its getter, and set through its setter.
 */
package com.mm.michat.chat.bean;

public class AccountListBean {

    public String userid;
    public String password;
    public String usersig;
    public String headphp;
    public String nickname;
    public String usernum;

    public String getHeadphp() {
        return headphp;
    }

    public String getIndex() {
        return index;
    }

    /**
     * Declared after its getter, but an ordinary public string like the others, with no default
     * value.
     */
    public String index;

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setHeadphp(String headphp) {
        this.headphp = headphp;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }
}
