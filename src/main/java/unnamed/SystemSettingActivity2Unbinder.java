/*
 * Looks up twelve views of a SystemSettingActivity2 by resource id and stores them in the
 * activity's fields. It also wires eleven of them to the activity's onViewClicked, which receives
 * the clicked view so it can tell the rows apart by id. All binding happens in the constructor.
 * unbind() then nulls the activity's fields, detaches every click listener and drops the target,
 * and it may run only once per instance. The private view fields exist only so unbind() can reach
 * the views it put listeners on.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

/**
 * Binds the views of SystemSettingActivity2 in the constructor; unbind() clears them once.
 */
public class SystemSettingActivity2Unbinder<T extends SystemSettingActivity2> implements Unbinder {
  /**
   * Kept for unbind(), which nulls the activity's own field for this row before it detaches the
   * listener, so the listener has to be removed through this reference.
   */
  private View viewStvUserhelp;

  private View viewStvMeiyan;

  private View viewStvNewmsg;

  private View viewStvDenial;

  private View viewStvCleanappspace;

  private View viewStvCheck;

  private View viewStvAbout;

  private View viewStvAccountsecurity;

  private View viewStvYoungmode;

  private View viewStvExit;

  private View viewStvUserdestory;

  /**
   * Non-null from construction until unbind(); unbind() treats null here as proof of an earlier
   * call.
   */
  public T target;

  public SystemSettingActivity2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws when the layout lacks the id or the view has another class, so a
    // layout without one of these rows fails while the activity is being bound.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.stvUserhelp = finder.findRequiredViewAsType(source, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    target.stvNewmsg = finder.findRequiredViewAsType(source, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    target.stvDenial = finder.findRequiredViewAsType(source, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    target.stvCleanappspace = finder.findRequiredViewAsType(source, R.id.stv_cleanappspace, "field 'stvCleanappspace'", SuperTextView.class);
    target.stvCheck = finder.findRequiredViewAsType(source, R.id.stv_check, "field 'stvCheck'", SuperTextView.class);
    target.stvAbout = finder.findRequiredViewAsType(source, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    target.stvAccountsecurity = finder.findRequiredViewAsType(source, R.id.stv_accountsecurity, "field 'stvAccountsecurity'", SuperTextView.class);
    target.stvUserdestory = finder.findRequiredViewAsType(source, R.id.stv_userdestory, "field 'stvUserdestory'", SuperTextView.class);
    target.stvYoungmode = finder.findRequiredViewAsType(source, R.id.stv_youngmode, "field 'stvYoungmode'", SuperTextView.class);
    target.stvExit = finder.findRequiredViewAsType(source, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    // The same ids are looked up again below for the click bindings, so each clickable row is
    // found twice: once as a typed field and once as a plain View.
    target.stv_meiyan = finder.findRequiredViewAsType(source, R.id.stv_meiyan, "field 'stv_meiyan'", SuperTextView.class);
    // The description string is used only in the error raised when the view is missing.
    viewStvUserhelp = finder.findRequiredView(source, R.id.stv_userhelp, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that follow one another too quickly, so a fast double
    // tap calls onViewClicked once; every row ends in that same method with the tapped view.
    viewStvUserhelp.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvMeiyan = finder.findRequiredView(source, R.id.stv_meiyan, "method 'onViewClicked'");
    viewStvMeiyan.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvNewmsg = finder.findRequiredView(source, R.id.stv_newmsg, "method 'onViewClicked'");
    viewStvNewmsg.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvDenial = finder.findRequiredView(source, R.id.stv_denial, "method 'onViewClicked'");
    viewStvDenial.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvCleanappspace = finder.findRequiredView(source, R.id.stv_cleanappspace, "method 'onViewClicked'");
    viewStvCleanappspace.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvCheck = finder.findRequiredView(source, R.id.stv_check, "method 'onViewClicked'");
    viewStvCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvAbout = finder.findRequiredView(source, R.id.stv_about, "method 'onViewClicked'");
    viewStvAbout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvAccountsecurity = finder.findRequiredView(source, R.id.stv_accountsecurity, "method 'onViewClicked'");
    viewStvAccountsecurity.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvYoungmode = finder.findRequiredView(source, R.id.stv_youngmode, "method 'onViewClicked'");
    viewStvYoungmode.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvExit = finder.findRequiredView(source, R.id.stv_exit, "method 'onViewClicked'");
    viewStvExit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewStvUserdestory = finder.findRequiredView(source, R.id.stv_userdestory, "method 'onViewClicked'");
    viewStvUserdestory.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears in three steps: the activity's fields, then the listeners together with the kept views,
   * and last the target itself; after that the instance cannot be used again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call stops here with a clear message instead of failing on the view fields that are
    // already null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.stvUserhelp = null;
    target.stvNewmsg = null;
    target.stvDenial = null;
    target.stvCleanappspace = null;
    target.stvCheck = null;
    target.stvAbout = null;
    target.stvAccountsecurity = null;
    target.stvUserdestory = null;
    target.stvYoungmode = null;
    target.stvExit = null;
    target.stv_meiyan = null;

    // Each listener captures the target, so leaving one attached would keep the activity reachable
    // from its view.
    viewStvUserhelp.setOnClickListener(null);
    viewStvUserhelp = null;
    viewStvMeiyan.setOnClickListener(null);
    viewStvMeiyan = null;
    viewStvNewmsg.setOnClickListener(null);
    viewStvNewmsg = null;
    viewStvDenial.setOnClickListener(null);
    viewStvDenial = null;
    viewStvCleanappspace.setOnClickListener(null);
    viewStvCleanappspace = null;
    viewStvCheck.setOnClickListener(null);
    viewStvCheck = null;
    viewStvAbout.setOnClickListener(null);
    viewStvAbout = null;
    viewStvAccountsecurity.setOnClickListener(null);
    viewStvAccountsecurity = null;
    viewStvYoungmode.setOnClickListener(null);
    viewStvYoungmode = null;
    viewStvExit.setOnClickListener(null);
    viewStvExit = null;
    viewStvUserdestory.setOnClickListener(null);
    viewStvUserdestory = null;

    // Done last so that the guard above fires on any later call.
    this.target = null;
  }
}
