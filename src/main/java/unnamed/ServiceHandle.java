package unnamed;

/**
 * A handle to a service handed out by a provider.
 */
public interface ServiceHandle {}
