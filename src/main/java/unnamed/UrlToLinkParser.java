package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.URIParsedResult;

/**
 * urlto link parser. The data contain can be parsed to two parts as urlto:hint:url, split by the 2nd ":".
 */
public final class UrlToLinkParser extends ScanResultParser {

  @Override
  public URIParsedResult parse(Result decodeResult) {
    // The text is not lowercased; only an all-lowercase or all-uppercase prefix is accepted.
    String lowerCaseText = ScanResultParser.getText(decodeResult);

    // like this: urlto:hint:url
    if (!lowerCaseText.startsWith("urlto:") && !lowerCaseText.startsWith("URLTO:")) {
      return null;
    }
    // The search starts after the prefix colon. "urlto::x" gives a null hint and url "x", and the
    // url may be empty.
    int hintSplitterPos = lowerCaseText.indexOf(':', 6);

    if (hintSplitterPos < 0) {
      return null;// no second ':' found
    }

    String hint = hintSplitterPos > 6 ? lowerCaseText.substring(6, hintSplitterPos) : null;

    String urlStr = lowerCaseText.substring(hintSplitterPos + 1);

    return new URIParsedResult(urlStr, hint);
  }
}
