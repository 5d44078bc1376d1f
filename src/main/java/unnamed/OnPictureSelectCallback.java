/*
 * Single callback whose argument is a PictureSelectorHelper.SelectResult.
 */
package unnamed;

/**
 * Told the result of the picture selector a screen opened.
 */
public interface OnPictureSelectCallback {
    void onPictureSelectResult(PictureSelectorHelper.SelectResult result);
}
