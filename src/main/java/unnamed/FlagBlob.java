/*
 * Mutable pair of a boolean flag and a byte array. The constructor stores the array reference
 * without copying it. Because the accessors are private, code outside the class reads and writes
 * the public fields directly.
 */
package unnamed;

public final class FlagBlob {

    // - Campos de instancia ---------------------------------------------------------------

    public boolean flag;
    public byte[] payload;

    // - Métodos públicos ------------------------------------------------------------------

    public FlagBlob(final boolean flag, final byte[] payload) {
        super();
        this.flag = flag;
        this.payload = payload;
    }

    // - Métodos privados ------------------------------------------------------------------

    private void setFlag(final boolean flag) {
        this.flag = flag;
    }

    private void setPayload(final byte[] payload) {
        this.payload = payload;
    }

    private boolean isFlag() {
        return flag;
    }

    private byte[] getPayload() {
        return payload;
    }

}
