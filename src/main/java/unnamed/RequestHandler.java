/*
 * Abstract launcher for requests of type I: subclasses implement the two-argument submit and
 * cancel, and createConverter supplies the ActivityResultContract for I.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import androidx.core.app.ActivityOptionsCompat;
import androidx.activity.result.contract.ActivityResultContract;

public abstract class RequestHandler<I> {

    public abstract void submitWithCallback(@SuppressLint("UnknownNullness") I request, @Nullable ActivityOptionsCompat error);

    public void submit(@SuppressLint("UnknownNullness") I request) {
        // Delegates to the abstract variant with no ActivityOptionsCompat.
        this.submitWithCallback(request, null);
    }

    @NonNull
    public abstract ActivityResultContract<I, ?> createConverter();

    @CancelAnnotation
    public abstract void cancel();
}
