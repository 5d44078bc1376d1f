/*
 * Holds fifteen strings of titles, names and links, a long time value, and a web url with width
 * and height. Gson fills the public fields by their SerializedName keys, and the Parcelable
 * methods copy all nineteen fields into and out of an Android Parcel in one fixed order.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserUpgradeEntity implements Parcelable {
  @SerializedName("imgUrl")
  public String imgUrl;
  @SerializedName("middleName")
  public String middleName;
  @SerializedName("middleShortLink")
  public String middleShortLink;
  @SerializedName("webRightLink")
  public String webRightLink;
  @SerializedName("webRightName")
  public String webRightName;
  @SerializedName("webTitle")
  public String webTitle;
  @SerializedName("hintTitle")
  public String hintTitle;
  /**
   * hintTitleImg reads the key hintTitleUrl, and webwidth and webheight below read webWidth and
   * webHeight, so these Java names differ from their keys.
   */
  @SerializedName("hintTitleUrl")
  public String hintTitleImg;
  @SerializedName("hintContent")
  public String hintContent;
  @SerializedName("hintUrl")
  public String hintUrl;
  @SerializedName("imgJumpUrl")
  public String imgJumpUrl;
  @SerializedName("positiveName")
  public String positiveName;
  @SerializedName("positiveShortLink")
  public String positiveShortLink;
  @SerializedName("negativeName")
  public String negativeName;
  @SerializedName("negativeShortLink")
  public String negativeShortLink;
  @SerializedName("time")
  public long time;
  @SerializedName("webUrl")
  public String webUrl;
  @SerializedName("webWidth")
  public int webwidth;
  @SerializedName("webHeight")
  public int webheight;

  /**
   * Empty constructor leaves the strings null and the numbers 0 until fields are assigned.
   */
  public UserUpgradeEntity() {
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.imgUrl);
    dest.writeString(this.middleName);
    dest.writeString(this.middleShortLink);
    dest.writeString(this.webRightLink);
    dest.writeString(this.webRightName);
    dest.writeString(this.webTitle);
    dest.writeString(this.hintTitle);
    dest.writeString(this.hintTitleImg);
    dest.writeString(this.hintContent);
    dest.writeString(this.hintUrl);
    dest.writeString(this.imgJumpUrl);
    dest.writeString(this.positiveName);
    dest.writeString(this.positiveShortLink);
    dest.writeString(this.negativeName);
    dest.writeString(this.negativeShortLink);
    // time is a long and the two sizes are ints, so the reader must use readLong and readInt at
    // these same positions.
    dest.writeLong(this.time);
    dest.writeString(this.webUrl);
    dest.writeInt(this.webwidth);
    dest.writeInt(this.webheight);
  }

  public UserUpgradeEntity(Parcel in) {
    this.imgUrl = in.readString();
    this.middleName = in.readString();
    this.middleShortLink = in.readString();
    this.webRightLink = in.readString();
    this.webRightName = in.readString();
    this.webTitle = in.readString();
    this.hintTitle = in.readString();
    this.hintTitleImg = in.readString();
    this.hintContent = in.readString();
    this.hintUrl = in.readString();
    this.imgJumpUrl = in.readString();
    this.positiveName = in.readString();
    this.positiveShortLink = in.readString();
    this.negativeName = in.readString();
    this.negativeShortLink = in.readString();
    this.time = in.readLong();
    this.webUrl = in.readString();
    this.webwidth = in.readInt();
    this.webheight = in.readInt();
  }

  /**
   * Android looks up this static CREATOR to rebuild instances; newArray returns an array of nulls.
   */
  public static final Creator<UserUpgradeEntity> CREATOR = new Creator<UserUpgradeEntity>() {
    @Override
    public UserUpgradeEntity createFromParcel(Parcel source) {
      return new UserUpgradeEntity(source);
    }

    @Override
    public UserUpgradeEntity[] newArray(int size) {
      return new UserUpgradeEntity[size];
    }
  };
}
