/*
 * Holds one city of the address picker, with its code, name and its counties as the next level
 * down.
 */
package com.mm.framework.picker.addresspicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the address picker with its counties; shown on the wheel by its name.
 */
public class CityEntity {
    private String code;
    private String name;
    /**
     * Starts as an empty list, so getCountyList returns a non-null list unless setCountyList is
     * given null.
     */
    private List<CountyEntity> countyList = new ArrayList<>();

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

    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyEntity> countyList) {
        // Stores the caller's list itself, so later changes to it show through here.
        this.countyList = countyList;
    }

    @Override
    public String toString() {
        return name;
    }
}
