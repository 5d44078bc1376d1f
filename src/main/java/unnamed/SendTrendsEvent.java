/*
 * Event whose single final field carries the BeanSendTrendsDialog given at construction; null is
 * stored as is.
 */
package unnamed;

import com.mm.michat.common.entity.BeanSendTrendsDialog;

/** A pop notification invites the user to post a trend; the home screen shows the prompt. */
public class SendTrendsEvent {
    public final BeanSendTrendsDialog dialog;

    public SendTrendsEvent(BeanSendTrendsDialog dialog) {
        this.dialog = dialog;
    }
}
