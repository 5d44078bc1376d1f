package unnamed;

/**
 * A data source handed out by a provider.
 */
public interface Source {}
