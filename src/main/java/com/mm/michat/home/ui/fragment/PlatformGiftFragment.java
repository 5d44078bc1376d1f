/*
 * Shows the gifts a user has received in a four-column grid, requesting them from GiftApi in
 * "receive" and "system" mode one page at a time. initData fetches page 0 with a progress view,
 * and later pages come through onLoadMore when the adapter's load-more footer asks for them. The
 * page counter, the lastId cursor and the gifts list are shared by both loaders, and gifts is
 * filled alongside the adapter. initView has to run before initData, because the callbacks use the
 * adapter and the recycler's empty view that initView sets up. Tapping a gift of another user
 * opens ChooseGiftCountDialog, so that gift can be sent to them.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.GiftApi;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class PlatformGiftFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterErrorListener, RecyclerAdapter.OnMoreListener {

    private RecyclerAdapter<OtherUserInfoGifts> adapter;

    public GiftApi giftApi = new GiftApi();

    /**
     * Stays "" until initView reads the "userid" argument that newInstance stored.
     */
    private String userId = "";
    /**
     * True only when the shown user is the logged-in user. It picks the empty-state text and
     * decides whether the shop button is shown.
     */
    private boolean isSelf = false;
    /**
     * Zero-based page index: initData sets it to 0 and each onLoadMore call raises it by one
     * before requesting.
     */
    private int page = 0;
    private String lastId = "0";

    /**
     * Mirrors what was added to the adapter; initData clears it and onLoadMore appends to it.
     */
    private List<OtherUserInfoGifts> gifts = new ArrayList<>();

    /**
     * Static, so the value is shared by every instance. initView reloads it from preferences, and
     * the view holder appends a gift's mark and ".png" to it to build the tag icon URL.
     */
    public static String giftTagUrl = "";

    public static PlatformGiftFragment newInstance(String userid){
        Bundle bundle = new Bundle();
        PlatformGiftFragment fragment = new PlatformGiftFragment();
        bundle.putString("userid", userid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;

    public ImageView emptyImage;

    public TextView emptyText;

    public RoundButton emptyButton;

    public View emptyView;
    public View errorView;

    @Override
    public void onLoadMore() {
        // Incremented before the request and rolled back on failure, so a retried load asks for
        // the same page.
        page++;
        // Captured so that onFail rolls back only if page was not changed in the meantime. For
        // example, page goes 0→1, request 1 fails, and page is 1 again, so it drops back to 0. If
        // initData had already reset page to 0, no decrement happens, so page cannot fall to -1.
        final int requestedPage = page;
        // Paging here goes by page number alone, so the cursor is sent as "0" on every call.
        lastId = "0";
        giftApi.getUserGiftsByMode(userId,page,lastId,"receive", "system",new HttpCallback2<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> result) {
                // A null or empty page means the list has ended, so the footer is stopped and no
                // further onLoadMore is asked for.
                if (null == result || result.size() ==0){
                    //没有更多数据
                    adapter.stopMore();
                }else{
                    gifts.addAll(result);
                    adapter.addAll(result);
                }
            }
            @Override
            public void onFail(int code, String msg) {
                //net error
                if (page == requestedPage) {
                    page--;
                }
                adapter.stopMore();
                // The error layout's listener registered in initView calls resumeMore, which is
                // how loading restarts after this pause.
                adapter.pauseMore();
            }
        });
    }

    @Override
    public void onMoreShow() {
    }

    @Override
    public void initView() {

        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");

        // Needs the arguments set by newInstance; without a "userid" entry, userId is null and the
        // equals call below throws.
        userId = getArguments().getString("userid");
        if (userId.equals(UserSession.getInstance().getUserid())) {
            isSelf = true;
        }
        //init list view
        adapter = new RecyclerAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        // Registers this fragment as the load-more listener, so the footer's trigger reaches
        // onLoadMore above.
        adapter.setMore(R.layout.view_more, (RecyclerAdapter.LoadMoreListener) PlatformGiftFragment.this);
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                PlatformGiftFragment.this.adapter.resumeMore();
            }
            @Override
            public void onErrorClick() {
                PlatformGiftFragment.this.adapter.resumeMore();
            }
        });
        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyButton = (RoundButton) emptyView.findViewById(R.id.rbempty);
        // Both branches use the same image. Only the text differs, and the shop button is shown
        // only when viewing another user.
        if (isSelf) {
            emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);
            emptyText.setText("还没有人给你送礼物哦~");
            emptyButton.setVisibility(View.GONE);
        } else {
            emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);
            emptyText.setText("还没有人送礼物给TA,\n送个礼物让TA高兴一下吧~");
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openGiftShop(getContext(),"store","store",userId,"","","");
                }
            });
        }
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {

            @Override
            public void onItemClick(int position) {
                // Checked again at click time: a user's own received gifts open nothing.
                if (userId.equals(UserSession.getInstance().getUserid())){
                    return;
                }
                GiftsListsInfo.GiftBean bean = new GiftsListsInfo.GiftBean();
                // The position indexes the adapter's full data list, not the gifts field.
                OtherUserInfoGifts gift = adapter.getAllData().get(position);
                // 价格为0的礼物视为已下架，id为1934的除外
                if (TextUtils.equals("0", gift.price)&&!TextUtils.equals("1934", gift.id)){
                    ToastUtil2.show("该礼物已下架");
                    return;
                }
                // Only id, name, url and price are copied into the GiftBean the dialog needs.
                bean.id = gift.id;
                bean.name = gift.name;
                bean.url = gift.url;
                bean.price = gift.price;
                new ChooseGiftCountDialog(getContext(),bean, userId,"store", getChildFragmentManager()).showDialog(getChildFragmentManager());
            }
        });
        easyrectclerviewGift.setAdapter(adapter);
        // Four spans, matching the column count given to the spacing decoration on the next line.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
    }

    @Override
    public void onDataReady() {
        initData();
    }

    @Override
    public void onMoreClick() {
    }

    /**
     * Fills one grid cell from an OtherUserInfoGifts item, showing its image, an optional tag
     * icon, its name and its count.
     */
    public class OtherGiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.rb_giftnum)
        public TextView rbGiftnum;

        public OtherGiftsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserplatformgiftlist);
            // The fields are also looked up directly with findView, so they are set as soon as the
            // constructor returns.
            roundimageview = (ImageView) findView(R.id.roundimageview);
            ivNewgift = (ImageView) findView(R.id.iv_newgift);
            tvGiftname = (TextView) findView(R.id.tv_giftname);
            rbGiftnum = (TextView) findView(R.id.rb_giftnum);
        }

        @Override
        public void setData(final OtherUserInfoGifts OtherUserInfoGifts) {
            // A non-empty URL is loaded without the memory cache and with only the transformed
            // image kept on disk. An empty URL goes through a plain load instead.
            if (!StringUtils.isEmpty(OtherUserInfoGifts.url)){
                Glide.with(getContext())
                        // 加载链接
                        .load(OtherUserInfoGifts.url)
                        // 关闭加载动画
                        .dontAnimate()
                        // 禁用内存缓存功能
                        .skipMemoryCache(true)
                        // 只缓存转换后的资源
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        // 显示到指定的ImageView上
                        .into(roundimageview);
            }else{
                Glide.with(getContext())
                        .load(OtherUserInfoGifts.url)
                        .into(roundimageview);
            }

            String newIcon = "";
            // A tag icon is built only when mark is non-empty and not "0" and giftTagUrl is known.
            // For example, mark "3" gives giftTagUrl + "3.png"; with an empty giftTagUrl, newIcon
            // stays "" and the icon is hidden below.
            if (!StringUtils.isEmpty(OtherUserInfoGifts.mark) && !OtherUserInfoGifts.mark.equals("0")){
                if (!StringUtils.isEmpty(giftTagUrl)){
                    newIcon = giftTagUrl+OtherUserInfoGifts.mark+".png";
                }
            }else{
                ivNewgift.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(newIcon)){
                Glide.with(ivNewgift.getContext())
                        .load(newIcon)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(ivNewgift);
                ivNewgift.setVisibility(View.VISIBLE);
            }else{
                ivNewgift.setVisibility(View.GONE);
            }

            // The name and count are written only when present, so an empty value leaves the
            // view's current text unchanged.
            if (!StringUtils.isEmpty(OtherUserInfoGifts.name)) {
                tvGiftname.setText(OtherUserInfoGifts.name);
            }

            if (!StringUtils.isEmpty(OtherUserInfoGifts.num)) {
                // For example, num "5" is shown as " X 5".
                rbGiftnum.setText(" X " + OtherUserInfoGifts.num);
            }
        }
    }

    @Override
    public void initData() {
        // Starts again from the first page, so a later onLoadMore asks for page 1.
        page = 0;
        lastId = "0";

        easyrectclerviewGift.showProgress();
        /**加载数据**/
        giftApi.getUserGiftsByMode(userId,page,lastId,"receive", "system",new HttpCallback2<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> result) {
                // An empty first page shows the recycler's empty view, configured in initView for
                // self or others.
                if (null == result || result.size() ==0){
                    easyrectclerviewGift.showEmpty();
                }else{
                    // Cleared before refilling, so a repeated initData does not duplicate entries
                    // in this list.
                    gifts.clear();
                    gifts.addAll(result);
                    adapter.addAll(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Any failure on the first page shows the error view, while the load-more rollback
                // only applies to later pages.
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_otherusergifts;
    }

    /**
     * No-op: the adapter's error callbacks are handled by the anonymous listener given to setError
     * in initView.
     */
    @Override
    public void onErrorShow() {
    }

    @Override
    public void onErrorClick() {
    }
}
