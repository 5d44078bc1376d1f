// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): the colours and texts of the
// selector's main list.
package com.luck.picture.lib.style;

/**
 * These values are only stored, and nothing in this stub reads them, while the library applies
 * them to the selector's main list.
 */
public class SelectMainStyle {
    private int statusBarColor;
    private boolean darkStatusBarBlack;
    private int selectNormalTextColor;
    private int selectTextColor;
    private String selectText;
    private int mainListBackgroundColor;

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setDarkStatusBarBlack(boolean darkStatusBarBlack) {
        this.darkStatusBarBlack = darkStatusBarBlack;
    }

    public void setSelectNormalTextColor(int selectNormalTextColor) {
        this.selectNormalTextColor = selectNormalTextColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public void setMainListBackgroundColor(int mainListBackgroundColor) {
        this.mainListBackgroundColor = mainListBackgroundColor;
    }
}
