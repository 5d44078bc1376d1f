/*
 * Plain holder whose three getters return its public fields, so a change to a field shows in the
 * next getter call.
 */
package com.mm.michat.common.entity;

import unnamed.ITabEntity;

/**
 * One tab of a tab layout: its title and the icons shown when it is selected or not.
 */
public class TabEntity implements ITabEntity {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * Stores the values as given, with no checks on a null title or zero icons.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
