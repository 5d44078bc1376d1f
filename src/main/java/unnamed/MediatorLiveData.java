/*
 * A LiveData that observes other LiveData sources and passes each change to a per-source observer.
 * Sources are kept in an IterableMap keyed by the source. A source observes only while this object
 * has active observers: onActive plugs every source and onInactive unplugs them. Adding a source
 * while active plugs it right away.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.lifecycle.LiveData;

import java.util.Iterator;
import java.util.Map;
import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

public class MediatorLiveData<T> extends ObservableLiveData<T> {
    private IterableMap<LiveData<?>, MediatorSource<?>> sources = new IterableMap<>();

    @CancelAnnotation
    public <S> void addSource(@NonNull LiveData<S> source, @NonNull Observer<? super S> onChanged) {
        MediatorSource<S> e = new MediatorSource<>(source, onChanged);
        // putIfAbsent keeps the first registration; a later call only reads what is already
        // stored.
        MediatorSource<?> existing = this.sources.putIfAbsent(source, e);
        // The same source with the same observer instance is a silent no-op; a different observer
        // is rejected.
        if (existing != null && existing.observer != onChanged) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        } else if (existing != null) {
            return;
        }
        // When inactive, the new source stays unplugged until onActive runs.
        if (this.hasActiveObservers()) {
            e.plug();
        }
    }

    @CancelAnnotation
    public <S> void removeSource(@NonNull LiveData<S> toRemote) {
        // Unplugging after removal stops the source from calling a mediator that no longer tracks
        // it; unknown sources are ignored.
        MediatorSource<?> source = this.sources.remove(toRemote);
        if (source != null) {
            source.unplug();
        }
    }

    @CallSuper
    @Override
    public void onActive() {
        // Subclasses that override this must call super, or their sources never start observing.
        Iterator<Map.Entry<LiveData<?>, MediatorSource<?>>> iterator = this.sources.iterator();
        while(iterator.hasNext()) {
            Map.Entry<LiveData<?>, MediatorSource<?>> source = iterator.next();
            source.getValue().plug();
        }
    }

    @CallSuper
    @Override
    public void onInactive() {
        Iterator<Map.Entry<LiveData<?>, MediatorSource<?>>> iterator = this.sources.iterator();
        while(iterator.hasNext()) {
            Map.Entry<LiveData<?>, MediatorSource<?>> source = iterator.next();
            source.getValue().unplug();
        }
    }

    /**
     * Links one source to its observer, registering itself as a forever observer while plugged.
     */
    public static class MediatorSource<V> implements Observer<V> {
        public final LiveData<V> source;
        public final Observer<? super V> observer;
        public int version = -1;

        public MediatorSource(LiveData<V> source, Observer<? super V> observer) {
            this.source = source;
            this.observer = observer;
        }

        public void plug() {
            // observeForever ignores lifecycle, so unplug must balance each plug or the source
            // keeps delivering.
            this.source.observeForever(this);
        }

        public void unplug() {
            this.source.removeObserver(this);
        }

        // Forwards a value only when the source's version has changed since the last delivery.
        @Override
        public void onChanged(@NonNull V v) {
            if (this.version != this.source.g()) {
                this.version = this.source.g();
                this.observer.onChanged(v);
            }

        }
    }
}
