/*
 * Encodes a string as a phonetic digit code for comparing German words by sound. The input is
 * upper-cased in the German locale and letters above 'Z' are looked up in a replacement table. It
 * is then read left to right through a ReadBuffer, with each letter mapped to a code and written
 * to a WriteBuffer. A code equal to the previous one is dropped, and H and non-letters only
 * separate codes.
 */
package unnamed;

import java.util.Locale;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

public class GermanPhoneticEncoder implements StringEncoder {

    private static boolean containsChar(char[] stringArray, char c) {
        for (char s : stringArray) {
            if (s == c) {
                return true;
            }
        }
        return false;
    }

    private static final char[][] umlautReplacements = {
    };

    private String normalize(String s) {
        char[] charArray = s.toUpperCase(Locale.GERMAN).toCharArray();

        for (int i = 0; i < charArray.length; i++) {
            // Only characters above 'Z' are looked up, and the first matching pair in the table
            // replaces the character.
            if (charArray[i] > 'Z') {
                for (char[] pair : umlautReplacements) {
                    if (charArray[i] == pair[0]) {
                        charArray[i] = pair[1];
                        break;
                    }
                }
            }
        }

        return new String(charArray);
    }

    public String phoneticCode(String s) {
        if (s == null) {
            return null;
        }

        String normalizeString = normalize(s);
        // Each input character appends at most one code, and an X pushes back one extra S, so
        // twice the input length is always enough capacity.
        WriteBuffer result = new WriteBuffer(2 * normalizeString.length());
        ReadBuffer input = new ReadBuffer(normalizeString.toCharArray());

        // '/' means nothing has been coded yet; leading H and non-letters are skipped while it
        // holds.
        char lastCode = '/';
        char lastChar = '-';
        int length = input.getCount();

        while (length > 0) {
            char current = input.pop();
            length = input.getCount();
            char next = length > 0 ? input.peek() : '-';
            char code;

            if (containsChar(new char[]{}, current)) {
                code = '0';
            } else if (current != 'H' && current >= 'A' && current <= 'Z') {
                // The && binds tighter than the ||, so B is always 1 but P is 1 only when the next
                // character is not H.
                if (current == 'B' || current == 'P' && next != 'H') {
                    code = '1';
                } else if ((current == 'D' || current == 'T') && !containsChar(new char[]{}, next)) {
                    code = '2';
                } else if (containsChar(new char[]{}, current)) {
                    code = '3';
                } else if (!containsChar(new char[]{}, current)) {
                    if (current != 'X' || containsChar(new char[]{}, lastChar)) {
                        if (current == 'S' || current == 'Z') {
                            code = '8';
                        } else if (current == 'C') {
                            if (lastCode == '/') {
                                code = containsChar(new char[]{}, next) ? '4' : '8';
                            } else if (!containsChar(new char[]{}, lastChar) && containsChar(new char[]{}, next)) {
                                code = '4';
                            } else {
                                code = '8';
                            }
                        } else if (containsChar(new char[]{}, current)) {
                            code = '8';
                        } else if (current == 'R') {
                            code = '7';
                        } else if (current == 'L') {
                            code = '5';
                        } else if (current == 'M' || current == 'N') {
                            code = '6';
                        } else {
                            code = current;
                        }
                    } else {
                        // An X is coded 4 and an S is pushed back to be read next, so "X" gives 4
                        // then 8, i.e. "48"; length grows to keep the loop reading that S.
                        input.prepend('S');
                        length += 1;
                        code = '4';
                    }
                } else {
                    code = '4';
                }
            } else {
                // Skipping with continue leaves lastChar and lastCode unchanged, so leading H and
                // non-letters leave no trace.
                if (lastCode == '/') {
                    continue;
                }

                // '-' is never written but replaces lastCode, so "BB" gives "1" while "B B" gives
                // "11".
                code = '-';
            }


            // Codes outside '0' to '8', such as a letter kept as its own code, are appended even
            // when they repeat.
            if (code != '-' && (lastCode != code && (code != '0' || lastCode == '/') || code < '0' || code > '8')) {
                result.append(code);
            }

            lastChar = current;
            lastCode = code;
        }

        return result.toString();
    }

    public boolean isSameCode(String s1, String s2) {
        String s1Encode = phoneticCode(s1);
        String s2Encode = phoneticCode(s2);
        return s1Encode.equals(s2Encode);
    }

    @Override
    public String encode(String value) {
        return phoneticCode(value);
    }


    @Override
    public Object encode(Object source) throws EncoderException {
        if (!(source instanceof String)) {
            throw new EncoderException("This method's parameter was expected to be of the type " + String.class.getName() + ". But actually it was of the type " + source.getClass().getName() + ".");
        } else {
            return this.encode((String) source);
        }
    }


    public abstract class CharBuffer {
        public final char[] chars;
        public int count;

        public CharBuffer(char[] seq) {
            this.count = 0;
            this.chars = seq;
            this.count = seq.length;
        }

        public CharBuffer(int length) {
            this.count = 0;
            this.chars = new char[length];
            this.count = 0;
        }

        public int getCount() {
            return this.count;
        }

        @Override
        public String toString() {
            return new String(this.readRange(0, this.count));
        }

        public abstract char[] readRange(int startOffset, int length);
    }

    public class ReadBuffer extends CharBuffer {
        public ReadBuffer(char[] seq) {
            super(seq);
        }

        @Override
        public char[] readRange(int startOffset, int length) {
            char[] result = new char[length];
            System.arraycopy(this.chars, this.chars.length - this.count + startOffset, result, 0, length);
            return result;
        }

        /**
         * Steps the read position back one slot and writes there, so it needs a character to have
         * been popped first; here it always follows the pop of an X.
         */
        public void prepend(char ch) {
            ++this.count;
            this.chars[this.nextIndex()] = ch;
        }

        public char peek() {
            return this.chars[this.nextIndex()];
        }

        public int nextIndex() {
            return this.chars.length - this.count;
        }

        public char pop() {
            char result = this.peek();
            --this.count;
            return result;
        }
    }


    public class WriteBuffer extends CharBuffer {

        public WriteBuffer(int length) {
            super(length);
        }

        @Override
        public char[] readRange(int startOffset, int length) {
            char[] result = new char[length];
            System.arraycopy(this.chars, startOffset, result, 0, length);
            return result;
        }

        public void append(char ch) {
            this.chars[this.count] = ch;
            ++this.count;
        }
    }
}
