/*
 * Holds brief profile fields for another user, all defaulting to empty strings; toString prints
 * istop after sex, unlike the declaration order.
 */
package com.mm.michat.home.params;

public class OtherUserInfoEx {
    public String headpho = "";//	用户头像
    public String nickname = "";//		昵称
    public String istop = "";
    public String sex = ""; //1男 、2女
    @Override
    public String toString() {
        return "OtherUserInfoEx{" +
                "headpho='" + headpho + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", istop='" + istop + '\'' +
                '}';
    }
}
