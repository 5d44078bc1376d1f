/*
 * Holds a name, a sort key and an area code, which start as 中国大陆, Z and +86 when built with the
 * no-argument constructor, and exposes getters, setters and Parcelable support over those three
 * strings.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityModel implements Parcelable {
	private String CityName = "中国大陆";
	private String NameSort = "Z";
	private String AreaCode = "+86";

	public String getAreaCode() {
		return AreaCode;
	}

	public String getCityName() {
		return CityName;
	}

	public String getNameSort() {
		return NameSort;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}
	
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public void setNameSort(String nameSort) {
		NameSort = nameSort;
	}


	public CityModel() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(CityName);
		dest.writeString(NameSort);
		dest.writeString(AreaCode);
	}

	// 用来创建自定义的Parcelable的对象
	public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {

		public CityModel createFromParcel(Parcel in) {
			return new CityModel(in);
		}

		public CityModel[] newArray(int size) {
			return new CityModel[size];
		}
	};

	// 为了序列化，有序的读取数据
	public CityModel(Parcel in) {
		// Field initializers run first and these reads then replace them, so a null set before
		// parceling comes back as null, not as the initial value.
		CityName = in.readString();
		NameSort = in.readString();
		AreaCode = in.readString();
	}


}
