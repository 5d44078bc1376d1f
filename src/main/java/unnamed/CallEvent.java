/*
 * The constructor fills all five public fields at once; they stay mutable, and callScene and
 * inmodeType are passed along without being checked.
 */
package unnamed;

/**
 * The state of a call page, posted while a call goes on: type 3 carries the call's length so
 * far in ms (time); status 1 is a voice call, 2 a video call.
 */
public class CallEvent {
    public int type;
    public long time;
    public int status;
    public String callScene;
    public int inmodeType;

    public CallEvent(int type, long time, int status, String callScene, int inmodeType) {
        this.type = type;
        this.time = time;
        this.status = status;
        this.callScene = callScene;
        this.inmodeType = inmodeType;
    }
}
