/*
 * Parses scanned text that starts with "BIZCARD:" into an AddressBookParsedResult, using the
 * inherited tokenizer helpers to pull out each prefixed field. First and last names are joined
 * into one name. Up to three phone fields are packed into one array with no gaps, and unused
 * result fields are passed as null.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;

import java.util.ArrayList;
import java.util.List;

public final class BizCardParser extends SemicolonTokenizer {
  /**
   * If one part is null, the other is returned unchanged, so ("Ann", null) gives "Ann" and ("Ann",
   * "Lee") gives "Ann Lee". Two nulls give null.
   */
  private static String joinWithSpace(String a, String b) {
    if (a == null) {
      return b;
    } else if (b == null) {
      return a;
    }
    return a + ' ' + b;
  }

  /**
   * Drops null entries and keeps the order, so (null, "555", null) gives {"555"}. Returns null
   * rather than an empty array when nothing is left.
   */
  private static String[] toNonNullArray(String... strings) {
    List<String> list = new ArrayList<>(strings.length);
    for (String s : strings) {
      if (s != null) {
        list.add(s);
      }
    }
    int size = list.size();
    if (size == 0) {
      return null;
    }
    return list.toArray(new String[size]);
  }

  @Override
  public AddressBookParsedResult parse(Result decoderResult) {
    String fullString = ScanResultParser.getText(decoderResult);
    // Null tells the caller that this text is not handled here.
    if (!fullString.startsWith("BIZCARD:")) {
      return null;
    }

    String firstName = firstToken("N:", fullString, true);
    String lastName = firstToken("X:", fullString, true);
    String fullName = joinWithSpace(firstName, lastName);
    String title = firstToken("T:", fullString, true);
    String org = firstToken("C:", fullString, true);
    String[] addresses = splitTokens("A:", fullString, true);

    // The B:, M: and F: values are kept in that order. When some are missing, a number's index no
    // longer shows which field it came from.
    String[] phoneNumbers = toNonNullArray(
        firstToken("B:", fullString, true),
        firstToken("M:", fullString, true),
        firstToken("F:", fullString, true));
    String email = firstToken("E:", fullString, true);

    return new AddressBookParsedResult(
        ScanResultParser.wrap(fullName),
        null,
        null,
        phoneNumbers,
        null,
        ScanResultParser.wrap(email),
        null,
        null,
        null,
        addresses,
        null,
        org,
        null,
        title,
        null,
        null
    );    
  }
}
