/*
 * Converts between bytes, hex text and Java serialization, and computes MD5 digests. md5Hex chains
 * md5Bytes, md5Digest and toHexString to give uppercase hex. serializeToHex and deserializeHex
 * wrap serialization in the hex form built by toHexString and read back by hexToBytes.
 * hexStringToBytes is a separate decoder that also accepts lowercase digits and odd lengths.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ByteUtils {

    public ByteUtils() {
    }

    public static byte[] md5Bytes(String text) {
        return md5Digest(text.getBytes());
    }

    public static byte[] md5Digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the result is an empty array, so md5Hex then returns an empty
            // string.
            e.printStackTrace();
            return new byte[0];
        }
    }

    public static String md5Hex(String text) {
        return toHexString(md5Bytes(text));
    }

    // 每个半字节以十进制数字输出，并去掉开头的一个"0"
    public static String toTrimmedHexString(byte[] data) {
        StringBuffer buffer = new StringBuffer(data.length * 2);

        for(int i = 0; i < data.length; ++i) {
            // Nibbles of 10 to 15 print as two decimal digits, so output length varies: byte 0x0A
            // gives "0" then "10", so "010", trimmed to "10".
            buffer.append((byte)((data[i] & 240) >>> 4));
            buffer.append((byte)(data[i] & 15));
        }

        // On an empty array the buffer is empty and substring(0, 1) throws
        // StringIndexOutOfBoundsException.
        boolean leadingZero = buffer.toString().substring(0, 1).equalsIgnoreCase("0");
        return leadingZero?buffer.toString().substring(1):buffer.toString();
    }

    public static final String toHexString(byte[] data) {
        StringBuffer buffer = new StringBuffer(data.length);

        for(int i = 0; i < data.length; ++i) {
            // Masking with 255 turns the signed byte into 0..255, so -1 becomes "ff" and then
            // "FF"; the value 5 gives "5", which gets a "0" prefix to make "05".
            String hex = Integer.toHexString(data[i] & 255);
            if (hex.length() < 2) {
                buffer.append(0);
            }

            buffer.append(hex.toUpperCase());
        }

        return buffer.toString();
    }

    public static final Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        ObjectInputStream objectStream = new ObjectInputStream(byteStream);
        // Reads exactly one object, the one serialize wrote.
        Object result = objectStream.readObject();
        objectStream.close();
        return result;
    }

    public static byte[] hexToBytes(String hex) {
        // A trailing odd character is ignored; for example "A3F" decodes only "A3", giving (10 <<
        // 4) | 3 = 163, stored as byte -93.
        int count = hex.length() / 2;
        byte[] result = new byte[count];
        char[] chars = hex.toCharArray();

        for(int i = 0; i < count; ++i) {
            int pos = i * 2;
            int value = hexDigitToByte(chars[pos]) << 4;
            value |= hexDigitToByte(chars[pos + 1]);
            result[i] = (byte)value;
        }

        return result;
    }

    public static final Object deserializeHex(String hex) throws IOException, ClassNotFoundException {
        // Decodes correctly only for uppercase hex such as the output of serializeToHex.
        return deserialize(hexToBytes(hex));
    }

    public static final byte[] serialize(Serializable object) throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
        objectStream.writeObject(object);
        // Flushing pushes the stream's buffered data into byteStream before toByteArray reads it.
        objectStream.flush();
        objectStream.close();
        return byteStream.toByteArray();
    }

    public static final String serializeToHex(Serializable object) throws IOException {
        return toHexString(serialize(object));
    }

    public static byte[] hexStringToBytes(String hex) {
        int length = hex.length();
        if(length % 2 != 0) {
            // Odd lengths get a leading "0", so "abc" becomes "0abc" and decodes to two bytes.
            hex = "0"+hex;
        }

        length = hex.length();
        byte[] bytes = new byte[length];
        int divisor;
        // The padded length is even, so it is 0 only for an empty string; the divisor of 1 then
        // gives an empty result.
        if(length >= 2) {
            divisor = 2;
        } else {
            divisor = 1;
        }

        byte[] result = new byte[length / divisor];
        bytes = hex.getBytes();

        for(int i = 0; i < hex.length() / 2; ++i) {
            int high;
            // Codes 48-57 are '0'-'9' and 97-122 are lowercase letters; anything else is treated
            // as an uppercase letter.
            if(bytes[i * 2] >= 48 && bytes[i * 2] <= 57) {
                high = bytes[i * 2] - 48;
            } else if(bytes[i * 2] >= 97 && bytes[i * 2] <= 122) {
                high = bytes[i * 2] - 97 + 10;
            } else {
                high = bytes[i * 2] - 65 + 10;
            }

            int low;
            if(bytes[i * 2 + 1] >= 48 && bytes[i * 2 + 1] <= 57) {
                low = bytes[i * 2 + 1] - 48;
            } else if(bytes[i * 2 + 1] >= 97 && bytes[i * 2 + 1] <= 122) {
                low = bytes[i * 2 + 1] - 97 + 10;
            } else {
                low = bytes[i * 2 + 1] - 65 + 10;
            }

            // With "ff", high << 4 is 240, which becomes byte -16; adding 15 gives -1, which is
            // 0xFF, so the bits still come out right.
            result[i] = (byte)(high << 4);
            result[i] += (byte)low;
        }

        return result;
    }

    public static byte hexDigitToByte(char digit) {
        // Only uppercase digits are found; lowercase letters and other characters give indexOf -1.
        return (byte)"0123456789ABCDEF".indexOf(digit);
    }

}
