/*
 * Base for generators of random primary keys for one DAO type; it keeps the DAO class and one
 * Random created per instance, which subclasses use in randomString().
 */
package unnamed;

import java.util.Random;

/**
 * Makes random primary keys for entities of one DAO type.
 */
public abstract class RandomKeyProvider<D extends AbstractDao<T, K>, T, K> {

    protected final Random random;
    protected final Class<D> daoClass;

    public RandomKeyProvider(Class<D> daoClass) {
        this.daoClass = daoClass;
        this.random = new Random();
    }

    /** A new random key. */
    public abstract K randomString();
}
