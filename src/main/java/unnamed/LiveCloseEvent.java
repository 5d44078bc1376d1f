/*
 * Immutable request to close the two-person live room, carrying the close reason as an enum value
 * and optional extra text.
 */
package unnamed;

import com.mm.michat.liveroom.constants.LiveConstants;

/**
 * Asks the two-person live room to close, and why (sent to background, forced, a call, ...);
 * extra names who caused it when known.
 */
public class LiveCloseEvent {

    public final String extra;
    public final LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE closeType;

    public LiveCloseEvent(String extra, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE closeType) {
        this.extra = extra;
        this.closeType = closeType;
    }
}
