/*
 * The three ids have getters only. The answer's DataBean is set through setData and holds the
 * price options and the list of envelopes. Each envelope is Parcelable, written and read as three
 * strings in one fixed order.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Red envelope detail request and answer: the user, room and envelope ids sent, and the price
 * options and red envelopes of the room that come back.
 */
public class RedEnvelopesEntity {

    private String user_id;
    private String room_id;
    private String envelopes_id;
    private DataBean data;

    public String getUser_id() {
        return user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Amounts are whole numbers. The setters store the given lists themselves, not copies, and
         * no getters are declared.
         */
        private List<Integer> price_option;
        private List<HongbaoBean> hongbao;

        public void setPrice_option(List<Integer> price_option) {
            this.price_option = price_option;
        }

        public void setHongbao(List<HongbaoBean> hongbao) {
            this.hongbao = hongbao;
        }

        /** One red envelope in the room and who sent it. */
        public static class HongbaoBean implements Parcelable {

            private String hongbaoid;
            private String nickname;
            private String headpho;

            /**
             * Reads hongbaoid, nickname and headpho in the order writeToParcel writes them; any
             * change must be made on both sides at once.
             */
            public HongbaoBean(Parcel in) {
                hongbaoid = in.readString();
                nickname = in.readString();
                headpho = in.readString();
            }

            public String getHongbaoid() {
                return hongbaoid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadpho() {
                return headpho;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * A null string is written as null and reads back as null, so an envelope without a
             * nickname survives the round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(hongbaoid);
                dest.writeString(nickname);
                dest.writeString(headpho);
            }

            /**
             * Parcel finds this static field by name to rebuild envelopes, so it must stay public
             * static final and named CREATOR.
             */
            public static final Creator<HongbaoBean> CREATOR = new Creator<HongbaoBean>() {
                @Override
                public HongbaoBean createFromParcel(Parcel in) {
                    return new HongbaoBean(in);
                }

                @Override
                public HongbaoBean[] newArray(int size) {
                    return new HongbaoBean[size];
                }
            };
        }
    }
}
