/*
 * Holds the state of one Data Matrix encoding pass: the input as ISO-8859-1 characters, a read
 * position, the codewords written so far, and the symbol size chosen to hold them. Encoders read
 * from the message at pos and advance it, append codewords, and set newEncoding to ask for a mode
 * switch. updateSymbolInfo picks a larger symbol only when the codewords outgrow the current one.
 * setSkipAtEnd hides trailing characters from hasMore and getRemaining.
 */
package unnamed;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.Charset;
import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;

public final class EncoderContext {
    /**
     * Public and never changed inside this class; encoders move it forward as they use up
     * characters.
     */
    public int pos;
    private final String msg;
    private final StringBuilder codewords;
    private SymbolShapeHint shapeHint;
    private Dimension minDimension;
    private Dimension maxDimension;
    private SymbolInfo symbolInfo;
    private int skipAtEnd;
    /**
     * -1 means no mode switch has been requested; resetEncoding sets it back.
     */
    private int newEncoding;

    public EncoderContext(String msg) {
        byte[] msgBinary = msg.getBytes(Charset.forName("ISO-8859-1"));
        StringBuilder sb = new StringBuilder(msgBinary.length);
        int i = 0;

        for(int c = msgBinary.length; i < c; ++i) {
            // Masking with 255 turns the signed byte into 0..255, so Latin-1 characters above 127
            // stay positive.
            int ch = msgBinary[i] & 255;
            // The charset writes '?' (63) for any character it cannot map. A '?' byte whose source
            // character is not '?' therefore marks a character that ISO-8859-1 cannot hold. For
            // example, "é" becomes byte 233 and is kept, while "€" becomes 63 and throws.
            if(ch == 63 && msg.charAt(i) != 63) {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }

            sb.append((char)ch);
        }

        this.msg = sb.toString();
        this.shapeHint = SymbolShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        this.newEncoding = -1;
    }

    private int getVisibleLength() {
        return this.msg.length() - this.skipAtEnd;
    }

    public int getCodewordCount() {
        return this.codewords.length();
    }

    public StringBuilder getCodewords() {
        return this.codewords;
    }

    public char getCurrentChar() {
        return this.msg.charAt(this.pos);
    }

    public char peekChar() {
        return this.msg.charAt(this.pos);
    }

    public String getMessage() {
        return this.msg;
    }

    public int getNewEncoding() {
        return this.newEncoding;
    }

    /**
     * Example: a message of 10 characters, skipAtEnd 2 and pos 5 gives 10 - 2 - 5 = 3.
     */
    public int getRemaining() {
        return this.getVisibleLength() - this.pos;
    }

    public SymbolInfo getSymbolInfo() {
        return this.symbolInfo;
    }

    public boolean hasMore() {
        return this.pos < this.getVisibleLength();
    }

    public void resetEncoding() {
        this.newEncoding = -1;
    }

    public void resetSymbolInfo() {
        this.symbolInfo = null;
    }

    public void setSymbolLimits(Dimension minDimension, Dimension maxDimension) {
        this.minDimension = minDimension;
        this.maxDimension = maxDimension;
    }

    public void setSkipAtEnd(int count) {
        this.skipAtEnd = count;
    }

    public void setShapeHint(SymbolShapeHint shapeHint) {
        this.shapeHint = shapeHint;
    }

    public void setNewEncoding(int newEncoding) {
        this.newEncoding = newEncoding;
    }

    public void updateSymbolInfo() {
        this.updateSymbolInfo(this.getCodewordCount());
    }

    public void updateSymbolInfo(int len) {
        // The symbol is looked up again only when none is chosen yet or len goes past its data
        // capacity. With a capacity of 8, len 8 keeps the symbol and len 9 picks a new one, so the
        // symbol never shrinks.
        if(this.symbolInfo == null || len > this.symbolInfo.getDataCapacity()) {
            this.symbolInfo = SymbolInfo.lookup(len, this.shapeHint, this.minDimension, this.maxDimension, true);
        }

    }

    public void writeChar(char c) {
        this.codewords.append(c);
    }

    public void writeString(String codewords) {
        this.codewords.append(codewords);
    }
}
