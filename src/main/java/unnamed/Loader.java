package unnamed;

/**
 * Loads a value asynchronously.
 */
@Keep @KeepMembers public interface Loader<V> {
  /**
   * May throw while creating the Single, before any subscription.
   */
  Single<V> load() throws Exception;
}
