package unnamed;

/**
 * Posted when my tailor-made gifts changed, so gift screens reload.
 */
public class TailorGiftRefreshEvent {
}
