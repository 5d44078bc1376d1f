package unnamed;

/**
 * Told when the user opens one of the privacy protocols on the one-key login page.
 */
public interface PrivacyClickListener {

    void onResult(int index, String name, String flavor);
}
