/*
 * Wires the gender-choice screen's views into fields of the given activity and routes clicks on
 * five of them to its onViewClicked method. The constructor looks up every view by id through the
 * Finder. It then keeps private references to the five clickable views so unbind can detach their
 * listeners later. The instance holds the target until unbind runs, and a second unbind call is
 * refused, so construct one per inflated layout and unbind it once when the views are torn down.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.login.ui.activity.ChooseSexActivity5;

/**
 * Binds the views of ChooseSexActivity5 in the constructor; unbind() clears them once.
 */
public class ChooseSexActivity5Unbinder<T extends ChooseSexActivity5> implements Unbinder {
  /**
   * Clickable views kept only so unbind can remove their listeners; each is null after unbind.
   */
  private View viewTvCommit;

  private View viewLayoutInvateClick;

  private View viewTvLogin;

  private View viewLlBoy;

  private View viewLlGirl;

  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  public T target;

  public ChooseSexActivity5Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with a message that includes the quoted field
    // description, if the id is missing or the view has another type. A layout change that drops
    // an id therefore fails here as soon as the screen binds.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivBoy = finder.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.ivGirl = finder.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    target.tvBoy = finder.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    target.iv_boy_c = finder.findRequiredViewAsType(source, R.id.iv_boy_c, "field 'iv_boy_c'", ImageView.class);
    target.iv_girl_c = finder.findRequiredViewAsType(source, R.id.iv_girl_c, "field 'iv_girl_c'", ImageView.class);
    target.tvGirl = finder.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
    target.tv_commit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.layoutInvateClick = finder.findRequiredViewAsType(source, R.id.layout_invate_click, "field 'layoutInvateClick'", LinearLayout.class);
    target.imgInvateTipsOn = finder.findRequiredViewAsType(source, R.id.img_invate_tips_on, "field 'imgInvateTipsOn'", ImageView.class);
    target.imgInvateTipsOff = finder.findRequiredViewAsType(source, R.id.img_invate_tips_off, "field 'imgInvateTipsOff'", ImageView.class);
    target.layoutInvateCode = finder.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    target.tv_login = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.llBoy = finder.findRequiredViewAsType(source, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
    target.llGirl = finder.findRequiredViewAsType(source, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
    // tv_commit is looked up a second time as a plain View because this reference exists only to
    // carry the listener; it and the typed field above point at the same view.
    viewTvCommit = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap does not reach onViewClicked twice. All five listeners call the same
    // onViewClicked with the clicked view as argument.
    viewTvCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLayoutInvateClick = finder.findRequiredView(source, R.id.layout_invate_click, "method 'onViewClicked'");
    viewLayoutInvateClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvLogin = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLlBoy = finder.findRequiredView(source, R.id.ll_boy, "method 'onViewClicked'");
    viewLlBoy.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLlGirl = finder.findRequiredView(source, R.id.ll_girl, "method 'onViewClicked'");
    viewLlGirl.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of dereferencing click views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.tvBoy = null;
    target.iv_boy_c = null;
    target.iv_girl_c = null;
    target.tvGirl = null;
    target.etInvieationcode = null;
    target.tv_commit = null;
    target.layoutInvateClick = null;
    target.imgInvateTipsOn = null;
    target.imgInvateTipsOff = null;
    target.layoutInvateCode = null;
    target.tv_login = null;
    target.llBoy = null;
    target.llGirl = null;

    // Removing the listeners matters because each one captures the target; a view that outlives
    // the activity would otherwise keep the activity reachable.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLayoutInvateClick.setOnClickListener(null);
    viewLayoutInvateClick = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLlBoy.setOnClickListener(null);
    viewLlBoy = null;
    viewLlGirl.setOnClickListener(null);
    viewLlGirl = null;

    this.target = null;
  }
}
