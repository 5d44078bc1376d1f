/*
 * Integer constants for the media kind, plus a mapping from each kind to the MIME wildcard used by
 * the system picker.
 */
package unnamed;

/** Kinds of media the picture selector offers (values of PictureSelector's SelectMimeType). */
public final class MediaMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private MediaMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The MIME filter handed to the system picker for a kind. */
    static String filterOf(int type) {
        switch (type) {
            case TYPE_IMAGE:
                return "image/*";
            case TYPE_VIDEO:
                return "video/*";
            case TYPE_AUDIO:
                return "audio/*";
            default:
                return "*/*";
        }
    }
}
