/*
 * Wires PersonalInfoFragment's profile views from source in the constructor. Fifteen views become
 * target fields, and only stvMorehonors also gets a debounced listener that calls
 * target.onViewClicked. unbind() nulls the fields, detaches that one listener and clears target; a
 * second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views and click handlers of PersonalInfoFragment in the constructor; unbind() clears them once.
 */
public class PersonalInfoFragmentBinding<T extends PersonalInfoFragment> implements Unbinder {
  public T target;

  /**
   * Held only so unbind() can remove the listener after target.stvMorehonors has already been
   * nulled.
   */
  private View viewStvMorehonors;

  /**
   * Every lookup is required: a missing id or a view of another class makes this constructor
   * throw, with the quoted field name in the message.
   */
  public PersonalInfoFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    // info_flow_layout and label_flow_layout are both TagFlowLayout and differ only by id.
    target.info_flow_layout = finder.findRequiredViewAsType(source, R.id.info_flow_layout, "field 'info_flow_layout'", TagFlowLayout.class);
    target.label_flow_layout = finder.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'label_flow_layout'", TagFlowLayout.class);
    target.ll_video = finder.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.tv_video_price = finder.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tv_video_price'", TextView.class);
    target.ll_audio = finder.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.tv_audio_price = finder.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tv_audio_price'", TextView.class);
    target.tv_charm = finder.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.tv_connect_rate = finder.findRequiredViewAsType(source, R.id.tv_connect_rate, "field 'tv_connect_rate'", TextView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    // One view instance feeds the field, the holder and the listener, so all three refer to the
    // same view.
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", TextView.class);
    viewStvMorehonors = view;
    // Debounced: a repeat click before the main thread's next pass is dropped, so onViewClicked
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id and field are spelt easyrectclerview; keep that spelling when matching them to the
    // layout.
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.tv_charm_text = finder.findRequiredViewAsType(source, R.id.tv_charm_text, "field 'tv_charm_text'", TextView.class);
    target.tv_connect_text = finder.findRequiredViewAsType(source, R.id.tv_connect_text, "field 'tv_connect_text'", TextView.class);
    target.tv_label_text = finder.findRequiredViewAsType(source, R.id.tv_label_text, "field 'tv_label_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it first makes a second unbind() throw instead of
    // dereferencing the already-nulled holder below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_introduce = null;
    target.info_flow_layout = null;
    target.label_flow_layout = null;
    target.ll_video = null;
    target.tv_video_price = null;
    target.ll_audio = null;
    target.tv_audio_price = null;
    target.tv_charm = null;
    target.tv_connect_rate = null;
    target.layoutHonors = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.tv_charm_text = null;
    target.tv_connect_text = null;
    target.tv_label_text = null;

    // The listener must be removed before the holder is nulled, since afterwards there would be no
    // reference left to detach it through.
    viewStvMorehonors.setOnClickListener(null);
    viewStvMorehonors = null;

    this.target = null;
  }
}
