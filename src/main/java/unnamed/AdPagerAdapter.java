/*
 * Builds the pages of a ViewPager of ads, one page per item in the ad list bean's data, using one
 * of four layouts picked by the item's type string ("1" to "4"). The caller first calls
 * inflateLayout for each position in order, which inflates the matching layout and appends it to
 * viewList. When the pager shows a position, instantiateItem adds that view to the container and
 * calls bindPage, which finds child views by id and fills text, images, avatars and click handlers
 * from the data item at the same index. viewList and the bean's data list are shared by index, and
 * getCount is viewList's size, so a page exists only once its view has been inflated. Click
 * handlers read the current bean field when tapped, not when bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * Used for Glide requests, image loaders, routing and the inflater service.
     */
    public Context context;
    /**
     * Null until instantiateItem or inflateLayout fetches the layout inflater service.
     */
    private LayoutInflater inflater;

    /**
     * Log tag; it holds the simple class name.
     */
    public String tag = AdPagerAdapter.class.getSimpleName();

    /**
     * Replaced in the constructor by the caller's list, so inflateLayout and clearViews change the
     * caller's list object too.
     */
    public List<View> viewList = new ArrayList<>();

    /**
     * Holds the ad data; setAdData swaps it, and every click handler reads this field at tap time.
     */
    private com.mm.michat.ad_notice.bean.AdListBean AdListBean;

    /**
     * Each type constant is matched against an item's type string with equals, so two strings with
     * the same content select the same layout.
     */
    public static String LAYOUT_TYPE_SPLIT = "1";

    public static String LAYOUT_TYPE_DOUBLE_HEAD = "2";

    public static String LAYOUT_TYPE_GRADE = "3";

    public static String LAYOUT_TYPE_BANNER = "4";

    /**
     * Set to true by the constructor and never cleared in this class, so isInitialized returns
     * true for every built adapter.
     */
    public boolean initialized = false;

    /**
     * Optional; only the split layout's two click handlers report to it, and each first checks it
     * for null.
     */
    public AdClickListener listener;

    /**
     * Takes the views list by reference; it may arrive empty and be filled later by inflateLayout.
     */
    public AdPagerAdapter(Context context, AdListBean adListBean, List<View> viewList) {
        this.AdListBean = adListBean;
        this.viewList = viewList;
        this.context = context;
        initialized = true;
    }

    /**
     * Loads the item's img URL into the given view through GlideImageLoader with a corner value of
     * 4; every layout type uses it for its background.
     */
    private void loadBannerImage(int pos, ImageView imageView) {
        GlideImageLoader.displayImageRadius(context, AdListBean.getData().get(pos).getImg(), imageView, 4);
    }

    /**
     * Fills the view at viewList[pos] from data[pos]; pos must be valid in both lists, and a null
     * type fails on type.equals. Each branch only finds views that exist in the layout
     * inflateLayout chose for the same type, so the two lists must agree on type at each index.
     */
    public void bindPage(int pos) {
        // Logs both sizes so a mismatch between inflated views and data items shows up in the log.
        Log.i(tag, "viewList size =" + viewList.size() + " |data size =" + AdListBean.getData().size());
        // The type picks the layout branch below and the sub type picks a variant inside types 2
        // and 3; a type outside "1" to "4" binds nothing.
        String type = AdListBean.getData().get(pos).getType();
        String subType = AdListBean.getData().get(pos).getSub_type();

        // Split layout: two users, each with a nickname and an avatar, over a shared background;
        // the left and right halves are separate tap targets.
        if (type.equals(LAYOUT_TYPE_SPLIT)) {
            // 加载第一种排版
            View leftView = viewList.get(pos).findViewById(R.id.view_left);
            View rightView = viewList.get(pos).findViewById(R.id.view_right);
            ImageView imgBg = (ImageView) viewList.get(pos).findViewById(R.id.img_banner_bg);
            CircleImageView headFrom = (CircleImageView) viewList.get(pos).findViewById(R.id.riv_headpho_from);
            CircleImageView headTo = (CircleImageView) viewList.get(pos).findViewById(R.id.riv_headpho_to);
            TextView nicknameFrom = (TextView) viewList.get(pos).findViewById(R.id.txt_nickname_from);
            TextView nicknameTo = (TextView) viewList.get(pos).findViewById(R.id.txt_nickname_to);

            // Nicknames and avatars come from the nested from and to user info of the item's data;
            // a missing user info object throws here.
            nicknameFrom.setText(AdListBean.getData().get(pos).getData().getFrom_user_info().getNickname());
            nicknameTo.setText(AdListBean.getData().get(pos).getData().getTo_user_info().getNickname());

            loadBannerImage(pos, imgBg);
            // The avatar loader also receives each user's sex.
            AvatarLoader.loadAvatar(AdListBean.getData().get(pos).getData().getFrom_user_info().getHeadpho(), headFrom, AdListBean.getData().get(pos).getData().getFrom_user_info().getSex());
            AvatarLoader.loadAvatar(AdListBean.getData().get(pos).getData().getTo_user_info().getHeadpho(), headTo, AdListBean.getData().get(pos).getData().getTo_user_info().getSex());

            // The left half reports "fromImage" to the listener, then routes with 1; the right
            // half reports "toImage" and routes with 2. The listener runs before routing, so it
            // sees the tap even if routing leaves the screen.
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick(AdListBean.getData().get(pos), "fromImage");
                    }
                    AdRouter.route(context, AdListBean.getData().get(pos), 1);
                }
            });

            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick(AdListBean.getData().get(pos), "toImage");
                    }
                    AdRouter.route(context, AdListBean.getData().get(pos), 2);
                }
            });
        } else if (type.equals(LAYOUT_TYPE_DOUBLE_HEAD)) {
            // 加载第二种排版
            Log.i("MyPageAdapter", "LAYOUT_TYPE_DOUBLE_HEAD  = " + type);
            // Double-head layout: the same two users as the split layout, plus a guard panel or a
            // gift panel chosen by sub type.
            RelativeLayout fromLayout = (RelativeLayout) viewList.get(pos).findViewById(R.id.rl_left);
            RelativeLayout toLayout = (RelativeLayout) viewList.get(pos).findViewById(R.id.rl_right);
            ImageView imgBg = (ImageView) viewList.get(pos).findViewById(R.id.img_banner_bg);
            CircleImageView headFrom = (CircleImageView) viewList.get(pos).findViewById(R.id.riv_headpho_from);
            CircleImageView headTo = (CircleImageView) viewList.get(pos).findViewById(R.id.riv_headpho_to);
            RelativeLayout guardLayout = (RelativeLayout) viewList.get(pos).findViewById(R.id.layout_guard);
            RelativeLayout giftsLayout = (RelativeLayout) viewList.get(pos).findViewById(R.id.layout_gift);
            TextView nicknameFrom = (TextView) viewList.get(pos).findViewById(R.id.txt_nickname_from);
            TextView nicknameTo = (TextView) viewList.get(pos).findViewById(R.id.txt_nickname_to);
            // Nicknames are filled before the sub type branch, so every sub type shows both names.
            nicknameFrom.setText(AdListBean.getData().get(pos).getData().getFrom_user_info().getNickname());
            nicknameTo.setText(AdListBean.getData().get(pos).getData().getTo_user_info().getNickname());
            // The background routes with 2 only when the item's sub type is "1", checked at tap
            // time; for other sub types a tap on it does nothing.
            imgBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdListBean.getData().get(pos).getSub_type().equals("1")) {
                        AdRouter.route(context, AdListBean.getData().get(pos), 2);
                    }
                }
            });

            // The left and right user areas route with 1 and 2 as in the split layout, but do not
            // report to the listener.
            fromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdRouter.route(context, AdListBean.getData().get(pos), 1);
                }
            });

            toLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdRouter.route(context, AdListBean.getData().get(pos), 2);
                }
            });

            // Sub type "1" shows the guard panel and hides the gift panel; "2" does the opposite;
            // any other value hides both.
            if (subType.equals("1")) { // 守护标识
                guardLayout.setVisibility(View.VISIBLE);
                giftsLayout.setVisibility(View.GONE);
                ImageView ivGuard = (ImageView) viewList.get(pos).findViewById(R.id.img_guard_icon);
                ImageView ivGuardIndicator = (ImageView) viewList.get(pos).findViewById(R.id.img_guard_indicator_icon);
                TextView txtTitle = (TextView) viewList.get(pos).findViewById(R.id.txt_guard_title);
                TextView txtSubTitle = (TextView) viewList.get(pos).findViewById(R.id.txt_guard_sub_title);
                loadBannerImage(pos, imgBg);
                // Guard icon and indicator line images skip the memory cache but use the full disk
                // cache, so a rebind reads from disk rather than memory; dontAnimate drops the
                // fade-in.
                Glide.with(context).load(AdListBean.getData().get(pos).getIcon_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(ivGuard);
                Glide.with(context).load(AdListBean.getData().get(pos).getLine_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(ivGuardIndicator);
                // Title and subtitle are set as plain text here, unlike the grade layout, which
                // parses them as HTML.
                txtTitle.setText(AdListBean.getData().get(pos).getTitle_1());
                txtSubTitle.setText(AdListBean.getData().get(pos).getTitle_2());
            } else if (subType.equals("2")) {//礼物标识
                // Compared with TextUtils.equals, so a null valid type falls into the last branch
                // and both entries are tried.
                String validType = AdListBean.getData().get(pos).getValid_type();
                ImageView ivGift = (ImageView) viewList.get(pos).findViewById(R.id.img_gift_icon);
                TextView giftName = (TextView) viewList.get(pos).findViewById(R.id.gift_name_and_num);
                ImageView headToIcon = (ImageView) viewList.get(pos).findViewById(R.id.iv_nickname_from);
                ImageView goonTv = (ImageView) viewList.get(pos).findViewById(R.id.iv_goontv);
                ImageView goCenter = (ImageView) viewList.get(pos).findViewById(R.id.img_gocenter);
                // validType 0：右侧和中间入口都隐藏；1：只显示中间入口；2：只显示右侧入口；其他：两者都显示
                if (TextUtils.equals(validType, "0")) {
                    goonTv.setVisibility(View.GONE);
                    goCenter.setVisibility(View.GONE);
                } else if (TextUtils.equals(validType, "1")) {
                    goonTv.setVisibility(View.GONE);
                    // The middle entry is shown only when its image string is not empty; its tap
                    // handler is added only when its URL is also not empty, so the image can be
                    // visible without reacting to taps.
                    if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getMiddle_img())) {
                        GlideImageLoader.displayImage(context, AdListBean.getData().get(pos).getMiddle_img(), goCenter);

                        if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getMiddle_url())) {
                            goCenter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SchemeRouter.handleUri(AdListBean.getData().get(pos).getMiddle_url(), context);
                                }
                            });
                        }

                        goCenter.setVisibility(View.VISIBLE);
                    } else {
                        goCenter.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(validType, "2")) {
                    goCenter.setVisibility(View.GONE);
                    // Same rule for the right entry: its image decides visibility and its URL
                    // decides whether a tap handler is added.
                    if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getRight_img())) {
                        GlideImageLoader.displayImage(context, AdListBean.getData().get(pos).getRight_img(), goonTv);
                        goonTv.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getRight_url())) {
                            goonTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SchemeRouter.handleUri(AdListBean.getData().get(pos).getRight_url(), context);
                                }
                            });
                        }
                    } else {
                        goonTv.setVisibility(View.GONE);
                    }
                } else {
                    // Default case: right and middle entries are each handled on their own with
                    // the same image and URL rules. For example, a right image with no middle
                    // image shows only the right entry.
                    if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getRight_img())) {
                        GlideImageLoader.displayImage(context, AdListBean.getData().get(pos).getRight_img(), goonTv);
                        goonTv.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getRight_url())) {
                            goonTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SchemeRouter.handleUri(AdListBean.getData().get(pos).getRight_url(), context);
                                }
                            });
                        }
                    } else {
                        goonTv.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getMiddle_img())) {
                        GlideImageLoader.displayImage(context, AdListBean.getData().get(pos).getMiddle_img(), goCenter);

                        if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getMiddle_url())) {
                            goCenter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SchemeRouter.handleUri(AdListBean.getData().get(pos).getMiddle_url(), context);
                                }
                            });
                        }
                        goCenter.setVisibility(View.VISIBLE);
                    } else {
                        goCenter.setVisibility(View.GONE);
                    }
                }

                // The small head icon is shown only when left_head_icon is not empty, and hidden
                // otherwise so a stale image cannot remain.
                if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getLeft_head_icon())) {
                    GlideImageLoader.displayImage(context, AdListBean.getData().get(pos).getLeft_head_icon(), headToIcon);
                    headToIcon.setVisibility(View.VISIBLE);
                } else {
                    headToIcon.setVisibility(View.GONE);
                }
                // Gift icon and gift title are filled without an emptiness check, then the gift
                // panel is shown and the guard panel hidden.
                GlideImageLoader.displayImage(context, AdListBean.getData().get(pos).getIcon_img(), ivGift);
                giftName.setText(AdListBean.getData().get(pos).getTitle());
                giftsLayout.setVisibility(View.VISIBLE);
                guardLayout.setVisibility(View.GONE);

            } else {
                giftsLayout.setVisibility(View.GONE);
                guardLayout.setVisibility(View.GONE);
            }

            // The background and both avatars are loaded after the sub type branch, so they load
            // for every sub type, including ones that hide both panels.
            loadBannerImage(pos, imgBg);

            AvatarLoader.loadAvatar(AdListBean.getData().get(pos).getData().getFrom_user_info().getHeadpho(), headFrom, AdListBean.getData().get(pos).getData().getFrom_user_info().getSex());
            AvatarLoader.loadAvatar(AdListBean.getData().get(pos).getData().getTo_user_info().getHeadpho(), headTo, AdListBean.getData().get(pos).getData().getTo_user_info().getSex());

        } else if (type.equals(LAYOUT_TYPE_GRADE)) {
            // 加载第三种排版
            RelativeLayout fromLayout = (RelativeLayout) viewList.get(pos).findViewById(R.id.rl_left);
            // Grade layout: one user with nickname, avatar and optional title icon, plus a title
            // block whose content depends on sub type.
            ImageView imgBg = (ImageView) viewList.get(pos).findViewById(R.id.img_banner_bg);
            CircleImageView headFrom = (CircleImageView) viewList.get(pos).findViewById(R.id.riv_headpho);
            ImageView headTitle = (ImageView) viewList.get(pos).findViewById(R.id.iv_headtitle);
            ImageView giftImg = (ImageView) viewList.get(pos).findViewById(R.id.sub_img_icon);
            TextView txtNickname = (TextView) viewList.get(pos).findViewById(R.id.txt_nickname);

            RelativeLayout layoutGrade = (RelativeLayout) viewList.get(pos).findViewById(R.id.ad_layout_grade);
            TextView txtTitle = (TextView) viewList.get(pos).findViewById(R.id.txt_title);
            TextView txtSubTitle = (TextView) viewList.get(pos).findViewById(R.id.txt_sub_title);
            TextView txtDesc = (TextView) viewList.get(pos).findViewById(R.id.txt_desrc);
            ImageView navImg = (ImageView) viewList.get(pos).findViewById(R.id.img_navto);
            ImageView indicatorImg = (ImageView) viewList.get(pos).findViewById(R.id.img_indicator_icon);

            // The background picks its route at tap time: type "3" with sub type "2" routes with
            // 1, anything else with 2. For example, sub type "5" routes with 2.
            imgBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item afresh at tap time, so after setAdData it refers to the new
                    // bean's item at the same index.
                    AdListBean.DataBeanX data = AdListBean.getData().get(pos);
                    if (data != null) {
                        if ("3".equals(data.getType()) && "2".equals(data.getSub_type())) {
                            AdRouter.route(context, AdListBean.getData().get(pos), 1);
                        } else {
                            AdRouter.route(context, AdListBean.getData().get(pos), 2);
                        }
                    }
                }
            });

            // The left user area routes with 1 for every sub type.
            fromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdRouter.route(context, AdListBean.getData().get(pos), 1);
                }
            });
            // 自己的昵称左上角显示
            txtNickname.setText(AdListBean.getData().get(pos).getData().getFrom_user_info().getNickname());
            loadBannerImage(pos, imgBg);

            AvatarLoader.loadAvatar(AdListBean.getData().get(pos).getData().getFrom_user_info().getHeadpho(), headFrom, AdListBean.getData().get(pos).getData().getFrom_user_info().getSex());

            // The title icon is loaded only when the from user has a non-empty icon; otherwise the
            // view keeps whatever it already shows.
            if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getData().getFrom_user_info().getIcon())) {
                Glide.with(context).load(AdListBean.getData().get(pos).getData().getFrom_user_info().getIcon()).
                        dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(headTitle);
            }


            // Sub type "1" is a gift: HTML title, gift image and button image, with subtitle and
            // indicator line hidden. The description shows "X" plus the gift count in white, so a
            // count of 5 reads "X5".
            if (subType.equals("1")) {// 礼物
                txtTitle.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle()));

                Glide.with(context).load(AdListBean.getData().get(pos).getGift_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(giftImg);

                Glide.with(context).load(AdListBean.getData().get(pos).getButton_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(navImg);

                txtSubTitle.setVisibility(View.GONE);
                indicatorImg.setVisibility(View.GONE);

                txtDesc.setTextColor(Color.parseColor("#ffffff"));
                txtDesc.setText("X" + AdListBean.getData().get(pos).getGift_num());
            } else if (subType.equals("4")) {
                // Sub type "4" hides the gift image and description and shows the HTML title and
                // subtitle, the button image and the indicator line.
                giftImg.setVisibility(View.GONE);
                txtDesc.setVisibility(View.GONE);
                Glide.with(context).load(AdListBean.getData().get(pos).getButton_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(navImg);

                txtTitle.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle_1()));

                txtSubTitle.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle_2()));

                Glide.with(context).load(AdListBean.getData().get(pos).getLine_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(indicatorImg);
            } else if (subType.equals("2")) {
                // Sub type "2" shows the HTML title, the icon image in the gift slot and the
                // button image, hides subtitle and indicator, and shows title_2 as HTML
                // description in a gold-toned colour.
                txtTitle.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle_1()));

                Glide.with(context).load(AdListBean.getData().get(pos).getIcon_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(giftImg);

                Glide.with(context).load(AdListBean.getData().get(pos).getButton_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(navImg);

                txtSubTitle.setVisibility(View.GONE);
                indicatorImg.setVisibility(View.GONE);
                txtDesc.setTextColor(Color.parseColor("#FED790"));
                txtDesc.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle_2()));


            } else if (subType.equals("3")) {
                // Sub type "3" matches "4" without the button image, so navImg is left as
                // inflated.
                giftImg.setVisibility(View.GONE);
                txtDesc.setVisibility(View.GONE);
                txtTitle.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle_1()));

                txtSubTitle.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle_2()));

                Glide.with(context).load(AdListBean.getData().get(pos).getLine_img()).dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(indicatorImg);
            } else if (subType.equals("5")) { // 兑换
                // Sub type "5" is an exchange: HTML title and subtitle, and the button slot shows
                // exchange_img only when it is not empty.
                giftImg.setVisibility(View.GONE);
                txtDesc.setVisibility(View.GONE);
                txtTitle.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle_1()));

                txtSubTitle.setText(Html.fromHtml(AdListBean.getData().get(pos).getTitle_2()));
                if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getExchange_img())) {
                    Glide.with(context).load(AdListBean.getData().get(pos).getExchange_img()).dontAnimate()
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH).into(navImg);

                    // The exchange button opens exchange_url through SchemeRouter only when the
                    // URL is not empty; no handler is set otherwise.
                    if (!StringUtils.isEmpty(AdListBean.getData().get(pos).getExchange_url())) {
                        navImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SchemeRouter.handleUri(AdListBean.getData().get(pos).getExchange_url(), context);
                            }
                        });
                    }

                }
            }

            // Margins are adjusted for each sub type because sub types "3" and "4" show a subtitle
            // and indicator line, while others show a gift image or description.
            ViewGroup.LayoutParams lp = layoutGrade.getLayoutParams(); // 获取节点布局
            ViewGroup.LayoutParams lp2 = txtTitle.getLayoutParams(); // 获取节点布局
            // Changes are made only when both views sit in a RelativeLayout, since the margin
            // fields belong to that params class.
            if (lp instanceof RelativeLayout.LayoutParams && lp2 instanceof RelativeLayout.LayoutParams) {
                // Sub types "3" and "4" get an 80 dp left margin and a 5 dp top margin on the
                // title; every other sub type gets 90 dp and 0. DensityUtil converts dp to pixels
                // for the screen.
                if (!subType.equals("3") && !subType.equals("4")) {
                    ((RelativeLayout.LayoutParams) lp).leftMargin = DensityUtil.dp2px(context, 90f); // 修改margin
                    ((RelativeLayout.LayoutParams) lp2).topMargin = 0; // 修改margin
                } else {
                    ((RelativeLayout.LayoutParams) lp).leftMargin = DensityUtil.dp2px(context, 80f); // 修改margin
                    ((RelativeLayout.LayoutParams) lp2).topMargin = DensityUtil.dp2px(context, 5f); // 修改margin
                }
                // Setting the params again is what makes the views lay out with the changed
                // margins.
                layoutGrade.setLayoutParams(lp); // 设置layout布局参数
                txtTitle.setLayoutParams(lp2); // 设置layout布局参数
            }

        } else if (type.equals(LAYOUT_TYPE_BANNER)) {
            // 图片广告
            ImageView imgBg = (ImageView) viewList.get(pos).findViewById(R.id.img_banner_bg);
            // Banner layout: only a background image, and a tap hands jump_url to SchemeRouter.
            loadBannerImage(pos, imgBg);
            imgBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri(AdListBean.getData().get(pos).getJump_url(), context);
                }
            });
        }
    }

    /**
     * Attaches the pre-inflated view for the position and binds it, so inflateLayout must already
     * have appended a view at this index. The same view object is returned, which isViewFromObject
     * checks by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched here rather than in the constructor; inflateLayout fetches it
        // itself when no page has been instantiated yet.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i(tag, "viewList size = " + viewList.size() + " position = " + position);
        // Any exception from adding or binding is logged and swallowed, so a half-bound page can
        // still be shown.
        try {
            // The view comes from viewList, not from a new inflate, so the same view is reused and
            // rebound each time its page comes back.
            container.addView(viewList.get(position));
            bindPage(position);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, "instantiateItem exception  = " + e.toString());
        }
        // With no inflated views, null is returned instead of indexing the empty list.
        if (viewList.size() == 0) return null;
        return viewList.get(position);
    }

    /**
     * Removes the page view from the pager but keeps it in viewList for later reuse; the cast
     * assumes the container is a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.i(tag, "destroyItem");
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Pages are the views themselves, so identity matches the object from instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Reports the flag set in the constructor.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Inflates the layout for data[position]'s type and appends it to viewList, without attaching
     * it; the container only supplies layout params for inflation.
     */
    public void inflateLayout(ViewGroup container, int position) {
        // Stops once there is one view per data item, so extra calls after viewList is full add
        // nothing.
        if (AdListBean.getData().size() == viewList.size()) { // 广告信息数目和广告排版数目相对应
            return;
        }
        // The inflater is fetched here when instantiateItem has not set it yet. Positions must
        // also be passed in order 0, 1, 2, because each view is
        // appended, not placed at the given index, and bindPage reads viewList by the same index
        // as the data.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Only types "1" to "4" append a view; any other type adds nothing for this position, and
        // later views then sit one index earlier than their data.
        if (AdListBean.getData().get(position).getType().equals(LAYOUT_TYPE_SPLIT)) {
            // 加载第一种排版
            View view = inflater.inflate(R.layout.ad_layout1, container, false);
            viewList.add(view);
        } else if (AdListBean.getData().get(position).getType().equals(LAYOUT_TYPE_DOUBLE_HEAD)) {
            // 加载第二种排版
            View view = inflater.inflate(R.layout.ad_layout2, container, false);
            viewList.add(view);
        } else if (AdListBean.getData().get(position).getType().equals(LAYOUT_TYPE_GRADE)) {
            // 加载第三种排版
            View view = inflater.inflate(R.layout.ad_layout3, container, false);
            viewList.add(view);
        } else if (AdListBean.getData().get(position).getType().equals(LAYOUT_TYPE_BANNER)) {
            // 加载第四种排版
            View view = inflater.inflate(R.layout.ad_layout4, container, false);
            viewList.add(view);
        }
    }

    /**
     * Counts inflated views rather than data items, so pages appear only as inflateLayout fills
     * viewList.
     */
    @Override
    public int getCount() {
        return viewList.size();
    }

    /**
     * While any views exist, every page is reported as changed (POSITION_NONE), so
     * notifyDataSetChanged makes the pager destroy and re-instantiate each page and run bindPage
     * again.
     */
    @Override
    public int getItemPosition(Object object) {

        // With an empty list, the default result from the base class is used.
        if (viewList.size() > 0) {
            return -2; // POSITION_NONE
        }

        return super.getItemPosition(object);
    }

    /**
     * 清空viewlist缓存
     */
    public void clearViews() {
        // Clearing the shared list also empties the caller's list, and the notify lets the pager
        // see a count of 0.
        if (viewList != null) {
            viewList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     *  更新数据
     * @param adListBean
     */
    public void setAdData(AdListBean adListBean) {
        // Only swaps the bean; views and pager are not refreshed here, and inflateLayout's size
        // check now compares the new data with the existing views.
        this.AdListBean = adListBean;
    }

    /**
     * Passing null turns off the split layout's reporting, since both handlers check for null.
     */
    public void setListener(AdClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the tapped data item and the side tag, "fromImage" or "toImage", from the split
     * layout's click handlers.
     */
    public interface AdClickListener {
        void onAdClick(Object data, String tag);
    }


    /**
     * Groups the background, and the nickname and avatar of both users.
     */
    public static class HeadHolder {
        public ImageView bannerBg;
        public TextView nicknameFrom;
        public CircleImageView headFrom;
        public TextView nicknameTo;
        public CircleImageView headTo;
    }

    /**
     * Groups the background, one user's avatar and nickname, title and description texts, and
     * guard and gift icons with the gift name.
     */
    public static class DoubleHeadHolder {
        public ImageView bannerBg;
        public CircleImageView headFrom;
        public TextView nicknameFrom;
        public TextView titleText;
        public TextView descText;
        public ImageView guardIcon;
        public ImageView giftIcon;
        public TextView giftName;
    }

    /**
     * Groups the guard background, both users' avatars and nicknames, and the guard and gift
     * panels.
     */
    public static class GuardGiftHolder {
        public ImageView guardBg;
        public CircleImageView headFrom;
        public CircleImageView headTo;
        public TextView nicknameFrom;
        public TextView nicknameTo;
        public RelativeLayout guardLayout;
        public RelativeLayout giftLayout;
    }

    /**
     * Groups the single background image of a banner page.
     */
    public static class BannerHolder {
        public ImageView bannerBg;
    }
}
