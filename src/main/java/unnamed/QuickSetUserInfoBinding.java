/*
 * Binds views in a QuickSetUserInfoBySelfActivity2 layout to the activity's fields and sends
 * clicks on seven of them to activity.onViewClicked. The constructor looks up each view by id
 * through the Finder and casts it to its field's type. It keeps each clickable view in a private
 * field. unbind later clears the activity fields, detaches those seven listeners and drops the
 * target. It works only once, because a second call finds target null and throws.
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

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;

public class QuickSetUserInfoBinding<T extends QuickSetUserInfoBySelfActivity2> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public T target;

  /**
   * This and the next six fields hold the clickable views only so that unbind can remove the
   * listeners the constructor set on them.
   */
  private View ivHeadphoView;

  private View addheadphoView;

  private View layoutBirthdayView;

  private View layoutAreaView;

  private View layoutMemotextView;

  private View layoutLabelView;

  private View rbCommitView;

  /**
   * object is the root the Finder searches. Each findRequired call throws if the id is missing,
   * and the description string names the field in that error.
   */
  public QuickSetUserInfoBinding(final T activity, Finder finder, Object object) {
    this.target = activity;

    activity.llContent = finder.findRequiredViewAsType(object, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    // A clickable view is first found as a plain View so the same reference can get a listener and
    // be kept for unbind, then it is cast for the activity field.
    View view7 = finder.findRequiredView(object, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    activity.ivHeadpho = finder.castView(view7, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
    this.ivHeadphoView = view7;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // with the current one, so a quick double tap reaches onViewClicked once.
    view7.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        // All seven views share this handler, which receives the tapped view and can branch on its
        // id.
        activity.onViewClicked(view);
      }
    });
    View view1 = finder.findRequiredView(object, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
    activity.addheadpho = finder.castView(view1, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
    this.addheadphoView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // Views without listeners are only found and cast; no reference is kept, since unbind has
    // nothing to detach from them.
    activity.etNickname = finder.findRequiredViewAsType(object, R.id.et_nickname, "field 'etNickname'", EditText.class);
    activity.layoutNickname = finder.findRequiredViewAsType(object, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    activity.stvBirthday = finder.findRequiredViewAsType(object, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
    View view2 = finder.findRequiredView(object, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClicked'");
    activity.layoutBirthday = finder.castView(view2, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    this.layoutBirthdayView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.stvArea = finder.findRequiredViewAsType(object, R.id.stv_area, "field 'stvArea'", TextView.class);
    View view3 = finder.findRequiredView(object, R.id.layout_area, "field 'layoutArea' and method 'onViewClicked'");
    activity.layoutArea = finder.castView(view3, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    this.layoutAreaView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.stvMemotext = finder.findRequiredViewAsType(object, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
    View view4 = finder.findRequiredView(object, R.id.layout_memotext, "field 'layoutMemotext' and method 'onViewClicked'");
    activity.layoutMemotext = finder.castView(view4, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
    this.layoutMemotextView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.stvLabel = finder.findRequiredViewAsType(object, R.id.stv_label, "field 'stvLabel'", TextView.class);
    View view5 = finder.findRequiredView(object, R.id.layout_label, "field 'layoutLabel' and method 'onViewClicked'");
    activity.layoutLabel = finder.castView(view5, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    this.layoutLabelView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    View view6 = finder.findRequiredView(object, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    // Although the field is named rbCommit, the view with this id must be a TextView or a subclass
    // of it, or the cast fails.
    activity.rbCommit = finder.castView(view6, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    this.rbCommitView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T t = this.target;
    // target is cleared at the end of unbind, so a repeated call fails here instead of touching
    // views that were already released.
    if (t == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's view fields lets the views be collected, and any later use fails fast
    // with a NullPointerException.
    t.llContent = null;
    t.ivHeadpho = null;
    t.addheadpho = null;
    t.etNickname = null;
    t.layoutNickname = null;
    t.stvBirthday = null;
    t.layoutBirthday = null;
    t.stvArea = null;
    t.layoutArea = null;
    t.stvMemotext = null;
    t.layoutMemotext = null;
    t.stvLabel = null;
    t.layoutLabel = null;
    t.rbCommit = null;
    // Each anonymous listener holds the activity, so removing it stops a view that outlives the
    // screen from keeping the activity alive.
    this.ivHeadphoView.setOnClickListener(null);
    this.ivHeadphoView = null;
    this.addheadphoView.setOnClickListener(null);
    this.addheadphoView = null;
    this.layoutBirthdayView.setOnClickListener(null);
    this.layoutBirthdayView = null;
    this.layoutAreaView.setOnClickListener(null);
    this.layoutAreaView = null;
    this.layoutMemotextView.setOnClickListener(null);
    this.layoutMemotextView = null;
    this.layoutLabelView.setOnClickListener(null);
    this.layoutLabelView = null;
    this.rbCommitView.setOnClickListener(null);
    this.rbCommitView = null;
    this.target = null;
  }
}
