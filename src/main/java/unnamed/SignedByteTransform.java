package unnamed;

/**
 * Implements byte transformation - appending the suffix "||1" to the text form of the data.
 */
public final class SignedByteTransform extends ByteTransform{
    public SignedByteTransform() {}

    public SignedByteTransform(ByteTransform next) {
        super(next);
    }

    @Override
    public final byte[] transform(byte[] data) {
        // Works on the text form, so data reading "ab" comes back as the bytes of "ab||1".
        String text = ByteStringCodec.toText(data);
        text += "||1";
        return ByteStringCodec.toBytes(text);
    }
}
