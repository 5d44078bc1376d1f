/*
 * Carries one immutable code string. The nested Fail class is a separate, data-less event type for
 * the failure case.
 */
package unnamed;

/**
 * WeChat returned the code of an authorisation (sign-in or binding).
 */
public class WxCodeEvent {

    private final String code;

    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The WeChat authorisation was refused or cancelled. */
    public static class Fail {
    }
}
