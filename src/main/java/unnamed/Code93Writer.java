/*
 * Encodes up to 80 characters as a Code 93 barcode in a boolean module array: a start pattern, one
 * 9-module pattern per character, two check characters, a stop pattern and a final bar.
 * encodeWithHints only checks that the format is CODE_93 and then hands off to the superclass.
 * Each table entry is expanded bit by bit, most significant bit first, into widths, then copied
 * into the result.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public class Code93Writer extends AbstractBarcodeWriter {

  @Override
  public BitMatrix encodeWithHints(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.CODE_93) {
      throw new IllegalArgumentException("Can only encode CODE_93, but got " + format);
    }
    return super.encodeWithHints(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeContents(String contents) {
    int length = contents.length();
    // 计算有效的字符数,不能超过80
    if (length > 80) {
      throw new IllegalArgumentException(
          "Requested contents should be less than 80 digits long, but got " + length);
    }

    int[] widths = new int[9];
    // For "AB" the size is (2 + 4) * 9 + 1 = 55: 54 modules for six 9-module patterns, plus the
    // filler bar.
    boolean[] result = new boolean[(contents.length() + 2 // start and stop characters
        + 2) // checksum digits
        * 9 + 1]; // and extra filler bar
    // Index 47 is the position of '*' in the alphabet string; it serves as both the start and the
    // stop pattern.
    expandPattern(Code93Table.CHARACTER_PATTERNS[47], widths);
    int pos = appendPattern(result, 0, widths, true);

    for (int i = 0; i < length; i++) {
      // A character outside this alphabet gives -1, and the table lookup then throws
      // ArrayIndexOutOfBoundsException.
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
      expandPattern(Code93Table.CHARACTER_PATTERNS[indexInString], widths);
      pos += appendPattern(result, pos, widths, true);
    }

    // For "AB": B has weight 1 and A has weight 2, so 11 + 20 = 31; 31 mod 47 is 31, which is the
    // character 'V'.
    int check1 = checksum(contents, 20);
    // Append the first check digit
    expandPattern(Code93Table.CHARACTER_PATTERNS[check1], widths);
    pos += appendPattern(result, pos, widths, true);

    // Append the second check digit
    String content2 = contents + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(check1);
    // The second check covers the data plus the first check character, with weights up to 15: for
    // "ABV" the sum is 31 + 22 + 30 = 83, and 83 mod 47 is 36.
    int check2 = checksum(content2, 15);
    expandPattern(Code93Table.CHARACTER_PATTERNS[check2], widths);
    pos += appendPattern(result, pos, widths, true);

    expandPattern(Code93Table.CHARACTER_PATTERNS[47], widths);
    pos += appendPattern(result, pos, widths, true);

    // Final filler bar
    result[pos] = true;

    return result;
  }

  private static void expandPattern(int patternToExpand, int[] expandedPattern) {
    for (int i = 0; i < 9; i++) {
      // Bit 8 maps to widths[0], so the pattern's high bit becomes the first module.
      int mask = 1 << (8 - i);
      expandedPattern[i] = (patternToExpand & mask) == 0 ? 0 : 1;
    }
  }

  // 转成[0,1,0,0,1]
  // 返回消耗了几位
  public static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
    // 因为上面传进来的startColor都是true, 所以这里目前实际上是没有处理false部分的逻辑的;
    for (int bit : pattern) {
      target[pos++] = bit != 0;
    }
    // Callers advance pos by this fixed 9, which matches the nine-entry widths array.
    return 9;
  }

  private static int checksum(String contents, int maxWeight) {
    int weightedSum = 0;
    int weight = 1;
    // Weights start at 1 on the rightmost character and wrap back to 1 after maxWeight, which is
    // 20 for the first check and 15 for the second.
    for (int i = contents.length() - 1; i >= 0; i--) {
      weightedSum += weight * "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
      weight++;
      if (weight > maxWeight) {
        weight = 1;
      }
    }
    return weightedSum % 47;
  }

}
