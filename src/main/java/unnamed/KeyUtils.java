/*
 * Generates random alphanumeric strings for request encryption.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Random keys for encrypted requests.
 */
public class KeyUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 32 random letters and digits: the first 16 are the AES key, the last 16 its IV.
     */
    public static String randomKey() {
        // Each of the 32 characters is drawn uniformly from the 62 letters and digits, using a
        // fresh SecureRandom on every call.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
