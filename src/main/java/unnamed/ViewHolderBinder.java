/*
 * Fills the six view fields of a live removal list row from its item view and clears them on
 * unbind. A second unbind throws, and the row must not use these fields afterwards because they
 * are null.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveManagerRemoveListFragment;

/**
 * Binds the views of LiveRemoveInfoViewHolder in the constructor; unbind() clears them once.
 */
public class ViewHolderBinder<T extends LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder> implements Unbinder {
  public T target;

  public ViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both age and sex buttons are bound as RoundButton. Each lookup throws if its id is missing
    // or holds another view class, and the quoted text names the field in the message.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
    target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
    target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.layoutRevoke = finder.findRequiredViewAsType(source, R.id.layout_revoke, "field 'layoutRevoke'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refusing a repeat call keeps a stale binder from being used as if it were still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.txtNickname = null;
    target.txtAgeSexWomen = null;
    target.txtAgeSexMen = null;
    target.txtEndTime = null;
    target.layoutRevoke = null;

    // Dropping target lets the row be collected even while this binder is still referenced.
    this.target = null;
  }
}
