/*
 * Callback contract whose methods are named for chat messages but take player analytics types:
 * event times, a Timeline and a media period id. One MessageActionListener is set through
 * setCallback for incoming events.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;

public interface ChatEventListener {

    /**
     * The token is nullable, so callers must handle its absence.
     */
    @Nullable
    String getToken();

    void setCallback(ChatEventListener.MessageActionListener callback);

    void onMessageSent(AnalyticsListener.EventTime msg);

    void onMessageDelivered(AnalyticsListener.EventTime msgId);

    void onMessageRead(AnalyticsListener.EventTime msgId);

    String createMessageId(Timeline contact, MediaSource.MediaPeriodId type);

    void onSendProgress(AnalyticsListener.EventTime msgId, int progress);

    /**
     * Returns whether the event identified by the given time and type should be attempted again.
     */
    boolean shouldRetry(AnalyticsListener.EventTime msgId,String type);

    interface MessageActionListener {
        void onMessageReceived(AnalyticsListener.EventTime msgId,String type);

        void onMessageUpdated(AnalyticsListener.EventTime msgId,String type, boolean votestatus);

        void onMessageTranslated(AnalyticsListener.EventTime msgId,String type ,String desttext);

        void onMessageDeleted(AnalyticsListener.EventTime msg,String type);
    }

}
