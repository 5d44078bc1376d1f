/*
 * Pushes each value to the observers synchronously on the caller's thread and does not store it,
 * so an observer added later gets only values set afterwards.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that tells its observers each time it is set.
 */
public class ObservableValue<T> {

    private final List<Observer<? super T>> observers = new ArrayList<>();

    public void observe(Observer<? super T> observer) {
        observers.add(observer);
    }

    /** Tells every observer, in the order they were added. */
    public void setValue(T value) {
        // Iterating over a copy lets an observer add observers or call removeObservers during
        // dispatch without a ConcurrentModificationException.
        for (Observer<? super T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    public void removeObservers() {
        observers.clear();
    }
}
