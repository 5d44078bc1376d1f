/*
 * Lists the user's mounts. loadMounts fetches guard, level and product mounts, converts each into
 * an AllMineMountsEntity and appends it to the one list the MineMountsAdapter draws. Row buttons
 * drive three paths: toggling wear, buying or renewing, and deleting after a confirm dialog. Each
 * successful reply edits that list in place and notifies the adapter. Guard rows are marked by an
 * anchor_id of "guard", which both the buy button and the wear callback test. Static helpers at
 * the end let other code reach the list, the adapter and the request methods.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.AllMineMountsEntity;
import com.mm.michat.zego.model.MineMountsEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.HttpCallback2;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.MineMountsAdapter;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil2;

public class MineMountsActivity extends MichatBaseActivity {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    private MineMountsAdapter adapter;
    /**
     * Shared by reference with the adapter and always cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<AllMineMountsEntity> mounts = new ArrayList();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_mounts;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        this.titleBar.setStatusBarEnabled(this);
        this.titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        this.titleBar.setBackgroundResource(R.drawable.tpv_white);
        this.titleBar.setCenterText("我的坐骑", R.color.TitleBarTextColorPrimary);
        this.titleBar.setLeftImage(R.drawable.icon_back_black);
        this.titleBar.setTitleBarCall(this);
        // The adapter must exist before loadMounts runs, because its callback does nothing while
        // adapter is null.
        this.initRecyclerView();
        this.loadMounts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    private void initRecyclerView() {
        this.recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.adapter = new MineMountsAdapter(R.layout.item_mine_mounts, this.mounts);
        // The empty view drops its image and becomes a tappable text that opens the mount shop.
        View emptyView = this.recycler_view.getEmptyView();
        emptyView.findViewById(R.id.iv_empty).setVisibility(View.GONE);
        TextView tvEmpty = (TextView)emptyView.findViewById(R.id.tv_empty);
        String str = "你还没有自己的专属座驾\n赶紧去购买吧";
        SpannableString styledText = new SpannableString(str);
        // highlight the purchase hint in the second line
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#D30F0D")), 14, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Offsets 14 to 17 cover the three characters 去购买 after the line break; changing the text
        // means moving the offsets too.
        tvEmpty.setText(styledText);
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LiveRoomUtils.openMountsShop(MineMountsActivity.this);
            }
        });
        this.recycler_view.setAdapterWithProgress(this.adapter);
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            // position indexes mounts directly, and mount is final so the confirm dialog's
            // callback can still use it.
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final AllMineMountsEntity mount = (AllMineMountsEntity)MineMountsActivity.this.mounts.get(position);
                switch(view.getId()) {
                    case R.id.ll_wear:
                        // "0" requests wearing ("1"); "1", null or any other value requests taking
                        // the mount off.
                        String is_wear = "0".equals(mount.getIs_wear()) ? "1" : "0";
                        MineMountsActivity.this.requestWearMount(position, mount.getMount_id(), is_wear, mount.getMount_type());
                        break;
                    case R.id.rb_buy:
                        // Guard rows carry the anchor_id "guard", so their buy button opens
                        // OpenGuardActivity with that value and the anchor head. Level and product
                        // rows are given no anchor_id in loadMounts, so their button goes to the
                        // buy page by product id.
                        String anchor_id = mount.getAnchor_id();
                        if (TextUtils.isEmpty(anchor_id)) {
                            LiveRoomUtils.openBuyMounts(MineMountsActivity.this, mount.getProduct_id(), "");
                        } else {
                            Intent intent = new Intent(MineMountsActivity.this, OpenGuardActivity.class);
                            intent.putExtra("anchor_id", anchor_id);
                            intent.putExtra("anchor_head", mount.getAnchor_head());
                            MineMountsActivity.this.startActivity(intent);
                        }
                        break;
                    case R.id.rb_delete:
                        // Deletion starts only after the user confirms; cancel does nothing.
                        MineMountsActivity.this.showTipsDialog("温馨提示", "确认删除该坐骑?", true, "确认", new CenterTipsDialog.ClickListener() {
                            public void onConfirm() {
                                MineMountsActivity.this.requestDeleteMount(position, mount.getMount_id(), mount.getMount_type());
                            }

                            public void onCancel() {
                            }
                        });
                }

            }
        });
    }

    /**
     * Sends the id and type to requestTypedAction. On code 0 the row is found by matching both
     * mount_id and mount_type, not by position, and only the first match is removed before a full
     * refresh. Other codes toast the server message, and network failures are ignored.
     */
    private void requestDeleteMount(final int position, final String mount_id, final String mount_type) {
        LiveRoomApi.getInstance().requestTypedAction(mount_id, mount_type, new HttpCallback2<ApiResponse>() {
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil2.show("删除成功");
                    for (int i = 0; i < MineMountsActivity.this.mounts.size(); i++) {
                        AllMineMountsEntity m = MineMountsActivity.this.mounts.get(i);
                        if (TextUtils.equals(m.getMount_id(), mount_id) && TextUtils.equals(m.getMount_type(), mount_type)) {
                            MineMountsActivity.this.mounts.remove(i);
                            MineMountsActivity.this.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    ToastUtil2.show(response.getMessage());
                }

            }

            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * On code 0 the tapped row takes the requested wear flag and is redrawn. Other codes toast the
     * server message, and failures are ignored.
     */
    private void requestWearMount(final int position, String mount_id, final String is_wear, String mount_type) {
        LiveRoomApi.getInstance().requestUpdateStatus(mount_id, is_wear, mount_type, new HttpCallback2<ApiResponse>() {
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil2.show("0".equals(is_wear) ? "取消成功" : "佩戴成功");
                    AllMineMountsEntity mine = (AllMineMountsEntity)MineMountsActivity.this.mounts.get(position);
                    mine.setIs_wear(is_wear);
                    MineMountsActivity.this.adapter.notifyItemChanged(position);
                    // a non-guard mount replaces the one worn before
                    int wearingPosition = MineMountsActivity.this.adapter.getWearPosition();
                    // Guard rows have a non-empty anchor_id, so wearing one never clears another
                    // row. For other rows, any different worn position the adapter reports is
                    // reset to "0".
                    if (wearingPosition != -1 && wearingPosition != position && TextUtils.isEmpty(mine.getAnchor_id())) {
                        AllMineMountsEntity material = (AllMineMountsEntity)MineMountsActivity.this.mounts.get(wearingPosition);
                        material.setIs_wear("0");
                        MineMountsActivity.this.adapter.notifyItemChanged(wearingPosition);
                    }
                } else {
                    ToastUtil2.show(response.getMessage());
                }

            }

            public void onFail(int code, String message) {
            }
        });
    }

    public void loadMounts() {
        // Progress shows until a reply arrives; success and failure both return to the list, with
        // no retry on failure.
        this.recycler_view.showProgress();
        LiveRoomApi.getInstance().requestMineMounts(new HttpCallback2<MineMountsEntity>() {
            public void onSuccess(MineMountsEntity entity) {
                MineMountsActivity.this.recycler_view.showRecycler();
                if (entity != null && MineMountsActivity.this.adapter != null) {
                    // The list is cleared before the three sources are read, so each successful
                    // load rebuilds it from scratch in the order guard, level, product.
                    MineMountsActivity.this.mounts.clear();
                    List<MineMountsEntity.GuardMountsBean> guard_mounts = entity.getGuard_mounts();
                    List<MineMountsEntity.LevelMountsBean> level_mounts = entity.getLevel_mounts();
                    List<MineMountsEntity.ProductsBean> products = entity.getProducts();
                    if (guard_mounts != null && guard_mounts.size() != 0) {
                        Iterator guardIterator = guard_mounts.iterator();

                        while(guardIterator.hasNext()) {
                            MineMountsEntity.GuardMountsBean guard_mount = (MineMountsEntity.GuardMountsBean)guardIterator.next();
                            AllMineMountsEntity mount = new AllMineMountsEntity();
                            mount.setProduct_id(guard_mount.getProduct_id());
                            mount.setMount_id(guard_mount.getId());
                            mount.setMount_type(guard_mount.getType());
                            mount.setMount_img(guard_mount.getLogo_url());
                            mount.setMount_name(guard_mount.getName());
                            mount.setMount_time(guard_mount.getValidity_day());
                            mount.setIs_wear(guard_mount.getStatus());
                            // The literal "guard" marks these rows; the buy button and the wear
                            // callback test anchor_id to tell them apart.
                            mount.setAnchor_id("guard");
                            // Only guard rows receive user_num and the anchor head; level and
                            // product rows copy the same core fields without them.
                            mount.setUser_num(guard_mount.getUser_num());
                            mount.setAnchor_head(guard_mount.getHeadpho());
                            mount.setRenew_button(guard_mount.getRenew_button());
                            MineMountsActivity.this.mounts.add(mount);
                        }
                    }

                    if (level_mounts != null && level_mounts.size() != 0) {
                        Iterator levelIterator = level_mounts.iterator();

                        while(levelIterator.hasNext()) {
                            MineMountsEntity.LevelMountsBean level_mount = (MineMountsEntity.LevelMountsBean)levelIterator.next();
                            AllMineMountsEntity mount = new AllMineMountsEntity();
                            mount.setProduct_id(level_mount.getProduct_id());
                            mount.setMount_id(level_mount.getId());
                            mount.setMount_type(level_mount.getType());
                            mount.setMount_img(level_mount.getLogo_url());
                            mount.setMount_name(level_mount.getName());
                            mount.setMount_time(level_mount.getValidity_day());
                            mount.setIs_wear(level_mount.getStatus());
                            mount.setRenew_button(level_mount.getRenew_button());
                            MineMountsActivity.this.mounts.add(mount);
                        }
                    }

                    if (products != null && products.size() != 0) {
                        Iterator productIterator = products.iterator();

                        while(productIterator.hasNext()) {
                            MineMountsEntity.ProductsBean product = (MineMountsEntity.ProductsBean)productIterator.next();
                            AllMineMountsEntity mount = new AllMineMountsEntity();
                            mount.setProduct_id(product.getProduct_id());
                            mount.setMount_id(product.getId());
                            mount.setMount_type(product.getType());
                            mount.setMount_img(product.getLogo_url());
                            mount.setMount_name(product.getName());
                            mount.setMount_time(product.getValidity_day());
                            mount.setIs_wear(product.getStatus());
                            mount.setRenew_button(product.getRenew_button());
                            MineMountsActivity.this.mounts.add(mount);
                        }
                    }

                    // If all three lists were empty or missing, the empty view with its shop link
                    // is shown instead.
                    if (MineMountsActivity.this.mounts.size() != 0) {
                        MineMountsActivity.this.adapter.notifyDataSetChanged();
                    } else {
                        MineMountsActivity.this.recycler_view.showEmpty();
                    }
                }

            }

            public void onFail(int code, String message) {
                MineMountsActivity.this.recycler_view.showRecycler();
            }
        });
    }

    /**
     * Static accessors give outside code the mounts list, the adapter and the wear and delete
     * requests, each taking the activity instance explicitly.
     */
    public static List getMounts(MineMountsActivity mineMountsActivity) {
        return mineMountsActivity.mounts;
    }
    public static void wearMount(MineMountsActivity mineMountsActivity,int position,String mount_id, String is_wear, String mount_type) {
        mineMountsActivity.requestWearMount(position, mount_id, is_wear, mount_type);
    }
    public static void deleteMount(MineMountsActivity mineMountsActivity,int position,String mount_id, String mount_type) {
        mineMountsActivity.requestDeleteMount(position, mount_id, mount_type) ;
    }
    public static MineMountsAdapter getAdapter(MineMountsActivity mineMountsActivity) {
        return mineMountsActivity.adapter;
    }



}
