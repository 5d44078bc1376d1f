/*
 * Holds one province of the address picker, with its code, name and its cities as the next level
 * down.
 */
package com.mm.framework.picker.addresspicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the address picker with its cities; shown on the wheel by its name.
 */
public class ProvinceEntity {
    private String code;
    private String name;
    /**
     * Starts as an empty list, so getCityList returns a non-null list unless setCityList is given
     * null.
     */
    private List<CityEntity> cityList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        // Stores the caller's list itself, so later changes to it show through here.
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
