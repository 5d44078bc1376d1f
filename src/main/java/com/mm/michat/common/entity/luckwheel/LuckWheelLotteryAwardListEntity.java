/*
 * Maps a prize-record response: errno, content and a list under "data". Each entry holds a user's
 * photo, name, id, total price and time, plus that entry's own gift list, all set by Gson.
 */
package com.mm.michat.common.entity.luckwheel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckWheelLotteryAwardListEntity {

    @SerializedName("content")
    public String content;
    @SerializedName("errno")
    public int errno;

    @SerializedName("data")
    public List<DataAwardListEntity> data;

    public class DataAwardListEntity {

        /**
         * 头像
         */
        @SerializedName("smallheadpho")
        public String smallheadpho;
        /**
         *用户名
         */
        @SerializedName("name")
        public String name;
        @SerializedName("userid")
        public String userid;
        @SerializedName("all_price")
        public String all_price;
        @SerializedName("add_time")
        public String add_time;
        /**
         * 礼物列表
         */
        @SerializedName("gift")
        public List<DataAwardListGiftEntity> gift;

        /**
         * Has no annotation, so Gson fills it only from a "position" key. Otherwise it stays 0.
         */
        public int position=0;
    }
    /**
     * One gift inside a record: image, prize id, count and price, all kept as strings.
     */
    public class DataAwardListGiftEntity {

        @SerializedName("img")
        public String img;
        @SerializedName("prize_id")
        public String prize_id;
        @SerializedName("prize_num")
        public String prize_num;
        @SerializedName("prize_price")
        public String prize_price;
    }
}
