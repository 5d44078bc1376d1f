/*
 * Plain holder with public mutable fields and only the implicit constructor, so the sender fills
 * each field after creating it.
 */
package unnamed;

import com.mm.michat.trtc.model.CallModel;

/**
 * A call page has ended a call: the call, how it ended (code, status) and where it was made.
 */
public class CallEndEvent {
    public CallModel callModel;
    public int code;
    public int roomId;
    public int status;
    public int flag;
    public String callScene;
    public int inmodeType;
}
