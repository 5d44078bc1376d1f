/*
 * Binds four child views of a LabelEmoticonsKeyBoard: the content layout, the label input row, its
 * text field and the finish icon. It follows the same pattern as the other binders: required
 * lookups in the constructor, field clearing in unbind, and a second unbind throws.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.widgets.LabelEmoticonsKeyBoard;

public class LabelKeyboardBinder<T extends LabelEmoticonsKeyBoard> implements Unbinder {
  public T target;

  public LabelKeyboardBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rl_et_label = finder.findRequiredViewAsType(source, R.id.rl_et_label, "field 'rl_et_label'", RelativeLayout.class);
    target.et_label = finder.findRequiredViewAsType(source, R.id.et_label, "field 'et_label'", EditText.class);
    target.iv_finish_label = finder.findRequiredViewAsType(source, R.id.iv_finish_label, "field 'iv_finish_label'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binder has a null target, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.rl_et_label = null;
    target.et_label = null;
    target.iv_finish_label = null;

    // Clearing the target last means a failure part-way through would still leave the binder
    // usable for another attempt.
    this.target = null;
  }
}
