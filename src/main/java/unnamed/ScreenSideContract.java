/*
 * Contract for a clear-screen view: the caller picks the side the overlay slides toward and
 * registers the clear-event and position listeners.
 */
package unnamed;

import com.mm.michat.zego.widgets.cleanscreen.View.Constants;

/**
 * A view that lets the user swipe the room's overlay off the screen and back.
 */
public interface ScreenSideContract {

    void setClearSide(Constants.Orientation clearSide);

    void setIClearEvent(ClearEventListener clearEventListener);

    void setIPositionCallBack(PositionCallback positionCallback);
}
