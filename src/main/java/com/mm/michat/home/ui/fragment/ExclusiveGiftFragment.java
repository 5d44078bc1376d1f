/*
 * Shows a two-column grid of gifts a user has received, fetched page by page through GiftApi with
 * the arguments "receive" and "custom". initView reads the user id and builds the adapter, the
 * empty view and the click handling. initData, run from onDataReady, then loads page 0, and
 * onLoadMore appends later pages. Rows are drawn by OtherGiftsViewHolder, which reads the static
 * giftTagUrl and the fragment's userId. Tapping a row on another user's profile opens
 * ChooseGiftCountDialog for that gift and that user.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarLoader;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.GiftApi;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class ExclusiveGiftFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterErrorListener {

    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;

    public ImageView emptyIcon;
    public TextView emptyText;
    public RoundButton emptyButton;
    public View errorView;
    public View emptyView;

    private RecyclerAdapter<OtherUserInfoGifts> adapter;
    public GiftApi giftApi = new GiftApi();
    /**
     * Profile owner's id, set from the "userid" argument in initView and empty until then.
     */
    private String userId = "";
    /**
     * Static, so it is shared by every instance and by all row holders. Each initView refreshes it
     * from preferences, and rows use it as the prefix for tag image URLs.
     */
    public static String giftTagUrl = "";
    private boolean isSelf = false;
    /**
     * Page number sent to the API. initData resets it to 0 and onLoadMore increments it before
     * each request, so the first load-more asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Sent with every request, and both loaders set it to "0" before calling the API.
     */
    private String lastId = "0";

    /**
     * Copy of the loaded rows kept beside the adapter's own data. initData replaces it when the
     * first page has data, and onLoadMore appends to it.
     */
    private List<OtherUserInfoGifts> gifts = new ArrayList<>();

    /**
     * Stores the id under "userid" in the arguments, where initView reads it back. Without that
     * argument, userId would be null and the equals check in initView would throw.
     */
    public static ExclusiveGiftFragment newInstance(String userid) {
        Bundle args = new Bundle();
        ExclusiveGiftFragment f = new ExclusiveGiftFragment();
        args.putString("userid", userid);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onLoadMore() {
        //上拉加载 跟据接口的list
        pageIndex++;
        lastId = "0";
        // Fetches the next page with the same mode arguments as initData.
        giftApi.getUserGiftsByMode(userId, pageIndex, lastId, "receive", "custom", new HttpCallback2<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> model) {
                // A null or empty page counts as the end of the list and calls stopMore. Otherwise
                // the page is appended to both gifts and the adapter.
                if (model == null || model.size() == 0) {
                    adapter.stopMore();
                } else {
                    gifts.addAll(model);
                    adapter.addAll(model);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // On failure, paging stops and the adapter's error layout is set. The error
                // listener given to setError in initView calls resumeMore when that layout is
                // shown or clicked.
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    /**
     * Left empty; the adapter's error handling comes from the listener passed to setError in
     * initView.
     */
    @Override
    public void onErrorShow() {

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_otherusergifts;
    }

    /**
     * Loads the first page from scratch: it resets the paging state, shows progress, then shows
     * the empty view, the error view or the rows. It uses adapter and userId, so initView must
     * have run first.
     */
    @Override
    public void initData() {
        pageIndex = 0;
        lastId = "0";
        easyrectclerviewGift.showProgress();
        giftApi.getUserGiftsByMode(userId, pageIndex, lastId, "receive", "custom", new HttpCallback2<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> model) {
                if (model == null || model.size() == 0) {
                    easyrectclerviewGift.showEmpty();
                } else {
                    // The list copy is cleared and refilled only when data arrives, so an empty or
                    // failed first load leaves it unchanged.
                    gifts.clear();
                    gifts.addAll(model);
                    adapter.addAll(model);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                easyrectclerviewGift.showError();
            }
        });

    }

    /**
     * Each call requests the first page again.
     */
    @Override
    public void onDataReady() {
        initData();
    }

    /**
     * Sets up everything initData relies on: the user id, whether it is the logged-in user, the
     * adapter with its more and error layouts, the empty-state view and the grid.
     */
    @Override
    public void initView() {
        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");
        userId = getArguments().getString("userid");
        // isSelf is only ever set to true here, and it decides which empty-state text and button
        // are shown.
        if (userId.equals(UserSession.getInstance().getUserid())) {
            isSelf = true;
        }
        adapter = new RecyclerAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder2<OtherUserInfoGifts> createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        // This fragment is the load-more listener, so the adapter's more footer leads to
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The error and empty views come from the EasyRecyclerView, and the empty view's icon,
        // text and button are looked up by id so they can be changed below.
        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();
        emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyButton = (RoundButton) emptyView.findViewById(R.id.rbempty);

        // On the user's own profile the button is hidden. On another user's profile the button is
        // visible and opens the gift shop for that user, with "store" as the first two strings.
        if (isSelf) {
            emptyIcon.setImageResource(R.mipmap.recycleview_giftsenpty);
            emptyText.setText("\u8fd8\u6ca1\u6709\u4eba\u7ed9\u4f60\u9001\u4e13\u5c5e\u793c\u7269\u54e6~");
            emptyButton.setVisibility(View.GONE);
        } else {
            emptyIcon.setImageResource(R.mipmap.recycleview_giftsenpty);
            emptyText.setText("\u8fd8\u6ca1\u6709\u4eba\u9001\u4e13\u5c5e\u793c\u7269\u7ed9TA,\n\u9001\u4e2a\u4e13\u5c5e\u793c\u7269\uff0c\u6765\u8868\u8fbe\u6211\u7684\u7231~");
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openGiftShop(getContext(), "store", "store", userId, "", "", "");
                }
            });
        }
        // Row taps do nothing on the user's own profile. Otherwise the tapped gift is copied into
        // a GiftBean and offered in the count dialog.
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                if (userId.equals(UserSession.getInstance().getUserid()))
                    return;
                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                OtherUserInfoGifts giftItem = adapter.getAllData().get(position);
                // The dialog opens unless price is "0" and id is not "1934". Price "0" with id
                // "1934" opens it, price "0" with id "7" shows the toast, and any other price
                // opens it.
                if (!(TextUtils.equals("0", giftItem.price) && !TextUtils.equals("1934", giftItem.id))) {
                    giftBean.id = giftItem.id;
                    giftBean.name = giftItem.name;
                    giftBean.url = giftItem.url;
                    giftBean.price = giftItem.price;
                    // The dialog gets the bean, the profile owner's id, "store" and a count of 1,
                    // and is shown on the child fragment manager.
                    new ChooseGiftCountDialog(getContext(), giftBean, userId, "store", 1, getChildFragmentManager()).showDialog(getChildFragmentManager());
                } else
                    ToastUtil2.show("\u8be5\u793c\u7269\u5df2\u4e0b\u67b6");

            }
        });
        easyrectclerviewGift.setAdapter(adapter);
        // Two columns, with an item decoration that gets the same span count of 2, a spacing of 20
        // and true as its last flag.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 2));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
    }

    /**
     * Inner, non-static class, so each row reads the fragment's userId and context. It binds the
     * gift image, an optional tag image, the name, the count and two avatars.
     */
    public class OtherGiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        @BindView(R.id.iv_gift)
        public ImageView ivGift;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.rb_giftnum)
        public TextView rbGiftnum;
        @BindView(R.id.layout1)
        public RelativeLayout layout1;
        @BindView(R.id.img_head1)
        public CircleImageView imgHead1;
        @BindView(R.id.txt1)
        public TextView txt1;
        @BindView(R.id.img_head2)
        public CircleImageView imgHead2;

        /**
         * Passes the row layout id to the superclass, then fills the fields by looking them up by
         * id.
         */
        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserexclusivegiftlist);
            ivGift = findView(R.id.iv_gift);
            ivNewgift = findView(R.id.iv_newgift);
            tvGiftname = findView(R.id.tv_giftname);
            rbGiftnum = findView(R.id.rb_giftnum);
            imgHead1 = findView(R.id.img_head1);
            imgHead2 = findView(R.id.img_head2);
        }

        @Override
        public void setData(OtherUserInfoGifts item) {
            String giftTag = "";
            // There is no tag when mark is empty or "0". Otherwise the URL is giftTagUrl + mark +
            // ".png", so mark "3" gives giftTagUrl + "3.png". If giftTagUrl is empty, the tag
            // stays hidden.
            if (StringUtils.isEmpty(item.mark) || item.mark.equals("0")) {
                ivNewgift.setVisibility(View.GONE);
            } else {
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    giftTag = giftTagUrl + item.mark + ".png";
                }
                if (!StringUtils.isEmpty(giftTag)) {
                    // The tag image skips the memory cache and uses the ALL disk strategy at high
                    // priority.
                    Glide.with(ivNewgift.getContext())
                            .load(giftTag)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }
            // An empty name or count leaves that text view untouched.
            if (!StringUtils.isEmpty(item.name)) {
                tvGiftname.setText(item.name);
            }
            if (!StringUtils.isEmpty(item.num)) {
                // The count shows as " X " followed by num, so num "5" gives " X 5".
                rbGiftnum.setText(" X " + item.num);
            }
            if (!StringUtils.isEmpty(item.url)) {
                // A 6dp radius converted to pixels, used for all four corners.
                int round_value = DensityUtil.dp2px(getContext(), 6f);
                // Loaded at 500x500, skipping the memory cache and caching only source data on
                // disk. On error, the empty-gift image is shown.
                Glide.with(getContext())
                        .load(item.url)
                        .override(500, 500)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .dontAnimate()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .transform(new MultiTransformation(new FitCenter(), new GranularRoundedCorners(round_value, round_value, round_value, round_value)))
                        .into(ivGift);
            }

            // Every row shows the same pair of avatars: the profile owner's on the first head, and
            // the logged-in user's own photo with their sex on the second.
            AvatarLoader.loadByUserId(userId, imgHead1);
            AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), imgHead2, UserSession.getInstance().getUserSex());
        }
    }
}
