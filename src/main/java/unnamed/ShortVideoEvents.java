/*
 * Nests one immutable event class whose only state is the type string given at construction and
 * read back unchanged.
 */
package unnamed;

/**
 * Events of the short video pages.
 */
public class ShortVideoEvents {

    /**
     * The short video tab of the given type was selected; only the page of that type keeps
     * playing.
     */
    public static class AddShortVideoEvent {
        /**
         * Set once and never changed; the constructor does not check it, so it may be null.
         */
        private final String videoType;

        public AddShortVideoEvent(String videoType) {
            this.videoType = videoType;
        }

        public String getVideoType() {
            return videoType;
        }
    }
}
