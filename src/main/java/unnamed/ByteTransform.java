/*
 * Subclasses implement transform(); the no-argument constructor leaves next null, which marks the
 * last step of a chain.
 */
package unnamed;

/**
 * One step of a chain that changes a byte array; the next step, if any, is kept for the chain.
 */
public abstract class ByteTransform {

    protected final ByteTransform next;

    public ByteTransform() {
        this(null);
    }

    public ByteTransform(ByteTransform next) {
        this.next = next;
    }

    public abstract byte[] transform(byte[] data);
}
