/*
 * An immutable event wrapper holding one final reference to the warning bean, passed straight to
 * subscribers.
 */
package unnamed;

import com.mm.michat.zego.bean.WarnMsgBean;

/** A violation warning for this user arrived (custom type 8902). */
public class WarnEvent {
    public final WarnMsgBean warnMsgBean;

    public WarnEvent(WarnMsgBean warnMsgBean) {
        this.warnMsgBean = warnMsgBean;
    }
}
