/*
 * Butter Knife binding for ChooseMoneyViewHolder: the constructor finds the money container and
 * its two text views in the row and stores them in the holder's fields, checking each type. unbind
 * nulls them and clears the target, and a second call throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;

/**
 * Binds the views of ChooseMoneyViewHolder in the constructor; unbind() clears them once.
 */
public class ChooseMoneyViewHolder_ViewBinding<T extends ChooseMoneyViewHolder> implements Unbinder {
  public T target;

  public ChooseMoneyViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails with IllegalStateException if ll_money is missing or is not a LinearLayout.
    target.ll_money = finder.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_text = finder.findRequiredViewAsType(source, R.id.tv_money_text, "field 'tv_money_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_money = null;
    target.tv_money = null;
    target.tv_money_text = null;

    this.target = null;
  }
}
