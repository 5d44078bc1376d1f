package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.LazyList;

/**
 * Wraps an entity query in Observables. The query is prepared inside each emission, so every
 * subscription runs it again.
 */
@Exposed
public class RxQueryWrapper<T> extends RxBase {

    private final Query<T> query;

    public RxQueryWrapper(Query<T> query) {
        this.query = query;
    }

    /**
     * The scheduler is handed to RxBase, which decides where the wrapped work runs.
     */
    public RxQueryWrapper(Query<T> query, Scheduler scheduler) {
        super(scheduler);
        this.query = query;
    }

    /**
     * Query and get all entities as a {@link List}.
     *
     * @return Observable with the result list once loading completes.
     */
    @Exposed
    public Observable<List<T>> queryAll() {
        return wrap(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return query.forCurrentThread().list();
            }
        });
    }

    /**
     * Query and emit the entities one by one.
     *
     * @return An observable emitting each entity.
     */
    public Observable<T> streamAll() {
        Observable<T> stream = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    // The lazy list keeps a cursor open; the finally block closes it on every
                    // exit, including unsubscription and a throwing onNext.
                    LazyList cursor = query.forCurrentThread().listLazy();
                    try {
                        for (Object item : cursor) {
                            // Checked before each item so iteration stops once the subscriber
                            // leaves.
                            if (subscriber.isUnsubscribed()) {
                                break;
                            }
                            subscriber.onNext((T) item);
                        }
                    } finally {
                        cursor.close();
                    }
                    // No completion is sent to a subscriber that has already unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Throwable e) {
                    // Fatal errors are rethrown; all others reach the subscriber as onError.
                    Exceptions.throwIfFatal(e);
                    subscriber.onError(e);
                }
            }
        });
        return wrap(stream);
    }

    /**
     * Query and get a single entity of the result.
     *
     * @return An observable with the result.
     */
    @Exposed
    public Observable<T> queryFirst() {
        return wrap(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return query.forCurrentThread().unique();
            }
        });
    }
}
