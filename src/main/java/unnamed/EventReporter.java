/*
 * Every public method funnels into record, passing its own name as the event and its arguments in
 * order. record joins them with " | " and hands the line to Logger.info under one tag. Nothing is
 * sent anywhere else, so the values only need a readable toString. The instance is created eagerly
 * and shared.
 */
package unnamed;

import android.content.Context;

/**
 * The app's event reports (page switches, failures, call and auth steps): each report is written
 * to the log as one line of its name and values.
 */
public class EventReporter {

    private static final String TAG = "EventReporter";

    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static final EventReporter INSTANCE = new EventReporter();

    private Context context;

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Only the application context is kept, so passing an activity does not tie it to the
     * singleton.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private void record(String event, Object... values) {
        // Example: reportCall("video", 3) gives the line "reportCall | video | 3"; a method with
        // no values logs just its name.
        StringBuilder line = new StringBuilder(event);
        // Each value is written through its toString, so an object without its own toString shows
        // as its class name and hash code.
        for (Object value : values) {
            // StringBuilder.append writes a null value as the text null, so null arguments never
            // throw here.
            line.append(" | ").append(value);
        }
        Logger.info(TAG, line.toString());
    }

    public void onEnterLiveRoom() {
        record("onEnterLiveRoom");
    }

    /**
     * The one- and two-argument forms share the name onEvent, so the number of fields is the only
     * sign of which one was called.
     */
    public void onEvent(Object a) {
        record("onEvent", a);
    }

    public void onEvent(Object a, Object b) {
        record("onEvent", a, b);
    }

    public void report() {
        record("report");
    }

    /**
     * Like onEvent, the report overloads with zero to three values all log under the single name
     * report.
     */
    public void report(Object a) {
        record("report", a);
    }

    public void report(Object a, Object b) {
        record("report", a, b);
    }

    public void report(Object a, Object b, Object c) {
        record("report", a, b, c);
    }

    public void reportAdState(Object a, Object b) {
        record("reportAdState", a, b);
    }

    /**
     * Anchor reports carry no values, so each line is the bare name.
     */
    public void reportAnchorEntryLiveRoom() {
        record("reportAnchorEntryLiveRoom");
    }

    public void reportAnchorOpenSetting() {
        record("reportAnchorOpenSetting");
    }

    public void reportCall(Object a, Object b) {
        record("reportCall", a, b);
    }

    public void reportClickGuard(Object a) {
        record("reportClickGuard", a);
    }

    public void reportClickOrShowTimes(Object a, Object b, Object c) {
        record("reportClickOrShowTimes", a, b, c);
    }

    public void reportEvent(Object a) {
        record("reportEvent", a);
    }

    public void reportEvent(Object a, Object b) {
        record("reportEvent", a, b);
    }

    public void reportEventWithError(Object a, Object b, Object c) {
        record("reportEventWithError", a, b, c);
    }

    public void reportEventWithErrorMsg(Object a, Object b, Object c) {
        record("reportEventWithErrorMsg", a, b, c);
    }

    public void reportEventWithMessage(Object a, Object b) {
        record("reportEventWithMessage", a, b);
    }

    public void reportEventWithReason(Object a, Object b) {
        record("reportEventWithReason", a, b);
    }

    public void reportGiftMenu(Object a) {
        record("reportGiftMenu", a);
    }

    public void reportHttpError(Object a) {
        record("reportHttpError", a);
    }

    public void reportHttpErrorRequest(Object a, Object b, Object c) {
        record("reportHttpErrorRequest", a, b, c);
    }

    public void reportImMessageError(Object a) {
        record("reportImMessageError", a);
    }

    public void reportLiveEntryEvent(Object a, Object b) {
        record("reportLiveEntryEvent", a, b);
    }

    public void reportLiveMenu(Object a, Object b) {
        record("reportLiveMenu", a, b);
    }

    public void reportLocationFailed(Object a) {
        record("reportLocationFailed", a);
    }

    public void reportMainTabSubPageSwitch(Object a, Object b) {
        record("reportMainTabSubPageSwitch", a, b);
    }

    public void reportMineTabPage(Object a) {
        record("reportMineTabPage", a);
    }

    public void reportNsfwCount(Object a, Object b) {
        record("reportNsfwCount", a, b);
    }

    public void reportOaidInfo(Object a) {
        record("reportOaidInfo", a);
    }

    public void reportOtherPersonInfo(Object a) {
        record("reportOtherPersonInfo", a);
    }

    public void reportPushToken(Object a, Object b, Object c) {
        record("reportPushToken", a, b, c);
    }

    public void reportRandomSendMessage(Object a, Object b, Object c) {
        record("reportRandomSendMessage", a, b, c);
    }

    public void reportRecordPcmFailed(Object a) {
        record("reportRecordPcmFailed", a);
    }

    public void reportRecycleViewError(Object a) {
        record("reportRecycleViewError", a);
    }

    /**
     * No-argument reports such as this one log only the event name.
     */
    public void reportStartPage() {
        record("reportStartPage");
    }

    public void reportTencentAuth() {
        record("reportTencentAuth");
    }

    public void reportTrendsTabMenuSwitch(Object a, Object b) {
        record("reportTrendsTabMenuSwitch", a, b);
    }

    public void reportTrendsTabSwitch(Object a) {
        record("reportTrendsTabSwitch", a);
    }

    public void reportTrtcCallInfo(Object a, Object b) {
        record("reportTrtcCallInfo", a, b);
    }

    public void reportUserEvent(Object a, Object b, Object c) {
        record("reportUserEvent", a, b, c);
    }

    public void reportVideoChatMode(Object a, Object b) {
        record("reportVideoChatMode", a, b);
    }

    public void reportVoiceFileDownloadFailed(Object a) {
        record("reportVoiceFileDownloadFailed", a);
    }

    public void reportWebError(Object a, Object b, Object c) {
        record("reportWebError", a, b, c);
    }

    public void signInProfile(Object a, Object b) {
        record("signInProfile", a, b);
    }

    public void trackCustomEvent(Object a, Object b) {
        record("trackCustomEvent", a, b);
    }

    /**
     * trackEvent, track and trackCustomEvent log under different names, so their lines are told
     * apart by the first field.
     */
    public void trackEvent(Object a, Object b) {
        record("trackEvent", a, b);
    }
    public void track(Object a) {
        record("track", a);
    }

    /**
     * reportError and reportEventWithError each take three values but log under separate names.
     */
    public void reportError(Object a, Object b, Object c) {
        record("reportError", a, b, c);
    }

    public void reportInviteError(Object a) {
        record("reportInviteError", a);
    }

    /**
     * Tab switch reports keep the values in the order passed, so a line reads the name, then the
     * first value, then the second.
     */
    public void reportMessageTabChatFriendSubSwitch(Object a, Object b) {
        record("reportMessageTabChatFriendSubSwitch", a, b);
    }

    public void reportNsfwException(Object a) {
        record("reportNsfwException", a);
    }

    /**
     * The only four-value report; its fields appear in the order given.
     */
    public void reportSendMessageFailed(Object a, Object b, Object c, Object d) {
        record("reportSendMessageFailed", a, b, c, d);
    }
}
