/*
 * Groups event payload classes under one outer class; the add, update and refresh events carry no
 * data and signal only by their type.
 */
package unnamed;

import java.util.List;

/**
 * Events about my album: photos added, deleted, changed, a cover set or unset, or the album to be
 * loaded again.
 */
public class PhotoEvent {

    public static class PhotoAddEvent {
    }

    public static class PhotoDeleteEvent {

        /**
         * Ids of every photo removed in one operation; the list is stored as given, not copied.
         */
        public List<String> photoIds;

        public PhotoDeleteEvent(List<String> photoIds) {
            this.photoIds = photoIds;
        }
    }

    public static class PhotoUpdateEvent {
    }

    public static class PhotoRefreshEvent {
    }

    /**
     * cover is "1" when the photo became a cover, "0" when it stopped being one.
     */
    public static class PhotoCoverEvent {

        private String photoId;
        private String cover;

        public PhotoCoverEvent(String photoId, String cover) {
            this.photoId = photoId;
            this.cover = cover;
        }

        public String getPhotoId() {
            return photoId;
        }

        /**
         * Despite its name this returns the cover string, not a boolean.
         */
        public String isCover() {
            return cover;
        }
    }
}
