/*
 * Declares one no-argument callback, onShare, for code that reacts to a share.
 */
package unnamed;

public interface ShareCallback {
    public void onShare();
}
