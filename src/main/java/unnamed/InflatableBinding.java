package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;

/**
 * A utility class that handles view stub inflation.
 * <p>
 * This class keeps the root View and binding of the newly inflated View so that it can be
 * retrieved later.
 * <p>
 * This class holds onto a given {@link ViewStub} and replaces it with {@code null} when it is
 * inflated.
 */
public class InflatableBinding {

    private View rootView;
    private ViewDataBinding binding;
    private ViewStub viewStub;
    private ViewDataBinding pendingBinding;
    private ViewStub.OnInflateListener userInflateListener;

    private ViewStub.OnInflateListener inflateCallback = new ViewStub.OnInflateListener() {

        @Override
        public void onInflate(ViewStub stub, View inflated) {
            rootView = inflated;
            // setPendingBinding must be called before the stub inflates, or this line throws on a
            // null pendingBinding.
            binding = DataBindingHelper.bind(pendingBinding.mBindingComponent, inflated, stub.getLayoutResource());
            // Clearing the stub marks it as used, so setUserInflateListener ignores any listener
            // set after inflation.
            viewStub = null;
            if (userInflateListener != null) {
                userInflateListener.onInflate(stub, inflated);
                // The user listener is dropped after one call, so it fires at most once.
                userInflateListener = null;
            }
            // These calls run only after the user listener has seen the inflated view.
            pendingBinding.invalidateAll();
            pendingBinding.executePendingBindings();
        }
    };

    public InflatableBinding(@NonNull ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(inflateCallback);
    }


    @Nullable
    public ViewDataBinding getBinding() {
        return binding;
    }


    public View getRootView() {
        return rootView;
    }


    @Nullable
    public ViewStub getViewStub() {
        return viewStub;
    }


    /**
     * rootView is set only by the inflate callback, so this stays false until the stub inflates.
     */
    public boolean isInflated() {
        return rootView != null;
    }


    public void setPendingBinding(@NonNull ViewDataBinding binding) {
        this.pendingBinding = binding;
    }


    public void setUserInflateListener(@Nullable ViewStub.OnInflateListener listener) {
        if (viewStub != null) {
            userInflateListener = listener;
        }
    }

}
