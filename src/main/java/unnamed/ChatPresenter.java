package unnamed;

/**
 * What a chat's message rows may ask of the chat screen that shows them.
 */
public interface ChatPresenter {
}
