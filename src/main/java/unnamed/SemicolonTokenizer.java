/*
 * Static wrappers over ScanResultParser's field search that fix its third argument to ';', so
 * callers pass only the text, the delimiter set and the return flag.
 */
package unnamed;

/** Tokenizer helpers that always pass ';' as the separator character. */
public abstract class SemicolonTokenizer extends ScanResultParser{
    public static String[] splitTokens(String s, String delimiters, boolean returnTokens) {
        return ScanResultParser.findFields(s, delimiters, ';', returnTokens);
    }

    public static String firstToken(String s, String delimiters, boolean returnTokens)
    {
        return ScanResultParser.findField(s, delimiters, ';', returnTokens);
    }

}
