/*
 * Exposes each DAO operation as an rx Observable: every method puts a single DAO call inside a
 * Callable and passes it to wrap from RxBase, so the database work happens when that Callable is
 * invoked, not when the method is called. Writes emit the entity, array or Iterable they were
 * given, deletes emit null as Void, and loads and count emit the DAO's result. The scheduler given
 * to the constructor goes straight to RxBase.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Scheduler;

@Exposed
public class RxDao<T, K> extends RxBase {

    /**
     * Set once in the constructor; every method reaches it through daoOf rather than through the
     * field.
     */
    private final AbstractDao<T, K> dao;

    @Exposed
    public RxDao(AbstractDao<T, K> dao) {
        // Delegates with a null scheduler and leaves its meaning to RxBase.
        this(dao, null);
    }

    @Exposed
    public RxDao(AbstractDao<T, K> dao, Scheduler scheduler) {
        super(scheduler);
        this.dao = dao;
    }

    /**
     * Takes and returns raw types, so every call made on the result is unchecked, which is why
     * load2 must cast to T; passing null throws NullPointerException.
     */
    public static AbstractDao daoOf(RxDao dao){
        return dao.dao;
    }

    @Exposed
    public AbstractDao<T, K> getDao() {
        return dao;
    }

    /** Convenient call for {@link AbstractDao#insert(Object)}. */
    @Exposed
    public Observable<T> insert2(final T entity) {

        // Inside the anonymous Callable, RxDao.this names the outer instance, while plain this
        // would be the Callable itself.
        return wrap(new Callable<T>() {
            @Override
            public T call() throws Exception {
                daoOf(RxDao.this).insert(entity);
                // Emits the very instance that was passed in; if insert throws, the exception
                // leaves call() before this return.
                return entity;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#insertOrReplace(Object)}. */
    @Exposed
    public Observable<T> insertOrReplace2(final T entity) {
        return wrap(new Callable<T>() {
            @Override
            public T call() throws Exception {
                daoOf(RxDao.this).insertOrReplace(entity);
                // As in insert2, the result is the caller's own object, not a reloaded copy.
                return entity;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#save(Object)}. */
    @Exposed
    public Observable<T> save2(final T entity) {

        return wrap(new Callable<T>() {
            @Override
            public T call() throws Exception {
                daoOf(RxDao.this).save(entity);
                return entity;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. */
    @Exposed
    public Observable<T> update2(final T entity) {

        return wrap(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // The entity comes back as the same object, carrying only what update itself may
                // have changed on it.
                daoOf(RxDao.this).update(entity);
                return entity;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. */
    @Exposed
    public Observable<T> refresh2(final T entity) {

        return wrap(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // Any fields that refresh sets on the entity are visible to subscribers, since the
                // same object is emitted.
                daoOf(RxDao.this).refresh(entity);
                return entity;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. */
    @Exposed
    public Observable<Void> delete2(final T entity) {
        return wrap(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                daoOf(RxDao.this).delete(entity);
                // Void cannot be instantiated, so null is the only possible result.
                return null;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#deleteByKey(Object)}. */
    @Exposed
    public Observable<Void> deleteByKey2(final K key) {

        return wrap(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The key is captured as a final parameter so the Callable can read it later, when
                // it runs.
                daoOf(RxDao.this).deleteByKey(key);
                return null;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#deleteAll()}. */
    @Exposed
    public Observable<Void> deleteAll2() {

        return wrap(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                daoOf(RxDao.this).deleteAll();
                return null;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#load(Object)}. */
    @Exposed
    public Observable<T> load2(final K key) {

        return wrap(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // daoOf yields a raw AbstractDao whose load result is Object, so it is cast to T;
                // because of erasure the cast checks nothing here.
                return (T) daoOf(RxDao.this).load(key);
            }
        });
    }

    /** Convenient call for {@link AbstractDao#loadAll()}. */
    @Exposed
    public Observable<List<T>> loadAll2() {

        return wrap(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                // The raw List from the DAO becomes a List<T> through an unchecked conversion.
                return daoOf(RxDao.this).loadAll();
            }
        });
    }

    /** Convenient call for {@link AbstractDao#count()}. */
    @Exposed
    public Observable<Long> count2() {

        return wrap(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The count reaches subscribers as a Long, the Observable's element type.
                return daoOf(RxDao.this).count();
            }
        });
    }

    /** Convenient call for {@link AbstractDao#insertInTx(Object...)}. */
    @Exposed
    public Observable<Object[]> insertInTx2(final T... entities) {

        return wrap(new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                daoOf(RxDao.this).insertInTx(entities);
                // The varargs array itself is emitted, not a copy, and it is typed as Object[]
                // rather than T[]; if the caller passed an array directly, later edits to it show
                // in the result.
                return entities;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#insertInTx(Iterable)}. */
    @Exposed
    public Observable<Iterable<T>> insertInTx3(final Iterable<T> entities) {

        return wrap(new Callable<Iterable<T>>() {
            @Override
            public Iterable<T> call() throws Exception {
                daoOf(RxDao.this).insertInTx(entities);
                // Returns the same Iterable the DAO iterated; the array and Iterable overloads are
                // told apart by names ending in 2 and 3.
                return entities;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#insertOrReplaceInTx(Object...)}. */
    @Exposed
    public Observable<Object[]> insertOrReplaceInTx2(final T... entities) {

        return wrap(new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                daoOf(RxDao.this).insertOrReplaceInTx(entities);
                return entities;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#insertOrReplaceInTx(Iterable)}. */
    @Exposed
    public Observable<Iterable<T>> insertOrReplaceInTx3(final Iterable<T> entities) {

        return wrap(new Callable<Iterable<T>>() {
            @Override
            public Iterable<T> call() throws Exception {
                daoOf(RxDao.this).insertOrReplaceInTx(entities);
                // Same as insertInTx3 but calls insertOrReplaceInTx; the Iterable is emitted as
                // given.
                return entities;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#saveInTx(Object...)}. */
    @Exposed
    public Observable<Object[]> saveInTx2(final T... entities) {

        return wrap(new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                daoOf(RxDao.this).saveInTx(entities);
                return entities;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#saveInTx(Iterable)}. */
    @Exposed
    public Observable<Iterable<T>> saveInTx3(final Iterable<T> entities) {

        return wrap(new Callable<Iterable<T>>() {
            @Override
            public Iterable<T> call() throws Exception {
                daoOf(RxDao.this).saveInTx(entities);
                return entities;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#updateInTx(Object...)}. */
    @Exposed
    public Observable<Object[]> updateInTx2(final T... entities) {

        return wrap(new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                daoOf(RxDao.this).updateInTx(entities);
                return entities;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#updateInTx(Iterable)}. */
    @Exposed
    public Observable<Iterable<T>> updateInTx3(final Iterable<T> entities) {

        return wrap(new Callable<Iterable<T>>() {
            @Override
            public Iterable<T> call() throws Exception {
                daoOf(RxDao.this).updateInTx(entities);
                return entities;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#deleteInTx(Object...)}. */
    @Exposed
    public Observable<Void> deleteInTx2(final T... entities) {

        return wrap(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                daoOf(RxDao.this).deleteInTx(entities);
                // Deletes emit null rather than the removed entities, so subscribers receive no
                // objects back.
                return null;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#deleteInTx(Iterable)}. */
    @Exposed
    public Observable<Void> deleteInTx3(final Iterable<T> entities) {

        return wrap(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                daoOf(RxDao.this).deleteInTx(entities);
                return null;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#deleteByKeyInTx(Object...)}. */
    @Exposed
    public Observable<Void> deleteByKeyInTx2(final K... keys) {

        return wrap(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                daoOf(RxDao.this).deleteByKeyInTx(keys);
                // keys is the varargs array of K and is handed to the DAO in a single call.
                return null;
            }
        });
    }

    /** Convenient call for {@link AbstractDao#deleteByKeyInTx(Iterable)}. */
    @Exposed
    public Observable<Void> deleteByKeyInTx3(final Iterable<K> keys) {

        return wrap(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                daoOf(RxDao.this).deleteByKeyInTx(keys);
                return null;
            }
        });
    }
}
