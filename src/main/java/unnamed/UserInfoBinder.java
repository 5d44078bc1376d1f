/*
 * Binds the views of LvzhouQuickSetUserInfoBySelfActivity2's layout to the target's fields and
 * sends clicks on seven of them to target.onViewClicked. The constructor finds each view in source
 * through Finder, stores it on the target, and keeps each clickable one in a view2586-view2594
 * field. unbind clears the target's fields, detaches the listeners through those fields and then
 * drops the target, so it may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mitera.lvzhou.activity.LvzhouQuickSetUserInfoBySelfActivity2;
import com.mm.michat.R;

public class UserInfoBinder<T extends LvzhouQuickSetUserInfoBySelfActivity2> implements Unbinder {

    /**
     * Set to null by unbind, which then marks this binder as already cleared.
     */
    public T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View view2586;
    private View view2589;

    private View view2590;

    private View view2591;

    private View view2592;

    private View view2593;

    private View view2594;

    /**
     * Every lookup is required, so the layout must contain each id; the text passed with it names
     * the field and method in the error raised when a view is missing.
     */
    public UserInfoBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Views with no click handler are found and cast in a single call.
        target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
        // castView checks the view's type before it is stored; a view of another class fails here.
        target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
        view2586 = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All clickable views share one handler, which must tell them apart by the view it
                // is passed.
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
        target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
        view2589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The nickname field and its layout only get their fields set, with no click handler.
        target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
        target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
        // The birthday row is clickable, but the text view inside it is only stored.
        view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClicked'");
        target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
        view2590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onViewClicked'");
        target.layoutArea = finder.castView(view, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
        view2591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The memo and label rows follow the same pattern: the text view is stored, and the row
        // gets the click handler.
        target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_memotext, "field 'layoutMemotext' and method 'onViewClicked'");
        target.layoutMemotext = finder.castView(view, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
        view2592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.stvLabel = finder.findRequiredViewAsType(source, R.id.stv_label, "field 'stvLabel'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onViewClicked'");
        target.layoutLabel = finder.castView(view, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
        view2593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The commit button is stored as a TextView and routed to the same handler as the rows.
        view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
        target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
        view2594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Each field set in the constructor is cleared so the target no longer holds its views.
        target.llContent = null;
        target.ivHeadpho = null;
        target.addheadpho = null;
        target.etNickname = null;
        target.layoutNickname = null;
        target.stvBirthday = null;
        target.layoutBirthday = null;
        target.stvArea = null;
        target.layoutArea = null;
        target.stvMemotext = null;
        target.layoutMemotext = null;
        target.stvLabel = null;
        target.layoutLabel = null;
        target.rbCommit = null;

        // Each listener is removed before its field is dropped, so the views no longer point back
        // to the target through the click handler.
        view2586.setOnClickListener(null);
        view2586 = null;
        view2589.setOnClickListener(null);
        view2589 = null;
        view2590.setOnClickListener(null);
        view2590 = null;
        view2591.setOnClickListener(null);
        view2591 = null;
        view2592.setOnClickListener(null);
        view2592 = null;
        view2593.setOnClickListener(null);
        view2593 = null;
        view2594.setOnClickListener(null);
        view2594 = null;

        // target is cleared last, after all its fields are reset, which marks the binding as gone.
        this.target = null;
    }
}
