// Stand-in for the MobSDK SMS SDK (cn.smssdk, not served): the user stopped a verification.
package cn.smssdk;

public class UserInterruptException extends Exception {
    public UserInterruptException(String message) {
        super(message);
    }
}
