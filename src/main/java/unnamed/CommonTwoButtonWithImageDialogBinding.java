/*
 * Binds a dialog's views into its target's fields and routes clicks on the left button, right
 * button and close icon to the target's onViewClicked. The constructor looks up every view at once
 * and fails if a required one is missing. unbind undoes all of this and may be called only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.smssdk.R;

import com.mm.michat.common.activity.CommonTwoButtonWithImageDialog;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.widget.RoundImageView;

public class CommonTwoButtonWithImageDialogBinding<T extends CommonTwoButtonWithImageDialog> implements Unbinder {
    public T target;
    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View leftButtonView;
    private View rightButtonView;
    private View closeView;

    public CommonTwoButtonWithImageDialogBinding(T target, Finder finder, Object source) {

        this.target = target;

        target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.imgsmall = finder.findRequiredViewAsType(source, com.mm.michat.R.id.imgsmall, "field 'imgsmall'", RoundImageView.class);
        // findRequiredView throws when the id is absent from source, so a layout missing any of
        // these views fails at bind time. The message names the field and method for that error.
        View view = finder.findRequiredView(source, com.mm.michat.R.id.tv_commit_round_left, "field 'tv_commit_round_left' and method 'onViewClicked'");
        target.tv_commit_round_left = finder.castView(view, com.mm.michat.R.id.tv_commit_round_left, "field 'tv_commit_round_left'", AlxUrlRoundButton.class);
        this.leftButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        View view1 = finder.findRequiredView(source, com.mm.michat.R.id.tv_commit_round_right, "field 'tv_commit_round_right' and method 'onViewClicked'");
        target.tv_commit_round_right = finder.castView(view1, com.mm.michat.R.id.tv_commit_round_right, "field 'tv_commit_round_right'", AlxUrlRoundButton.class);
        this.rightButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.tv_title = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_content_small = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_content_small, "field 'tv_content_small'", TextView.class);
        View view2 = finder.findRequiredView(source, com.mm.michat.R.id.img_close, "field 'img_close' and method 'onViewClicked'");
        target.img_close = finder.castView(view2, com.mm.michat.R.id.img_close, "field 'img_close'", ImageView.class);
        this.closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every bound field and detaches the listeners so the dialog and its views can be
     * released. Setting target to null last makes a second call throw IllegalStateException.
     */
    public void unbind() {

        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target.image = null;
            this.target.imgsmall = null;
            this.target.tv_commit_round_left = null;
            this.target.tv_commit_round_right = null;
            this.target.tv_title = null;
            this.target.tv_content = null;
            this.target.tv_content_small = null;
            this.target.img_close = null;
            this.leftButtonView.setOnClickListener(null);
            this.leftButtonView = null;
            this.rightButtonView.setOnClickListener(null);
            this.rightButtonView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.target = null;
        }
    }
}
