package unnamed;

import androidx.annotation.NonNull;

public interface ItemCollection extends CameraProvider {
    /**
     * Returns whether or not the collection contains the given {@link UseCase}.
     */
    boolean contains(@NonNull UseCase useCase);

    /**
     * Adds use cases to the collection.
     */
    void addItems(@NonNull UseCase... useCases);

    /**
     * Removes every use case held by the collection.
     */
    void clear();
}
