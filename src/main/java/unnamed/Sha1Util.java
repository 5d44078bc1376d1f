/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes as lowercase hex, 40 characters for the 20
 * digest bytes, returning null for empty input or on any exception.
 */
package unnamed;

import java.security.MessageDigest;

public final class Sha1Util {

    /**
     * 对使用UTF-8编码的对象求sha1摘要值
     *
     * @param str 字符串
     * @return sha1摘要
     */
    public static String sha1(String str) {
        try {
            if (ReportStringUtils.isEmpty(str))
                return null;
            // SHA-1 数据摘要
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(str.getBytes("UTF-8"));
            byte[] digest = md.digest();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // %02x prints a negative byte unsigned, so -1 becomes "ff" and every byte yields
                // exactly two digits.
                sb.append(String.format("%02x", digest[i]));
            }

            return sb.toString();
        } catch (Exception ignore) {

        }
        return null;
    }


}
