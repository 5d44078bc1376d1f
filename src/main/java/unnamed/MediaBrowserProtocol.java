/*
 * Shared constants for media browser messages between client and service. The EXTRA_ and DATA_
 * strings are Bundle keys, and the int constants are version numbers tied to those keys. The
 * private constructor keeps the class from being created.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MediaBrowserProtocol {
    private MediaBrowserProtocol() {
    }

    /**
     * Keys for extras exchanged while connecting; both sides must use the same strings, so
     * changing a value breaks peers that still use the old one.
     */
    public static final String EXTRA_CLIENT_VERSION = "extra_client_version";
    public static final String EXTRA_CALLING_PID = "extra_calling_pid";
    public static final String EXTRA_SERVICE_VERSION = "extra_service_version";
    public static final String EXTRA_MESSENGER = "extra_messenger";
    public static final String EXTRA_SESSION_BINDER = "extra_session_binder";

    /**
     * Keys for data fields inside individual messages.
     */
    public static final String DATA_MEDIA_ITEM_ID = "data_media_item_id";
    public static final String DATA_MEDIA_SESSION_TOKEN = "data_media_session_token";
    public static final String DATA_OPTIONS = "data_options";
    public static final String DATA_NOTIFY_CHILDREN_CHANGED_OPTIONS = "data_notify_children_changed_options";
    public static final String DATA_SEARCH_QUERY = "data_search_query";
    public static final String DATA_SEARCH_EXTRAS = "data_search_extras";
    public static final String DATA_RESULT_RECEIVER = "data_result_receiver";
    public static final String DATA_ROOT_HINTS = "data_root_hints";
    /**
     * The wire value is what counts: both constants map to "data_custom_action" and
     * "data_custom_action_extras" whatever the constant names say.
     */
    public static final String DATA_CUSTOM_ATION = "data_custom_action";
    public static final String DATA_CUSTOM_ATION_EXTRAS = "data_custom_action_extras";
    public static final String DATA_MEDIA_ITEM_LIST = "data_media_item_list";
    public static final String DATA_CALLBACK_TOKEN = "data_callback_token";
    public static final String DATA_PACKAGE_NAME = "data_package_name";

    public static final String DATA_CALLING_PID = "data_calling_pid";
    public static final String DATA_CALLING_UID = "data_calling_uid";
    /**
     * Several constants share a value (three of them are 1), so a number alone does not tell which
     * key it belongs to.
     */
    public static final int CALLBACK_TOKEN_VERSION = 1;
    public static final int MEDIA_ITEM_ID_VERSION = 1;
    public static final int MEDIA_ITEM_LIST_VERSION = 2;
    public static final int MEDIA_SESSION_TOKEN_VERSION = 3;
    public static final int OPTIONS_VERSION = 1;
    public static final int NOTIFY_CHILDREN_CHANGED_OPTIONS_VERSION = 1;
    public static final int PACKAGE_NAME_VERSION = 1;
    public static final int RESULT_RECEIVER_VERSION = 2;
    public static final int ROOT_HINTS_VERSION = 3;
    public static final int SEARCH_EXTRAS_VERSION = 4;
    public static final int SEARCH_QUERY_VERSION = 5;
    public static final int CUSTOM_ACTION_VERSION = 6;
    public static final int CUSTOM_ACTION_EXTRAS_VERSION = 7;

    /**
     * These repeat values already used above; CALLING_PID_VERSION and CALLING_UID_VERSION are both
     * 2.
     */
    public static final int CALLING_PID_VERSION = 2;
    public static final int CLIENT_VERSION_EXTRA_VERSION = 8;
    public static final int CALLING_PID_EXTRA_VERSION = 9;
    public static final int CALLING_UID_VERSION = 2;
}
