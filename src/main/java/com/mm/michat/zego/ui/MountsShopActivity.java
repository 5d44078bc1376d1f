/*
 * Shows a two-column grid of mount products fetched from LiveRoomApi and plays a product's SVGA
 * effect in the iv_svg overlay when its cell is tapped, downloading the file into
 * FileUtil.SVGA_DIR first if it is not cached. The click handler, the parse-error cleanup, the
 * downloader and the "buy_mounts" event all name the cached file after the last path segment of
 * the URL, so they agree on where a file lives. EventBus events drive the purchase flow: a cached
 * effect opens the purchase screen at once, and a missing one is downloaded first and opens it on
 * completion. onCreate binds views and registers on EventBus, initView builds the grid, initData
 * creates the player and loads products, and onDestroy undoes the registration and releases the
 * player.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.service.LiveMountsService;
import com.mm.michat.liveroom.adapters.MountsShopViewHolder;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.model.MountShopEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BusEvent;
import unnamed.DensityUtil;
import unnamed.FileDownloader;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.PrefsStore;
import unnamed.SvgaGiftPlayer;
import unnamed.ToastUtil2;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;

public class MountsShopActivity extends MichatBaseActivity {
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.iv_svg)
    public SVGAImageView iv_svg;
    @BindView(R.id.rb_mine)
    public RoundButton rb_mine;
    private LayoutInflater inflater;

    /**
     * Read from the "index" extra (default 0); the value 1 hides the rb_mine button.
     */
    private int intentIndex;
    private ProgressBar downloadProgressBar;
    /**
     * Backs the grid; selectedPosition indexes into its data when a parse error has to find the
     * file to delete.
     */
    private RecyclerAdapter<MountShopEntity.ProductsBean> productAdapter;
    /**
     * Created in initData and released in onDestroy; item clicks and finished downloads enqueue
     * effects on it.
     */
    private SvgaGiftPlayer svgManager;
    /**
     * Read from the "common" prefs under "JIFENSHOP" with default "0" and handed to every item
     * view holder.
     */
    private String jifenShopConfig;//积分商城配置
    /**
     * Set on every item click, including a click that only stops a running animation, so it always
     * points at the last tapped product.
     */
    private int selectedPosition; // 当前点击的位置
    /**
     * True between onPause and onResume; onParseComplete reads it to stop an effect whose parsing
     * finished while the screen was in the background.
     */
    private boolean paused = false;

    private Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mounts_shop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        // Views must be bound before initView and initData touch recycler_view, iv_svg or rb_mine;
        // the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        // Without registration onEventBus never receives progress or "buy_mounts" events; it is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("直播商城", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        inflater = LayoutInflater.from(this);
        jifenShopConfig = new PrefsStore("common").getString("JIFENSHOP", "0");
        setupRecyclerView();
    }

    @Override
    public void initData() {
        // The player draws into iv_svg and needs init before anything is enqueued.
        svgManager = new SvgaGiftPlayer(this, iv_svg);
        svgManager.init();

        svgManager.setListener(new SvgaGiftPlayer.SvgPlayListener() {
            @Override
            public void onParseComplete(SvgBean next) {
                // Parsing can end after onPause, so the animation is stopped here rather than left
                // playing on a hidden screen.
                if (paused && iv_svg != null && iv_svg.isAnimating()) {
                    iv_svg.stopAnimation();
                }
            }
            @Override
            public void onParseError(SvgBean next) {
                try {
                    // Assumes the failing effect belongs to the last tapped product and deletes
                    // its cached file, so the next tap downloads it again instead of re-parsing a
                    // bad file; for a URL ending in "/car.svga" the path is SVGA_DIR + "car.svga".
                    String svga_url = productAdapter.getAllData().get(selectedPosition).getSvga_url();
                    String localPath = FileUtil.SVGA_DIR + svga_url.substring(svga_url.lastIndexOf("/") + 1);
                    File file = new File(localPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    ToastUtil2.show("飞一般的特效正在赶来的路上，请再耐心稍等一下!");

                } catch (Exception e) {
                    //捕获但不做处理
                }
            }

        });

        Intent intent = getIntent();
        if (intent != null) {
            intentIndex = intent.getIntExtra("index", 0);
            if (intentIndex == 1) {
                if (rb_mine != null) {
                    rb_mine.setVisibility(View.GONE);
                }
            }
        }

        loadProducts();
    }

    private void setupRecyclerView() {
        // Two columns; the spacing decoration below is also given 2 so its spacing matches this
        // span count.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2)); // 两列
        productAdapter = new RecyclerAdapter<MountShopEntity.ProductsBean>(this) {

            // 子项布局
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new MountsShopViewHolder(inflater.inflate(R.layout.item_mounts_shop, parent, false), jifenShopConfig);
            }

        };
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(this, 15), true));

        RoundButton showError = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        final ImageView icon = (ImageView) emptyView.findViewById(R.id.iv_empty);
        final TextView text = (TextView) emptyView.findViewById(R.id.tv_empty);
        icon.setImageResource(R.mipmap.recycleview_followenpty);
        text.setText("暂无数据");
        showError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Both when the error view appears and when it is clicked, the adapter is told to resume
        // loading more.
        productAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                productAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                productAdapter.resumeMore();
            }
        });
        recycler_view.setAdapter(productAdapter);

        productAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int index) {
                // Updated before the early return below, so a tap that only stops playback still
                // moves the selection.
                selectedPosition = index;  // 更新当前点击的位置
                // A tap while an effect plays just stops it; a second tap is needed to play the
                // tapped product.
                if (iv_svg.isAnimating()) {
                    iv_svg.stopAnimation();
                    return;
                }
                List<MountShopEntity.ProductsBean> mountsInfoEntities = productAdapter.getAllData();
                if (mountsInfoEntities == null || mountsInfoEntities.size() == 0) {
                    return;
                }

                final String svga_url = mountsInfoEntities.get(index).getSvga_url();
                if (!TextUtils.isEmpty(svga_url)) {
                    // The cache check uses the URL's last path segment as the file name, the same
                    // name downloadSvgFile saves under.
                    boolean fileIsExists = FileUtil.isFileExists(FileUtil.SVGA_DIR + svga_url.substring(svga_url.lastIndexOf("/") + 1));
                    if (fileIsExists) {
                        svgManager.enqueueSvga(svga_url, "");
                    } else {
                        ToastUtil2.show("飞一般的特效正在赶来的路上，请再耐心稍等一下!");
                        // An empty product id makes downloadSvgFile play the effect when it
                        // finishes instead of opening the purchase screen.
                        downloadSvgFile(svga_url, "");

                    }
                }

            }
        });

        // Touching the overlay while it animates stops it and consumes the touch; otherwise false
        // lets the touch pass on.
        iv_svg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (iv_svg.isAnimating()) {
                    iv_svg.stopAnimation();
                    return true;
                }
                return false;
            }

        });
    }

    public void loadProducts() {
        LiveRoomApi.getInstance().requestMountShop("", new HttpCallback2<MountShopEntity>() {
            @Override
            public void onSuccess(MountShopEntity list) {
                if (list == null) {
                    return;
                }
                // Only errno "0" updates the list; any other errno leaves the grid as it was.
                if ("0".equals(list.getErrno())) {
                    List<MountShopEntity.ProductsBean> productsList = list.getProducts();
                    if (productsList == null || productsList.size() == 0) {
                        recycler_view.showEmpty();
                    } else {
                        recycler_view.showRecycler();
                        // Clearing first makes a reload replace the products rather than append
                        // duplicates.
                        productAdapter.clear();
                        productAdapter.addAll(productsList);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });

    }

    /**
     * The productId chooses what happens after a successful download: a non-empty id opens the
     * purchase screen for it, an empty one enqueues the downloaded file for playback. A failed
     * download or an exception while starting it deletes the file at localPath, so a partial file
     * is never later taken as cached by isFileExists.
     */
    private void downloadSvgFile(final String webImageUrl, final String productId) {
        final String localPath = FileUtil.SVGA_DIR + webImageUrl.substring(webImageUrl.lastIndexOf("/") + 1);
        final File file = new File(localPath);
        try {
            FileDownloader downloader = new FileDownloader(webImageUrl, new FileDownloader.DownloadCallback() {
                @Override
                public void downloading(int progress) {

                }

                @Override
                public void downloadComplete(String downPath) {
                    if (!TextUtils.isEmpty(productId)) {
                        LiveRoomUtils.openBuyMounts(MountsShopActivity.this, productId, "");
                    } else {
                        svgManager.enqueueSvgaBean(localPath, "", new SvgBean("", webImageUrl, "1"));
                    }

                }

                @Override
                public void downloadFailed(int errorCode) {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            }, true);
            // Saving to the same path that isFileExists checks lets the next tap find the file and
            // play it without downloading.
            downloader.setSavePath(localPath);
            downloader.start();

        } catch (Exception e) {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-view statistics start here and end in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面(仅有Activity的应用中Fragment的页面统计事件)
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        // Stops a running effect so it does not keep playing while the screen is hidden.
        if (iv_svg.isAnimating()) {
            iv_svg.stopAnimation();
        }
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        if (svgManager != null) {
            svgManager.release();
        }
    }

    // 点击事件
    @OnClick({R.id.rb_mine})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_mine:
                // Opening the "mine" screen is gated by LiveRoomUtils.canShowLiveDialog.
                if (LiveRoomUtils.canShowLiveDialog()) {
                    startActivity(new Intent(this, MineMountsActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Runs on the main thread. "down_effects_progress" moves the progress bar and, at 100, removes
     * the sticky event so it is not delivered again and hides the title bar progress. "buy_mounts"
     * opens the purchase screen if the effect is cached, otherwise downloads it with the product
     * id so the purchase screen opens once the download completes. Any exception is swallowed.
     */
    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        if (event != null) {
            try {
                if ("down_effects_progress".equals(event.getAction())) {
                    if (downloadProgressBar != null) {
                        downloadProgressBar.setProgress(event.getProgress());
                    }
                    if (event.getProgress() == 100) {
                        // Sticky events are redelivered to later subscribers; removing the
                        // finished one stops a new screen from seeing a stale 100%.
                        EventBus.getDefault().removeStickyEvent(event);
                        if (titleBar != null) {
                            titleBar.hideProgress();
                        }
                    }

                } else if ("buy_mounts".equals(event.getAction())) {
                    String mpic = event.getSvgaUrl();
                    if (!TextUtils.isEmpty(mpic)) {
                        boolean fileIsExists = FileUtil.isFileExists(FileUtil.SVGA_DIR + mpic.substring(mpic.lastIndexOf("/") + 1));
                        if (fileIsExists) {
                            LiveRoomUtils.openBuyMounts(MountsShopActivity.this, event.getProductId(), "");
                        } else {
                            downloadSvgFile(mpic, event.getProductId());
                        }
                    }


                }

            } catch (Exception e) {
                //捕获但不做处理
            }

        }
    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }

    @Override
    public void right_1_click() {
        super.right_1_click();
        // If LiveMountsService is already running, a toast is shown and no second update is
        // requested; otherwise an "update_effects" event is posted.
        if (LiveRoomUtils.canShowLiveDialog()) {
            //  如果已经在服务中 return
            if (LiveRoomUtils.isServiceRunning(MountsShopActivity.this, LiveMountsService.class.getName())) {
                ToastUtil2.show("特效更新中");
                return;
            }
            EventBus.getDefault().post(new BusEvent("update_effects"));
        }

    }
}
