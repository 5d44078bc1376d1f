package unnamed;

/** The gift panels reload their gift lists (e.g. after the backpack changed). */
public class RefreshGiftEvent {
}
