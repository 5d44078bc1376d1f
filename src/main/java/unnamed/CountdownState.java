/*
 * Mutable holder pairing a URL with a retry count, a token and an expiry timestamp in epoch
 * milliseconds, which isValid compares with the system clock.
 */
package unnamed;

public class CountdownState {
    public String url;
    public int retryCount;
    public long expireTime;
    public String token;

    public CountdownState(String url) {
        this.url = url;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // true while the expiry time is still in the future
    public boolean isValid() {
        return this.expireTime > System.currentTimeMillis();
    }

    /**
     * Zero lies in the past, so isValid returns false until a new expiry is set.
     */
    public void resetExpireTime() {
        this.expireTime = 0L;
    }
}
