/*
 * Adapts an OnScrollListener to the ScrollStateListener interface. Scroll progress goes to the
 * wrapped listener, and the start and settle callbacks do nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.personal.widget.discretescrollview.DiscreteScrollView;

/**
 * 一个包装器 {@link DiscreteScrollView.OnScrollListener}，
 * 将滚动回调委托给提供的 listener。
 */
public class DelegatingScrollListener<T extends RecyclerView.ViewHolder> implements
        DiscreteScrollView.ScrollStateListener<T> {

    // 滚动监听器
    private DiscreteScrollView.OnScrollListener<T> delegate;

    /**
     * The delegate must not be null, because onCoverScrolled and equals call it without a check.
     */
    public DelegatingScrollListener(@NonNull DiscreteScrollView.OnScrollListener<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCoverScrolled(float scrollPosition,
                           int currentIndex,
                           int newIndex,
                           @Nullable T currentHolder,
                           @Nullable T newCurrent) {
        // 委托给内部监听器
        delegate.onScrolled(scrollPosition, currentIndex, newIndex, currentHolder, newCurrent);
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when their delegates are equal, so a new wrapper around the same
        // listener matches one already registered. Any other object falls back to identity
        // comparison.
        if (o instanceof DelegatingScrollListener) {
            // 比较被包装的监听器
            DelegatingScrollListener<?> another = (DelegatingScrollListener<?>) o;
            return delegate.equals(another.delegate);
        }
        return super.equals(o);
    }

    /**
     * No-op; only scroll progress is forwarded.
     */
    @Override
    public void onCoverScrollStarted(@NonNull T currentItemHolder, int adapterPosition) {
    }

    @Override
    public void onCoverSettled(@NonNull T currentItemHolder, int adapterPosition) {
    }
}
