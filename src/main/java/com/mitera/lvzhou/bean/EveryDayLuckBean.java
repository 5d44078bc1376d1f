/*
 * Holds one day's luck record: a good note, a bad note, a star rating and title lines, as filled
 * by the daily luck request and shown by DivinePeachFragment.
 */
package com.mitera.lvzhou.bean;

import java.io.Serializable;
import java.util.List;

public class EveryDayLuckBean implements Serializable {
    private String bad;
    private String good;
    /**
     * Rating from 0 to 5; DivinePeachFragment selects that many stars.
     */
    private int star;
    /**
     * Should hold at most five entries, one per feel view.
     */
    private List<String> title;

    public String getBad() {
        return bad;
    }

    public String getGood() {
        return good;
    }

    public int getStar() {
        return star;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }
}
