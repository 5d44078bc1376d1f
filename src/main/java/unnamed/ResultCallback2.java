package unnamed;

public interface ResultCallback2<V> {
    void onSuccess(@MaybeNull V value);

    void onFailure(Throwable t);
}
