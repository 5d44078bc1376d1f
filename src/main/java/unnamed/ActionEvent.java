/*
 * Holds one action string; the field is public, so it can be read or reassigned without the
 * getter.
 */
package unnamed;

/**
 * A named action done on one screen that others react to, e.g. "setcomplete" or "forget".
 */
public class ActionEvent {

    public String action;

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
