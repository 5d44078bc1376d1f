/*
 * Binds the views of a screen with a WebView to fields of the target activity. It also wires three
 * of them, the back icon, the agree button and the agree-intro text, to the target's
 * onViewClicked. Those three views are kept in private fields as well, because unbind nulls the
 * target's fields before it removes their listeners. The binding is single-use: after unbind the
 * target is null and a second call throws.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.TimeCountDownWebActivity;

public class TimeCountDownWebActivityBinding<T extends TimeCountDownWebActivity> implements Unbinder {
  public T target;

  /**
   * These fields are separate from the target's fields, which unbind clears before it detaches the
   * listeners.
   */
  private View ivBackView;
  private View btnAgreeView;
  private View introView;

  public TimeCountDownWebActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    View view;
    // The view is looked up as a plain View first, so the same instance can be cast into the field
    // and given a listener. The description names both uses for the error text of a failed lookup.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three listeners call the same onViewClicked, so the target must tell the clicks apart by
    // the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wv = finder.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.view_error = finder.findRequiredViewAsType(source, R.id.view_error, "field 'view_error'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_to_agree, "field 'btn_to_agree' and method 'onViewClicked'");
    target.btn_to_agree = finder.castView(view, R.id.btn_to_agree, "field 'btn_to_agree'", TextView.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_button = finder.findRequiredViewAsType(source, R.id.layout_button, "field 'layout_button'", LinearLayout.class);
    target.layout_agree_intro = finder.findRequiredViewAsType(source, R.id.layout_agree_intro, "field 'layout_agree_intro'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_to_agree_intro, "field 'tv_to_agree_intro' and method 'onViewClicked'");
    target.tv_to_agree_intro = finder.castView(view, R.id.tv_to_agree_intro, "field 'tv_to_agree_intro'", TextView.class);
    introView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.wv = null;
    target.view_error = null;
    target.btn_to_agree = null;
    target.layout_button = null;
    target.layout_agree_intro = null;
    target.tv_to_agree_intro = null;

    // Removing the listeners drops the anonymous classes, which captured the target when they were
    // created.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    introView.setOnClickListener(null);
    introView = null;

    this.target = null;
  }
}
