package unnamed;

/**
 * String constants for comment delimiters and a charset name.
 */
public class SourceTokens {
    //single line comment start
    public static final String LINE_COMMENT_START = "//";
    //multiple line comment end
    public static final String BLOCK_COMMENT_END = "*/";
    //multiple line comment start
    public static final String BLOCK_COMMENT_START = "/*";
    //encoding
    public static final String ENCODING = "UTF-8";
}
