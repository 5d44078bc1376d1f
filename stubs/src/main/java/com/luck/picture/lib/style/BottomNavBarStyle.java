// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): the colours of the selector's
// bottom bar.
package com.luck.picture.lib.style;

/**
 * These values are only stored, and nothing in this stub reads them, while the library applies
 * them to the selector's bottom bar.
 */
public class BottomNavBarStyle {
    private int bottomNarBarBackgroundColor;
    private int bottomPreviewSelectTextColor;
    private int bottomPreviewNormalTextColor;
    private boolean completeCountTips;
    private int bottomEditorTextColor;
    private int bottomOriginalTextColor;

    public void setBottomNarBarBackgroundColor(int bottomNarBarBackgroundColor) {
        this.bottomNarBarBackgroundColor = bottomNarBarBackgroundColor;
    }

    public void setBottomPreviewSelectTextColor(int bottomPreviewSelectTextColor) {
        this.bottomPreviewSelectTextColor = bottomPreviewSelectTextColor;
    }

    public void setBottomPreviewNormalTextColor(int bottomPreviewNormalTextColor) {
        this.bottomPreviewNormalTextColor = bottomPreviewNormalTextColor;
    }

    public void setCompleteCountTips(boolean completeCountTips) {
        this.completeCountTips = completeCountTips;
    }

    public void setBottomEditorTextColor(int bottomEditorTextColor) {
        this.bottomEditorTextColor = bottomEditorTextColor;
    }

    public void setBottomOriginalTextColor(int bottomOriginalTextColor) {
        this.bottomOriginalTextColor = bottomOriginalTextColor;
    }
}
