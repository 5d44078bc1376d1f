/*
 * Static helpers shared by several screens: picking a default avatar by gender, making the status
 * bar transparent or measuring its height, downloading a URL into bytes, finding a gallery image
 * by file name, and reading cached system parameters. Other helpers set role tags on profile
 * views, reorder feed lists so that items of type "1" or "2" sit at even offsets, post a
 * finish-live event, start or stop ad banners, and show the VIP dialog. fetchRandSendUser also
 * opens that dialog on error 103. No method keeps state of its own, and arrangeItems and
 * alignLiveListItems both change the list they are given through swapItems.
 */
package unnamed;


import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.BlindDataBean;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AvatarUtils {

    /**
     * Only the exact string "2" picks the woman drawable; empty and every other value, such as "1"
     * or "0", fall back to the man drawable.
     */
    public static int getDefaultAvatarRes(String gender) {
        return !StringUtils.isEmpty(gender) && gender.equals("2")
                ? R.drawable.shanlian_default_woman
                : R.drawable.shanlian_default_man;
    }

    /**
     * Acts only above LOLLIPOP (API 22 and up). It lets the window draw under the status bar,
     * keeps content below the bar by padding, and adds a transparent view the height of the bar on
     * top of the decor view, so each call adds one more such view. Any failure, such as a missing
     * dimension, is printed and ignored.
     */
    public static void applyTransparentStatusBar(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                ViewGroup decorViewGroup = activity.findViewById(android.R.id.content);
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
                //设置内容区域到状态栏的偏移,这样就不会被状态栏遮挡了。只需要对content设置
                decorViewGroup.setPadding(0, statusBarHeight, 0, 0);

                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                ViewGroup decorView = (ViewGroup) window.getDecorView();
                //新建一个view， 高度是StatusBar的高度， 然后DecorView上面加一个StatusBar一样大小的view
                View statusBarView = new View(window.getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                params.gravity = Gravity.TOP;
                statusBarView.setLayoutParams(params);
                statusBarView.setBackgroundColor(ContextCompat.getColor(activity,R.color.Transparent));
                decorView.addView(statusBarView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Swaps in place with set, so the list must support set. An index outside 0..size-1 throws,
     * and equal indices leave the list unchanged.
     */
    public static <E> void swapItems(List<E> list, int first, int second) {
        E tmp = list.get(first);
        list.set(first, list.get(second));
        list.set(second, tmp);
    }

    //下载为byte数组
    public static byte[] downloadBytes(String path) throws IOException {
        // This is a blocking network call, so on Android it must run off the main thread. Only the
        // connect timeout (4000 ms) is set. An HTTP error status makes getInputStream throw an
        // IOException to the caller.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //设置请求方式
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(4000);
        InputStream is = conn.getInputStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int len = 0;
        // Copies the body in 2048-byte chunks until read returns -1, holding the whole body in
        // memory.
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        is.close();
        return baos.toByteArray();
    }

    public static Uri getMediaUriByName(Context context, String url) {
        Uri uri = null;
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        // Matches on file name only, using the text after the last '/'. For example,
        // 'a/b/photo.jpg' queries DISPLAY_NAME 'photo.jpg', and a string with no '/' is used whole
        // because lastIndexOf gives -1.
        Cursor cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{url.substring(url.lastIndexOf("/") + 1)}, null);
        // When several images share the name only the first row is used; with no match the result
        // stays null.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = ContentUris.withAppendedId(mImageUri, id);
        }
        cursor.close();
        return uri;
    }

    /**
     * Returns the platform height in pixels. It falls back to 30dp converted to pixels when the
     * dimension id is missing, the size is not positive, or reading it throws.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            int statusBarHeight = 0;
            int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 30.0f);
            }
            return statusBarHeight;
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            return DensityUtil.dp2px(MiChatApplication.getInstance(), 30.0f);
        }
    }

    /**
     * Reads system parameters saved as JSON under the sysParamUrl key. The cache store is tried
     * first, then the settings store; if both give empty strings, a fresh SysParamBean with
     * default fields is returned. Malformed JSON makes Gson throw to the caller.
     */
    public static SysParamBean getSysParam() {
        SysParamBean sysParamBean = new SysParamBean();
        String url = ConfigKeys.SettingApi.sysParamUrl;
        String sysParamCacheStr = new PrefsStore(PrefKeys.SYSTEM_SETTING_CACHE_KEY).getString(url, "");
        if (!StringUtils.isEmpty(sysParamCacheStr)) {
            sysParamBean = new Gson().fromJson(sysParamCacheStr, SysParamBean.class);
        } else {
            String sysParamStr = new PrefsStore(PrefKeys.SYSTEM_SETTING_KEY).getString(url, "");
            if (!StringUtils.isEmpty(sysParamStr)) {
                sysParamBean = new Gson().fromJson(sysParamStr, SysParamBean.class);
            }
        }
        return sysParamBean;
    }

    /**
     * 根据身份显示标签
     * 0-无标签
     * 1-主播
     * 2-红娘/月老
     * 3-主播和红娘/月老
     */
    public static void bindRoleTag(String role, boolean gender, LinearLayout llGoddess, TextView tv_goddess, LinearLayout llIdentity, TextView tvIdentity) {
        // An empty role hides both tags. A non-numeric role makes Integer.valueOf throw
        // NumberFormatException, which is not caught here. A number outside 0 to 3 matches no case
        // and leaves the views as they were.
        if (!StringUtils.isEmpty(role)) {
            int catId = Integer.valueOf(role);
            switch (catId) {
                case 0:
                    llGoddess.setVisibility(View.GONE);
                    llIdentity.setVisibility(View.GONE);
                    // llGoddess's background must be a GradientDrawable or this cast throws.
                    // mutate() keeps the tint from reaching other views that share the drawable.
                    // In this case setBackgroundResource then replaces the tinted drawable, so the
                    // final background is bg_acenter_normal.
                    GradientDrawable normal = (GradientDrawable) llGoddess.getBackground().mutate();
                    normal.setColor(Color.parseColor("#E6E6E6"));
                    llGoddess.setBackgroundDrawable(normal);
                    llGoddess.setBackgroundResource(R.drawable.bg_acenter_normal);
                    llIdentity.setBackgroundResource(R.drawable.bg_acenter_normal);
                    break;
                case 1:
                    llGoddess.setVisibility(View.VISIBLE);
                    llIdentity.setVisibility(View.GONE);
                    // Resets the hidden identity tag so that a matchmaker background from an
                    // earlier call on the same views does not linger.
                    llIdentity.setBackgroundResource(R.drawable.bg_acenter_normal);
                    tv_goddess.setText("主播");
                    GradientDrawable shape = (GradientDrawable) llGoddess.getBackground().mutate();
                    shape.setColor(Color.parseColor("#4DF76A"));
                    llGoddess.setBackgroundDrawable(shape);
                    break;
                case 2:
                    llGoddess.setVisibility(View.GONE);
                    llIdentity.setVisibility(View.VISIBLE);
                    // gender true selects 红娘 with the first matchmaker background; false selects
                    // 月老 with the second.
                    if (gender) {
                        tvIdentity.setText("红娘");
                        llIdentity.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                    } else {
                        tvIdentity.setText("月老");
                        llIdentity.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                    }
                    break;
                // Role 3 combines cases 1 and 2: both tags are shown, the identity tag is chosen
                // by gender, and the goddess tag is tinted as in case 1.
                case 3:
                    llGoddess.setVisibility(View.VISIBLE);
                    llIdentity.setVisibility(View.VISIBLE);
                    if (gender) {
                        tvIdentity.setText("红娘");
                        llIdentity.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                    } else {
                        tvIdentity.setText("月老");
                        llIdentity.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                    }
                    tv_goddess.setText("主播");
                    GradientDrawable shape3 = (GradientDrawable) llGoddess.getBackground().mutate();
                    shape3.setColor(Color.parseColor("#4DF76A"));
                    llGoddess.setBackgroundDrawable(shape3);
                    break;
            }
        } else {
            llGoddess.setVisibility(View.GONE);
            llIdentity.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the 'finish_live' BusEvent on the default EventBus only when the context is the live
     * activity type tested here; any other context posts nothing.
     */
    public static void postFinishLiveEvent(Context context){
        if (context!=null&&context instanceof ZegoLiveActivity){
            EventBus.getDefault().post(new BusEvent("finish_live"));
        }
    }

    /**
     * Moves each item whose itemtype is "1" or "2" so that the number of other items before the
     * first one, and between each pair of them, is even. Each pass swaps one offending item with
     * the item just before it, which is always of the other type because the gap is odd and at
     * least 1, and then starts over. Items therefore only move forward and the process ends.
     * Example: types [0,1,0,0] give index 1, which is odd, so it swaps to [1,0,0,0] and stops.
     */
    public static List<BlindDataBean> arrangeItems(List<BlindDataBean> datas) {
        if (datas.size() > 0) {
            List<Integer> listPortraitItem = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).itemtype.equals("1")
                        || datas.get(i).itemtype.equals("2")) {
                    listPortraitItem.add(i);
                }
            }
            for (int i = 0; i < listPortraitItem.size(); i++) {
                if (i == 0) {
                    if (listPortraitItem.get(i) % 2 != 0) {
                        AvatarUtils.swapItems(datas, listPortraitItem.get(i), listPortraitItem.get(i) - 1);
                        return arrangeItems(datas);
                    }
                } else {
                    // Example: for [2,0,1] the indices are [0,2]. The gap 2-0-1 = 1 is odd, so
                    // positions 2 and 1 swap to give [2,1,0], and the rerun sees indices [0,1]
                    // with gap 0 and stops. Each swap costs one more nested call and a full
                    // rescan.
                    if ((listPortraitItem.get(i) - listPortraitItem.get(i - 1) -1) % 2 != 0) {
                        AvatarUtils.swapItems(datas, listPortraitItem.get(i), listPortraitItem.get(i) - 1);
                        return arrangeItems(datas);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * Same reordering rules as arrangeItems, applied in place to live list items. Every
     * itemtype must be non-null.
     */
    public static List<LiveListInfo> alignLiveListItems(List<LiveListInfo> datas) {
        if (datas.size() > 0) {
            List<Integer> listPortraitItem = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).itemtype.equals("1")||datas.get(i).itemtype.equals("2")) {
                    listPortraitItem.add(i);
                }
            }
            for (int i = 0; i < listPortraitItem.size(); i++) {
                if (i == 0) {
                    if (listPortraitItem.get(i) % 2 != 0) {
                        AvatarUtils.swapItems(datas, listPortraitItem.get(i), listPortraitItem.get(i) - 1);
                        return alignLiveListItems(datas);
                    }
                } else {
                    if ((listPortraitItem.get(i) - listPortraitItem.get(i - 1) -1) % 2 != 0) {
                        AvatarUtils.swapItems(datas, listPortraitItem.get(i), listPortraitItem.get(i) - 1);
                        return alignLiveListItems(datas);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * Stops early when the login check returns true. Otherwise it requests a random user; on
     * success it opens the random-send screen in 'send_count' mode. On failure, error code 103
     * opens the VIP dialog and any other code shows errmsg as a toast.
     */
    public static void fetchRandSendUser(Context context){
        if (AppUtils.checkLoginForAction(context, "")) {
            return;
        }
        UserApi2 userApi = new UserApi2();
        userApi.getRandomUsers(1,new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean data) {
                IntentNavigator.startRandSendUserWithMode(context,data,"send_count");
            }
            @Override
            public void onFail(int errno, String errmsg) {
                if (errno==103){
                    showVipDialog(context);
                }else {
                    ToastUtil2.show(errmsg);
                }
            }
        });
    }

    /**
     * Fake bold thickens the drawn strokes without needing a bold typeface. A view that is not a
     * TextView fails the cast, and the exception is printed with nothing changed.
     */
    public static void setBoldText(View view) {
        if (view == null) {
            return;
        }
        try {
            TextView tv = (TextView) view;
            tv.getPaint().setFakeBoldText(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 控制广告列表开始，暂停播放
    public static  void updatePlaybackState(ArrayList<LiveAdInfoViewHolder> playHolders,boolean flag){
        // flag true starts the banner of each holder whose ad layout's window is visible and stops
        // the others; flag false stops all of them. An exception ends the loop early and is only
        // logged, so later holders keep their previous state.
        try {
            if (playHolders == null || playHolders.size() == 0) return;
            for (int i = 0; i < playHolders.size(); i++) {
                if (flag){
                    if (playHolders.get(i).getAdLayout().getWindowVisibility() == View.VISIBLE) {
                        playHolders.get(i).getAdLayout().controlBanner(true);
                    }else {
                        playHolders.get(i).getAdLayout().controlBanner(false);
                    }
                }else {
                    playHolders.get(i).getAdLayout().controlBanner(false);
                }
            }
        }catch (Exception e){
            Logger.debug("???",e.getMessage());
        }
    }

    /**
     * 打开会员中心对话框
     */
    public static void showVipDialog(Context context) {
        // Both choices dismiss the dialog; only isOpenVip true also opens the VIP screen. A
        // failure to show the dialog, for example with a context that cannot host one, is printed
        // and ignored.
        try {
            new VipDialog(context, R.style.CustomDialog, R.drawable.say_hello_vip, new VipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isOpenVip) {
                    if (isOpenVip) {
                        dialog.dismiss();
                        ActivityLauncher.openVip(context);
                    } else {
                        dialog.dismiss();
                    }
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
