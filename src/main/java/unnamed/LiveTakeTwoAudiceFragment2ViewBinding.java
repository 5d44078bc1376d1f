/*
 * Binds views of a LiveTakeTwoAudiceFragment2 when the binding is constructed and clears them in
 * unbind. Each view is looked up in the given source through the Finder by its resource id and
 * cast to the field's type. The result is stored in the matching public field of the target. The
 * target reference is dropped at the end of unbind, so the binding can be unbound only once.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragment2;

public class LiveTakeTwoAudiceFragment2ViewBinding<T extends LiveTakeTwoAudiceFragment2> implements Unbinder {
  /**
   * Non-null from construction until unbind, and used by unbind to detect a second call.
   */
  public T target;

  /**
   * Every lookup is required: a missing id or a view of another type makes findRequiredViewAsType
   * throw, and the quoted field name identifies which binding failed.
   */
  public LiveTakeTwoAudiceFragment2ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btn_start = finder.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", RoundButton.class);
    target.layout_no_user = finder.findRequiredViewAsType(source, R.id.layout_no_user, "field 'layout_no_user'", RelativeLayout.class);
    target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.layout_grid = finder.findRequiredViewAsType(source, R.id.layout_grid, "field 'layout_grid'", GridLayout.class);
    target.rl_bullet_animal = finder.findRequiredViewAsType(source, R.id.rl_bullet_animal, "field 'rl_bullet_animal'", RelativeLayout.class);
    target.layout_live_take_two_audice_fragment_type1 = finder.findRequiredViewAsType(source, R.id.layout_live_take_two_audice_fragment_type1, "field 'layout_live_take_two_audice_fragment_type1'", RelativeLayout.class);
    target.layout_live_take_two_audice_fragment_type2 = finder.findRequiredViewAsType(source, R.id.layout_live_take_two_audice_fragment_type2, "field 'layout_live_take_two_audice_fragment_type2'", RelativeLayout.class);
    target.layout_live_take_two_audice_fragment_type3 = finder.findRequiredViewAsType(source, R.id.layout_live_take_two_audice_fragment_type3, "field 'layout_live_take_two_audice_fragment_type3'", LinearLayout.class);
    target.layout_top_title = finder.findRequiredViewAsType(source, R.id.layout_top_title, "field 'layout_top_title'", RelativeLayout.class);
    target.rb_button_again = finder.findRequiredViewAsType(source, R.id.rb_button_again, "field 'rb_button_again'", RoundButton.class);
    target.layout_videochat_empty = finder.findRequiredViewAsType(source, R.id.layout_videochat_empty, "field 'layout_videochat_empty'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.recyclerView_list = finder.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerView_list'", EasyRecyclerView.class);
  }

  /**
   * Nulls each bound field so the fragment holds no references to views of a destroyed layout.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_start = null;
    target.layout_no_user = null;
    target.rl_bottom = null;
    target.layout_grid = null;
    target.rl_bullet_animal = null;
    target.layout_live_take_two_audice_fragment_type1 = null;
    target.layout_live_take_two_audice_fragment_type2 = null;
    target.layout_live_take_two_audice_fragment_type3 = null;
    target.layout_top_title = null;
    target.rb_button_again = null;
    target.layout_videochat_empty = null;
    target.recyclerView = null;
    target.recyclerView_list = null;

    // Clearing the target makes any further unbind call hit the "Bindings already cleared." check.
    this.target = null;
  }
}
