package unnamed;

/**
 * Marks a class that records a known camera behaviour of some devices; the ones that apply to
 * this device are kept and looked up by class.
 */
public interface Component {
}
