/*
 * Looks up twelve views of RandSendUserFragment in the source and stores each in the fragment
 * field of the same name. They are a circle image, two round buttons, two linear layouts, an image
 * and several text views. unbind() nulls all twelve and then clears target, so a second call
 * throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RandSendUserFragment;

/**
 * Binds the views of RandSendUserFragment in the constructor; unbind() clears them once.
 */
public class RandSendUserFragmentViewBinding<T extends RandSendUserFragment> implements Unbinder {
  public T target;

  /**
   * source is handed to the Finder unchanged, so the Finder passed in decides how ids are searched
   * in it.
   */
  public RandSendUserFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups throw, naming the quoted field, if an id is absent or the view has another class;
    // earlier fields then stay bound.
    target.layout_sayhello_total = finder.findRequiredViewAsType(source, R.id.layout_sayhello_total, "field 'layout_sayhello_total'", LinearLayout.class);
    target.civ_img = finder.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", CircleImageView.class);
    target.rb_age_boy = finder.findRequiredViewAsType(source, R.id.rb_age_boy, "field 'rb_age_boy'", RoundButton.class);
    target.rb_age_girl = finder.findRequiredViewAsType(source, R.id.rb_age_girl, "field 'rb_age_girl'", RoundButton.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_local = finder.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_line = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.layout_sayhello_text = finder.findRequiredViewAsType(source, R.id.layout_sayhello_text, "field 'layout_sayhello_text'", LinearLayout.class);
    target.iv_sayhello = finder.findRequiredViewAsType(source, R.id.iv_sayhello, "field 'iv_sayhello'", ImageView.class);
    target.tv_sayhello = finder.findRequiredViewAsType(source, R.id.tv_sayhello, "field 'tv_sayhello'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_sayhello_total = null;
    target.civ_img = null;
    target.rb_age_boy = null;
    target.rb_age_girl = null;
    target.tv_nickname = null;
    target.tv_local = null;
    target.tv_id = null;
    target.tv_line = null;
    target.tv_sign = null;
    target.layout_sayhello_text = null;
    target.iv_sayhello = null;
    target.tv_sayhello = null;

    // Clearing target last leaves the fragment free of references from this binding.
    this.target = null;
  }
}
