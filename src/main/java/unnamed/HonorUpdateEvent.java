/*
 * Plain holder with getters and setters; the no-argument constructor leaves honor null and type 0.
 */
package unnamed;

import com.mm.michat.home.entity.OtherUserInfoHonors;

/**
 * Posted when an honour changed: type 1 when it was lit or hidden (honor carries its new state),
 * 2 when gifts were sent toward it.
 */
public class HonorUpdateEvent {

    private OtherUserInfoHonors honor;
    /**
     * 0 means the type was never set, since it is neither documented code; receivers decide what
     * to do with it.
     */
    private int type;

    public HonorUpdateEvent() {
    }

    public HonorUpdateEvent(OtherUserInfoHonors honor, int type) {
        this.honor = honor;
        this.type = type;
    }

    public OtherUserInfoHonors getHonor() {
        return honor;
    }

    public void setHonor(OtherUserInfoHonors honor) {
        this.honor = honor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
