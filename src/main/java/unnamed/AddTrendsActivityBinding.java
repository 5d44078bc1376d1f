/*
 * Wires the post-a-trend screen's views into an AddTrendsActivity when constructed. Fifteen views
 * are looked up by id and stored in the activity's fields. Seven views get a debouncing click
 * listener that calls the activity's single onViewClicked. The clickable views are kept in this
 * binding's own fields, so unbind() can remove their listeners after it nulls the activity's
 * fields. unbind() may be called only once. Both lookups fail at construction if an id is missing
 * from the layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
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
  /**
   * These seven fields hold the views that have click listeners. Some of them are also target
   * fields, and ll_trend_mode and iv_delete_topic are kept only here.
   */
  private View viewIvTopback;
  private View viewLlTopic;
  private View viewLlTrendMode;
  private View viewTvArea;
  private View viewTvPrice;
  private View viewTvRight;
  private View viewIvDeleteTopic;

  public AddTrendsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every findRequiredViewAsType call throws if the id is absent or the view has another type. A
    // layout change therefore breaks here rather than later as a null field.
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
    // iv_topback, ll_topic, tv_area, tv_price and tv_right are looked up a second time for their
    // listeners. The same id gives the same view that was stored in the target field above.
    viewIvTopback = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClicked'");
    // The debounce drops repeat taps until its reset runs on the main thread, which keeps a double
    // tap on send or back from acting twice.
    viewIvTopback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLlTopic = finder.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    viewLlTopic.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The trend-mode row and the delete-topic icon have no target field. Their only reference is
    // kept here, so they can be reached only through the view passed to onViewClicked.
    viewLlTrendMode = finder.findRequiredView(source, R.id.ll_trend_mode, "method 'onViewClicked'");
    viewLlTrendMode.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvArea = finder.findRequiredView(source, R.id.tv_area, "method 'onViewClicked'");
    viewTvArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvPrice = finder.findRequiredView(source, R.id.tv_price, "method 'onViewClicked'");
    viewTvPrice.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvRight = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvDeleteTopic = finder.findRequiredView(source, R.id.iv_delete_topic, "method 'onViewClicked'");
    viewIvDeleteTopic.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled first, and the listeners are removed afterwards through this
    // binding's own references.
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

    // Detaching the listeners drops the anonymous objects that capture the activity, so the views
    // stop keeping it alive.
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewLlTopic.setOnClickListener(null);
    viewLlTopic = null;
    viewLlTrendMode.setOnClickListener(null);
    viewLlTrendMode = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvDeleteTopic.setOnClickListener(null);
    viewIvDeleteTopic = null;

    // Clearing the target last marks the binding as spent, and the guard above then rejects any
    // further unbind.
    this.target = null;
  }
}
