/*
 * Binds the home page activity's view fields to views found by resource ID and wires six of them
 * to the activity's onViewClicked handler. The constructor performs every lookup and attaches the
 * click listeners, and it also keeps the six clickable views in private fields. unbind() must be
 * called once afterwards: it nulls every bound activity field, removes the six listeners and
 * clears the activity reference. A second call throws instead of touching the views again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.google.android.material.navigation.NavigationView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class HomePageBinder<T extends HomePageActivity> implements Unbinder{
    /**
     * Stays non-null from construction until unbind(); unbind() treats null as meaning the
     * bindings were already cleared.
     */
    public T activity;

    /**
     * This field and the five View fields after it are kept only so that unbind() can detach their
     * click listeners.
     */
    private View reloadingView;

    private View headView;

    private View friendView;

    private View taohuaView;

    private View msgView;

    private View bindPhoneHintView;

    /**
     * The Finder resolves each ID against object. The "Required" lookups fail binding when a view
     * is missing, and the quoted description names the field, and the method where there is one,
     * for that error message.
     */
    public HomePageBinder(final T activity, Finder finder, Object object) {
        this.activity = activity;

        activity.viewPger = finder.findRequiredViewAsType(object, R.id.viewPger, "field 'viewPger'", ViewPager.class);
        activity.rlErrorcontent = finder.findRequiredViewAsType(object, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
        activity.ivError = finder.findRequiredViewAsType(object, R.id.iv_error, "field 'ivError'", ImageView.class);
        activity.tvError = finder.findRequiredViewAsType(object, R.id.tv_error, "field 'tvError'", TextView.class);
        // For clickable views the raw View is fetched first and then cast, because the same View
        // must also be stored for unbind() and given a listener.
        View view = finder.findRequiredView(object, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
        activity.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
        reloadingView = view;
        // All six listeners forward to the same activity.onViewClicked, so that method has to tell
        // the sources apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.ivHead = finder.findRequiredViewAsType(object, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        activity.tvNichen = finder.findRequiredViewAsType(object, R.id.tv_nichen, "field 'tvNichen'", TextView.class);
        activity.tvId = finder.findRequiredViewAsType(object, R.id.tv_id, "field 'tvId'", TextView.class);
        view = finder.findRequiredView(object, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
        activity.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.navigationView = finder.findRequiredViewAsType(object, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        activity.drawerLayout = finder.findRequiredViewAsType(object, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        view = finder.findRequiredView(object, R.id.ll_friend, "field 'll_friend' and method 'onViewClicked'");
        activity.ll_friend = finder.castView(view, R.id.ll_friend, "field 'll_friend'", LinearLayout.class);
        friendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(object, R.id.ll_taohua, "field 'll_taohua' and method 'onViewClicked'");
        activity.ll_taohua = finder.castView(view, R.id.ll_taohua, "field 'll_taohua'", LinearLayout.class);
        taohuaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(object, R.id.ll_msg, "field 'll_msg' and method 'onViewClicked'");
        activity.ll_msg = finder.castView(view, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.iv_friend = finder.findRequiredViewAsType(object, R.id.iv_friend, "field 'iv_friend'", ImageView.class);
        activity.iv_msg = finder.findRequiredViewAsType(object, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
        activity.tv_friend = finder.findRequiredViewAsType(object, R.id.tv_friend, "field 'tv_friend'", TextView.class);
        activity.tv_msg = finder.findRequiredViewAsType(object, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        activity.rlv_linemenu = finder.findRequiredViewAsType(object, R.id.rlv_linemenu, "field 'rlv_linemenu'", RecyclerView.class);
        activity.rlv_linemenu2 = finder.findRequiredViewAsType(object, R.id.rlv_linemenu2, "field 'rlv_linemenu2'", RecyclerView.class);
        // rl_bindphonehint and ll_bindphonehint are separate views; only ll_bindphonehint below
        // gets a click listener.
        activity.rl_bindphonehint = finder.findRequiredViewAsType(object, R.id.rl_bindphonehint, "field 'rl_bindphonehint'", RelativeLayout.class);
        view = finder.findRequiredView(object, R.id.ll_bindphonehint, "field 'llBindphonehint' and method 'onViewClicked'");
        activity.llBindphonehint = finder.castView(view, R.id.ll_bindphonehint, "field 'llBindphonehint'", LinearLayout.class);
        bindPhoneHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvhint = finder.findRequiredViewAsType(object, R.id.tv_hint, "field 'tvhint'", AppCompatTextView.class);    }

    @Override
    public void unbind() {
        // With the null check, a repeated unbind() fails with a clear message before it reaches
        // the already-nulled saved views.
        T activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Every field assigned in the constructor is nulled here, so the activity no longer holds
        // these views through the binding.
        activity.viewPger = null;
        activity.rlErrorcontent = null;
        activity.ivError = null;
        activity.tvError = null;
        activity.rbReloading = null;
        activity.ivHead = null;
        activity.tvNichen = null;
        activity.tvId = null;
        activity.rlHead = null;
        activity.navigationView = null;
        activity.drawerLayout = null;
        activity.ll_friend = null;
        activity.ll_taohua = null;
        activity.ll_msg = null;
        activity.iv_friend = null;
        activity.iv_msg = null;
        activity.tv_friend = null;
        activity.tv_msg = null;
        activity.rlv_linemenu = null;
        activity.rlv_linemenu2=null;
        activity.rl_bindphonehint=null;
        activity.llBindphonehint=null;
        activity.tvhint=null;

        // Each anonymous listener captures the activity, so it is removed from its view before the
        // saved reference is dropped.
        reloadingView.setOnClickListener(null);
        reloadingView = null;
        headView.setOnClickListener(null);
        headView = null;
        friendView.setOnClickListener(null);
        friendView = null;
        taohuaView.setOnClickListener(null);
        taohuaView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        bindPhoneHintView.setOnClickListener(null);
        bindPhoneHintView = null;

        // Nulled last; from here on a second unbind() throws.
        this.activity = null;
    }
}
