/*
 * Holds a selector answer as a result code and its intent, so both travel together as one value.
 */
package unnamed;

import android.content.Intent;

/**
 * What the picture selector answered: Activity.RESULT_OK (-1) or RESULT_CANCELED (0), and the
 * data holding the chosen media.
 */
public class PictureSelectorHelper {

    public static class SelectResult {
        public int resultCode;
        public Intent data;

        public SelectResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
