/*
 * Wires a SpeedDatingDialog to its layout through a Butterknife Finder. The constructor looks up
 * each view by resource id in source and stores the typed view on target. It routes clicks from
 * six views to target.onViewClick through debouncing listeners. Those six views are also kept in
 * private fields so that unbind can detach their listeners. unbind undoes the whole binding: it
 * nulls target's view fields, removes the listeners and clears target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.dialog.SpeedDatingDialog;
import com.wang.avi.AVLoadingIndicatorView;

public class SpeedDatingDialog_ViewBinding<T extends SpeedDatingDialog> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  public T target;

  /**
   * Kept only so unbind can remove this view's click listener. The other five View fields below
   * serve the same purpose.
   */
  private View llVoiceView;

  private View llChangeInfoView;

  private View rbRestVoiceView;

  private View ivSpeedHelpView;

  private View rbSureView;

  private View ivCloseView;

  /**
   * Every lookup uses the required variant. The quoted strings only describe the field or method
   * for Butterknife's error when a view is missing or has the wrong type.
   */
  public SpeedDatingDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped, cast into a target field if one
    // exists, then saved for unbind.
    View view;
    target.iv_speed_text = finder.findRequiredViewAsType(source, R.id.iv_speed_text, "field 'iv_speed_text'", ImageView.class);
    target.tvMin = finder.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvMax = finder.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.sb_range = finder.findRequiredViewAsType(source, R.id.sb_range, "field 'sb_range'", RangeSeekBar.class);
    target.recycle_view_people = finder.findRequiredViewAsType(source, R.id.recycle_view_people, "field 'recycle_view_people'", RecyclerView.class);
    target.tv_like = finder.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.recycle_view_like = finder.findRequiredViewAsType(source, R.id.recycle_view_like, "field 'recycle_view_like'", RecyclerView.class);
    target.ll_record_bg = finder.findRequiredViewAsType(source, R.id.ll_record_bg, "field 'll_record_bg'", LinearLayout.class);
    target.tv_time_length = finder.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tv_time_length'", TextView.class);
    target.av_record = finder.findRequiredViewAsType(source, R.id.av_record, "field 'av_record'", AVLoadingIndicatorView.class);
    target.tv_bottom_desc = finder.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'tv_bottom_desc'", TextView.class);
    // ll_voice is both a field and a click source. It is fetched with findRequiredView plus
    // castView so the raw View stays available for the listener.
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'onViewClick'");
    target.ll_voice = finder.castView(view, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    llVoiceView = view;
    // All six listeners call the same onViewClick, so that method has to tell the sources apart by
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_speed_test = finder.findRequiredViewAsType(source, R.id.iv_speed_test, "field 'iv_speed_test'", ImageView.class);
    target.av_test_voice = finder.findRequiredViewAsType(source, R.id.av_test_voice, "field 'av_test_voice'", AVLoadingIndicatorView.class);
    target.tv_test_voice = finder.findRequiredViewAsType(source, R.id.tv_test_voice, "field 'tv_test_voice'", TextView.class);
    target.tv_test_voice_length = finder.findRequiredViewAsType(source, R.id.tv_test_voice_length, "field 'tv_test_voice_length'", TextView.class);
    target.ll_text = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.et_text_info_desc = finder.findRequiredViewAsType(source, R.id.et_text_info_desc, "field 'et_text_info_desc'", EditText.class);
    target.tv_voice_info_desc = finder.findRequiredViewAsType(source, R.id.tv_voice_info_desc, "field 'tv_voice_info_desc'", TextView.class);
    // rb_rest_voice follows the same find, cast, save and listen steps as ll_voice.
    view = finder.findRequiredView(source, R.id.rb_rest_voice, "field 'rb_rest_voice' and method 'onViewClick'");
    target.rb_rest_voice = finder.castView(view, R.id.rb_rest_voice, "field 'rb_rest_voice'", RoundButton.class);
    rbRestVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_info, "field 'll_change_info' and method 'onViewClick'");
    target.ll_change_info = finder.castView(view, R.id.ll_change_info, "field 'll_change_info'", LinearLayout.class);
    llChangeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_change_info = finder.findRequiredViewAsType(source, R.id.iv_change_info, "field 'iv_change_info'", ImageView.class);
    target.tv_change_info = finder.findRequiredViewAsType(source, R.id.tv_change_info, "field 'tv_change_info'", TextView.class);
    target.tv_last_people = finder.findRequiredViewAsType(source, R.id.tv_last_people, "field 'tv_last_people'", TextView.class);
    // iv_speed_help, rb_sure and iv_close have no target field. Each is looked up only to attach a
    // listener, and the saved View is the only reference kept.
    view = finder.findRequiredView(source, R.id.iv_speed_help, "method 'onViewClick'");
    ivSpeedHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    rbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call stops here instead of failing on View fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After these assignments the dialog no longer holds references to the bound views.
    target.iv_speed_text = null;
    target.tvMin = null;
    target.tvMax = null;
    target.sb_range = null;
    target.recycle_view_people = null;
    target.tv_like = null;
    target.recycle_view_like = null;
    target.ll_record_bg = null;
    target.tv_time_length = null;
    target.av_record = null;
    target.tv_bottom_desc = null;
    target.ll_voice = null;
    target.iv_speed_test = null;
    target.av_test_voice = null;
    target.tv_test_voice = null;
    target.tv_test_voice_length = null;
    target.ll_text = null;
    target.et_text_info_desc = null;
    target.tv_voice_info_desc = null;
    target.rb_rest_voice = null;
    target.ll_change_info = null;
    target.iv_change_info = null;
    target.tv_change_info = null;
    target.tv_last_people = null;

    // The listeners are removed before the fields are nulled. Each anonymous listener captures
    // target, so a view left holding one would keep the dialog reachable.
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    rbRestVoiceView.setOnClickListener(null);
    rbRestVoiceView = null;
    llChangeInfoView.setOnClickListener(null);
    llChangeInfoView = null;
    ivSpeedHelpView.setOnClickListener(null);
    ivSpeedHelpView = null;
    rbSureView.setOnClickListener(null);
    rbSureView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // This is cleared last, and the null check at the top depends on it.
    this.target = null;
  }
}
