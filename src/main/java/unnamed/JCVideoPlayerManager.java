/*
 * Keeps process-wide static references to a normal and a fullscreen video player, so any code can
 * reach the one in use. getCurrentPlayer returns the fullscreen player if one is set, and
 * otherwise the normal one, which may be null. releaseAllVideos calls onCompletion on the
 * fullscreen player before the normal one and then drops both references.
 */
package unnamed;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class JCVideoPlayerManager {

    /**
     * These fields are public, so they can be set directly as well as through the setters.
     */
    public static JCVideoPlayer normalPlayer;
    public static JCVideoPlayer fullscreenPlayer;

    public static void releaseAllVideos() {
        // Each reference is cleared right after onCompletion(), so a repeated call skips that player.
        if (fullscreenPlayer != null) {
            fullscreenPlayer.onCompletion();
            fullscreenPlayer = null;
        }
        if (normalPlayer != null) {
            normalPlayer.onCompletion();
            normalPlayer = null;
        }
    }

    public static JCVideoPlayer getCurrentPlayer() {
        if (getFullscreenPlayer() != null) {
            return getFullscreenPlayer();
        } else {
            return getNormalPlayer();
        }
    }

    public static JCVideoPlayer getNormalPlayer() {
        return normalPlayer;
    }

    public static JCVideoPlayer getFullscreenPlayer() {
        return fullscreenPlayer;
    }

    public static void setNormalPlayer(JCVideoPlayer normalPlayer) {
        JCVideoPlayerManager.normalPlayer = normalPlayer;
    }

    public static void setFullscreenPlayer(JCVideoPlayer fullscreenPlayer) {
        JCVideoPlayerManager.fullscreenPlayer = fullscreenPlayer;
    }
}
