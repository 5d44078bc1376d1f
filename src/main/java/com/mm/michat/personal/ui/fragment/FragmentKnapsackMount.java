/*
 * Lists the user's mounts from three server groups (guard, level and bought) in one vertical list,
 * and lets each row be deleted, bought through its buy button, or worn and taken off. initView
 * sets up the recycler view and adapter, including an empty view that opens the mount shop, and
 * then loadMounts merges the three groups into mounts. Row clicks arrive through the adapter's
 * child click listener. Delete asks for confirmation and calls requestDeleteMount, and wear calls
 * requestWearMount. Both change mounts in place and notify the adapter only when the server
 * answers with code 0.
 */
package com.mm.michat.personal.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.AllMineMountsEntity;
import com.mm.michat.zego.model.MineMountsEntity;
import com.mm.michat.zego.ui.OpenGuardActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseFragment2;
import unnamed.HttpCallback2;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.MineMountsAdapter;
import unnamed.ToastUtil2;

public class FragmentKnapsackMount extends BaseFragment2 {


    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    private MineMountsAdapter mountAdapter;
    public Unbinder unbinder;
    /**
     * Passed to mountAdapter's constructor. The code then edits this list directly and only
     * notifies the adapter, so the adapter must read its rows from it. Rows keep the order guard,
     * level, then bought mounts.
     */
    private List<AllMineMountsEntity> mounts=new ArrayList<>();


    public FragmentKnapsackMount() {
    }


    @Override
    public int getContentView() {
        return R.layout.activity_mine_mounts;
    }

    @Override
    public void initView() {

        setupRecyclerView();

        // Loading starts right after setup, so mountAdapter already exists when a reply arrives;
        // onDataReady does nothing for this fragment.
        loadMounts();

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            unbinder.unbind();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is taken when the click happens and may be stale when the reply comes back,
     * so the mount is removed by its id and type instead.
     */
    private void requestDeleteMount(final int position,final String mount_id,final String mount_type){

        LiveRoomApi.getInstance().requestTypedAction(mount_id,mount_type, new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // Code 0 means the deletion was accepted. Any other code shows the server's
                // message and leaves the list as it is.
                if (apiResponse.getCode() == 0) {
                    //移除坐骑成功
                    ToastUtil2.show("删除成功");
                    // Remove by id and type, then a full refresh, because the positions of all
                    // later rows shift.
                    for (int i = 0; i < mounts.size(); i++) {
                        AllMineMountsEntity m = mounts.get(i);
                        // TextUtils.equals treats two nulls as equal, so a row whose id and type
                        // are both null matches a request made with null values. Only the first
                        // match is removed.
                        if (TextUtils.equals(m.getMount_id(), mount_id) && TextUtils.equals(m.getMount_type(), mount_type)) {
                            mounts.remove(i);
                            mountAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                } else {
                    ToastUtil2.show(apiResponse.getMessage());
                }

            }

            // Network failures are silent: no toast is shown and the row stays.
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }


    private void setupRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mountAdapter = new MineMountsAdapter(R.layout.item_mine_mounts,mounts);
        // The empty view comes from the EasyRecyclerView. Its picture is hidden and its text is
        // replaced with a tappable prompt.
        View view=recycler_view.getEmptyView();
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        iv_empty.setVisibility(View.GONE);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        SpannableString spannableString = new SpannableString("你还没有自己的专属座驾\n赶紧去购买吧");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#D30F0D"));
        // The span [14, 17) colors the third to fifth characters of the second line, counting the
        // line break as index 11.
        spannableString.setSpan(foregroundColorSpan, 14, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_empty.setText(spannableString);
        // Tapping anywhere on the prompt text opens the mount shop.
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到商城
                LiveRoomUtils.openMountsShop(getContext());
            }
        });
        // Adapter plus progress view; the empty view configured above is shown only through
        // recycler_view.showEmpty() when loading gives no mounts.
        recycler_view.setAdapterWithProgress(mountAdapter);


        mountAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row is read when the click happens, so the dialog and requests below use the
                // id, type and status it had then.
                final AllMineMountsEntity mount = mounts.get(position);
                switch (view.getId()) {
                    // Deletion starts only from onConfirm, and cancelling does nothing. The cast
                    // requires the host activity to be a MichatBaseActivity.
                    case R.id.rb_delete:
                        ((MichatBaseActivity) getActivity()).showTipsDialog("温馨提示", "确认删除该坐骑?", true, "确认", new CenterTipsDialog.ClickListener() {

                            @Override
                            public void onConfirm() {
                                requestDeleteMount(position,mount.getMount_id(),mount.getMount_type());

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case R.id.rb_buy:
                        // Guard rows get the anchor id "guard" in loadMounts, so they open
                        // OpenGuardActivity with it and the stored head image. Level and bought
                        // rows get no anchor id there and open the purchase flow for their product
                        // id.
                        String uid=mount.getAnchor_id();
                        if(!TextUtils.isEmpty(uid)){
                            Intent intent1=new Intent(getContext(),OpenGuardActivity.class);
                            intent1.putExtra("anchor_id",uid);
                            intent1.putExtra("anchor_head",mount.getAnchor_head());
                            startActivity(intent1);
                        }else{
                            LiveRoomUtils.openBuyMounts(getContext(),mount.getProduct_id(),"");
                        }

                        break;
                    case R.id.ll_wear:
                        // Toggles the status: "0" sends "1", and anything else, including null or
                        // "1", sends "0".
                        String is_wear = "0".equals(mount.getIs_wear()) ? "1" : "0";
                        requestWearMount(position, mount.getMount_id(), is_wear,mount.getMount_type());
                        break;

                }
            }
        });

    }

    /**
     * On code 0, the row at position takes the new status. Then, if getWearPosition returns a
     * position other than -1 and other than this one, and the changed row has no anchor id, that
     * other row is set to "0". For example, toggling row 3 while getWearPosition returns 1 sets
     * row 1 to "0" and refreshes rows 3 and 1. Guard rows, whose anchor id is "guard", skip that
     * step.
     */
    private void requestWearMount(final int position,String mount_id, final String is_wear,String mount_tye) {
        LiveRoomApi.getInstance().requestUpdateStatus(mount_id,is_wear,mount_tye, new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (apiResponse.getCode() == 0) {
                    //佩戴坐骑成功
                    ToastUtil2.show("0".equals(is_wear) ? "取消成功" : "佩戴成功");
                    AllMineMountsEntity mount = mounts.get(position);
                    mount.setIs_wear(is_wear);
                    mountAdapter.notifyItemChanged(position);

                    int wear=mountAdapter.getWearPosition();
                    if(wear!=-1){
                        if(wear!=position&&TextUtils.isEmpty(mount.getAnchor_id())){
                            AllMineMountsEntity mount2 = mounts.get(wear);
                            mount2.setIs_wear("0");
                            mountAdapter.notifyItemChanged(wear);
                        }
                    }


                } else {
                    ToastUtil2.show(apiResponse.getMessage());
                }

            }
            // Failures are silent and leave every row unchanged.
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    /**
     * Fetches the user's mounts and rebuilds mounts from the three groups in a fixed order: guard,
     * then level, then bought.
     */
    public void loadMounts() {

        // Ends in showRecycler() for both success and failure; showEmpty() is then called on top to show the empty
        // view.
        recycler_view.showProgress();
        LiveRoomApi.getInstance().requestMineMounts(new HttpCallback2<MineMountsEntity>() {
            @Override
            public void onSuccess(MineMountsEntity mineMountsEntity) {
                recycler_view.showRecycler();
                // A null response keeps the rows shown before, because the list is cleared only
                // after these checks.
                if (mineMountsEntity == null) {
                    //获取坐骑失败
                    return;
                }

                // Skips the reply if setupRecyclerView has not created the adapter, since the rows
                // could not be shown.
                if (mountAdapter == null) {
                    return;
                }
                mounts.clear();
                //守护坐骑
                List<MineMountsEntity.GuardMountsBean> guard_mounts = mineMountsEntity.getGuard_mounts();
                //等级坐骑
                List<MineMountsEntity.LevelMountsBean> level_mounts = mineMountsEntity.getLevel_mounts();
                //商城购买坐骑
                List<MineMountsEntity.ProductsBean> products = mineMountsEntity.getProducts();

                // Only guard rows get an anchor id ("guard"), an anchor head and a user count. The
                // buy and wear handlers both branch on that anchor id.
                if (guard_mounts != null && guard_mounts.size() > 0) {
                    for (MineMountsEntity.GuardMountsBean g : guard_mounts) {
                        AllMineMountsEntity mount = new AllMineMountsEntity();
                        mount.setProduct_id(g.getProduct_id());
                        mount.setMount_id(g.getId());
                        mount.setMount_type(g.getType());
                        mount.setMount_img(g.getLogo_url());
                        mount.setMount_name(g.getName());
                        mount.setMount_time(g.getValidity_day());
                        mount.setIs_wear(g.getStatus());
                        mount.setAnchor_id("guard");
                        mount.setUser_num(g.getUser_num());
                        mount.setAnchor_head(g.getHeadpho());
                        mount.setRenew_button(g.getRenew_button());
                        mounts.add(mount);
                    }

                }

                // Level and bought rows copy the same fields except the anchor data, so their
                // anchor id stays unset.
                if(level_mounts != null && level_mounts.size() > 0) {
                    for (MineMountsEntity.LevelMountsBean g : level_mounts) {
                        AllMineMountsEntity mount = new AllMineMountsEntity();
                        mount.setProduct_id(g.getProduct_id());
                        mount.setMount_id(g.getId());
                        mount.setMount_type(g.getType());
                        mount.setMount_img(g.getLogo_url());
                        mount.setMount_name(g.getName());
                        mount.setMount_time(g.getValidity_day());
                        mount.setIs_wear(g.getStatus());
                        mount.setRenew_button(g.getRenew_button());
                        mounts.add(mount);
                    }
                }

                if (products != null && products.size() > 0) {
                    for (MineMountsEntity.ProductsBean g : products) {
                        AllMineMountsEntity mount = new AllMineMountsEntity();
                        mount.setProduct_id(g.getProduct_id());
                        mount.setMount_id(g.getId());
                        mount.setMount_type(g.getType());
                        mount.setMount_img(g.getLogo_url());
                        mount.setMount_name(g.getName());
                        mount.setMount_time(g.getValidity_day());
                        mount.setIs_wear(g.getStatus());
                        mount.setRenew_button(g.getRenew_button());
                        mounts.add(mount);
                    }
                }

                // With 2 guard, 0 level and 1 bought mount, the list holds 3 rows and the adapter
                // is refreshed. With none in any group, the empty view is shown instead.
                if (mounts.size() > 0) {
                    mountAdapter.notifyDataSetChanged();
                } else {
                    //展示空页面
                    recycler_view.showEmpty();
                }

            }
            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure only hides the progress view; the previous rows stay.
                recycler_view.showRecycler();
            }
        });
    }

}
