/*
 * Models the full wheel page response: an envelope of an errno code, a content string and a data
 * object, which Gson fills from the JSON keys "errno", "content" and "data". The nested data
 * object carries balances and names as strings, a gift entity, a list of roll entries, two wheel
 * entities of the same type under "common" and "exalted", and a help text. Neither this class nor
 * its nested data class is Parcelable, unlike the roll and wheel types they hold.
 */
package com.mm.michat.common.entity.luckwheel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LuckWheelEntity {

    @SerializedName("content")
    private String content;
    @SerializedName("data")
    private LuckWheelDataEntity data;
    /**
     * Stays 0 when the JSON has no "errno" key, because Gson leaves absent fields at their Java
     * defaults.
     */
    @SerializedName("errno")
    private int errno;

    public String getContent() {
        return content;
    }

    public LuckWheelDataEntity getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(LuckWheelDataEntity data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Static nested, so Gson can create it without an enclosing LuckWheelEntity instance.
     */
    public static class LuckWheelDataEntity {

        /**
         * have_num, goldname and gold are kept as the strings that were sent, so any arithmetic on
         * them needs parsing first.
         */
        @SerializedName("have_num")
        private String have_num;
        @SerializedName("goldname")
        private String goldname;
        @SerializedName("gold")
        private String gold;
        @SerializedName("gift")
        private LuckWheelPageGiftEntity gift;
        @SerializedName("roll")
        private ArrayList<LuckWheelPageRollEntity> roll;
        /**
         * common and exalted share the LuckWheelPageWheelEntity shape, and each has its own gift
         * and button lists.
         */
        @SerializedName("common")
        private LuckWheelPageWheelEntity common;
        @SerializedName("exalted")
        private LuckWheelPageWheelEntity exalted;
        @SerializedName("help_content")
        private String help_content;

        public LuckWheelPageWheelEntity getCommon() {
            return common;
        }

        public LuckWheelPageWheelEntity getExalted() {
            return exalted;
        }

        public LuckWheelPageGiftEntity getGift() {
            return gift;
        }

        public String getGold() {
            return gold;
        }

        public String getGoldname() {
            return goldname;
        }

        public String getHave_num() {
            return have_num;
        }

        public String getHelp_content() {
            return help_content;
        }

        public ArrayList<LuckWheelPageRollEntity> getRoll() {
            return roll;
        }

        public void setCommon(LuckWheelPageWheelEntity common) {
            this.common = common;
        }

        public void setExalted(LuckWheelPageWheelEntity exalted) {
            this.exalted = exalted;
        }

        public void setGift(LuckWheelPageGiftEntity gift) {
            this.gift = gift;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setGoldname(String goldname) {
            this.goldname = goldname;
        }

        public void setHave_num(String have_num) {
            this.have_num = have_num;
        }

        public void setHelp_content(String help_content) {
            this.help_content = help_content;
        }

        public void setRoll(ArrayList<LuckWheelPageRollEntity> roll) {
            this.roll = roll;
        }

        /**
         * The nested gift, roll and wheel values print through their own toString, and
         * help_content is not included.
         */
        @Override
        public String toString() {
            return "LuckWheelDataEntity{" +
                    "have_num='" + have_num + '\'' +
                    ", goldname='" + goldname + '\'' +
                    ", gold='" + gold + '\'' +
                    ", gift=" + gift +
                    ", roll=" + roll +
                    ", common=" + common +
                    ", exalted=" + exalted +
                    '}';
        }
    }
}
