/*
 * Binds the quick profile setup activity's views and click handlers through ButterKnife's Finder.
 * The constructor looks up each required view in source by id and assigns it to target. Six of the
 * views send clicks to target.onViewClicked. unbind clears the fields and listeners exactly once,
 * so it must follow construction and must not be repeated.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity;

public class QuickSetUserInfoActivityBinding<T extends QuickSetUserInfoBySelfActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null means the bindings are cleared.
   */
  public T target;

  /**
   * This and the other view fields keep the clickable views so unbind can detach their listeners.
   */
  private View viewIvHeadpho;

  private View viewAddheadpho;

  private View viewIvCleannickname;

  private View viewIvCleanmemotext;

  private View viewVideopricecid;

  private View viewSoundpricecid;

  /**
   * A missing id in source makes the required lookup fail with its description string, so the
   * layout must contain every view listed.
   */
  public QuickSetUserInfoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up as View so the same object becomes the typed field and gets the listener.
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
    viewIvHeadpho = view;
    // All six debounced listeners call the same onViewClicked, which must tell the views apart by
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
    target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
    viewAddheadpho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text inputs and switches are typed lookups with no click binding.
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleannickname, "field 'ivCleannickname' and method 'onViewClicked'");
    target.ivCleannickname = finder.castView(view, R.id.iv_cleannickname, "field 'ivCleannickname'", ImageView.class);
    viewIvCleannickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etMemotext = finder.findRequiredViewAsType(source, R.id.et_memotext, "field 'etMemotext'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleanmemotext, "field 'ivCleanmemotext' and method 'onViewClicked'");
    target.ivCleanmemotext = finder.castView(view, R.id.iv_cleanmemotext, "field 'ivCleanmemotext'", ImageView.class);
    viewIvCleanmemotext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.videopricecid, "field 'videopricecid' and method 'onViewClicked'");
    target.videopricecid = finder.castView(view, R.id.videopricecid, "field 'videopricecid'", SuperTextView.class);
    viewVideopricecid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The switch beside the video price row is bound only as a field. Clicks on the row itself go
    // to onViewClicked.
    target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.soundpricecid, "field 'soundpricecid' and method 'onViewClicked'");
    target.soundpricecid = finder.castView(view, R.id.soundpricecid, "field 'soundpricecid'", SuperTextView.class);
    viewSoundpricecid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
    // The price container is the last field assigned.
    target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity holding views after teardown.
    target.ivHeadpho = null;
    target.addheadpho = null;
    target.etNickname = null;
    target.ivCleannickname = null;
    target.etMemotext = null;
    target.ivCleanmemotext = null;
    target.videopricecid = null;
    target.sbVideopricecid = null;
    target.soundpricecid = null;
    target.sbSoundpricecid = null;
    target.layoutPrice = null;

    // The listeners capture target, so they are removed before the stored views are dropped.
    viewIvHeadpho.setOnClickListener(null);
    viewIvHeadpho = null;
    viewAddheadpho.setOnClickListener(null);
    viewAddheadpho = null;
    viewIvCleannickname.setOnClickListener(null);
    viewIvCleannickname = null;
    viewIvCleanmemotext.setOnClickListener(null);
    viewIvCleanmemotext = null;
    viewVideopricecid.setOnClickListener(null);
    viewVideopricecid = null;
    viewSoundpricecid.setOnClickListener(null);
    viewSoundpricecid = null;

    // Set last so any later unbind call fails at the check above.
    this.target = null;
  }
}
