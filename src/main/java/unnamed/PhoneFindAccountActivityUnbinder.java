/*
 * Binds fifteen view fields of the find-account screen from the source and wires four of those
 * views (right-hand button, country code, close and clear icons) to the activity's single
 * onViewClicked, which tells them apart by the clicked view. The four clickable views are also
 * kept in private fields so unbind can detach their listeners; after unbind the activity holds no
 * views and no listener calls back into it.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;

/**
 * Binds the views of PhoneFindAccountActivity in the constructor; unbind() clears them once.
 */
public class PhoneFindAccountActivityUnbinder<T extends PhoneFindAccountActivity> implements Unbinder {
  /**
   * Kept only so unbind can remove the click listener; it is the same view as target.tvRight,
   * found a second time by id.
   */
  private View viewTvRight;

  private View viewTvCountrycode;

  private View viewIvClose;

  private View viewIvClean;

  public T target;

  public PhoneFindAccountActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvCountrycode = finder.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
    // The field rbCommit is bound to R.id.tv_commit; the field and id names differ, and the layout
    // must satisfy this pairing.
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'rbCommit'", TextView.class);
    target.ivAuthcodestatus = finder.findRequiredViewAsType(source, R.id.iv_authcodestatus, "field 'ivAuthcodestatus'", ImageView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    // The clickable views are looked up again with findRequiredView because only a plain View is
    // needed for setOnClickListener; the description string names the method in any failure
    // message.
    viewTvRight = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread's next
    // pass, so a double tap reaches onViewClicked once; the listener holds the constructor's
    // target and keeps calling it until unbind removes the listener.
    viewTvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvCountrycode = finder.findRequiredView(source, R.id.tv_countrycode, "method 'onViewClicked'");
    viewTvCountrycode.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvClean = finder.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    viewIvClean.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivClose = null;
    target.tvCountrycode = null;
    target.ivClean = null;
    target.etPhone = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.tvVoiceverifycode = null;
    target.rbCommit = null;
    target.ivAuthcodestatus = null;
    target.tvAuthcodestatus = null;
    target.llAuthcodestatus = null;
    target.llAllcontent = null;
    target.llContent = null;
    target.tvRight = null;

    // Listeners are removed before the view references are dropped; otherwise the views would keep
    // calling onViewClicked on an unbound activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;

    this.target = null;
  }
}
