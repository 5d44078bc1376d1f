/*
 * Connects the views of a ChangeBindPhoneActivity layout to the activity's fields and later
 * disconnects them, following the ButterKnife Unbinder contract. The constructor must run after
 * the layout is available in source, since every lookup is by resource id. unbind reverses the
 * binding once and leaves the activity without view references.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ChangeBindPhoneActivity;

public class ChangeBindPhoneUnbinder<T extends ChangeBindPhoneActivity> implements Unbinder {
  /**
   * Holds the bound activity; a null value marks that unbind has already run.
   */
  public T target;

  /**
   * findRequiredViewAsType throws when an id is absent from source or the view is not of the given
   * class, and the quoted field name appears in that error. A layout change that removes or
   * retypes any of these views therefore breaks binding when this object is constructed.
   */
  public ChangeBindPhoneUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvAuthcodehint = finder.findRequiredViewAsType(source, R.id.tv_authcodehint, "field 'tvAuthcodehint'", TextView.class);
    target.tvCountrycode = finder.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.newphone = finder.findRequiredViewAsType(source, R.id.newphone, "field 'newphone'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivCleanphonenumber = finder.findRequiredViewAsType(source, R.id.iv_cleanphonenumber, "field 'ivCleanphonenumber'", ImageView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rbNext = finder.findRequiredViewAsType(source, R.id.rb_next, "field 'rbNext'", TextView.class);
    target.llFillinphonenumber = finder.findRequiredViewAsType(source, R.id.ll_fillinphonenumber, "field 'llFillinphonenumber'", LinearLayout.class);
    target.tvAuthhintcontent = finder.findRequiredViewAsType(source, R.id.tv_authhintcontent, "field 'tvAuthhintcontent'", TextView.class);
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.ivCleanauthcode = finder.findRequiredViewAsType(source, R.id.iv_cleanauthcode, "field 'ivCleanauthcode'", ImageView.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.ivAuthcodestatus = finder.findRequiredViewAsType(source, R.id.iv_authcodestatus, "field 'ivAuthcodestatus'", ImageView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    target.llFillinauthcode = finder.findRequiredViewAsType(source, R.id.ll_fillinauthcode, "field 'llFillinauthcode'", LinearLayout.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing, because target was cleared
    // at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAuthcodehint = null;
    target.tvCountrycode = null;
    target.tvRight = null;
    target.newphone = null;
    target.etPhone = null;
    target.ivCleanphonenumber = null;
    target.llContent = null;
    target.rbNext = null;
    target.llFillinphonenumber = null;
    target.tvAuthhintcontent = null;
    target.etAuthcode = null;
    target.ivCleanauthcode = null;
    target.tvGetauthcode = null;
    target.ivAuthcodestatus = null;
    target.tvAuthcodestatus = null;
    target.llAuthcodestatus = null;
    target.rbCommit = null;
    target.llFillinauthcode = null;
    target.tvVoiceverifycode = null;

    // Dropping the reference to the activity lets it be garbage collected even if this unbinder is
    // kept.
    this.target = null;
  }
}
