/*
 * Butter Knife binding for ChooseSexActivity4. The constructor first stores fifteen views in the
 * activity's fields, checking each type. It then looks up seven of them a second time to attach
 * debounced click listeners that all call onViewClicked, so the activity tells the clicks apart by
 * view id. unbind nulls the fields, removes all seven listeners and clears the target; a second
 * call throws IllegalStateException.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.login.ui.activity.ChooseSexActivity4;

/**
 * Binds the views of ChooseSexActivity4 in the constructor; unbind() clears them once.
 */
public class ChooseSexActivity4Unbinder<T extends ChooseSexActivity4> implements Unbinder {
  /**
   * These seven fields are used only by unbind to detach the listeners; they hold the same views
   * as the matching activity fields.
   */
  private View viewIvNextname;

  private View viewIvHeadpho;

  private View viewRbCommit;

  private View viewIvClear;

  private View viewIvBoy;

  private View viewIvGirl;

  private View viewIvClose;

  public T target;

  /**
   * target is not declared final but is never reassigned, so the anonymous listeners below can
   * capture it.
   */
  public ChooseSexActivity4Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    // ivNextname is bound here as a field and found again below for its listener; both lookups
    // return the same view.
    target.ivNextname = finder.findRequiredViewAsType(source, R.id.iv_nextname, "field 'ivNextname'", ImageView.class);
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivBoy = finder.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.ivGirl = finder.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
    target.tvHeadphohint = finder.findRequiredViewAsType(source, R.id.tv_headphohint, "field 'tvHeadphohint'", AppCompatTextView.class);
    target.ivClear = finder.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.imgInvateTipsOff = finder.findRequiredViewAsType(source, R.id.img_invate_tips_off, "field 'imgInvateTipsOff'", ImageView.class);
    target.imgInvateTipsOn = finder.findRequiredViewAsType(source, R.id.img_invate_tips_on, "field 'imgInvateTipsOn'", ImageView.class);
    target.layoutInvateClick = finder.findRequiredViewAsType(source, R.id.layout_invate_click, "field 'layoutInvateClick'", LinearLayout.class);
    target.layoutInvateCode = finder.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    target.llFillinauthcode = finder.findRequiredViewAsType(source, R.id.ll_fillinauthcode, "field 'llFillinauthcode'", LinearLayout.class);
    // The text mentions only the method because the field was bound above; it appears only in the
    // error thrown for a missing id.
    viewIvNextname = finder.findRequiredView(source, R.id.iv_nextname, "method 'onViewClicked'");
    // Debounced so that a repeated tap before the first one is handled does not call onViewClicked
    // twice.
    viewIvNextname.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvHeadpho = finder.findRequiredView(source, R.id.iv_headpho, "method 'onViewClicked'");
    viewIvHeadpho.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbCommit = finder.findRequiredView(source, R.id.rb_commit, "method 'onViewClicked'");
    viewRbCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvClear = finder.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewIvClear.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvBoy = finder.findRequiredView(source, R.id.iv_boy, "method 'onViewClicked'");
    viewIvBoy.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The boy and girl icons share the same handler, so onViewClicked must tell them apart by id.
    viewIvGirl = finder.findRequiredView(source, R.id.iv_girl, "method 'onViewClicked'");
    viewIvGirl.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_close was bound to ivClose above; this second lookup exists only to attach the listener.
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadpho = null;
    target.ivNextname = null;
    target.rbCommit = null;
    target.etNickname = null;
    target.ivClose = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.etInvieationcode = null;
    target.tvHeadphohint = null;
    target.ivClear = null;
    target.imgInvateTipsOff = null;
    target.imgInvateTipsOn = null;
    target.layoutInvateClick = null;
    target.layoutInvateCode = null;
    target.llFillinauthcode = null;
    // Each listener is removed before its reference is dropped; after this the views no longer
    // reach target through the anonymous classes.
    viewIvNextname.setOnClickListener(null);
    viewIvNextname = null;
    viewIvHeadpho.setOnClickListener(null);
    viewIvHeadpho = null;
    viewRbCommit.setOnClickListener(null);
    viewRbCommit = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvBoy.setOnClickListener(null);
    viewIvBoy = null;
    viewIvGirl.setOnClickListener(null);
    viewIvGirl = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    // Cleared last, so target stays non-null until every field and listener has been released.
    this.target = null;
  }
}
