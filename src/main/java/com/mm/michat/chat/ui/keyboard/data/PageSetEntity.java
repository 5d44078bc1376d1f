/*
 * Holds one emoticon set: a random identifier for each instance, the tab icon, the pages and the
 * indicator flag. All fields are fixed at construction.
 */
package com.mm.michat.chat.ui.keyboard.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One set of emoticon pages (one tab of the emoticon panel): its pages, the icon of its tab and
 * whether the page dots show under it. T is whatever a page of the set holds.
 */
public class PageSetEntity<T> {

    /**
     * A fresh random UUID is made for each instance, so two sets with equal contents still get
     * distinct ids.
     */
    protected final String uuid = UUID.randomUUID().toString();
    protected final String iconUri;
    protected final List<T> pageEntityList;
    protected final boolean showIndicator;

    public PageSetEntity(String iconUri, List<T> pageEntityList, boolean showIndicator) {
        this.iconUri = iconUri;
        // A null list becomes an empty one, so getPageCount returns 0 rather than throwing.
        this.pageEntityList = pageEntityList == null ? new ArrayList<T>() : pageEntityList;
        this.showIndicator = showIndicator;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIconUri() {
        return iconUri;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this set's page
     * count.
     */
    public List<T> getPageEntityList() {
        return pageEntityList;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }
}
