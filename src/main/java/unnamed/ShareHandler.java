/*
 * Every share call brings its own ShareParams and its own ShareListener for that call's outcome.
 */
package unnamed;

/**
 * A share channel (WeChat, QQ): shares the given content and reports the outcome to the
 * listener; detach drops the channel's references once the screen is done with it.
 */
public interface ShareHandler {

    void share(ShareParams shareParams, ShareListener listener);

    void detach();
}
