package unnamed;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;

/**
 * Binds the views of AddTrendsActivity in the constructor; unbind() clears them once.
 */
public class AddTrendsActivityBinding<T extends AddTrendsActivity> implements Unbinder {
  public T target;

  public AddTrendsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_topic_name = finder.findRequiredViewAsType(source, R.id.ll_topic_name, "field 'll_topic_name'", LinearLayout.class);
    target.tv_topic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.tv_topic_temp = finder.findRequiredViewAsType(source, R.id.tv_topic_temp, "field 'tv_topic_temp'", TextView.class);
    target.iv_arrow_topic = finder.findRequiredViewAsType(source, R.id.iv_arrow_topic, "field 'iv_arrow_topic'", ImageView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.sb_switch_area = finder.findRequiredViewAsType(source, R.id.sb_switch_area, "field 'sb_switch_area'", SwitchButton.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tvTrendsample = finder.findRequiredViewAsType(source, R.id.tv_trendsample, "field 'tvTrendsample'", TextView.class);
    target.tv_trend_mode = finder.findRequiredViewAsType(source, R.id.tv_trend_mode, "field 'tv_trend_mode'", TextView.class);
    target.ll_topic = finder.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_topic_name = null;
    target.tv_topic = null;
    target.tv_topic_temp = null;
    target.iv_arrow_topic = null;
    target.ivTopback = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.etTitle = null;
    target.gridview = null;
    target.sb_switch_area = null;
    target.tv_area = null;
    target.tvTrendsample = null;
    target.tv_trend_mode = null;
    target.ll_topic = null;
    target.tvPrice = null;

    this.target = null;
  }
}
