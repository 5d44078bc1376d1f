/*
 * Subclasses wrap blocking calls with wrap(Callable), which puts off the call until subscription,
 * and pass ready Observables through wrap(Observable). Both paths apply the shared scheduler the
 * same way.
 */
package unnamed;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Scheduler;

/**
 * Base of the Rx wrappers: turns a call into an Observable that runs it on subscription, and
 * subscribes on the given scheduler when there is one.
 */
@Exposed
public class RxBase {

    /**
     * When null, subscribeOn is never applied.
     */
    protected final Scheduler scheduler;

    /** No default scheduler: work runs on the subscribing thread. */
    public RxBase() {
        this.scheduler = null;
    }

    /** @param scheduler used to subscribe to the returned Observables; may be null */
    public RxBase(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** An Observable that calls the callable on each subscription and emits its result. */
    protected <R> Observable<R> wrap(Callable<R> callable) {
        // fromCallable runs nothing until subscription and runs again for each subscriber; an
        // exception from the callable reaches the subscriber as onError.
        return wrap(Observable.fromCallable(callable));
    }

    protected <R> Observable<R> wrap(Observable<R> observable) {
        if (scheduler != null) {
            return observable.subscribeOn(scheduler);
        }
        return observable;
    }
}
