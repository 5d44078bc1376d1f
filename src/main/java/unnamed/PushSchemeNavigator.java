/*
 * Handles an app launch from an offline push. It reads routing fields from the launching Intent,
 * reports a push event, and after a delay opens a live room, a user profile or a routed URI.
 * navigateToPage first tries parseSchemeUrl on the Intent's URI form, then falls back to the
 * Intent's string extras. Both paths write the same static fields, which the delayed task reads
 * when it runs and then clears through reset. Because that state is static and read late, a second
 * call before the delay ends overwrites the values the first call's task will use.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;

public class PushSchemeNavigator {

    private static String TAG = "bn5";

    public static String getUserId() {
        return userId;
    }

    public static String getLiveRoomId() {
        return liveRoomId;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getExtData() {
        return extData;
    }

    /**
     * Routing state shared by parsing, the delayed task and clearFields. It starts null, and after
     * each navigation it holds empty strings and zero.
     */
    private static String userId;
    private static String extData;
    private static String sceneMode;
    private static String delayTimeText;
    private static String liveRoomId;
    private static int delayMillis;

    public static void reset() {
        clearFields();
    }

    /**
     * Reads routing keys from the text between "deeplink?" and "#Intent;". For
     * "x/deeplink?scenemode=1&userid=42#Intent;end" the query is "scenemode=1&userid=42", which
     * gives sceneMode "1" and userId "42". Keys are matched with contains and removed with
     * replace, and a later pair with the same key overwrites an earlier one. Returns true only
     * when sceneMode ends up non-empty.
     */
    private static boolean parseSchemeUrl(String schemeUrl) {
        if (StringUtils.isEmpty(schemeUrl)) {
            return false;
        }
        try {
            int index = schemeUrl.indexOf("deeplink?");
            int preIndex = schemeUrl.indexOf("#Intent;");
            // 9 为 "deeplink?" 的长度
            String query = schemeUrl.substring(index + 9, preIndex);
            String[] params = query.split("&");

            // The index check runs after substring, so a missing "deeplink?" skips the loop only
            // when substring did not already throw.
            if (params != null && params.length > 0 && index != -1) {
                for (int m = 0; m < params.length; m++) {
                    Log.i(TAG, "isPushSchemeMode = " + m);
                    if (params[m].contains("scenemode=")) {
                        sceneMode = params[m].replace("scenemode=", "");
                    }
                    if (params[m].contains("userid=")) {
                        userId = params[m].replace("userid=", "");
                    }
                    if (params[m].contains("extdata=")) {
                        extData = params[m].replace("extdata=", "");
                    }
                    if (params[m].contains("liveroomid=")) {
                        liveRoomId = params[m].replace("liveroomid=", "");
                    }
                    if (params[m].contains("delaytime=")) {
                        delayTimeText = params[m].replace("delaytime=", "");
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return !StringUtils.isEmpty(sceneMode);
    }

    public static void navigateToPage(Activity act) {
        Log.i(TAG, "start navToPage");

        if (act == null) {
            return;
        }
        try {
            Intent intent = act.getIntent();
            if (intent != null) {
                // The intent: URI form puts the data URI before "#Intent;" and the string extras
                // after it. The "scenemode=" check therefore matches whether the value arrived in
                // a deeplink query or as an extra.
                String scheme = intent.toUri(Intent.URI_INTENT_SCHEME);

                if (scheme.contains("scenemode=")) {
                    Log.i(TAG, "navToPage scheme = " + scheme);

                    if (!parseSchemeUrl(scheme)) {
                        // Fallback for when the value came as an extra rather than in a deeplink
                        // query: all fields are reloaded from the extras.
                        String scmode = intent.getStringExtra("scenemode");
                        if (StringUtils.isEmpty(scmode)) {
                            return;
                        }
                        sceneMode = scmode;
                        userId = intent.getStringExtra("userid");
                        extData = intent.getStringExtra("extdata");
                        liveRoomId = intent.getStringExtra("liveroomid");
                        delayTimeText = intent.getStringExtra("delaytime");

                        Log.i(TAG, "navToPage userId = " + userId + " scenemode = " + sceneMode);

                        // Without a user id or extdata the delayed task has nothing to open, so
                        // nothing is reported or scheduled.
                        if (StringUtils.isEmpty(userId) && StringUtils.isEmpty(extData)) {
                            return;
                        }
                        // Only this fallback path gets a default here. On the parsed path a
                        // missing delaytime leaves delayTimeText null or empty, and the parse
                        // below then falls back to 2000.
                        if(StringUtils.isEmpty(delayTimeText)){
                            delayTimeText = "2000";
                        }
                    }

                    Log.i(TAG, "navToPage scenemode = " + sceneMode);
                    if (StringUtils.isEmpty(sceneMode)) {
                        return;
                    }

                    // Reported once per handled launch, before the delay starts, so the event is
                    // sent even if the later navigation does not happen.
                    AppUtils.reportPushEvent(UserSession.getInstance().getUserid(), 9, 99L, sceneMode);

                    try {
                        // Non-numeric, null or empty text throws and becomes 2000, and zero is
                        // replaced below. So "abc" or "0" gives a 2000 ms delay, while "500" stays
                        // 500 ms.
                        delayMillis = Integer.parseInt(delayTimeText);
                    } catch (Exception e) {
                        delayMillis = 2000;
                    }

                    if(delayMillis == 0) {
                        delayMillis = 2000;
                    }

                    Log.i(TAG, "navToPage iDelaytime = " + delayMillis);

                    // The no-argument Handler binds to the calling thread's Looper, so this must
                    // run on a thread that has one. Otherwise the constructor throws and the outer
                    // catch drops the navigation without notice.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A user id takes priority over extData. With a live room id it enters
                            // that room with the user as anchor; otherwise it opens the user's
                            // profile.
                            if (!StringUtils.isEmpty(userId)) {
                                if(!StringUtils.isEmpty(liveRoomId)){
                                    //直播间
                                    LiveListInfo liveListInfo = new LiveListInfo();
                                    liveListInfo.room_id = liveRoomId;
                                    liveListInfo.anchor = userId;
                                    LiveRoomNavigator.enterLiveRoom(act,liveListInfo,false);
                                }else{
                                    OtherUserInfoReqParam userParam = new OtherUserInfoReqParam();
                                    userParam.userid = userId;
                                    Log.i(TAG, "navToPage postDelayed = " + userId);
                                    IntentNavigator.openUserInfoByParam("offline_push", act, userParam);
                                }
                            } else if (!StringUtils.isEmpty(extData)) {
                                SchemeRouter.handleUri(extData, act);
                            }
                            // Clears the shared fields after navigating, so a later launch without
                            // these keys cannot reuse old values.
                            reset();
                        }
                    }, delayMillis);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Resets to empty strings and zero, which the isEmpty and zero-delay checks above treat as
     * absent.
     */
    private static void clearFields() {
        userId = "";
        sceneMode = "";
        extData = "";
        delayTimeText = "";
        liveRoomId = "";
        delayMillis = 0;
    }
}
