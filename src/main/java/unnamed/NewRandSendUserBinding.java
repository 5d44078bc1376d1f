/*
 * Finds twenty-five views of a NewRandSendUserActivity by id and stores them in the activity's
 * fields. They include an EditText, a RoundButton, a Spinner, an EasyRecyclerView and two
 * AVLoadingIndicatorViews. No listeners are attached here, so any click or input handling for
 * these views is set up elsewhere. unbind nulls every field and then the target, and it may run
 * only once.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.NewRandSendUserActivity;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views of NewRandSendUserActivity in the constructor; unbind() clears them once.
 */
public class NewRandSendUserBinding<T extends NewRandSendUserActivity> implements Unbinder {
  /**
   * The target is held only between the constructor and unbind. It is null afterwards, and that
   * null is what unbind checks.
   */
  public T target;

  public NewRandSendUserBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookups run in a fixed sequence and stop at the first missing or wrongly typed view with
    // an exception. Fields assigned before that point stay set.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivBgrandsend = finder.findRequiredViewAsType(source, R.id.iv_bgrandsend, "field 'ivBgrandsend'", ImageView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    // etSayhellow and rbSendmessage are only bound here, not wired, so handling for typing or
    // tapping them lives outside this binding.
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    // llSaydialog is requested as a RelativeLayout. The class check therefore requires a
    // RelativeLayout, or a subclass of it, at ll_saydialog.
    target.llSaydialog = finder.findRequiredViewAsType(source, R.id.ll_saydialog, "field 'llSaydialog'", RelativeLayout.class);
    target.txtSetSwitch = finder.findRequiredViewAsType(source, R.id.txt_set_switch, "field 'txtSetSwitch'", TextView.class);
    target.tv_time_length = finder.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tv_time_length'", TextView.class);
    target.tv_bottom_desc = finder.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'tv_bottom_desc'", TextView.class);
    // niceSpinner is requested as android.widget.Spinner, so the view at nice_spinner must be a
    // Spinner or a subclass for the cast to pass.
    target.niceSpinner = finder.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", Spinner.class);
    target.tv_change_info = finder.findRequiredViewAsType(source, R.id.tv_change_info, "field 'tv_change_info'", TextView.class);
    target.ll_voice = finder.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.tv_voice_info_desc = finder.findRequiredViewAsType(source, R.id.tv_voice_info_desc, "field 'tv_voice_info_desc'", TextView.class);
    target.ll_change_info = finder.findRequiredViewAsType(source, R.id.ll_change_info, "field 'll_change_info'", LinearLayout.class);
    target.tv_test_voice = finder.findRequiredViewAsType(source, R.id.tv_test_voice, "field 'tv_test_voice'", TextView.class);
    target.tv_test_voice_length = finder.findRequiredViewAsType(source, R.id.tv_test_voice_length, "field 'tv_test_voice_length'", TextView.class);
    target.iv_change_info = finder.findRequiredViewAsType(source, R.id.iv_change_info, "field 'iv_change_info'", ImageView.class);
    target.av_test_voice = finder.findRequiredViewAsType(source, R.id.av_test_voice, "field 'av_test_voice'", AVLoadingIndicatorView.class);
    target.av_record = finder.findRequiredViewAsType(source, R.id.av_record, "field 'av_record'", AVLoadingIndicatorView.class);
    target.ll_record_bg = finder.findRequiredViewAsType(source, R.id.ll_record_bg, "field 'll_record_bg'", LinearLayout.class);
    target.rb_rest_voice = finder.findRequiredViewAsType(source, R.id.rb_rest_voice, "field 'rb_rest_voice'", RoundButton.class);
    target.spinner_layout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinner_layout'", RelativeLayout.class);
    target.iv_speed_test = finder.findRequiredViewAsType(source, R.id.iv_speed_test, "field 'iv_speed_test'", ImageView.class);
  }

  /**
   * unbind throws IllegalStateException if called a second time, since the first call leaves
   * target null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these assignments run, any dereference of these fields in the activity throws
    // NullPointerException, so the activity must not touch them after unbind.
    target.ivClose = null;
    target.txtTitle = null;
    target.ivBgrandsend = null;
    target.easyrectclerview = null;
    target.txtChangeRecommand = null;
    target.etSayhellow = null;
    target.rbSendmessage = null;
    target.llSaydialog = null;
    target.txtSetSwitch = null;
    target.tv_time_length = null;
    target.tv_bottom_desc = null;
    target.niceSpinner = null;
    target.tv_change_info = null;
    target.ll_voice = null;
    target.tv_voice_info_desc = null;
    target.ll_change_info = null;
    target.tv_test_voice = null;
    target.tv_test_voice_length = null;
    target.iv_change_info = null;
    target.av_test_voice = null;
    target.av_record = null;
    target.ll_record_bg = null;
    target.rb_rest_voice = null;
    target.spinner_layout = null;
    target.iv_speed_test = null;

    // target is set to null last, so the guard above only trips after a complete clear.
    this.target = null;
  }
}
