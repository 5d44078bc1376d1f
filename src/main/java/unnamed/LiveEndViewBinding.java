package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.LiveEndActivity;

/**
 * Binds the views of LiveEndActivity in the constructor; unbind() clears them once.
 */
public class LiveEndViewBinding<T extends LiveEndActivity> implements Unbinder {
  public T target;

  public LiveEndViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
    target.txtFollow = finder.findRequiredViewAsType(source, R.id.txt_follow, "field 'txtFollow'", TextView.class);
    target.txtMainPage = finder.findRequiredViewAsType(source, R.id.txt_main_page, "field 'txtMainPage'", TextView.class);
    target.txtLiveList = finder.findRequiredViewAsType(source, R.id.txt_live_list, "field 'txtLiveList'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadbg = null;
    target.rivHeadpho = null;
    target.txtNickname = null;
    target.txtWatchNum = null;
    target.txtFollow = null;
    target.txtMainPage = null;
    target.txtLiveList = null;

    this.target = null;
  }
}
