/*
 * Wires the views of an anchor head-image screen into fields on its activity and sends clicks on
 * five views to the activity's single onViewClicked handler. The constructor looks up each view in
 * source through the Finder and stores typed references on the target. It also keeps its own
 * references to the clickable views. unbind later clears the target's fields, removes the
 * listeners and drops the target, so it can run only once after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.ui.activity.verifynew.AnchorHeadImageActivity;

/**
 * Binds the views and click handlers of an {@link AnchorHeadImageActivity}.
 */
public class AnchorHeadImageActivityViewBinding<T extends AnchorHeadImageActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public T target;

  private View backView;

  private View changeHeadView;

  private View gotoVerifyView;

  private View useAgreementView;

  /**
   * layout_head has no field on the target, so this is the binding's only reference to it, needed
   * to remove its listener.
   */
  private View headLayoutView;

  public AnchorHeadImageActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    // One lookup serves both the field and the click handler, and castView checks that the view
    // really is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores rapid repeated clicks. Every handler forwards to the same
    // onViewClicked, which has to tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so lookup and cast happen in one call.
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.layout_add_cover = finder.findRequiredViewAsType(source, R.id.layout_add_cover, "field 'layout_add_cover'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rb_change_head, "field 'rb_change_head' and method 'onViewClicked'");
    target.rb_change_head = finder.castView(view, R.id.rb_change_head, "field 'rb_change_head'", RoundButton.class);
    changeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_goto_verify, "field 'rb_goto_verify' and method 'onViewClicked'");
    target.rb_goto_verify = finder.castView(view, R.id.rb_goto_verify, "field 'rb_goto_verify'", RoundButton.class);
    gotoVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_useagreement, "field 'tv_useagreement' and method 'onViewClicked'");
    target.tv_useagreement = finder.castView(view, R.id.tv_useagreement, "field 'tv_useagreement'", TextView.class);
    useAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view only gets a click handler and is never stored on the target.
    view = finder.findRequiredView(source, R.id.layout_head, "method 'onViewClicked'");
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call stops here with a clear message rather than failing on the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top = null;
    target.iv_back = null;
    target.iv_head = null;
    target.layout_add_cover = null;
    target.rb_change_head = null;
    target.rb_goto_verify = null;
    target.tv_useagreement = null;

    // Removing the listeners releases the anonymous handlers, which each capture target.
    backView.setOnClickListener(null);
    backView = null;
    changeHeadView.setOnClickListener(null);
    changeHeadView = null;
    gotoVerifyView.setOnClickListener(null);
    gotoVerifyView = null;
    useAgreementView.setOnClickListener(null);
    useAgreementView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;

    this.target = null;
  }
}
