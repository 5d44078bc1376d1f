/*
 * Carries the raw room-message JSON of a live's end report; nothing is parsed here.
 */
package unnamed;

/**
 * Posted when the end report of a live arrives; data is the JSON of the room message, whose "data"
 * field holds the report (look_num, received total...).
 */
public class LiveEndEvent {

    public String data;

    public LiveEndEvent(String data) {
        this.data = data;
    }
}
