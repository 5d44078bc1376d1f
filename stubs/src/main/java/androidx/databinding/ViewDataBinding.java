// Stand-in for androidx.databinding (the data-binding runtime is not served): the base of a
// generated binding, with the binding component it was made with and the two calls that
// refresh its views.
package androidx.databinding;

public abstract class ViewDataBinding {
    public final Object mBindingComponent;

    protected ViewDataBinding(Object bindingComponent) {
        this.mBindingComponent = bindingComponent;
    }

    /** Marks every binding expression dirty. */
    public abstract void invalidateAll();

    /** Evaluates the dirty binding expressions now. */
    public abstract void executePendingBindings();
}
