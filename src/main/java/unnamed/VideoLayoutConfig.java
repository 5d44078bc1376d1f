/*
 * Global static layout settings shared by every video view in the process. Nothing here is
 * synchronized, so they are meant to be changed from the UI thread. A setter changes the value for
 * every view that reads it afterwards, not just for the next view.
 */
package unnamed;

/**
 * Process-wide settings the video views read when they lay out their render view.
 * <p>
 * showType: 0 keeps the video's aspect ratio inside the view, 1 forces 16:9, 2 forces 4:3, 3
 * stretches to fill the view and 4 fills the view keeping the aspect ratio (cropping the rest).
 * renderType: 0 draws into a TextureView, 1 into a SurfaceView.
 * tagWH: 1 means the video is further limited to expectW x expectH pixels.
 */
public class VideoLayoutConfig {
    /**
     * Starts at 0, which keeps the video's aspect ratio inside the view.
     */
    private static int showType = 0;
    private static int renderType = 0;
    /**
     * expectW and expectH limit the video only while this is 1.
     */
    private static int tagWH = 0;
    private static float expectW = 0f;
    private static float expectH = 0f;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static int getTagWH() {
        return tagWH;
    }

    public static void setTagWH(int tag) {
        tagWH = tag;
    }

    public static float getExpectW() {
        return expectW;
    }

    public static void setExpectW(float width) {
        expectW = width;
    }

    public static float getExpectH() {
        return expectH;
    }

    public static void setExpectH(float height) {
        expectH = height;
    }

    /**
     * Clears the size limit a list view may have left behind, so the next view is laid out from
     * the show type and the video alone.
     */
    public static void apply() {
        // Only the size limit is reset. showType and renderType keep whatever was set last.
        tagWH = 0;
        expectW = 0f;
        expectH = 0f;
    }
}
