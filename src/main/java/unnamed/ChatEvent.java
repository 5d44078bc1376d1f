/*
 * Built with its action and then filled through the setters; any field left unset stays null.
 */
package unnamed;

/**
 * An action for the chat screen, e.g. "send_gift_to_chat" with the user id (label), head photo
 * (detail), nickname (extra) and sex (remark) of the chat partner.
 */
public class ChatEvent {

    /**
     * Names what the chat screen should do; the other four fields carry whatever that action
     * needs.
     */
    public String action;
    public String label;
    public String detail;
    public String extra;
    public String remark;

    public ChatEvent(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
