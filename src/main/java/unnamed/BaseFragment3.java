/*
 * Base fragment that inflates a layout chosen by the subclass, binds its views with ButterKnife,
 * then calls two hooks: initView from onViewCreated once the view exists, and initData later from
 * onActivityCreated. The attached Context is kept for subclasses. The binding and root view are
 * cleared when the view is destroyed, so a later onCreateView binds afresh.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment3 extends Fragment implements View.OnClickListener {

    public Context context;
    /** The inflated layout while the view exists, null after onDestroyView. */
    protected View rootView;
    /** Set while the views are bound, null after onDestroyView. */
    protected Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the view is not attached here; the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        rootView = view;
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a destroy with no earlier bind, and nulling the field keeps a second
        // unbind from being called.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public abstract void initView(View view);

    public abstract void initData();

    public abstract int getLayoutId();

}
