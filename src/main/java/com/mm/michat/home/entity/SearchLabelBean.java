/*
 * Plain DBFlow model (it extends BaseModel) whose public fields serve both as chip state and as a
 * history row; it holds only accessors and no logic.
 */
package com.mm.michat.home.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A search label: a chip of the home filter (key, shown name, filter value) and a row of the
 * search history (name, value, time; see SearchLabelBean_Table).
 */
public class SearchLabelBean extends BaseModel {

    public String name;
    public String value;
    /**
     * Saved with the history row; it has no accessor here.
     */
    public long time;

    public String key;
    /** "1" when the chip is selected. */
    public String isSelect = "0";
    /** Position of key in the server's search_params; chips are shown in that order. */
    public int sortIndex;

    /**
     * No-argument constructor, which DBFlow needs in order to load rows.
     */
    public SearchLabelBean() {
    }

    /**
     * Leaves time at 0, isSelect at "0" and sortIndex at 0.
     */
    public SearchLabelBean(String key, String name, String value) {
        this.key = key;
        this.name = name;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
