/*
 * Shows a centered guard-purchase dialog that lists a product's price options, lets the user pick
 * one, and hands the choice to PayGuardDialog. Arguments read in onCreate supply the anchor,
 * source and product. onViewCreated loads both avatars, sets the title line and builds the option
 * list. The chosen option is kept as its validity string in selectedValidity: the row holder reads
 * it when binding, and gotoPayGuardDialog uses it to find the matching price entry. Tapping the
 * guard button forwards that entry and then dismisses this dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import unnamed.ToastUtil2;

public class PayGuardMonthDialog extends BaseDialogFragment {

    @BindView(R.id.cir_head_man)
    public CircleImageView cir_head_man;

    @BindView(R.id.cir_head_woman)
    public CircleImageView cir_head_woman;

    @BindView(R.id.rb_guard)
    public RoundButton rb_guard;

    @BindView(R.id.rv_pay_type)
    public EasyRecyclerView rv_pay_type;

    @BindView(R.id.tv_open_type)
    public TextView tv_open_type;

    /**
     * Created only when the product has at least one price; otherwise it stays null and the list
     * has no adapter.
     */
    private RecyclerAdapter<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean> payTypeAdapter;

    /**
     * Working copy of the product's prices; it is the adapter's data and the list that both click
     * handling and payment look up.
     */
    private List<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean> prices = new ArrayList<>();

    /**
     * Selection is keyed by validity text rather than row position, so rows sharing a validity
     * value are checked together; null means nothing is chosen.
     */
    private String selectedValidity;

    private String anchorId;
    private String anchorHead;
    private OpenGuardEntity.DataBean.ProductGuardInfoBean productGuardInfo;
    private String source;
    private String openTypeText;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them every field stays null and the option list stays
        // empty.
        Bundle bundle = getArguments();
        if (null != bundle) {
            anchorId = bundle.getString("anchor_id");
            anchorHead = bundle.getString("anchor_head");
            source = bundle.getString("source");
            productGuardInfo = bundle.getParcelable("productGuardInfoBean");
            // Falls back to an empty string, which onViewCreated replaces with a default title.
            openTypeText = productGuardInfo!=null?productGuardInfo.getName_next():"";
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_month;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // A fixed size in dp is converted to pixels, so the dialog keeps the same physical
            // size across screen densities.
            lp.width = DensityUtil.dp2px(getContext(), 374);
            lp.height = DensityUtil.dp2px(getContext(), 499);
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // A transparent window background leaves only the inflated layout visible, with no
            // default dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.iv_close, R.id.rb_guard})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_guard:
                gotoPayGuardDialog();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveRoomUtils.loadImageFromCacheOrNet(UserSession.getInstance().getSelfSmallHeadpho(), cir_head_man);
        LiveRoomUtils.loadImageFromCacheOrNet(anchorHead, cir_head_woman);
        // The fixed text is the fallback title used when the product gives no next name.
        tv_open_type.setText(TextUtils.isEmpty(openTypeText)?"开通守护，尊享特权":openTypeText);
        initPayTypeList();
    }

    private void initPayTypeList() {
        try {
            if (productGuardInfo != null) {
                // Cleared before the empty check so a product without prices leaves no stale rows.
                prices.clear();
                if (productGuardInfo.getPrices() == null || productGuardInfo.getPrices().size() <= 0) {
                    return;
                }
                prices.addAll(productGuardInfo.getPrices());

                payTypeAdapter = new RecyclerAdapter<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean>(super.context) {
                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        return new PayTypeHolder(parent);
                    }
                };
                // preselect the second option when there is more than one
                if (prices.size() > 1) {
                    // With exactly one option nothing is preselected, so the guard button only
                    // closes the dialog until a row is tapped.
                    selectedValidity = prices.get(1).getValidity();
                }
                payTypeAdapter.setData(prices);
                payTypeAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                    @Override
                    public void onItemClick(int position) {
                        String validity = prices.get(position).getValidity();
                        // Tapping the row that is already selected returns early and skips a full
                        // rebind.
                        if (TextUtils.equals(selectedValidity, validity)) {
                            return;
                        }
                        selectedValidity = validity;
                        // Rebinds every row so each holder recomputes its check mark from the new
                        // selectedValidity.
                        payTypeAdapter.notifyDataSetChanged();
                    }
                });
                rv_pay_type.setAdapter(payTypeAdapter);
                rv_pay_type.setItemAnimator(null);
                rv_pay_type.setLayoutManager(new LinearLayoutManager(super.context, LinearLayoutManager.VERTICAL, false));
                // Draws a light grey 0.3dp divider between rows, with none after the last row or
                // around headers and footers.
                DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#eeeeee"), DensityUtil.dp2px(super.context, 0.3f), 0, 0);
                dividerDecoration.setDrawLastItem(false);
                dividerDecoration.setDrawHeaderFooter(false);
                rv_pay_type.addItemDecoration(dividerDecoration);
            }
        } catch (Exception e) {
            // A failure while building the list is only printed, and the dialog stays open with
            // whatever rows were set.
            e.printStackTrace();
        }
    }

    private void gotoPayGuardDialog() {

        // Captured only for the log line below.
        String payMonth = selectedValidity;
        if (!TextUtils.isEmpty(selectedValidity)) {
            OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean pricesBean = null;
            // Linear search for the price entry whose validity matches the selection; the loop
            // stops at the first match.
            for (int i = 0; i < prices.size(); i++) {
                pricesBean = prices.get(i);
                if (pricesBean != null &&
                        TextUtils.equals(selectedValidity, pricesBean.getValidity()))
                    break;
            }
            try {
                if (pricesBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("anchor_id", anchorId);
                    bundle.putString("anchor_head", anchorHead);
                    bundle.putString("product_id", productGuardInfo.getProductid());
                    bundle.putString("prices_id", pricesBean.getPriceid());
                    bundle.putParcelable("prices_bean", pricesBean);
                    // Builds the display label; for example, a product named "Guard" with validity
                    // "30" gives "Guard*30天".
                    bundle.putString("open_type", productGuardInfo.getName() + "*" + pricesBean.getValidity() + "天");
                    bundle.putString("guard_days", pricesBean.getValidity());
                    bundle.putString("price", pricesBean.getMoney());
                    bundle.putString("source", source);

                    PayGuardDialog fragment = new PayGuardDialog();
                    fragment.setArguments(bundle);
                    // Shown through the activity's fragment manager rather than this dialog's, so
                    // the dismiss below does not take the payment dialog down with it.
                    fragment.show(getActivity().getSupportFragmentManager(), "pay_guard");
                } else
                    ToastUtil2.show("数据错误");
            } catch (Exception e) {
                // Failures here, such as a null activity, are only logged, and the dialog still
                // dismisses afterwards.
                Logger.debug("gotoPayGuardDialog,e:" + e.getMessage());
            }
        }


        Logger.debug("gotoPayGuardDialog,  payMonth:" + payMonth);

        // Runs whether or not a payment dialog opened, so the guard button always closes this
        // dialog.
        dismiss();

    }


    /**
     * An inner (non-static) holder, so setData can read the dialog's selectedValidity when
     * deciding the check mark.
     */
    public class PayTypeHolder extends BaseViewHolder2<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean> {

        private TextView dayText;
        private TextView typeText;

        private SmoothHookCheckBox checkBox;

        public PayTypeHolder(ViewGroup root) {
            super(root, R.layout.item_pay_type_guard_month);
            dayText = (TextView) findView(R.id.tv_pay_day);
            typeText = (TextView) findView(R.id.tv_pay_type);
            checkBox = (SmoothHookCheckBox) findView(R.id.check_box);
        }

        @Override
        public void setData(OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean item) {
            super.setData(item);
            // Validity is shown as days and money as yuan; for example, "30" and "98" become "30天"
            // and "98元".
            dayText.setText(item.getValidity() + "天");
            typeText.setText(item.getMoney() + "元");

            // Both branches set the state explicitly because a recycled holder would otherwise
            // keep the previous row's check state.
            if (TextUtils.equals(selectedValidity, item.getValidity())) {
                checkBox.setChecked(true, false);
            } else {
                checkBox.setChecked(false, false);
            }

        }
    }

}
