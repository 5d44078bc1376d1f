/*
 * Maps a draw response with errno, content and data, where data is held as a raw string rather
 * than an object. Two inner classes describe a result shape. DataEntity holds number, product_key,
 * turn and a reword_list of DataRewordListEntity items, and each of those items gives num, image
 * and name.
 */
package com.mm.michat.common.entity.luckwheel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckWheelLotteryEntity {

    @SerializedName("content")
    private String content;
    /**
     * Gson accepts only a JSON string here, so an object or array under "data" fails parsing.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("errno")
    private int errno;

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing LuckWheelLotteryEntity.
     */
    public class DataEntity {
        @SerializedName("number")
        public int number;
        /**
         * product_key and turn start at 0 and keep that value when their keys are absent.
         */
        @SerializedName("product_key")
        public int product_key=0;
        @SerializedName("turn")
        public int turn = 0;
        @SerializedName("reword_list")
        public List<DataRewordListEntity> reword_list;

        @Override
        public String toString() {
            return "DataEntity{" +
                    "number='" + number + '\'' +
                    ", product_key=" + product_key +
                    ", turn=" + turn +
                    ", reword_list=" + reword_list +
                    '}';
        }
    }

    public class DataRewordListEntity {

        @SerializedName("num")
        public String num;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;
        @Override
        public String toString() {
            return "DataRewordListEntity{" +
                    "num='" + num + '\'' +
                    ", image='" + image + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

    }
}
