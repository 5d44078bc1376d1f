package unnamed;

/**
 * Key type for looking up a binder-backed entry; implementations define equality.
 */
public interface BinderKey {}
