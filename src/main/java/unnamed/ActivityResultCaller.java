/*
 * Declares two ways to register an activity-result contract with a callback, each returning a
 * RequestHandler typed by the contract's input; one takes an explicit ActivityResultRegistry and
 * the other does not.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.ActivityResultCallback;

public interface ActivityResultCaller {
    @NonNull
    <I, O> RequestHandler<I> registerForActivityResult(
            @NonNull ActivityResultContract<I, O> contract,
            @NonNull ActivityResultRegistry registry,
            @NonNull ActivityResultCallback<O> callback);

    @NonNull
    <I, O> RequestHandler<I> registerForActivityResult(
            @NonNull ActivityResultContract<I, O> contract,
            @NonNull ActivityResultCallback<O> callback);
}
