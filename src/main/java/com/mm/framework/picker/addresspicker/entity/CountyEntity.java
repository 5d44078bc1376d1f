/*
 * Holds one county of the address picker by code and name, the lowest level below CityEntity.
 */
package com.mm.framework.picker.addresspicker.entity;

/**
 * A county (district) of the address picker; shown on the wheel by its name.
 */
public class CountyEntity {
    private String code;
    private String name;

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

    @Override
    public String toString() {
        // A county without a name gives null here.
        return name;
    }
}
