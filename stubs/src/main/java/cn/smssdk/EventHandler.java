// Stand-in for the MobSDK SMS SDK (cn.smssdk, not served): receives the results of SMSSDK calls,
// on the SDK's own thread.
package cn.smssdk;

public class EventHandler {
    /**
     * @param event  SMSSDK.EVENT_*
     * @param result SMSSDK.RESULT_COMPLETE, or SMSSDK.RESULT_ERROR with a Throwable as data whose
     *               message is JSON {"status": code, "detail": text}
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
