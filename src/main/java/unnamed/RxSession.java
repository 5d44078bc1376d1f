/*
 * Exposes a greenDAO session's transactions as RxJava 1 Observables. Each rx method wraps a
 * Callable that runs the work through callInTx or runInTx and passes it to the inherited wrap,
 * with the scheduler given to the second constructor.
 */
package unnamed;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Scheduler;
import org.greenrobot.greendao.AbstractDaoSession;

@Exposed
public class RxSession extends RxBase {
    private final AbstractDaoSession session;

    public RxSession(AbstractDaoSession session) {
        super();
        this.session = session;
    }

    public RxSession(AbstractDaoSession session, Scheduler scheduler) {
        super(scheduler);
        this.session = session;
    }

    @Exposed
    public AbstractDaoSession getSession() {
        return session;
    }

    @Exposed
    public <T> Observable<T> rxCallInTx(final Callable<T> callable) {
        return wrap(new Callable<T>() {
            public T call() throws Exception {
                return session.callInTx(callable);
            }
        });
    }

    @Exposed
    public Observable<Void> rxRunInTx(final Runnable runnable) {
        return wrap(new Callable<Void>() {
            public Void call() throws Exception {
                session.runInTx(runnable);
                // runInTx has no result, so the Observable emits null as its Void value.
                return null;
            }
        });

    }
}
