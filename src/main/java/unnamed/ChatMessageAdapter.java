/*
 * Binds live-room chat entries to the rows of a multi-type list, choosing each row's layout and
 * binder by its numeric item type. The constructor maps every handled type to a layout, and
 * convert dispatches on the holder's view type. The gift, lucky-cat and chat binders each build a
 * SpannableStringBuilder with a user-tag badge at index 0, optional icons, name and content colour
 * ranges and a gift image span, then set the row background. Those binders share the scratch
 * fields nameColor, contentColor and separator, and overwrite them on every call before reading
 * them. textSize and clickListener are set from outside and are read each time a row binds or is
 * clicked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.UserTagView;

import java.util.List;

/**
 * 直播间消息列表 Adapter
 */
public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<ChatEntity, BaseViewHolder> {

    /**
     * Each id is both the key given to addItemType and a case in convert. The constructor also
     * registers ITEM_TYPE_NOTICE + 3900 and + 3901, which are 4200 and 4201, for system notices.
     */
    public static final int ITEM_TYPE_CHAT = 100;           // 普通聊天
    public static final int ITEM_TYPE_GIFT = 200;           // 礼物
    public static final int ITEM_TYPE_NOTICE = 300;         // 普通通知
    public static final int ITEM_TYPE_MOUNT = 301;          // 坐骑
    public static final int ITEM_TYPE_LIVE_CHAT = 400;      // 聊天
    public static final int ITEM_TYPE_RESERVED_500 = 500;
    public static final int ITEM_TYPE_MANAGER = 501;        // 管理消息
    public static final int ITEM_TYPE_RESERVED_600 = 600;
    public static final int ITEM_TYPE_LUCKY_CAT = 700;      // 招财猫
    /**
     * The constructor registers this type with the chat layout in anchor mode and with the gift
     * layout otherwise. convert binds it with the chat binder in anchor mode and with the
     * lucky-cat binder otherwise.
     */
    public static final int ITEM_TYPE_CHAT_SPECIAL = 100001; // 主播视角为聊天，否则为招财猫
    public static final int ITEM_TYPE_BLIND_NOTICE = 888;   // 相亲房间通知

    /**
     * clearItems empties this same list reference before notifying the adapter.
     */
    public List<ChatEntity> items;
    /**
     * This is read when a row is clicked, not when it is bound, so a listener set after binding
     * still receives clicks.
     */
    public ItemClickCallback clickListener;

    // skipHighlight：系统通知末尾不高亮；anchorMode：显示头像与资料
    private boolean skipHighlight;
    /**
     * This is assigned only in the constructor. It therefore fixes the layout for
     * ITEM_TYPE_CHAT_SPECIAL and decides whether avatars and user info are shown, for the life of
     * the adapter.
     */
    private boolean anchorMode;
    private final Context context;

    /**
     * Zero means no size has been set. Every binder calls setTextSize only when this is non-zero,
     * so rows keep their layout's own size until setTextSize is called.
     */
    private float     textSize;
    private TextPaint textPaint;
    /**
     * Set to 22dp in pixels. It is used as both the width and the height of every gift or
     * web-content image span.
     */
    private int giftIconSize;
    /**
     * bindChatMessage overwrites this with getMountVerb before each mount message. The initial
     * value matches getMountVerb's default return.
     */
    private String mountPrefix      = "开着\"";
    /**
     * Span ranges are computed from this length (5). bindLuckyCatMessage highlights its characters
     * 3 to 5, so editing the text moves the coloured range.
     */
    private String luckyCatPassText = " 通过招财";
    private String getText          = " 获得 ";

    // ── 消息名称 / 内容 / 分隔符 ──────────────────────────────
    private String sendVerb         = " 送出 ";
    /**
     * All three cat texts are six characters long. bindLuckyCatMessage uses goldCatText.length()
     * to split the highlighted cat text from the content for every cat variant, so the three must
     * stay the same length.
     */
    private String goldCatText      = " 千金猫聚宝";
    private String silverCatText    = " 万贯猫聚宝";
    private String godCatText       = " 财神猫聚宝";
    /**
     * These three are scratch values that the binders write just before building spans. Their
     * value between binds has no meaning.
     */
    private int    nameColor;      // 当前消息的名称颜色
    private int    contentColor;   // 当前消息的内容颜色
    private String separator;      // 当前消息的名称与内容之间的分隔符

    // ── 颜色 ──────────────────────────────────────────────────
    private int defaultColor         = Color.parseColor("#74FEF8");
    private int normalNameColor      = Color.parseColor("#d9d4d7");
    private int normalContentColor   = Color.parseColor("#ffffff");
    /**
     * bindChatMessage picks these pairs by entity type: 4110 takes the type4110 pair, 4105 and
     * 4106 take the type4105 pair, and 100 or 4098 take the mount or chat pair. When is_nice_num
     * is 1, every case uses the nice pair instead.
     */
    private int type4110NameColor    = Color.parseColor("#d9d4d7");
    private int type4110ContentColor = Color.parseColor("#ffffff");
    private int msgNameColor         = Color.parseColor("#74FEF8");
    private int msgContentColor      = Color.parseColor("#F44257");
    private int mountNameColor       = Color.parseColor("#FF7A21");
    private int mountContentColor    = Color.parseColor("#ffffff");
    private int giftNameColor        = Color.parseColor("#74FEF8");
    private int giftContentColor     = Color.parseColor("#FFDF1A");
    private int type4105NameColor    = Color.parseColor("#74FEF8");
    private int type4105ContentColor = Color.parseColor("#74FEF8");
    private int chatNameColor        = Color.parseColor("#74FEF8");
    private int chatContentColor     = Color.parseColor("#74FEF8");
    /**
     * luckyCatColor marks the cat or pass-text range in lucky-cat rows. luckyCatNameColor colours
     * the pass text in gift rows whose luckycat_type is "1".
     */
    private int luckyCatColor        = Color.parseColor("#FF571C");
    private int luckyCatNameColor    = Color.parseColor("#FFFFFF");
    private int niceNameColor        = Color.parseColor("#FFF300");
    private int niceContentColor     = Color.parseColor("#FFFFFF");
    private ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));

    public ChatMessageAdapter(Context context, List<ChatEntity> items,
                              boolean anchorMode, boolean skipHighlight) {
        super(items);
        this.items = items;
        this.skipHighlight = skipHighlight;
        this.context = context;
        this.anchorMode = anchorMode;
        // The icon size is computed here, before any row is bound, because every binder that adds
        // an image span reads it.
        giftIconSize = DensityUtil.dp2px(context, 22.0f);
        // initPaint must run before setTextSize is first called, since setTextSize writes to
        // textPaint.
        initPaint();

        // Every type that convert handles is registered here. The two chat types share one layout,
        // and so do the two system-notice types; the gift and lucky-cat types share another.
        addItemType(ITEM_TYPE_NOTICE, R.layout.live_chat_notice_item);
        addItemType(ITEM_TYPE_GIFT, R.layout.live_chat_gift_item);
        addItemType(ITEM_TYPE_CHAT, R.layout.live_chat_item);
        addItemType(ITEM_TYPE_MANAGER, R.layout.live_chat_manager_item);
        addItemType(ITEM_TYPE_LIVE_CHAT, R.layout.live_chat_item);
        addItemType(ITEM_TYPE_NOTICE + 3900, R.layout.live_chat_system_msg_notice);
        addItemType(ITEM_TYPE_NOTICE + 3901, R.layout.live_chat_system_msg_notice);
        addItemType(ITEM_TYPE_MOUNT, R.layout.live_chat_iwant_mount);
        addItemType(ITEM_TYPE_LUCKY_CAT, R.layout.live_chat_gift_item);
        addItemType(ITEM_TYPE_BLIND_NOTICE, R.layout.live_blind_notice_item);
        // The layout is chosen once from anchorMode. That matches convert, which binds this type
        // with bindChatMessage in anchor mode and with bindLuckyCatMessage otherwise.
        addItemType(ITEM_TYPE_CHAT_SPECIAL, anchorMode ? R.layout.live_chat_item : R.layout.live_chat_gift_item);
    }

    public void clearItems() {
        // A null list is skipped, but notifyDataSetChanged still runs so the view is redrawn.
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, ChatEntity item) {
        // Types with no case leave the row as it was. ITEM_TYPE_NOTICE is the only handled case
        // that attaches no click listener.
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_CHAT:
            case ITEM_TYPE_LIVE_CHAT:
                bindChatMessage(item, helper);
                setItemClick(helper, item);
                break;

            case ITEM_TYPE_LUCKY_CAT:
                bindLuckyCatMessage(item, helper);
                setItemClick(helper, item);
                break;

            case ITEM_TYPE_GIFT:
                bindGiftMessage(item, helper);
                setItemClick(helper, item);
                break;

            case ITEM_TYPE_NOTICE + 3900:
            case ITEM_TYPE_NOTICE + 3901:
                // For system notices, the last four characters are coloured and underlined unless
                // skipHighlight is set or the sender is the logged-in user. For a 10-character
                // message the range is 6 to 10. The message must therefore be at least four
                // characters long for that range to be valid.
                SpannableStringBuilder spannable = new SpannableStringBuilder(item.getMsgContent());
                int contentLength = item.getMsgContent().length();
                if (!skipHighlight && !TextUtils.equals(item.getUserid(), UserSession.getInstance().getUserid())) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF300")),
                            contentLength - 4, contentLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new UnderlineSpan(),
                            contentLength - 4, contentLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                TextView txtContent = (TextView) helper.getView(R.id.txt_content);
                txtContent.setText(spannable);
                // The notice row takes its background colour from the given string instead of the
                // default, with the corner radius chosen once the text is laid out.
                applyBackgroundColor((ViewGroup) helper.getView(R.id.root_layout), txtContent, "#80FF7A21");
                setItemClick(helper, item);
                break;

            case ITEM_TYPE_MANAGER:
                bindPlainMessage(item, helper);
                setItemClick(helper, item);
                break;

            case ITEM_TYPE_NOTICE:
                TextView txtNotice = (TextView) helper.getView(R.id.txt_notice);
                // The notice is plain text, so the only styling it takes from the adapter is the
                // optional text size.
                if (textSize != 0) txtNotice.setTextSize(textSize);
                txtNotice.setText(item.getMsgContent());
                break;

            case ITEM_TYPE_CHAT_SPECIAL:
                if (anchorMode) {
                    bindChatMessage(item, helper);
                } else {
                    bindLuckyCatMessage(item, helper);
                }
                setItemClick(helper, item);
                break;

            case ITEM_TYPE_MOUNT:
                TextView tvMountContent = (TextView) helper.getView(R.id.tv_content);
                tvMountContent.setText(item.getMsgContent());
                setItemClick(helper, item);
                break;

            case ITEM_TYPE_BLIND_NOTICE:
                int blindType = item.getType();
                String blindContent = item.getMsgContent();
                TextView txtBlindNotice = (TextView) helper.getView(R.id.txt_notice);
                // Type 7 adds the "我要上麦" pill only while the viewer is not on the mic. Once
                // LiveConstants.isConnecting is set, only the text is shown. Type 11 is shown in bold.
                // Any other type leaves the view with whatever text it had before.
                if (blindType == 7) {
                    if (LiveConstants.isConnecting) {
                        txtBlindNotice.setText(blindContent);
                    } else {
                        // The arguments set the label text size to 14sp and the corner radius to
                        // 20.
                        setRoundedLabel(txtBlindNotice, "我要上麦", blindContent, 6, 14, 20);
                        txtBlindNotice.setTypeface(Typeface.DEFAULT);
                    }
                } else if (blindType == 11) {
                    txtBlindNotice.setText(blindContent);
                    txtBlindNotice.setTypeface(Typeface.DEFAULT_BOLD);
                    if (textSize != 0) txtBlindNotice.setTextSize(textSize);
                }
                setItemClick(helper, item);
                break;
        }
    }

    // ── Gift ─────────────────────────────────────────────────

    private void bindGiftMessage(final ChatEntity item, BaseViewHolder helper) {
        // Any exception stops binding for this row and is only printed, so a malformed entity,
        // such as one with null giftdata, does not reach the list.
        try {
            // In anchor mode the sender's avatar is shown, and the message names the receiver
            // through sendVerb and pointnickname.
            if (anchorMode) {
                CircleImageView ivHead = (CircleImageView) helper.getView(R.id.cir_head);
                ivHead.setVisibility(View.VISIBLE);
                LiveRoomUtils.loadHead(item.getHeadurl(), ivHead, item.getSex());
                sendVerb = " 送给 ";
            }

            // An empty nickname falls back to usernum.
            String name    = !StringUtils.isEmpty(item.getNickname())
                    ? item.getNickname() : item.getUsernum();
            String giftname = item.getGiftdata().getName();
            int    num      = item.getGiftdata().getCount();

            // A count of zero is shown as x1.
            if (num == 0) num = 1;
            if (item.getIs_nice_num() == 1) {
                nameColor    = niceNameColor;
                contentColor = niceContentColor;
            } else {
                nameColor    = giftNameColor;
                contentColor = giftContentColor;
            }

            TextView content = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) content.setTextSize(textSize);

            String user_level      = item.getUser_level();
            String guard_id        = item.getGuard_id();
            String fans_medal_name = item.getFans_medal_name();
            String fans_medal_level = item.getFans_medal_level();
            String first_punch     = item.getFirst_punch();
            int    is_nice_num     = item.getIs_nice_num();

            String msgContent;
            // offset is the length of the gift part after the receiver's name and its trailing
            // space. For giftname "Rose" and num 3 that is "Rose x3 ", which is 8 characters, and
            // it is the range coloured by the last anchor-mode span.
            int offset = 0;
            if (anchorMode) {
                msgContent = name + sendVerb + item.getPointnickname() + " " + giftname + " x" + num + " ";
                offset = msgContent.length() - name.length() - sendVerb.length() - item.getPointnickname().length() - 1;
            } else if (TextUtils.equals("1", item.getLuckycat_type())) {
                msgContent = name + luckyCatPassText + sendVerb + giftname + " x" + num + " ";
            } else {
                msgContent = name + sendVerb + giftname + " x" + num + " ";
            }

            // A new badge view is inflated and configured for every bind. A ViewSpan then draws it
            // in place of the "." placeholder at index 0.
            UserTagView userTag = (UserTagView) LayoutInflater.from(this.context)
                    .inflate(R.layout.live_item_user_tag_view, null)
                    .findViewById(R.id.user_tag);
            userTag.inflateViews()
                    .setLevel(user_level)
                    .setGuard(guard_id)
                    .setFansMedalName(fans_medal_name)
                    .setFansMedalLevel(fans_medal_level)
                    .setFirstPunch(first_punch)
                    .refresh();

            // This view is inflated only to supply the ImageView that setGiftImageSpan loads the
            // gift picture into.
            View giftRenderView = LayoutInflater.from(this.context).inflate(R.layout.live_item_gift_layout, null);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(".");
            ViewSpan userTagSpan = new ViewSpan(userTag);
            spannable.setSpan(userTagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // indexString counts the pretty icon, if one is appended, plus the honor icons, and is
            // then doubled. The offsets below therefore treat each icon as two characters. With
            // one pretty icon and two honors, indexString is 6 and the name starts at index 7.
            int indexString = 0;

            if (is_nice_num == 1) {
                if (!TextUtils.isEmpty(item.getPretty_url_png_default())) {
                    LiveRoomUtils.appendPrettyIcon(this.context, item.getPretty_url_png_default(), ".", content, spannable);
                    indexString += 1;
                }
            }
            int honorCount = item.getHonor_list_Url() != null ? item.getHonor_list_Url().size() : 0;
            indexString += honorCount;
            indexString *= 2;
            if (honorCount > 0) {
                LiveRoomUtils.appendHonorIcons(this.context, item.getHonor_list_Url(), ".", content, spannable);
            }
            spannable.append(msgContent);
            // starIndex keeps the icon offset. The image span then covers the builder position
            // starIndex + msgContent.length(), which is the trailing space of msgContent, so the
            // gift picture replaces that space.
            int starIndex = indexString;
            String pretty_list_bg_msg_out = item.getPretty_list_bg_msg_out();

            ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(nameColor);
            // The name range starts after the one-character badge placeholder and the icons.
            spannable.setSpan(nameColorSpan, 1 + indexString, name.length() + 1 + indexString, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In anchor mode the verb takes contentColor, the receiver's name takes a fixed
            // colour, and the gift name and count take contentColor again. The gift part starts at
            // _len + 2 + indexString: one for the placeholder and one for the space after the
            // receiver.
            if (anchorMode) {
                int _len = name.length() + sendVerb.length() + item.getPointnickname().length();
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(contentColor);
                spannable.setSpan(foregroundColorSpan1, 1 + indexString + name.length(),  1 + indexString + name.length() + sendVerb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF7A21"));
                spannable.setSpan(foregroundColorSpan2,  1 + indexString + name.length() + sendVerb.length(),  1 + indexString + _len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(contentColor);
                spannable.setSpan(foregroundColorSpan3, _len + 2 + indexString, _len + 2 + indexString + offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.equals("1", item.getLuckycat_type())) {
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(luckyCatNameColor);
                spannable.setSpan(foregroundColorSpan1, 1 + indexString + name.length(),  1 + indexString + name.length() + luckyCatPassText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(contentColor);
                spannable.setSpan(foregroundColorSpan2,  1 + indexString + name.length() + luckyCatPassText.length(),  1 + indexString + msgContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(contentColor);
                spannable.setSpan(foregroundColorSpan1, 1 + indexString + name.length(),  1 + indexString + msgContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The text is set before the image span is added. setGiftImageSpan receives both the
            // TextView and the builder.
            content.setText(spannable);

            // A failure while loading the gift image or the background is printed, and the
            // coloured text already set stays visible.
            try {
                LiveRoomUtils.setGiftImageSpan(this.context,
                        item.getGiftdata().getGifturl(),
                        R.drawable.default_img,
                        giftIconSize, giftIconSize,
                        starIndex + msgContent.length(),
                        starIndex + msgContent.length() + 1,
                        content, spannable,
                        (ImageView) giftRenderView.findViewById(R.id.img_gift));
                // Rows with is_nice_num 0 get the plain dark bubble. Other values use
                // pretty_list_bg_msg_out as the bubble image source.
                applyBubbleBackground((ViewGroup) helper.getView(R.id.root_layout),
                        is_nice_num == 0, content, pretty_list_bg_msg_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── LuckyCat ─────────────────────────────────────────────

    private void bindLuckyCatMessage(final ChatEntity item, BaseViewHolder helper) {
        try {
            String name     = !StringUtils.isEmpty(item.getNickname())
                    ? item.getNickname() : item.getUsernum();
            String giftname = item.getGiftdata().getName();
            int    num      = item.getGiftdata().getCount();

            if (num == 0) num = 1;
            if (item.getIs_nice_num() == 1) {
                nameColor    = niceNameColor;
                contentColor = niceContentColor;
            } else {
                nameColor    = normalNameColor;
                contentColor = normalContentColor;
            }

            TextView content = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) content.setTextSize(textSize);

            String user_level      = item.getUser_level();
            String guard_id        = item.getGuard_id();
            String fans_medal_name = item.getFans_medal_name();
            String fans_medal_level = item.getFans_medal_level();
            String first_punch     = item.getFirst_punch();
            int    is_nice_num     = item.getIs_nice_num();

            String msgContent;
            // luckycat_type "2" uses the pass text, and "3" uses the cat text picked by
            // luckycat_cat_type, where 1 and 2 are named and any other value falls to the third.
            // Any other luckycat_type leaves msgContent empty.
            if (TextUtils.equals("2", item.getLuckycat_type())) {
                msgContent = name + luckyCatPassText + getText + giftname + " x" + num + " ";
            } else if (TextUtils.equals("3", item.getLuckycat_type())) {
                if (TextUtils.equals("1", item.getLuckycat_cat_type())) {
                    msgContent = name + goldCatText   + getText + giftname + " x" + num + " ";
                } else if (TextUtils.equals("2", item.getLuckycat_cat_type())) {
                    msgContent = name + silverCatText + getText + giftname + " x" + num + " ";
                } else {
                    msgContent = name + godCatText    + getText + giftname + " x" + num + " ";
                }
            } else {
                msgContent = "";
            }

            UserTagView userTag = (UserTagView) LayoutInflater.from(this.context)
                    .inflate(R.layout.live_item_user_tag_view, null)
                    .findViewById(R.id.user_tag);
            userTag.inflateViews()
                    .setLevel(user_level)
                    .setGuard(guard_id)
                    .setFansMedalName(fans_medal_name)
                    .setFansMedalLevel(fans_medal_level)
                    .setFirstPunch(first_punch)
                    .refresh();

            View giftRenderView = LayoutInflater.from(this.context).inflate(R.layout.live_item_gift_layout, null);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // This binder appends no icons, so msgContent always starts at index 1, right after
            // the badge placeholder.
            spannable.append(" ");
            spannable.append(msgContent);
            ViewSpan userTagSpan = new ViewSpan(userTag);
            spannable.setSpan(userTagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String pretty_list_bg_msg_out = item.getPretty_list_bg_msg_out();
            // A value starting with '#' overrides the name colour. Color.parseColor throws on a
            // malformed value, which the outer catch absorbs.
            if (!TextUtils.isEmpty(pretty_list_bg_msg_out) && pretty_list_bg_msg_out.startsWith("#")) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(pretty_list_bg_msg_out)),
                        1, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(nameColor), 1, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // For type "2", the whole text after the name first takes contentColor, and then
            // characters 3 to 5 of the pass text are recoloured. For the name "Ann", the content
            // runs from 4 to the end, and the highlight covers 7 to 9.
            if (TextUtils.equals("2", item.getLuckycat_type())) {
                spannable.setSpan(new ForegroundColorSpan(contentColor), name.length() + 1, msgContent.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(luckyCatColor),  name.length() + 1 + 3,   name.length() + 1 + luckyCatPassText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // For the cat variants, the six-character cat text takes luckyCatColor and the
                // rest takes contentColor. Both ranges rely on goldCatText having the same length
                // as the other two cat texts.
                spannable.setSpan(new ForegroundColorSpan(luckyCatColor),  name.length() + 1,   name.length() + 1 + goldCatText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(contentColor), name.length() + 1 + goldCatText.length(), msgContent.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            content.setText(spannable);

            try {
                // Because of the one-character placeholder, msgContent's trailing space sits at
                // index msgContent.length(), and the gift image replaces it.
                LiveRoomUtils.setGiftImageSpan(this.context,
                        item.getGiftdata().getGifturl(),
                        R.drawable.default_img,
                        giftIconSize, giftIconSize,
                        msgContent.length(), msgContent.length() + 1,
                        content, spannable,
                        (ImageView) giftRenderView.findViewById(R.id.img_gift));
                // Only is_nice_num values below 1 get the plain dark bubble.
                applyBubbleBackground((ViewGroup) helper.getView(R.id.root_layout),
                        is_nice_num < 1, content, pretty_list_bg_msg_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── Manager ───────────────────────────────────────────────

    private void bindPlainMessage(final ChatEntity item, BaseViewHolder helper) {
        try {
            TextView content = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) content.setTextSize(textSize);

            // contentColor is applied to the whole TextView, and only the name prefix gets its own
            // span.
            String msgContent = item.getMsgContent();
            if (item.getIs_nice_num() == 1) {
                nameColor    = niceNameColor;
                contentColor = niceContentColor;
            } else {
                nameColor    = msgNameColor;
                contentColor = msgContentColor;
            }
            content.setTextColor(contentColor);

            String name = item.getPointnickname();
            // When pointnickname is empty, the prefix becomes ":". The name span then covers just
            // that one character.
            if (TextUtils.isEmpty(name)) name = ":";

            SpannableStringBuilder spannable = new SpannableStringBuilder(name + msgContent);
            String pretty_list_bg_msg_out = item.getPretty_list_bg_msg_out();
            spannable.setSpan(new ForegroundColorSpan(nameColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(spannable);
            // isSetColor is true, so manager rows always get the plain dark bubble.
            applyBubbleBackground((ViewGroup) helper.getView(R.id.root_layout),
                    true, content, pretty_list_bg_msg_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── Chat ──────────────────────────────────────────────────

    private void bindChatMessage(final ChatEntity item, BaseViewHolder helper) {
        try {
            // The avatar is used unguarded in anchor mode, and null-checked only in the other
            // branch.
            ImageView cirHead  = (CircleImageView) helper.getView(R.id.cir_head);
            String areaAndAge  = "";

            if (anchorMode) {
                cirHead.setVisibility(View.VISIBLE);
                LiveRoomUtils.loadHead(item.getHeadurl(), cirHead, item.getSex());
                // In anchor mode the bracketed user info is appended to the name, so it falls
                // inside the coloured name range below.
                areaAndAge = buildUserInfo(item.getUserid(), item.getSex(), item.getAge(), item.getArea());
            } else if (cirHead != null) {
                cirHead.setVisibility(View.GONE);
            }

            TextView content = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) content.setTextSize(textSize);

            String user_level      = item.getUser_level();
            String guard_id        = item.getGuard_id();
            String name            = !StringUtils.isEmpty(item.getNickname())
                    ? item.getNickname() : item.getUsernum();
            // A blank name becomes a single space, which keeps the name range at least one
            // character long.
            if (TextUtils.isEmpty(name)) name = " ";
            if (anchorMode) name += areaAndAge;

            String fans_medal_name = item.getFans_medal_name();
            String fans_medal_level = item.getFans_medal_level();
            String first_punch     = item.getFirst_punch();
            int    is_nice_num     = item.getIs_nice_num();

            // Entities without user_level skip the badge, icons and spans. Their row shows "name
            // message" in a single colour, type 4109 shows a fixed red-packet text, and the bubble
            // is the plain dark one.
            if (TextUtils.isEmpty(user_level)) {
                String msg = item.getMsgContent();
                if (item.getType() == 4109) {
                    msg = "发送了一个红包";
                }
                if (item.getIs_nice_num() == 1) {
                    nameColor    = niceNameColor;
                    contentColor = niceContentColor;
                } else {
                    nameColor    = defaultColor;
                    contentColor = defaultColor;
                }
                content.setTextColor(contentColor);
                content.setText(name + " " + msg);
                applyBubbleBackground((ViewGroup) helper.getView(R.id.root_layout), true, content, "");
                return;
            }

            String msgContent;
            String pretty_list_bg_msg_out  = item.getPretty_list_bg_msg_out();
            String pretty_list_color_msg_out = item.getPretty_list_color_msg_out();
            int type = item.getType();

            // The type picks the separator and the colour pair. Type 100 or 4098 with a mount name
            // inserts the mount verb and the quoted mount name. For name "Ann", mount "M" and
            // message "hi", msgContent is Ann 开着"M"hi.
            switch (type) {
                case 4110:
                    separator = " ";
                    msgContent = name + separator + item.getMsgContent();
                    if (item.getIs_nice_num() == 1) {
                        nameColor    = niceNameColor;
                        contentColor = niceContentColor;
                    } else {
                        nameColor    = type4110NameColor;
                        contentColor = type4110ContentColor;
                    }
                    break;

                case 4105:
                case 4106:
                    separator = " ";
                    msgContent = name + separator + item.getMsgContent();
                    if (item.getIs_nice_num() == 1) {
                        nameColor    = niceNameColor;
                        contentColor = niceContentColor;
                    } else {
                        nameColor    = type4105NameColor;
                        contentColor = type4105ContentColor;
                    }
                    break;

                case 100:
                case 4098:
                    if (!TextUtils.isEmpty(item.getMounts_name())) {
                        separator  = " ";
                        String mountName = item.getMounts_name();
                        mountPrefix = getMountVerb(mountName);
                        msgContent = name + separator + mountPrefix + mountName + "\"" + item.getMsgContent();
                        if (item.getIs_nice_num() == 1) {
                            nameColor    = niceNameColor;
                            contentColor = niceContentColor;
                        } else {
                            nameColor    = mountNameColor;
                            contentColor = mountContentColor;
                        }
                    } else {
                        separator = " ";
                        msgContent = name + separator + item.getMsgContent();
                        if (item.getIs_nice_num() == 1) {
                            nameColor    = niceNameColor;
                            contentColor = niceContentColor;
                        } else {
                            nameColor    = chatNameColor;
                            contentColor = chatContentColor;
                        }
                    }
                    break;

                default:
                    // The default case joins name and message with ": ". Types 3, 9 and 12 join
                    // them with a single space instead.
                    if (type == 3 || type == 9 || type == 12) {
                        separator = " ";
                    } else {
                        separator = ": ";
                    }
                    msgContent = name + separator + item.getMsgContent();
                    if (item.getIs_nice_num() == 1) {
                        nameColor    = niceNameColor;
                        contentColor = niceContentColor;
                    } else {
                        nameColor    = normalNameColor;
                        contentColor = normalContentColor;
                    }
                    break;
            }

            UserTagView userTag = (UserTagView) LayoutInflater.from(context)
                    .inflate(R.layout.live_item_user_tag_view, null)
                    .findViewById(R.id.user_tag);
            userTag.inflateViews()
                    .setLevel(user_level)
                    .setGuard(guard_id)
                    .setFansMedalName(fans_medal_name)
                    .setFansMedalLevel(fans_medal_level)
                    .setFirstPunch(first_punch)
                    .refresh();

            // size is the length of the coloured name part, that is, the name plus the separator.
            int size       = name.length() + separator.length();
            int indexString = 0;
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(".");
            ViewSpan userTagSpan = new ViewSpan(userTag);
            spannable.setSpan(userTagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The icon count is doubled exactly as in bindGiftMessage, so each pretty or honor
            // icon is treated as two characters.
            if (is_nice_num == 1) {
                if (!TextUtils.isEmpty(item.getPretty_url_png_default())) {
                    LiveRoomUtils.appendPrettyIcon(context, item.getPretty_url_png_default(), ".", content, spannable);
                    indexString++;
                }
            }

            int honorCount = 0;
            if (item.getHonor_list_Url() != null && item.getHonor_list_Url().size() > 0) {
                honorCount = item.getHonor_list_Url().size();
                indexString += honorCount;
            }
            indexString *= 2;
            if (honorCount > 0) {
                LiveRoomUtils.appendHonorIcons(context, item.getHonor_list_Url(), ".", content, spannable);
            }

            spannable.append(msgContent);

            // Only type 400 entities may override the name colour, and only with a value that
            // starts with '#'.
            if (item.getType() == 400 && !TextUtils.isEmpty(pretty_list_color_msg_out)
                    && pretty_list_color_msg_out.startsWith("#")) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(pretty_list_color_msg_out)),
                        indexString, indexString + size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(nameColor),
                        indexString, indexString + size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // With no web content, the content colour runs from indexString + size to indexString
            // + 1 + msgContent.length(). For no icons, name "Ann", separator ": " and msgContent
            // "Ann: hi", that is 5 to 8, which is the end of the builder.
            if (item.getWeb_content() == null || item.getWeb_content().size() == 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(contentColor);
                spannable.setSpan(colorSpan, indexString + size,
                        indexString + size + 1 + msgContent.length() - name.length() - separator.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // The cursor starts where the message text begins and advances by each coloured
                // segment's length. Segments must therefore follow the message text in order. A
                // segment with neither content plus colour nor an image is skipped without moving
                // the cursor.
                indexString = indexString + 1 + size;
                for (ChatEntity.WebContent webObj : item.getWeb_content()) {
                    String msg_content = webObj.getContent();
                    String color       = webObj.getColor();
                    if (!TextUtils.isEmpty(msg_content) && !TextUtils.isEmpty(color)) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
                        spannable.setSpan(colorSpan, indexString, indexString + msg_content.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        indexString += msg_content.length();
                    } else if (!TextUtils.isEmpty(webObj.getImg_url())) {
                        try {
                            // Each image segment appends its own space for the icon to replace.
                            // The icon is loaded from the segment's img_url.
                            spannable.append(" ");
                            View giftRenderView = LayoutInflater.from(context)
                                    .inflate(R.layout.live_item_gift_layout, null);
                            // After the increment, the image span covers indexString - 1 to
                            // indexString. That lands on the space just appended only when the
                            // cursor was already at the end of the builder, meaning the earlier
                            // text segments covered the whole message.
                            indexString++;
                            LiveRoomUtils.setGiftImageSpan(
                                    context,
                                    webObj.getImg_url(),
                                    R.drawable.default_img,
                                    giftIconSize, giftIconSize,
                                    indexString - 1, indexString,
                                    content, spannable,
                                    (ImageView)giftRenderView.findViewById(R.id.img_gift));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The bubble depends only on is_nice_num and the background string, not on the text,
            // so it is set before the text here.
            applyBubbleBackground((ViewGroup) helper.getView(R.id.root_layout),
                    is_nice_num < 1, content, pretty_list_bg_msg_out);
            content.setText(spannable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── Item 点击 ─────────────────────────────────────────────

    private void setItemClick(BaseViewHolder holder, ChatEntity entity) {
        try {
            // Each bind replaces the root view's listener. The position is read when the click
            // happens, so it stays correct after the list shifts, and nothing happens while
            // clickListener is null.
            holder.getView(R.id.root_layout).setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.getAdapterPosition(), entity, null, null);
                }
            });
        } catch (Exception e) {
            // A failure while attaching the listener is logged, and the row remains unclickable.
            Logger.error("setOnclick exception = " + e.getMessage());
        }
    }

    // ── 消息工具 ──────────────────────────────────────────────

    /** 按坐骑名称返回 "骑着"、"脚踩" 或 "开着" */
    private String getMountVerb(String mountName) {
        // The names must match exactly. Every return value ends with an opening quote, which
        // bindChatMessage closes after the mount name.
        if ("凤凰".equals(mountName) || "青龙".equals(mountName)
                || "玄武".equals(mountName) || "白虎".equals(mountName)
                || "大白鲨".equals(mountName))   return "骑着\"";
        if ("滑板".equals(mountName) || "筋斗云".equals(mountName)) return "脚踩\"";
        return "开着\"";
    }

    // ── 背景绘制工具 ──────────────────────────────────────────

    /** 默认半透明黑色背景 */
    private void applyDefaultBackground(ViewGroup container, TextView textView) {
        // Passing null makes applyBackgroundColor use its default colour.
        applyBackgroundColor(container, textView, null);
    }

    /**
     * 按文字行数设置圆角背景。
     *
     * @param txtBgColor 背景色，为空或不以 # 开头则使用默认半透明黑色
     */
    private void applyBackgroundColor(ViewGroup container, TextView textView, String txtBgColor) {
        // Nothing is drawn without both views.
        if (container == null || textView == null) return;
        // The work is posted so it runs after layout, when getLineCount reflects the wrapped text.
        // Multi-line text gets an 8dp radius and single-line text a 20dp radius.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int radius = textView.getLineCount() > 1
                        ? DensityUtil.dp2px(context, 8.0f)
                        : DensityUtil.dp2px(context, 20.0f);
                GradientDrawable background = new GradientDrawable();
                // Only values starting with '#' are parsed. Empty or other values fall back to the
                // default colour.
                if (!StringUtils.isEmpty(txtBgColor) && txtBgColor.startsWith("#")) {
                    background.setColor(Color.parseColor(txtBgColor));
                } else {
                    background.setColor(Color.parseColor("#30000000"));
                }
                background.setCornerRadius(radius);
                container.setBackground(background);
            }
        });
    }

    /**
     * 设置消息气泡背景。
     *
     * @param isSetColor true = 使用默认半透明暗色背景；false = 使用漂亮消息背景或默认资源
     */
    private void applyBubbleBackground(ViewGroup container, boolean isSetColor,
                                       TextView textView, String txtBgColor) {
        // A plain bubble always gets a fixed 8dp radius regardless of the line count. Otherwise a
        // non-empty txtBgColor is loaded as a bitmap, and a missing bitmap or an empty string
        // falls back to the pretty-message drawable.
        if (container == null) return;
        if (isSetColor) {
            int radius = DensityUtil.dp2px(context, 8.0f);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#30000000"));
            background.setCornerRadius(radius);
            container.setBackground(background);
        } else if (!TextUtils.isEmpty(txtBgColor)) {
            Bitmap bitmap = GlideImageLoader.loadBitmap(txtBgColor);
            if (bitmap != null) {
                container.setBackground(BitmapUtil2.toDrawable(bitmap));
            } else {
                container.setBackground(context.getDrawable(R.drawable.bg_live_msg_pretty));
            }
        } else {
            container.setBackground(context.getDrawable(R.drawable.bg_live_msg_pretty));
        }
    }

    // ── Paint 初始化 ──────────────────────────────────────────

    private void initPaint() {
        // The paint starts at 14sp, left aligned and white. setTextSize later keeps its size in
        // step with textSize, converted to pixels.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.sp2px(context, 14.0F));
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    // ── 用户信息 ──────────────────────────────────────────────

    /**
     * 构建 "（男 | 26岁 | 广州市）" 格式的用户信息字符串。
     * 相亲功能：会过滤用户自身区域，只展示与登录用户不同的区域信息。
     */
    private String buildUserInfo(String uid, String sex, String age, String area) {
        String result = "";
        try {
            String prefix = "";
            // For other users, the area string is split on spaces and compared with the viewer's
            // own location. The first part that differs at province (0) or city (1) is kept, and
            // otherwise the district (2) is kept. With own "P C D", area "P X Y" gives "X" and "P
            // C Y" gives "Y". The comparison runs only when all three own fields are set and area
            // contains a space. The sex prefix is added only for other users.
            if (!UserSession.getInstance().getUserid().equals(uid)) {
                String userProvince = MiChatApplication.province;
                String userCity     = MiChatApplication.city;
                String userRegion   = MiChatApplication.district;

                if (!TextUtils.isEmpty(userProvince)
                        && !TextUtils.isEmpty(userCity)
                        && !TextUtils.isEmpty(userRegion)
                        && !TextUtils.isEmpty(area)
                        && area.contains(" ")) {
                    String[] parts = area.split(" ");
                    for (int index = 0; index < parts.length; index++) {
                        String value = parts[index];
                        if ((index == 0 && !userProvince.equals(value))
                                || (index == 1 && !userCity.equals(value))) {
                            area = value;
                            break;
                        }
                        if (index == 2) {
                            area = value;
                        }
                    }
                }
                if ("1".equals(sex))       prefix = "男 | ";
                else if ("2".equals(sex))  prefix = "女 | ";
            } else {
                // For the logged-in user, at most the first two parts of the area are kept, so "P
                // C D" becomes "P C".
                if (!TextUtils.isEmpty(area)) {
                    String[] parts = area.split(" ");
                    if (parts != null && parts.length > 0) {
                        if (parts.length == 1) {
                            area = parts[0];
                        } else {
                            area = parts[0] + " " + parts[1];
                        }
                    }
                }
            }
            // Age and area are joined with " | ". With no age, the area alone is used, and with
            // nothing left the result stays empty. For example, prefix "男 | ", age "26" and area
            // "X" give "（男 | 26岁 | X）".
            if (TextUtils.isEmpty(age)) {
                area = !TextUtils.isEmpty(area) ? area : "";
            } else if (!TextUtils.isEmpty(area)) {
                area = prefix + age + "岁 | " + area;
            } else {
                area = prefix + age + "岁";
            }
            if (!TextUtils.isEmpty(area)) {
                result = "（" + area + "）";
            }
        } catch (Exception e) {
            // Any exception is logged to file, and the method returns the empty string, because
            // result is assigned only at the end.
            FileLogger.writeLogToFile("相亲接口", "处理相亲加入房间的位置报错：" + e.getMessage());
        }
        return result;
    }

    // ── 带圆角标签文本 ────────────────────────────────────────

    /**
     * 设置带圆角背景的文字行（左侧内容 + 右侧圆角标签）。
     *
     * @param textView   目标 TextView
     * @param label      右侧标签文字（如 "我要上麦"）
     * @param content    左侧内容文字
     * @param textSizeSp 文字大小
     * @param radius     圆角半径
     */
    private void setRoundedLabel(TextView textView, String label, String content,
                                 int bgColorRes, int textSizeSp, int radius) {
        // The label is appended after the content. The rounded background then covers exactly the
        // label range, from content.length() to the end.
        String fullText = content + label;
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

        spannable.setSpan(
                new RoundBackgroundSpan(
                        context,
                        context.getResources().getColor(R.color.trendfollow),
                        context.getResources().getColor(R.color.white),
                        radius,
                        DensityUtil.sp2px(context, (float) textSizeSp)),
                content.length(), fullText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The absolute size covers the whole text, while bold applies only to the content before
        // the label.
        spannable.setSpan(
                new AbsoluteSizeSpan(DensityUtil.sp2px(context, (float) textSizeSp)),
                0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(spannable);
        textView.setText(result);
    }

    // ── 外部 setter ───────────────────────────────────────────

    public void setTextSize(float size) {
        // textSize is stored for the binders and mirrored into textPaint. The notify call rebinds
        // the visible rows with the new size.
        textSize = size;
        textPaint.setTextSize(DensityUtil.sp2px(context, size));
        notifyDataSetChanged();
    }

    /**
     * The listener can be replaced at any time, because setItemClick's lambdas read the field when
     * a click happens.
     */
    public void setClickListener(ItemClickCallback listener) {
        clickListener = listener;
    }
}
