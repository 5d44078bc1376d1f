/*
 * Wraps one ImCallTimeBean in a mutable holder; the constructor, getter and setter all read or
 * write the same public field.
 */
package unnamed;

import com.mm.michat.home.entity.ImCallTimeBean;

public class CallTimeHolder {
    public CallTimeHolder(ImCallTimeBean callTime) {
        this.callTime = callTime;
    }


    public com.mm.michat.home.entity.ImCallTimeBean callTime;

    public com.mm.michat.home.entity.ImCallTimeBean getCallTime() {
        return callTime;
    }

    public void setCallTime(com.mm.michat.home.entity.ImCallTimeBean callTime) {
        this.callTime = callTime;
    }
}
