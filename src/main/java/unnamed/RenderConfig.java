/*
 * Two int getters, read whenever the current video width and height are needed.
 */
package unnamed;

/**
 * Gives a render view the size of the video it draws, so it can measure itself.
 */
public interface RenderConfig {

    int getCurrentVideoWidth();

    int getCurrentVideoHeight();
}
