/*
 * Static helpers for the live and blind-date room screens. They load pictures with Glide into
 * image views and into spans of the message list, build short texts and badges, and keep small
 * preferences through PrefsStore, some of them scoped by the signed-in user's id. They also open
 * the room's dialog fragments and activities, each with a Bundle of arguments. One shared
 * timestamp, guarded by the class lock, debounces dialog opening and fast clicks. The public
 * static fields hold room state that the live screens read and write directly. The IM helpers at
 * the end send a mic-invitation answer as a custom JSON message.
 */
package unnamed;


import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.collect.dialog.WithGirlInviteDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.home.ui.dialog.NearListTipDialog;
import com.mm.michat.liveroom.dialog.FragmentforPkRankList;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.dialog.LiveStickersDialog;
import com.mm.michat.zego.dialog.StickersGravityDialog;
import com.mm.michat.zego.dialog.UpdateHeadDialog;
import com.mm.michat.zego.dialog.UserUpgradeDialog;
import com.mm.michat.zego.dialog.WebDialog;
import com.mm.michat.zego.model.UserUpgradeEntity;
import com.mm.michat.zego.ui.BuyMountsActivity;
import com.mm.michat.zego.ui.MountsShopActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the live and blind-date rooms: head and picture loading, the shared click debounce
 * of room dialogs, the room's small preferences, texts (sex and role words, counts), and opening
 * the room's dialogs and the mounts shop.
 */
public class LiveRoomUtils {

    /**
     * Log tag of the error lines written by downloadApp, openLiveRoomFromJson and
     * sendCustomMessage.
     */
    private static final String TAG = "LiveRoomUtils";
    /** A room dialog opens at most once in this many milliseconds. */
    private static final long DIALOG_INTERVAL = 1000L;

    // ---- room state shared by the live screens ----

    public static boolean dialogShowing = false;
    /** Live state of the current room: "1" while it is live. */
    public static String liveStatusCode = "0";
    /**
     * Whether the user is in a blind-date room; clearLinkState sets it back to false together with
     * the saved link record.
     */
    public static boolean inBlindRoom = false;
    /** How the user asked to join the mic: "1" from the room list. */
    public static String micJoinType = "";
    /** The live tag a blind-date call was asked for before the home page was ready. */
    public static String cachedLiveTag;
    /** Mount effects waiting for download. */
    public static List<com.mm.michat.zego.bean.TempMountsBean> mountsList = new ArrayList<>();
    public static long lastEventTime = 0;

    // ---- keys of the room preferences ----

    public static final String coverTitleKey = "live_cover_title";
    /**
     * Holds the cover version in the shared preference space (saveCoverCache), so every user on
     * the device sees the same value; read it back with getString.
     */
    public static final String coverVersionKey = "live_cover_version";
    /**
     * Written with the signed-in user's id in front by cacheLiveVersionImage, so read it back with
     * getUserScopedPref and not with getString.
     */
    public static final String liveTitleKey = "live_title";
    public static final String liveVersionKey = "live_version";
    public static final String versionKey = "blind_live_version";
    /**
     * Read with a default of true, so the tip counts as enabled until
     * setBeforeLiveMicroEnabled(false) is called.
     */
    private static final String BEFORE_LIVE_MICRO_KEY = "before_live_micro_tips";

    /**
     * Time in milliseconds of the last allowed click. canShowLiveDialog, isIntervalElapsed and
     * everything built on them share it, so an allowed click in one place also blocks the others
     * for their interval.
     */
    private static long lastClickTime;

    // ---- click debounce ----

    /** Whether a room dialog may open now; the time is kept when it may. */
    public static synchronized boolean canShowLiveDialog() {
        // Wall-clock time, so a clock moved backwards makes the difference negative and blocks
        // clicks until the old time is reached again.
        long now = System.currentTimeMillis();
        // With the default interval, a call 600 ms after the last allowed one gives 600 < 1000 and
        // is refused, and the stored time stays as it was.
        if (now - lastClickTime < DIALOG_INTERVAL) {
            return false;
        }
        // The time is updated only on success, so refused clicks never push the window forward.
        lastClickTime = now;
        return true;
    }

    public static synchronized void resetLastClickTime() {
        // Zero makes the next check pass, since the current time minus zero is far past any
        // interval.
        lastClickTime = 0;
    }

    /** Whether {@code interval} ms passed since the last allowed click; the time is kept when so. */
    public static synchronized boolean isIntervalElapsed(long interval) {
        // Same check as canShowLiveDialog, but with the caller's interval, writing the same shared
        // timestamp.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed(long interval) {
        // Thin alias of isIntervalElapsed; the same shared timestamp is read and written.
        return isIntervalElapsed(interval);
    }

    public static boolean isFastClick() {
        // Records the time when it answers false, so a click that is not "fast" also starts a new
        // one-second window for the room dialogs.
        return !canShowLiveDialog();
    }

    /** Clears the "dialog open" flag when a lucky-draw dialog closes. */
    public static void disableFlag() {
        // Only ever lowers the flag; nothing shown in this class raises it.
        dialogShowing = false;
    }

    // ---- pictures ----

    private static Context app() {
        // Glide requests use the application context, so they follow the app's lifetime and are
        // not cancelled when the calling screen is destroyed.
        return MiChatApplication.getInstance();
    }

    /**
     * Returns one drawable for every value of sex, and the head loaders use it as both placeholder
     * and error picture.
     */
    private static int headDefault(String sex) {
        return R.drawable.head_default;
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(app()).load(url).into(view);
    }

    public static void loadDefaultImage(String url, ImageView view) {
        Glide.with(app()).load(url).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(view);
    }

    public static void loadImageFromCacheOrNet(String url, ImageView view) {
        // ALL keeps both the downloaded data and the round-cropped result on disk, so a second
        // load of the same url can skip both the network and the transform.
        Glide.with(app()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_default)
                .transform(new CircleCrop()).into(view);
    }

    public static void loadImageDataCache(String url, ImageView view) {
        // DATA keeps only the original download on disk, so each load decodes it again.
        Glide.with(app()).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(view);
    }

    public static void loadImageResourceCache(String url, ImageView view) {
        // RESOURCE keeps only the decoded result on disk, not the raw download.
        Glide.with(app()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(view);
    }

    public static void loadImageWithSkipCache(String url, ImageView view, boolean skipMemory, String sex) {
        // Passing true for skipMemory bypasses Glide's memory cache, so the picture is fetched
        // again from disk or network even if the same url is already in memory.
        Glide.with(app()).load(url).skipMemoryCache(skipMemory).placeholder(headDefault(sex)).error(headDefault(sex))
                .transform(new CircleCrop()).into(view);
    }

    /** A round head picture, the sex's default head while loading or when there is none. */
    public static void loadHeadImage(String url, ImageView view, String sex) {
        // An empty or failing url shows the error drawable, and CircleCrop makes every result
        // round.
        Glide.with(app()).load(url).placeholder(headDefault(sex)).error(headDefault(sex)).transform(new CircleCrop()).into(view);
    }

    public static void loadHeadImage(String url, ImageView view) {
        // The many one-line loaders below all end here, so changing the head style in this one
        // method changes all of them.
        loadHeadImage(url, view, "");
    }

    public static void loadImageWithPlaceholderKey(String url, ImageView view, String sex) {
        loadHeadImage(url, view, sex);
    }

    public static void loadAvatar(String url, ImageView view, String sex) {
        loadHeadImage(url, view, sex);
    }

    public static void loadHead(String url, ImageView view, String sex) {
        loadHeadImage(url, view, sex);
    }

    public static void loadHead(String url, ImageView view) {
        loadHeadImage(url, view, "");
    }

    public static void loadUserHead(String url, ImageView view, String sex) {
        loadHeadImage(url, view, sex);
    }

    public static void loadHeadpho(String url, ImageView view, String sex) {
        loadHeadImage(url, view, sex);
    }

    public static void loadHeadIcon(String url, ImageView view, String sex) {
        loadHeadImage(url, view, sex);
    }

    public static void loadHeadPhoto(String url, ImageView view, String sex) {
        loadHeadImage(url, view, sex);
    }

    public static void loadLeaveImage(String url, ImageView view, String sex) {
        loadHeadImage(url, view, sex);
    }

    public static void loadAnchorLeaveImage(String url, ImageView view) {
        loadHeadImage(url, view, "");
    }

    public static void loadHeader(String url, ImageView view) {
        loadHeadImage(url, view, "");
    }

    /** The head picture as a full-size background. */
    public static void loadHeadBackground(String url, ImageView view) {
        // centerCrop scales the picture to fill the view and cuts what overflows, with no
        // placeholder or error picture.
        Glide.with(app()).load(url).centerCrop().into(view);
    }

    public static void loadRoundedImage(String url, ImageView view) {
        // A radius of 8 dp, turned into pixels by the callee.
        loadRoundedImageRadius(url, view, 8);
    }

    public static void loadRoundedImageRadius(String url, ImageView view, int radiusDp) {
        // The cast drops the fraction: 8 dp at density 2.75 gives 22 pixels, and 1 dp at density
        // 0.75 gives 0.
        int radius = (int) (radiusDp * app().getResources().getDisplayMetrics().density);
        // The radius is kept at least one pixel, since Glide's RoundedCorners does not accept
        // zero.
        Glide.with(app()).load(url).transform(new RoundedCorners(Math.max(1, radius))).into(view);
    }

    public static void loadRoundedFile(File file, ImageView view) {
        // Fixed 8 dp radius and no lower bound; at any density of 1 or more this is already at
        // least 8 pixels.
        int radius = (int) (8 * app().getResources().getDisplayMetrics().density);
        Glide.with(app()).load(file).transform(new RoundedCorners(radius)).into(view);
    }

    public static void loadLocalImage(File file, ImageView view) {
        Glide.with(app()).load(file).into(view);
    }

    /** Fetches the live cover into the disk cache and keeps its version beside it. */
    public static void cacheLiveVersionImage(Context context, String url, String version) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // submit() only starts the download into Glide's disk cache and nothing waits for it, so
        // the version below is saved even if the download later fails.
        Glide.with(app()).downloadOnly().load(url).submit();
        // The version is kept per user (user id plus "_" plus liveVersionKey), unlike
        // saveCoverCache, which writes the shared key.
        saveUserScopedPref(context, version, liveVersionKey);
    }

    public static void saveCoverCache(Context context, String url, String version) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(app()).downloadOnly().load(url).submit();
        // Stored without the user prefix, so the cover version is shared by all users of the
        // device.
        putString(context, version, coverVersionKey);
    }

    // ---- spans of the room's message list ----

    /** Puts the picture at {@code url} (the default while loading) over [start, end) of the text. */
    public static void setGiftImageSpan(Context context, String url, int defaultRes, final int width, final int height,
                                        final int start, final int end, final TextView textView,
                                        final SpannableStringBuilder spannable, ImageView holder) {
        // The placeholder gets the same bounds as the final picture, so the line height does not
        // jump when the real picture arrives.
        Drawable placeholder = context.getResources().getDrawable(defaultRes);
        placeholder.setBounds(0, 0, width, height);
        // The range is checked against the current text length; if the builder has become shorter
        // than end, no span is set instead of setSpan throwing.
        if (end <= spannable.length()) {
            spannable.setSpan(new ImageSpan(placeholder), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }
        // CustomTarget is given the width and height, so Glide decodes the picture at that size
        // rather than the view's.
        Glide.with(app()).load(url).into(new CustomTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, width, height);
                // The builder may have changed while the picture was loading, so the range is
                // checked again before the span is set.
                if (end <= spannable.length()) {
                    // The new span is added over the same range as the placeholder, and the text
                    // view is given the builder again so the change is drawn.
                    spannable.setSpan(new ImageSpan(resource), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** Appends the placeholder text and puts the pretty-number icon over it. */
    public static void appendPrettyIcon(Context context, String url, String placeholderText, TextView textView,
                                        SpannableStringBuilder spannable) {
        if (TextUtils.isEmpty(url)) {
            // With no url nothing is appended, so the text has no empty slot for the icon.
            return;
        }
        // start is the length before appending, so the span covers just the placeholder text; the
        // space after it stays plain as a gap.
        int start = spannable.length();
        spannable.append(placeholderText).append(" ");
        // The icon is 16 dp high and twice as wide: at density 3, size is 48 and the span is 96 by
        // 48 pixels.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setGiftImageSpan(context, url, R.drawable.default_img, size * 2, size, start, start + placeholderText.length(),
                textView, spannable, null);
    }

    /** Appends one icon for each honour picture. */
    public static void appendHonorIcons(Context context, List<String> urls, String placeholderText, TextView textView,
                                        SpannableStringBuilder spannable) {
        // A null list adds nothing; an empty list also adds nothing, because the loop does not
        // run.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Each icon takes its start from the builder's current length, so the icons follow one
            // another, each over its own copy of the placeholder text.
            int start = spannable.length();
            spannable.append(placeholderText).append(" ");
            int size = (int) (16 * context.getResources().getDisplayMetrics().density);
            // Honour icons are square, size by size, unlike the double-width pretty-number icon.
            setGiftImageSpan(context, url, R.drawable.default_img, size, size, start, start + placeholderText.length(),
                    textView, spannable, null);
        }
    }

    /** The text with every digit in the given colour. */
    public static CharSequence colorDigits(String text, String color) {
        // A null text becomes empty, so the result is an empty text and not an exception.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot read; the colour is parsed once for all digits.
        int parsed = Color.parseColor(color);
        for (int i = 0; i < builder.length(); i++) {
            if (Character.isDigit(builder.charAt(i))) {
                // One span per digit, so "第3名12" colours "3", "1" and "2" each on its own and
                // leaves the other characters as they are.
                builder.setSpan(new ForegroundColorSpan(parsed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    // ---- words and numbers ----

    /** A count of ten thousand or more as "1.2万"; other texts as they are. */
    public static String formatTenThousands(String count) {
        if (TextUtils.isEmpty(count)) {
            return "";
        }
        try {
            // trim() lets " 42 " pass as 42. Any text that is not a whole number goes to the catch
            // and is returned unchanged.
            long value = Long.parseLong(count.trim());
            if (value >= 10000) {
                // 12345 gives 12345 / 10000f = 1.2345, printed with one decimal as "1.2万";
                // Locale.US keeps the dot as the decimal sign in every locale.
                return String.format(Locale.US, "%.1f万", value / 10000f);
            }
            // Below ten thousand the parsed value is printed again, so "0042" comes back as "42"
            // and negative numbers stay as they are.
            return String.valueOf(value);
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /** "他" for a man ("1"), "她" otherwise. */
    public static String getSexLabel(String sex) {
        // Anything other than "1", including null and empty, gives "她".
        return "1".equals(sex) ? "他" : "她";
    }

    /** The host of a blind-date room: "月老" for a man ("1"), "红娘" for a woman. */
    public static String getRoleTitle(String sex) {
        // As in getSexLabel, only "1" counts as a man; every other value, null included, gives
        // "红娘".
        return "1".equals(sex) ? "月老" : "红娘";
    }

    public static String getHostTitle(String sex) {
        return getRoleTitle(sex);
    }

    /** "25岁 | 170cm | 北京", leaving out what is empty. */
    public static String joinUserInfo(String age, String height, String area) {
        StringBuilder sb = new StringBuilder();
        // An age of "0" counts as unknown and is left out, like an empty one.
        if (!TextUtils.isEmpty(age) && !"0".equals(age)) {
            sb.append(age).append("岁");
        }
        if (!TextUtils.isEmpty(height) && !"0".equals(height)) {
            // The separator goes in only when something is already written, so ("", "170", "")
            // gives "170cm" with no bar.
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(height).append("cm");
        }
        // The area is checked only for emptiness: ("25", "0", "北京") gives "25岁 | 北京", but an area
        // of "0" would be printed.
        if (!TextUtils.isEmpty(area)) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(area);
        }
        return sb.toString();
    }

    public static String formatUserInfo(String age, String height, String area) {
        return joinUserInfo(age, height, area);
    }

    public static float divideToRatio(long part, long whole) {
        // A zero whole gives 0 instead of the infinity or NaN that float division would produce;
        // (3, 4) gives 0.75.
        return whole == 0 ? 0f : (float) part / whole;
    }

    /** The matchmaker badge: "红娘"/"月老" by sex, shown when the sex is known. */
    public static void bindMatchmakerBadge(String sex, TextView label, View layout) {
        // An empty sex hides the whole badge and leaves the label text as it was.
        if (TextUtils.isEmpty(sex)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        label.setText(getRoleTitle(sex));
    }

    /** Level, guard, fans medal, pretty number and first-recharge badges of a user. */
    public static void bindGuardInfo(Context context, String level, String guard, View levelBg, TextView levelView,
                                     ImageView guardLogo, View fansMedalLayout, View medalBg, ImageView fansMedalIcon,
                                     View fansLevelLayout, TextView fansNameView, String fansMedalName,
                                     String fansMedalLevel, View prettyView, String prettyUrl, ImageView firstPunchIcon,
                                     String firstPunch) {
        // Every view may be null and is then skipped, so callers can pass only the badges their
        // layout has.
        if (levelBg != null) {
            // Level "0" is treated like no level and hides its background; the level text below is
            // still set.
            levelBg.setVisibility(TextUtils.isEmpty(level) || "0".equals(level) ? View.GONE : View.VISIBLE);
        }
        if (levelView != null) {
            levelView.setText(level);
        }
        if (guardLogo != null) {
            guardLogo.setVisibility(TextUtils.isEmpty(guard) ? View.GONE : View.VISIBLE);
            // The guard picture is loaded only when there is a url, and the logo is hidden
            // otherwise, so an empty url never reaches Glide here.
            if (!TextUtils.isEmpty(guard)) {
                Glide.with(app()).load(guard).into(guardLogo);
            }
        }
        boolean hasMedal = !TextUtils.isEmpty(fansMedalName);
        if (fansMedalLayout != null) {
            fansMedalLayout.setVisibility(hasMedal ? View.VISIBLE : View.GONE);
        }
        // The medal name is written only when there is one; when there is none, the layout is just
        // hidden and keeps its old text.
        if (hasMedal && fansNameView != null) {
            fansNameView.setText(fansMedalName);
        }
        if (fansLevelLayout != null) {
            fansLevelLayout.setVisibility(TextUtils.isEmpty(fansMedalLevel) ? View.GONE : View.VISIBLE);
        }
        if (prettyView != null) {
            // Only visibility is set here; the picture of the pretty number is not loaded by this
            // method.
            prettyView.setVisibility(TextUtils.isEmpty(prettyUrl) ? View.GONE : View.VISIBLE);
        }
        if (firstPunchIcon != null) {
            // A first-recharge value of "0" hides the icon, the same as an empty one.
            firstPunchIcon.setVisibility(TextUtils.isEmpty(firstPunch) || "0".equals(firstPunch) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * One badge per band of ten levels; the index into this array is the band number.
     */
    private static final int[] LEVEL_ICONS = {R.drawable.level0, R.drawable.level1, R.drawable.level2,
            R.drawable.level3, R.drawable.level4, R.drawable.level5, R.drawable.level6, R.drawable.level7,
            R.drawable.level8, R.drawable.level9};

    /** User levels come in bands of ten (0-9, 10-19, ...), each band with its own badge. */
    public static int getLevelIconRes(int level) {
        // Level 25 gives band 2. Level 150 gives 15, limited to 9. Level -15 gives -1, raised to
        // 0; the outer max also covers integer division rounding toward zero.
        int band = Math.max(0, Math.min(LEVEL_ICONS.length - 1, level / 10));
        return LEVEL_ICONS[band];
    }

    public static int getLevelBackgroundRes(int level) {
        return getLevelIconRes(level);
    }

    // ---- preferences of the room ----

    private static PrefsStore store() {
        // A new PrefsStore on the default file is made on every call; all getters and setters
        // below go through it.
        return new PrefsStore(PrefsStore.DEFAULT_NAME);
    }

    public static void putString(Context context, String value, String key) {
        store().putString(key, value);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never null.
        return store().getString(key, "");
    }

    public static String getPreference(Context context, String key) {
        return getString(context, key);
    }

    public static void saveString(String key, String value) {
        store().putString(key, value);
    }

    /** Keeps the value with the time it was asked for. */
    public static void saveQueryTimeAndValue(String key, String value) {
        store().putString(key, value);
        // The time is kept under the key with "_time" appended, so "foo" stores its time under
        // "foo_time". The two are two separate writes, not one.
        store().putLong(key + "_time", System.currentTimeMillis());
    }

    /** A preference of the signed-in user. */
    public static void saveUserScopedPref(Context context, String value, String key) {
        // The key gets the user id and "_" in front: user "1001" and key "live_version" give
        // "1001_live_version". A value saved while one user is signed in can't be read by another.
        store().putString(UserSession.getInstance().getUserid() + "_" + key, value);
    }

    public static String getUserScopedPref(Context context, String key) {
        // Must be read with the same user signed in as when it was saved, or the prefixed key
        // differs and the result is empty.
        return store().getString(UserSession.getInstance().getUserid() + "_" + key, "");
    }

    public static boolean isBeforeLiveMicroEnabled(Context context) {
        return store().getBoolean(BEFORE_LIVE_MICRO_KEY, true);
    }

    public static void setBeforeLiveMicroEnabled(Context context, boolean enabled) {
        store().putBoolean(BEFORE_LIVE_MICRO_KEY, enabled);
    }

    public static String getProtocolUrl() {
        // Read from the "common" store and not the room's default store, empty when not set; the
        // two aliases below return this same value.
        return new PrefsStore("common").getString("protocol_url", "");
    }

    public static String getLiveProtocolUrl() {
        return getProtocolUrl();
    }

    public static String getLiveProtocolText() {
        return getProtocolUrl();
    }

    /** Whether the user may use a friend function (intimacy): only signed-in users may. */
    public static boolean checkIntimacyLocked() {
        // Gives AppUtils the top screen's context and the feature name "intimacy", and returns its
        // answer unchanged.
        return AppUtils.isBlocked(ActivityStack.getInstance().getTopContext(), "intimacy");
    }

    // ---- mic link records ----

    /** The current mic link (user, room, stream), kept until it ends. */
    public static void saveLinkRecord(String userId, String roomId, String streamId) {
        // The three ids are joined with "|", so ("u1", "r2", "s3") is stored as "u1|r2|s3", and a
        // reader must split on that character.
        store().putString("live_link_record", userId + "|" + roomId + "|" + streamId);
    }

    public static void clearLinkState() {
        // An empty string marks "no link" rather than removing the key, so readers must treat
        // empty as none.
        store().putString("live_link_record", "");
        inBlindRoom = false;
    }

    // ---- device ----

    public static boolean isCameraAvailable() {
        // Both the system feature and a non-zero camera count are needed; the legacy Camera count
        // is used, so the check does not need a camera to be open.
        return app().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && Camera.getNumberOfCameras() > 0;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the activity manager the answer is false, as if the service were not running.
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry. On newer Android versions this call returns only
        // the app's own services, so only those can be found.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // The class name must match exactly, package included.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app's page in the store, or the download link when there is one. */
    public static void downloadApp(Context context, String packageName, String marketPackage, String downUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(downUrl)
                ? "market://details?id=" + packageName : downUrl));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.error(TAG, "no app to open " + intent.getData());
        }
    }

    // ---- mounts shop ----

    public static void openMountsShop(Context context) {
        openMountsShopAt(context, 0);
    }

    public static void openMountShop(Context context) {
        openMountsShop(context);
    }

    /** The mounts shop on the given tab. */
    public static void openMountsShopAt(Context context, int tab) {
        Intent intent = new Intent(context, MountsShopActivity.class);
        // The tab index goes under "position", and openMountsShop passes 0.
        intent.putExtra("position", tab);
        // No new-task flag is added, so the context should be an Activity.
        context.startActivity(intent);
    }

    public static void openBuyMounts(Context context, String productId, String key) {
        Intent intent = new Intent(context, BuyMountsActivity.class);
        // Extras are named "productid" and "key"; the shop screen reads them by these names.
        intent.putExtra("productid", productId);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void openOwnMountShop(Context context, String productId, String key) {
        openBuyMounts(context, productId, key);
    }

    // ---- dialogs of the room ----

    private static Bundle tips(String title, String describe, String sure, String cancel) {
        // A null title leaves the title key out of the Bundle, so the dialog gets no title
        // argument at all.
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString(CenterTipsDialog.titleKey, title);
        }
        bundle.putString(CenterTipsDialog.describeKey, describe);
        bundle.putString(CenterTipsDialog.sureTextKey, sure);
        bundle.putString(CenterTipsDialog.cancelTextKey, cancel);
        // The cancel button is asked for only when there is cancel text, so null or empty gives a
        // dialog with the confirm button alone.
        bundle.putBoolean(CenterTipsDialog.needCancelKey, !TextUtils.isEmpty(cancel));
        return bundle;
    }

    private static void showTips(FragmentManager fm, Bundle args, CenterTipsDialog.ClickListener listener) {
        CenterTipsDialog dialog = new CenterTipsDialog();
        dialog.setArguments(args);
        // The listener is set on the instance, not in the Bundle.
        dialog.setListener(listener);
        // Every tips dialog shares the tag "CenterTipsDialog".
        dialog.show(fm, "CenterTipsDialog");
    }

    /**
     * The red-packet reward a guest just received: "恭喜获得{amount}" with one confirm button;
     * toastStyle shows it in the dialog's light toast look.
     */
    public static void showRewardDialog(FragmentManager fm, String amount, boolean toastStyle,
                                        CenterTipsDialog.ClickListener listener) {
        // The cancel text is null, so tips turns needCancel off and only "我知道了" is offered; amount
        // is pasted in as given, e.g. "10金币" gives "恭喜获得10金币奖励".
        Bundle args = tips("红包奖励", "恭喜获得" + amount + "奖励", "我知道了", null);
        // Added after tips builds the Bundle, the only caller that sets the toast style flag.
        args.putBoolean(CenterTipsDialog.toastStyleKey, toastStyle);
        showTips(fm, args, listener);
    }

    /**
     * The gift ranking of one person on the mic of a blind-date room (matchmaker, girl or boy):
     * the room's rank dialog opened on that person (anchor_id is the room's anchor, user_id and
     * user_name the person whose admirers are listed).
     */
    public static void showAdorationRank(FragmentManager fm, String anchorId, String userName, String liveKey,
                                         String userId) {
        com.mm.michat.zego.dialog.RankDialog dialog = new com.mm.michat.zego.dialog.RankDialog();
        Bundle args = new Bundle();
        // The room key goes under "room_id", the same key showPkRankList and showTurntableMain use
        // for the room.
        args.putString("room_id", liveKey);
        args.putString("anchor_id", anchorId);
        args.putString("user_id", userId);
        args.putString("user_name", userName);
        // The system parameters are passed along so the rank dialog has them.
        args.putParcelable("sysParamBean", AvatarUtils.getSysParam());
        dialog.setArguments(args);
        dialog.show(fm, "AdorationRank");
    }

    /** A message with a confirm and (when given) a cancel button. */
    public static void showCenterTipsWithTitle(FragmentManager fm, String describe, String sure, String cancel,
                                               CenterTipsDialog.ClickListener listener) {
        // A null title goes to tips, so no title key is set, despite this method's name.
        showTips(fm, tips(null, describe, sure, cancel), listener);
    }

    public static void showCenterTipsDialog(FragmentManager fm, String describe, String sure, String cancel,
                                            CenterTipsDialog.ClickListener listener) {
        showTips(fm, tips(null, describe, sure, cancel), listener);
    }

    public static void showCenterTips(FragmentManager fm, String describe, String sure, String cancel,
                                      CenterTipsDialog.ClickListener listener) {
        showTips(fm, tips(null, describe, sure, cancel), listener);
    }

    public static void showTipsDialog(FragmentManager fm, String describe, String sure, String cancel,
                                      CenterTipsDialog.ClickListener listener) {
        showTips(fm, tips(null, describe, sure, cancel), listener);
    }

    public static void showSorryTips(FragmentManager fm, String describe, String sure, String cancel,
                                     CenterTipsDialog.ClickListener listener) {
        showTips(fm, tips(null, describe, sure, cancel), listener);
    }

    public static void showPermissionDialog(FragmentManager fm, String describe, String sure, String cancel,
                                            CenterTipsDialog.ClickListener listener) {
        showTips(fm, tips(null, describe, sure, cancel), listener);
    }

    /** Two texts with confirm and cancel, for leaving or switching a blind-date room. */
    public static void showBlindTipsDialog(FragmentManager fm, String describe1, String describe2, String sure,
                                           String cancel, BlindDateTipsDialog.Listener listener) {
        BlindDateTipsDialog dialog = new BlindDateTipsDialog();
        Bundle bundle = new Bundle();
        // The two texts and both button labels go under the dialog's own keys; there is no
        // needCancel flag as in the center tips.
        bundle.putString(BlindDateTipsDialog.describe1Key, describe1);
        bundle.putString(BlindDateTipsDialog.describe2Key, describe2);
        bundle.putString(BlindDateTipsDialog.sureTextKey, sure);
        bundle.putString(BlindDateTipsDialog.cancelTextKey, cancel);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.show(fm, "BlindDateTipsDialog");
    }

    public static void showBlindDateTips(FragmentManager fm, String describe1, String describe2, String sure,
                                         String cancel, BlindDateTipsDialog.Listener listener) {
        showBlindTipsDialog(fm, describe1, describe2, sure, cancel, listener);
    }

    /** The guest's mic time is running out: how long is left and what more time costs. */
    public static void showMicTimeOutDialog(FragmentManager fm, String roomNumber, String time, String streamId,
                                            String lastTime, String userName, int type, OnMicTimeOutDialog.Callback callback) {
        OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
        Bundle bundle = new Bundle();
        // The caller's type goes under "type", next to the time left, the time used and the name.
        bundle.putInt("type", type);
        bundle.putString("time", time);
        bundle.putString("lastTime", lastTime);
        bundle.putString("user_name", userName);
        dialog.setArguments(bundle);
        dialog.setListener(callback);
        dialog.show(fm, "OnMicTimeOutDialog");
    }

    /** The quick gift offer of a blind-date room. */
    public static void showQuickGiftDialog(FragmentManager fm, String quickGiftInfo, OnMicTimeOutDialog.Callback callback) {
        OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
        Bundle bundle = new Bundle();
        // Uses the same dialog class as showMicTimeOutDialog, with type fixed at 4 and the offer
        // passed under "quick_gift_info".
        bundle.putInt("type", 4);
        bundle.putString("quick_gift_info", quickGiftInfo);
        dialog.setArguments(bundle);
        dialog.setListener(callback);
        // A different tag from the mic time-out dialog, so both can be present in one
        // FragmentManager.
        dialog.show(fm, "QuickGiftDialog");
    }

    /** The lucky draw: how many draws and of which kind. */
    public static void showGoLuckDialog(FragmentManager fm, String count, String type, GoLuckDialog.OnSureListener listener) {
        GoLuckDialog dialog = new GoLuckDialog();
        Bundle bundle = new Bundle();
        // Count and type are passed as strings, as the caller gives them.
        bundle.putString("count", count);
        bundle.putString("type", type);
        dialog.setArguments(bundle);
        // This dialog's listener is set with setCallback and not setListener.
        dialog.setCallback(listener);
        dialog.show(fm, "GoLuckDialog");
    }

    public static void showLuckDialog(FragmentManager fm, String count, String type, GoLuckDialog.OnSureListener listener) {
        showGoLuckDialog(fm, count, type, listener);
    }

    /** Asks for a clearer head picture. */
    public static void showPerfectHeadDialog(FragmentManager fm, String desc, UpdateHeadDialog.HeadUpdateListener listener) {
        UpdateHeadDialog dialog = new UpdateHeadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.show(fm, "UpdateHeadDialog");
    }

    /** The tip of the nearby list, on the top screen. */
    public static void showNearListTip(NearListTipDialog.OnTipActionListener listener) {
        // The dialog needs a support FragmentManager, so when the top screen is not a
        // FragmentActivity (or there is none) nothing is shown and the listener is never called.
        if (!(ActivityStack.getInstance().getTopActivity() instanceof FragmentActivity)) {
            return;
        }
        NearListTipDialog dialog = new NearListTipDialog();
        dialog.setListener(listener);
        // The top activity is looked up a second time for its FragmentManager, after the check
        // above.
        dialog.show(((FragmentActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(),
                "NearListTipDialog");
    }

    /** The user reached a new level. */
    public static void showUpgradeDialog(FragmentManager fm, UserUpgradeEntity entity) {
        UserUpgradeDialog dialog = new UserUpgradeDialog();
        Bundle bundle = new Bundle();
        // The upgrade data goes in as a Parcelable under "data".
        bundle.putParcelable("data", entity);
        dialog.setArguments(bundle);
        dialog.show(fm, "UserUpgradeDialog");
    }

    public static void showUserUpgrade(FragmentManager fm, UserUpgradeEntity entity) {
        showUpgradeDialog(fm, entity);
    }

    /** A web page in a dialog over the screen. */
    public static void showWebDialogFragment(FragmentActivity activity, String url) {
        WebDialog dialog = new WebDialog();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        dialog.setArguments(bundle);
        // Shown with the given activity's support FragmentManager; the url goes under "web_url".
        dialog.show(activity.getSupportFragmentManager(), "WebDialog");
    }

    /** The PK ranking of the room on the given page. */
    public static void showPkRankList(FragmentManager fm, String roomId, String anchorId, int page) {
        FragmentforPkRankList dialog = new FragmentforPkRankList();
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        bundle.putString("anchor_id", anchorId);
        // The page index goes under "pageIndex" next to the room and anchor ids.
        bundle.putInt("pageIndex", page);
        dialog.setArguments(bundle);
        dialog.show(fm, "FragmentforPkRankList");
    }

    /** The lucky wheel of the anchor's room. */
    public static void showTurntableMain(FragmentManager fm, String anchorId, String roomId) {
        FragmentforTurntableMain dialog = new FragmentforTurntableMain();
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchorId);
        // The anchor id and room id go under the same names as for the PK ranking.
        bundle.putString("room_id", roomId);
        dialog.setArguments(bundle);
        dialog.show(fm, "FragmentforTurntableMain");
    }

    public static void showStickersDialog(FragmentManager fm, OnItemClickListener listener) {
        LiveStickersDialog dialog = new LiveStickersDialog();
        // The sticker dialog takes no arguments, only the item click listener.
        dialog.setListener(listener);
        dialog.show(fm, "LiveStickersDialog");
    }

    public static void showStickersGravity(FragmentManager fm, int position, OnItemClickListener listener) {
        StickersGravityDialog dialog = new StickersGravityDialog();
        Bundle bundle = new Bundle();
        // The position goes in the Bundle and the click listener is set on the instance.
        bundle.putInt("position", position);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.show(fm, "StickersGravityDialog");
    }

    /** An invitation to a blind-date room. */
    public static void showInviteLoveDialog(FragmentManager fm, LiveListInfo info, InviteLoveDialog.InviteListener listener) {
        InviteLoveDialog dialog = new InviteLoveDialog();
        Bundle bundle = new Bundle();
        // The whole room entry goes in as a Parcelable under "liveListInfo", the same key
        // showInviteWithGirl uses.
        bundle.putParcelable("liveListInfo", info);
        dialog.setArguments(bundle);
        dialog.setInviteListener(listener);
        dialog.show(fm, "InviteLoveDialog");
    }

    /** The match invitation to a room where a girl waits on the mic (match type "2"). */
    public static void showInviteWithGirl(FragmentManager fm, LiveListInfo info, WithGirlInviteDialog.InviteListener listener) {
        WithGirlInviteDialog dialog = new WithGirlInviteDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("liveListInfo", info);
        dialog.setArguments(bundle);
        // The listener is set with setInviteListener, as in showInviteLoveDialog.
        dialog.setInviteListener(listener);
        dialog.show(fm, "WithGirlInviteDialog");
    }

    /** The room's notice when the app starts: a tip text. */
    public static void showStartupTipDialog(String text) {
        // The text goes straight to AppUtils.showNotice.
        AppUtils.showNotice(text);
    }

    // ---- users and rooms ----

    /** The user's profile over the room. */
    public static void showUserInfo(Context context, String userId, String anchorId, String roomId) {
        // Only the context and the user id are passed on to the profile screen.
        IntentNavigator.openOtherUserInfo(context, userId);
    }

    public static void showUserCard(Context context, String userId, String anchorId, String roomId) {
        showUserInfo(context, userId, anchorId, roomId);
    }

    public static void showBottomActionDialog(Context context, String userId, String anchorId, String roomId) {
        showUserInfo(context, userId, anchorId, roomId);
    }

    public static void showUserInfoDialog(FragmentManager fm, String userId, String roomId) {
        // The top screen's context is used in place of the FragmentManager, with an empty anchor
        // id.
        showUserInfo(ActivityStack.getInstance().getTopContext(), userId, "", roomId);
    }

    /** Enters the live room a message describes ({"uri": "in://..."} or the room's link). */
    public static void openLiveRoomFromJson(Context context, String json) {
        try {
            // Gson gives null for a null text, and that case is skipped; malformed JSON or a top
            // level that is not an object throws JsonSyntaxException, which the catch below logs.
            com.google.gson.JsonObject object = new Gson().fromJson(json, com.google.gson.JsonObject.class);
            if (object != null && object.has("uri")) {
                // Only the "uri" member is used; a value that is not a string throws from
                // getAsString and is logged like bad JSON.
                SchemeRouter.handleUri(object.get("uri").getAsString(), context);
            }
        } catch (RuntimeException e) {
            Logger.error(TAG, "room json " + e.getMessage());
        }
    }

    // ---- mic invitations over IM ----

    /** Custom IM message type of the answer to a mic invitation. */
    public static final int MSG_MIC_INVITE_ANSWER = 20002;
    /** Answer code of a user who is on a mic or in a call already. */
    public static final int CODE_ALREADY_ON_MIC = 2;

    /** Answers a mic invitation: type, the answering user and the answer code. */
    public static void sendCustomMessage(int type, String toUserId, int code) {
        // The body is {"type": type, "userid": own id, "code": code}, so the receiver learns who
        // answered and how.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("type", type);
            json.put("userid", UserSession.getInstance().getUserid());
            json.put("code", code);
            com.tencent.imsdk.v2.V2TIMMessage message = com.tencent.imsdk.v2.V2TIMManager.getMessageManager()
                    .createCustomMessage(json.toString().getBytes());
            // Sent one-to-one to toUserId with no group, normal priority, online users only and no
            // offline push. The null callback means success or failure of the send is not observed
            // here.
            com.tencent.imsdk.v2.V2TIMManager.getMessageManager().sendMessage(message, toUserId, null,
                    0, true, null, null);
        } catch (org.json.JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    public static void sendAlreadyOnMic(String toUserId) {
        // Answers the inviter with message type 20002 and code 2, both named by the constants
        // above.
        sendCustomMessage(MSG_MIC_INVITE_ANSWER, toUserId, CODE_ALREADY_ON_MIC);
    }
}
