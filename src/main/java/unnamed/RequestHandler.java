package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

public abstract class RequestHandler<I> {

    /**
     * Passing null for error is what submit does when the caller gives no error handler.
     */
    public abstract void submitWithCallback(@SuppressLint("UnknownNullness") I request, @Nullable RequestError error);

    /**
     * Shortcut that submits with no error callback.
     */
    public void submit(@SuppressLint("UnknownNullness") I request) {
        this.submitWithCallback(request, null);
    }

    @NonNull
    public abstract Converter<I, ?> createConverter();

    @CancelAnnotation
    public abstract void cancel();
}
