/*
 * Holds six strings for a product and its price, validity and modes, plus a list of Modeschong
 * entries, and moves them through an Android Parcel. writeToParcel writes the six strings and then
 * the typed list; the Parcel constructor and readFromParcel both read them back in that same
 * order.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.michat.personal.entity.Modeschong;

import java.util.List;

public class WebShopEntity implements Parcelable {
  private String product_introduce;
  private String money;
  private String priceid;
  private String modes;
  private String validity;
  private String productid;
  /**
   * Modeschong must be Parcelable with its own CREATOR, since the list is written and read as a
   * typed list.
   */
  private List<Modeschong> modeschong;

  public WebShopEntity() {
  }

  public String getModes() {
    return modes;
  }

  public List<Modeschong> getModeschong() {
    return modeschong;
  }

  public String getMoney() {
    return money;
  }

  public String getPriceid() {
    return priceid;
  }

  /**
   * Getter and setter drop the underscore: getProductIntroduce and setProductIntroduce use
   * product_introduce.
   */
  public String getProductIntroduce() {
    return product_introduce;
  }

  public String getProductid() {
    return productid;
  }

  public String getValidity() {
    return validity;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Same reads as the Parcel constructor, used to fill an existing instance; both must change
   * together with writeToParcel.
   */
  public void readFromParcel(Parcel src) {
    product_introduce = src.readString();
    money = src.readString();
    priceid = src.readString();
    modes = src.readString();
    validity = src.readString();
    productid = src.readString();
    modeschong = src.createTypedArrayList(Modeschong.CREATOR);
  }

  public void setModes(String modes) {
    this.modes = modes;
  }

  public void setModeschong(List<Modeschong> modeschong) {
    this.modeschong = modeschong;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setPriceid(String priceid) {
    this.priceid = priceid;
  }

  public void setProductIntroduce(String product_introduce) {
    this.product_introduce = product_introduce;
  }

  public void setProductid(String productid) {
    this.productid = productid;
  }

  public void setValidity(String validity) {
    this.validity = validity;
  }

  /**
   * Rebuilds through the Parcel constructor, so the reading order lives there.
   */
  public static final Creator<WebShopEntity> CREATOR = new Creator<WebShopEntity>() {
    @Override
    public WebShopEntity createFromParcel(Parcel in) {
      return new WebShopEntity(in);
    }

    @Override
    public WebShopEntity[] newArray(int size) {
      return new WebShopEntity[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(product_introduce);
    dest.writeString(money);
    dest.writeString(priceid);
    dest.writeString(modes);
    dest.writeString(validity);
    dest.writeString(productid);
    // A null list is written as a marker that createTypedArrayList turns back into null, so null
    // survives the round trip.
    dest.writeTypedList(modeschong);
  }

  public WebShopEntity(Parcel src) {
    product_introduce = src.readString();
    money = src.readString();
    priceid = src.readString();
    modes = src.readString();
    validity = src.readString();
    productid = src.readString();
    modeschong = src.createTypedArrayList(Modeschong.CREATOR);
  }



}
