/*
 * Fixed upper-case string keys naming the settings of a publish session: title, front camera and
 * torch flags, room id and name, server key, beauty and filter selections, stream list,
 * orientation, and anchor id and name.
 */
package unnamed;

public class PublishExtras {
    public static final String publishTitleKey = "PUBLISH_TITLE";
    public static final String enableFrontCamKey = "ENABLE_FRONT_CAM";
    public static final String enableTorchKey = "ENABLE_TORCH";
    public static final String roomIdKey = "ROOM_ID";
    public static final String roomNameKey = "ROOM_NAME";
    public static final String serverKeyKey = "SERVER_KEY";
    public static final String selectedBeautyKey = "SELECTED_BEAUTY";
    public static final String selectedFilterKey = "SELECTED_FILTER";
    public static final String listStreamKey = "LIST_STREAM";
    public static final String appOrientationKey = "APP_ORIENTATION";
    public static final String anchorIdKey = "ANCHOR_ID";
    public static final String anchorNameKey = "ANCHOR_NAME";
}
