/*
 * Shows the gifts another user has received as a paged four-column grid, and lets the viewer pick
 * one to send through a count dialog. initView sets the title, reads the tag image prefix, and
 * builds the adapter, click handler, load-more footer and empty view. initData then fetches page
 * 0, and onLoadMore fetches each following page. Results are appended both to the adapter and to
 * the gifts list. OtherGiftsViewHolder fills each cell with the gift image, an optional tag badge,
 * the name and the count.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftApi;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

/**
 * 别人的礼物
 */
public class OtherUserGiftsActivity extends GiftBaseActivity implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterErrorListener {
    /**
     * One request client serves both the first page in initData and every later page in
     * onLoadMore.
     */
    public GiftApi giftService = new GiftApi();
    public View errorView;
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    private String userId;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    /**
     * Sent with every request, but both initData and onLoadMore set it to "0", so paging moves
     * forward only through page.
     */
    private String giftCursor = "0";
    /**
     * Static so OtherGiftsViewHolder can build badge URLs from it; initView fills it from
     * preferences, and every instance of this screen shares it.
     */
    public static String giftTagUrl = "";

    private RecyclerAdapter<OtherUserInfoGifts> giftAdapter;
    /**
     * Tracks what has been added to the adapter: cleared and refilled on the first page, then
     * appended to on each later page.
     */
    private List<OtherUserInfoGifts> gifts = new ArrayList<>();
    /**
     * Zero-based page index. initData resets it to 0, and onLoadMore raises it before each
     * request.
     */
    private int page = 0;


    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userid");
        page = 0;
        giftCursor = "0";
        // The loading state stays until the callback replaces it with data, the empty view or the
        // error view.
        easyrectclerviewGift.showProgress();
        giftService.getUserGifts(userId, page, giftCursor, new HttpCallback2<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> list) {
                // giftAdapter is created in initView, which must have run before this callback
                // fires. A null or empty list shows the empty view.
                if (list != null && list.size() != 0) {
                    gifts.clear();
                    gifts.addAll(list);
                    giftAdapter.addAll(list);
                } else {
                    easyrectclerviewGift.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String message) {
                easyrectclerviewGift.showError();
            }
        });

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        userId = getIntent().getStringExtra("userid");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        // The title is "我的礼物" only for a non-empty id equal to the signed-in user's id; any other
        // id gets "TA的礼物".
        if (!StringUtils.isEmpty(userId) && userId.equals(UserSession.getInstance().getUserid())) {
            titleBar.setCenterText("我的礼物", R.color.TitleBarTextColorPrimary);
        } else {
            titleBar.setCenterText("TA的礼物", R.color.TitleBarTextColorPrimary);
        }
        titleBar.setTitleBarCall(this);
        // Prefix for badge images. With a stored prefix P and a gift mark "2", the holder loads P
        // + "2.png". If the stored value is empty, no badge is shown.
        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");
        giftAdapter = new RecyclerAdapter<OtherUserInfoGifts>(this) {

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        giftAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                GiftsListsInfo.GiftBean bean = new GiftsListsInfo.GiftBean();
                // The position indexes the adapter's full data list, and the item is cast back to
                // the gift type.
                OtherUserInfoGifts giftsBean = (OtherUserInfoGifts) giftAdapter.getAllData().get(position);

                // A price of "0" shows a delisted toast instead of opening the dialog. Id "1934"
                // is exempt from this check, so price "0" with id "1934" still opens the dialog,
                // as does any price other than "0".
                if (TextUtils.equals("0", giftsBean.price) && !TextUtils.equals("1934", giftsBean.id)) {
                    ToastUtil2.show("该礼物已下架");
                } else {
                    // Only id, name, url and price are copied into a fresh GiftBean. The count
                    // dialog then targets userId and is given "store" as its source argument.
                    bean.id = giftsBean.id;
                    bean.name = giftsBean.name;
                    bean.url = giftsBean.url;
                    bean.price = giftsBean.price;
                    ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(OtherUserGiftsActivity.this, bean, userId, "store", getSupportFragmentManager());
                    chooseGiftCountDialog.showDialog(getSupportFragmentManager());
                }
            }
        });


        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        giftAdapter.setMore(R.layout.view_more, this);
        // Both error callbacks call resumeMore, so showing or tapping the error footer turns
        // loading more back on.
        giftAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                giftAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                giftAdapter.resumeMore();
            }
        });
        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();
        // The default empty-state image and text are replaced with gift-specific ones before the
        // adapter is attached.
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("他暂时还没有送到礼物哦~\n送一个给TA吧");
        easyrectclerviewGift.setAdapter(giftAdapter);
        // The span count of 4 matches the column count given to the spacing decoration below.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(this, 4));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
    }

    /**
     * Holder for one grid cell. It reads the static giftTagUrl, so initView must load that value
     * before any cell binds.
     */
    public class OtherGiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);


        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);


        @BindView(R.id.tv_giftname)
        public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);


        @BindView(R.id.rb_giftnum)
        public TextView rbGiftnum = (TextView) findView(R.id.rb_giftnum);


        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogiftlist);
        }

        @Override
        public void setData(final OtherUserInfoGifts gifts) {
            // A non-empty URL loads without the memory cache and keeps only the decoded resource
            // on disk. An empty one goes through the plain load call.
            if (!StringUtils.isEmpty(gifts.url)) {
                Glide.with(getContext()).load(gifts.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roundimageview);
            } else {
                Glide.with(getContext()).load(gifts.url).into(roundimageview);
            }

            // The badge appears only when mark is non-empty and not "0" and a tag prefix exists.
            // Every other case hides it, which also clears a badge left over from a recycled cell.
            if (!StringUtils.isEmpty(gifts.mark) && !gifts.mark.equals("0")) {
                //标签
                String tagUrl = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    //礼物标签的url
                    tagUrl = giftTagUrl + gifts.mark + ".png";
                }
                if (!StringUtils.isEmpty(tagUrl)) {
                    Glide.with(ivNewgift.getContext()).load(tagUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            // An empty name or count leaves that text view as it was. A count of "3" is displayed
            // as "X3".
            if (!StringUtils.isEmpty(gifts.name)) {
                tvGiftname.setText(gifts.name);
            }
            if (!StringUtils.isEmpty(gifts.num)) {
                rbGiftnum.setText("X" + gifts.num);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the whole
        // activity lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        ImageCacheCleaner.clear(this);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so the first call after initData asks for
        // page 1.
        page++;
        giftCursor = "0";
        giftService.getUserGifts(userId, page, giftCursor, new HttpCallback2<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> list) {
                // A null or empty page ends paging by stopping the load-more footer.
                if (list == null || list.size() == 0) {
                    giftAdapter.stopMore();
                } else {
                    gifts.addAll(list);
                    giftAdapter.addAll(list);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // On failure, loading more stops and the no-more footer is set to the error
                // layout.
                giftAdapter.stopMore();
                giftAdapter.setNoMore(R.layout.view_adaptererror);

            }
        });
    }

    @Override
    public void onErrorShow() {

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    public void initTopTitleBar() {

    }
}
