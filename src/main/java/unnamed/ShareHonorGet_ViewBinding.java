/*
 * Butter Knife binder for ShareHonorGet: the constructor fills the target's share head, name,
 * content and gift picture views, the edit_content input, the edit_emoji view, the emoji layout,
 * the EmoticonsFuncView and the MagicIndicator. It also wires taps on cancel, ok and edit_emoji to
 * the target's onViewClicked. unbind() nulls the nine fields, detaches the three listeners and
 * clears the target, so a second call throws.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.personal.ui.fragment.ShareHonorGet;

/**
 * Binds the views of ShareHonorGet in the constructor; unbind() clears them once.
 */
public class ShareHonorGet_ViewBinding<T extends ShareHonorGet> implements Unbinder {
  /**
   * Kept only so unbind() can remove the listeners; click_cancel and click_ok have no target field
   * at all.
   */
  private View viewClickCancel;

  private View viewClickOk;

  private View viewEditEmoji;

  public T target;

  public ShareHonorGet_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_share_head = finder.findRequiredViewAsType(source, R.id.iv_share_head, "field 'iv_share_head'", CircleImageView.class);
    target.tv_share_name = finder.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tv_share_name'", TextView.class);
    target.tv_share_content = finder.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tv_share_content'", TextView.class);
    target.iv_share_giftpic = finder.findRequiredViewAsType(source, R.id.iv_share_giftpic, "field 'iv_share_giftpic'", ImageView.class);
    target.edit_content = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    // edit_emoji is bound twice, once here as the typed TextView field and once below as a plain
    // click view; both refer to the same view.
    target.edit_emoji = finder.findRequiredViewAsType(source, R.id.edit_emoji, "field 'edit_emoji'", TextView.class);
    target.layout_emoji = finder.findRequiredViewAsType(source, R.id.layout_emoji, "field 'layout_emoji'", RelativeLayout.class);
    // The field name differs from its id: mEmoticonsFuncView comes from view_epv.
    target.mEmoticonsFuncView = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    viewClickCancel = finder.findRequiredView(source, R.id.click_cancel, "method 'onViewClicked'");
    // All three taps reach one onViewClicked, which has to tell them apart by the clicked view;
    // the debouncing listener drops repeat taps that come in quick succession.
    viewClickCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewClickOk = finder.findRequiredView(source, R.id.click_ok, "method 'onViewClicked'");
    viewClickOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewEditEmoji = finder.findRequiredView(source, R.id.edit_emoji, "method 'onViewClicked'");
    viewEditEmoji.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_share_head = null;
    target.tv_share_name = null;
    target.tv_share_content = null;
    target.iv_share_giftpic = null;
    target.edit_content = null;
    target.edit_emoji = null;
    target.layout_emoji = null;
    target.mEmoticonsFuncView = null;
    target.magic_indicator = null;

    // Detaching the listeners releases the anonymous handlers, and with them the target, from the
    // views.
    viewClickCancel.setOnClickListener(null);
    viewClickCancel = null;
    viewClickOk.setOnClickListener(null);
    viewClickOk = null;
    viewEditEmoji.setOnClickListener(null);
    viewEditEmoji = null;

    this.target = null;
  }
}
