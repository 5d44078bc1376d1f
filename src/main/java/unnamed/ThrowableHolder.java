package unnamed;

/** A holder for a {@link Throwable}. */
public class ThrowableHolder implements PayloadHolder {
    /**
     * The payload starts null and is unrelated to error or fatal. setPayload replaces it without
     * checks.
     */
    private Object payload;

    /** The held {@link Throwable}. */
    public final Throwable error;

    /** Whether {@link #error} is treated as fatal. */
    public final boolean fatal;

    /** Constructs a non-fatal {@link ThrowableHolder} with the given {@code error}. */
    public ThrowableHolder(Throwable error) {
        this.error = error;
        this.fatal = false;
    }

    /**
     * Lets the caller mark the error as fatal. The single-argument constructor always yields
     * false.
     */
    public ThrowableHolder(Throwable error, boolean fatal) {
        this.error = error;
        this.fatal = fatal;
    }

    @Override
    public Object getPayload(){
        return payload;
    }

    @Override
    public void setPayload(Object o){
        payload = o;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isFatal() {
        return fatal;
    }
}
