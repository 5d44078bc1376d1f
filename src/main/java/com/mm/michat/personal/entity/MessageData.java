/*
 * Holds an int regTime and a list of message entries, decoded by Gson from the keys reg_time and
 * list, and passes the whole structure between components as a Parcelable. writeToParcel writes
 * the int and hands the list to writeTypedList, which calls each entry's own writeToParcel; the
 * Parcel constructor reads the int back and rebuilds the list through MessageEntity.CREATOR.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageData implements Parcelable {
    @SerializedName("reg_time")
    public int regTime;
    /**
     * Gson fills each element as a MessageEntity; a response without a list key leaves this null.
     */
    @SerializedName("list")
    public ArrayList<MessageEntity> messageEntityArrayList;

    public MessageData() {
    }

    public ArrayList<MessageEntity> getMessageEntityArrayList() {
        return messageEntityArrayList;
    }

    public int getRegTime() {
        return regTime;
    }

    public void setMessageEntityArrayList(ArrayList<MessageEntity> messageEntityArrayList) {
        this.messageEntityArrayList = messageEntityArrayList;
    }

    public void setRegTime(int regTime) {
        this.regTime = regTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.regTime);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so null
        // survives the round trip; entries are written without class names, which is why the
        // reader must be given a concrete CREATOR.
        dest.writeTypedList(this.messageEntityArrayList);
    }

    public MessageData(Parcel in) {
        this.regTime = in.readInt();
        // Uses the nested CREATOR, so every element comes back as a plain MessageEntity.
        this.messageEntityArrayList = in.createTypedArrayList(MessageEntity.CREATOR);
    }

    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel source) {
            return new MessageData(source);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class MessageEntity implements Parcelable {
        public String fromid;
        public String toid;
        public String msgtype;
        public String msgcontent;
        public String msgid;
        /**
         * rand, msgseq and msgtime are longs that hold 0 when absent from the JSON.
         */
        public long rand;
        public long msgseq;
        public long msgtime;

        public MessageEntity() {

        }

        /**
         * Reads five strings then three longs, the exact order of writeToParcel below; a
         * readString swapped for a readLong would misread every later value.
         */
        public MessageEntity(Parcel in) {
            fromid = in.readString();
            toid = in.readString();
            msgtype = in.readString();
            msgcontent = in.readString();
            msgid = in.readString();
            rand = in.readLong();
            msgseq = in.readLong();
            msgtime = in.readLong();
        }

        public String getFromid() {
            return fromid;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public String getMsgid() {
            return msgid;
        }

        public long getMsgseq() {
            return msgseq;
        }

        public long getMsgtime() {
            return msgtime;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public long getRand() {
            return rand;
        }

        public String getToid() {
            return toid;
        }

        public void setFromid(String fromid) {
            this.fromid = fromid;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public void setMsgseq(long msgseq) {
            this.msgseq = msgseq;
        }

        public void setMsgtime(long msgtime) {
            this.msgtime = msgtime;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public void setRand(long rand) {
            this.rand = rand;
        }

        public void setToid(String toid) {
            this.toid = toid;
        }

        /**
         * Lists all eight fields, quoting the strings and printing the longs bare.
         */
        @Override
        public String toString() {
            return "MessageData{" +
                    "fromid='" + fromid + '\'' +
                    ", toid='" + toid + '\'' +
                    ", msgtype='" + msgtype + '\'' +
                    ", msgcontent='" + msgcontent + '\'' +
                    ", msgid='" + msgid + '\'' +
                    ", rand=" + rand +
                    ", msgseq=" + msgseq +
                    ", msgtime=" + msgtime +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fromid);
            dest.writeString(this.toid);
            dest.writeString(this.msgtype);
            dest.writeString(this.msgcontent);
            dest.writeString(this.msgid);
            // The three longs follow the five strings; keep this block last so it lines up with
            // the constructor's readLong calls.
            dest.writeLong(this.rand);
            dest.writeLong(this.msgseq);
            dest.writeLong(this.msgtime);
        }

        /**
         * Used by the outer class through createTypedArrayList and found by Android under the name
         * CREATOR, so it must stay public static final.
         */
        public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
            @Override
            public MessageEntity createFromParcel(Parcel source) {
                return new MessageEntity(source);
            }

            @Override
            public MessageEntity[] newArray(int size) {
                return new MessageEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
