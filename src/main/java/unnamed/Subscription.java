package unnamed;

/**
 * The subscriber a {@link PooledMessage} is delivered to.
 */
public class Subscription {
}
