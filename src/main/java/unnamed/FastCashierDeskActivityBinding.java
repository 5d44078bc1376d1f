/*
 * Binds the activity's views into its fields and routes its clickable views to one click handler.
 * The constructor looks up each view by resource id through the Finder and stores it on a field of
 * the target. For the close icon, the two payment options and the confirm button, it also keeps
 * the raw View and attaches a listener that calls the target's onClick. unbind reverses this: it
 * nulls every bound field, detaches the four listeners and drops the target. It may run only once
 * per binding, since a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;

/**
 * 闪电收银台界面的视图绑定与点击事件
 */
public class FastCashierDeskActivityBinding<T extends FastCashierDeskActivity> implements Unbinder {
    /**
     * Doubles as the bound/unbound marker: unbind sets it to null, and a later unbind call checks
     * it to refuse running twice.
     */
    public T target;
    /**
     * The four raw View references are kept apart from the target's typed fields so unbind can
     * still detach their listeners after those fields have been nulled.
     */
    private View viewIvClose;
    private View viewStvZhifubao;
    private View viewRbSure;
    private View viewStvWeixin;

    /**
     * Every view is fetched as required; the string passed with each id names the field, and the
     * method where relevant, for the error reported when that id is missing from the source.
     */
    public FastCashierDeskActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivVipicon = finder.findRequiredViewAsType(source, R.id.iv_vipicon, "field 'ivVipicon'", AppCompatImageView.class);
        // The inner assignment saves the found view in viewIvClose for unbind, while castView
        // returns the same view typed as AppCompatImageView for the target field.
        target.ivClose = finder.castView(viewIvClose   =  finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'"), R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // handled, so a quick double tap reaches onClick once.
        viewIvClose.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four listeners call the same onClick with the clicked view, so the target
                // must tell them apart by the view's id.
                target.onClick(view);
            }
        });

        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.layoutChong = finder.findRequiredViewAsType(source, R.id.layout_chong, "field 'layoutChong'", LinearLayout.class);
        target.tvBalancetitle = finder.findRequiredViewAsType(source, R.id.tv_balancetitle, "field 'tvBalancetitle'", AppCompatTextView.class);
        target.tvVipbalancesubtitle = finder.findRequiredViewAsType(source, R.id.tv_vipbalancesubtitle, "field 'tvVipbalancesubtitle'", AppCompatTextView.class);
        target.tvDiscounts = finder.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", AppCompatTextView.class);
        target.rvProductlist = finder.findRequiredViewAsType(source, R.id.rv_productlist, "field 'rvProductlist'", EasyRecyclerView.class);
        // The Alipay option follows the close icon's pattern: the raw view is kept for unbind and
        // the typed view is stored as a SuperTextView.
        target.stvZhifubao = finder.castView(viewStvZhifubao   =  finder.findRequiredView(source, R.id.stv_zhifubao, "field 'stvZhifubao' and method 'onClick'"), R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
        viewStvZhifubao.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The WeChat option is bound the same way, with its own listener forwarding to onClick.
        target.stvWeixin = finder.castView(viewStvWeixin   =  finder.findRequiredView(source, R.id.stv_weixin, "field 'stvWeixin' and method 'onClick'"), R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
        viewStvWeixin.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });



        target.tvPayment = finder.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", AppCompatTextView.class);
        target.rvPaytype = finder.findRequiredViewAsType(source, R.id.rv_paytype, "field 'rvPaytype'", EasyRecyclerView.class);
        target.tvPayagreement = finder.findRequiredViewAsType(source, R.id.tv_payagreement, "field 'tvPayagreement'", AlxUrlTextView.class);
        // The confirm button is typed as a RoundButton, and its listener feeds the same onClick as
        // the other three views.
        target.rbSure = finder.castView(viewRbSure = finder.findRequiredView(source, R.id.rb_sure, "field 'rbSure' and method 'onClick'"), R.id.rb_sure, "field 'rbSure'", RoundButton.class);
        viewRbSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });



        target.layoutCashierdesk = finder.findRequiredViewAsType(source, R.id.layout_cashierdesk, "field 'layoutCashierdesk'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local first lets the null check and the clearing below work on
        // one consistent reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the view fields stops the activity from holding its views after unbinding.
        target.ivVipicon = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.layoutChong = null;
        target.tvBalancetitle = null;
        target.tvVipbalancesubtitle = null;
        target.tvDiscounts = null;
        target.rvProductlist = null;
        target.stvZhifubao = null;
        target.stvWeixin = null;
        target.tvPayment = null;
        target.rvPaytype = null;
        target.tvPayagreement = null;
        target.rbSure = null;
        target.layoutCashierdesk = null;

        // Each anonymous listener captures the target, so it must be removed from its view;
        // otherwise the views would keep the activity reachable.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewStvZhifubao.setOnClickListener(null);
        viewStvZhifubao = null;
        viewStvWeixin.setOnClickListener(null);
        viewStvWeixin = null;
        viewRbSure.setOnClickListener(null);
        viewRbSure = null;


        // Clearing the target last makes any further unbind call hit the already-cleared check.
        this.target = null;
    }
}
