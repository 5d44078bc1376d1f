/*
 * Groups two value classes that carry an incoming gift effect to whichever screen handles it; both
 * are immutable once built.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Gift effects that arrived over IM for the screen on top.
 */
public class GiftEvents {

    /** A gift picture to fly across the screen: which screen, how many, the picture and the kind. */
    public static class GiftBitmapEvent {
        private final String className;
        private final String count;
        private final Bitmap bitmap;
        private final int type;

        /** className: the activity on top when the picture loaded (AppUtils.getTopActivityName). */
        public GiftBitmapEvent(String className, String count, Bitmap bitmap, int type) {
            // A null name is stored as "", so getClassName and getTargetClassName never return
            // null and can be compared with equals directly.
            this.className = className == null ? "" : className;
            this.count = count;
            this.bitmap = bitmap;
            this.type = type;
        }

        public String getClassName() {
            return className;
        }

        public String getTargetClassName() {
            return className;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * getCount, getNum, getNumber and getCountText all return the same count string, which is
         * stored as given, null included.
         */
        public String getCount() {
            return count;
        }

        public String getNum() {
            return count;
        }

        public String getNumber() {
            return count;
        }

        public String getCountText() {
            return count;
        }

        /**
         * getType, getState, getRegionType and getScreenType all return the one type value given
         * to the constructor.
         */
        public int getType() {
            return type;
        }

        public int getState() {
            return type;
        }

        public int getRegionType() {
            return type;
        }

        public int getScreenType() {
            return type;
        }
    }

    /** A gift's animation (SVGA) to play: the gift's name, the animation and who sent it. */
    public static class GiftPlayEvent {
        private final String name;
        private final String url;
        private final String userId;

        public GiftPlayEvent(String name, String url, String userId) {
            this.name = name;
            this.url = url;
            this.userId = userId;
        }

        /**
         * The key is the name passed to the constructor; no other value feeds it.
         */
        public String getKey() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * getChatId and getUserId both return the sender's id.
         */
        public String getChatId() {
            return userId;
        }
    }
}
