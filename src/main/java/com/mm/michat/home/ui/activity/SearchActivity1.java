/*
 * Lets the user either look up one user by the number typed into the search box or choose filters
 * (age, height, verification status, current area, hometown) for the home feed. Filter rows are
 * built from the system params' search_params list and seeded from the launching intent's extras.
 * A row whose key is one of those five opens a picker, and the picker's confirm handler writes the
 * choice into this activity's fields and redraws the row through updateCenterItem. On submit with
 * an empty box, the fields are copied into MainFragment's static filters and a FilterChangeEvent
 * is posted before the screen closes. With text in the box, searchUser fetches the profile and
 * uiHandler opens it and records the text in the local search history shown as tags.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanCommonStringKeyValue;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.ViewLinearLaytouItem;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.AddressPickListener;
import unnamed.AddressPickerConfig;
import unnamed.AddressPickerDialog;
import unnamed.LinkagePickerDialog;
import unnamed.AuthPickerDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterChangeEvent;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.ItemClickCallback;
import unnamed.LocalCacheDao;
import unnamed.Logger;
import androidx.annotation.NonNull;
import unnamed.OnAuthSelectedListener;
import unnamed.OnLinkageSelectedListener;
import unnamed.OnPickerConfirmListener;
import unnamed.PickerDataProvider;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.SearchEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.DensityUtil;

/**
 * 搜索界面
 */

public class SearchActivity1 extends MichatBaseActivity implements View.OnClickListener, RecyclerAdapter.LoadMoreListener, RecyclerAdapter.OnMoreListener {

    //请求参数
    private UserApiClient userApi = new UserApiClient();
    /**
     * Filled only on the empty-keyword path of submitFilters, which sets its tab, lasttime and
     * current location.
     */
    private UserlistReqParam searchParam = new UserlistReqParam();
    /**
     * Holds at most one entry, the user built in searchUser's success callback; uiHandler message
     * 1 reads index 0, so that message must only be sent after this list has been filled.
     */
    private List<UserlistInfo> searchResults = new ArrayList<>();
    /**
     * Right and bottom margin of each history tag in pixels; initView sets it from 6dp, and before
     * that it is 0.
     */
    private int tagMarginPx = 0;
    /**
     * Left and right padding of each history tag in pixels, also set from 6dp in initView.
     */
    private int tagPaddingPx = 0;

    /**
     * All views below are bound by ButterKnife.bind(this) in onCreate, and each method that
     * touches them depends on that binding having run.
     */
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    /**
     * Holds one ViewLinearLaytouItem per search_params entry, added at the entry's list position;
     * updateCenterItem later finds a row by that same position.
     */
    @BindView(R.id.layout_center_items)
    public LinearLayout layout_center_items;
    /**
     * Flow container with one TextView tag per saved search label, rebuilt by refreshHistoryView.
     */
    @BindView(R.id.fl_histroy)
    public FlowLayout fl_histroy;
    /**
     * Clears all stored labels when tapped; refreshHistoryView attaches this activity as its click
     * listener.
     */
    @BindView(R.id.layout_clear_searchhistory)
    public LinearLayout layout_clear_searchhistory;
    /**
     * Back handling only reveals this layout when it is GONE; when it is already visible, back
     * closes the screen.
     */
    @BindView(R.id.rl_saerch)
    public RelativeLayout rl_saerch;
    /**
     * Wraps the whole history section; shown when at least one label is stored and hidden
     * otherwise.
     */
    @BindView(R.id.ll_search_total)
    public LinearLayout ll_search_total;

    //选项参数
    private String labelFilter = "";
    /**
     * Encoded as "min|max" with -1 for a missing bound, for example "18|25" or "-1|30"; empty
     * means no age limit.
     */
    private String ageFilter = "";
    /**
     * Current area as province, then optional city and county, joined by single spaces;
     * showAreaDialog splits it on spaces to preselect the picker.
     */
    private String areaFilter = "";
    /**
     * Hometown, in the same space-joined format as areaFilter.
     */
    private String wArea = "";
    /**
     * Position of the chosen verification option as a decimal string; this is the value copied
     * into MainFragment.authFilter on submit.
     */
    private String authTypeFilter = "";
    /**
     * Text of the chosen verification option; sent as the event's auth label.
     */
    private String authFilter = "";
    /**
     * Copied to MainFragment.vipFilter on submit and not changed anywhere in this class.
     */
    private String sortType = "0";
    /**
     * Height range in cm, using the same "min|max" encoding with -1 for a missing bound.
     */
    private String heightFilter = "";
    /**
     * Set by splitting the "auth" param value on commas, only when a comma appears after position
     * 0; while null, showAuthDialog offers two fixed options instead.
     */
    private String[] authOptions;

    /**
     * Used by the history tag click and by the keyboard's search action to run submitFilters.
     */
    public static void triggerSubmit(SearchActivity1 activity) {
        activity.submitFilters();
    }

    /**
     * Rebuilds the history tags; called after a tag click and by uiHandler message 2.
     */
    public static void refreshHistoryOf(SearchActivity1 activity) {
        activity.refreshHistoryView();
    }

    /**
     * This setter and the others below write one field and return the value they wrote, so the
     * dialog callbacks can update the filter state through these static helpers.
     */
    public static String setAuthValue(SearchActivity1 activity, String value) {
        activity.authFilter = value;
        return value;
    }

    /**
     * Stores the encoded "min|max" age string, or "" when both columns are "不限".
     */
    public static String setAgeFilterValue(SearchActivity1 activity, String value) {
        activity.ageFilter = value;
        return value;
    }


    /**
     * Returns the lower age bound; -1 means no lower bound.
     */
    public static int getMinAge(SearchActivity1 activity) {
        return activity.minAge;
    }

    public static int setMinAge(SearchActivity1 activity, int value) {
        activity.minAge = value;
        return value;
    }

    /**
     * Returns the upper age bound; -1 means no upper bound.
     */
    public static int getMaxAge(SearchActivity1 activity) {
        return activity.maxAge;
    }

    public static int setMaxAge(SearchActivity1 activity, int value) {
        activity.maxAge = value;
        return value;
    }

    /**
     * Stores the encoded "min|max" height string, or "" when both columns are "不限".
     */
    public static String setHeightFilterValue(SearchActivity1 activity, String value) {
        activity.heightFilter = value;
        return value;
    }


    /**
     * Lower height bound in cm, -1 when unbounded.
     */
    public static int getMinHeight(SearchActivity1 activity) {
        return activity.minHeight;
    }

    public static int setMinHeight(SearchActivity1 activity, int value) {
        activity.minHeight = value;
        return value;
    }

    /**
     * Upper height bound in cm, -1 when unbounded.
     */
    public static int getMaxHeight(SearchActivity1 activity) {
        return activity.maxHeight;
    }

    public static int setMaxHeight(SearchActivity1 activity, int value) {
        activity.maxHeight = value;
        return value;
    }

    /**
     * Forwards to saveKeywordList, which splits comma-separated text into separate history labels.
     */
    public static void saveKeywords(SearchActivity1 activity, String keyword) {
        activity.saveKeywordList(keyword);
    }

    /**
     * Forwards a row click to applyFilter, which opens the picker that matches the row's key.
     */
    public static void applyCenterFilter(SearchActivity1 activity, int index, String type, String value) {
        activity.applyFilter(index, type, value);
    }

    /**
     * Returns the activity's own list object, so any change made through the returned reference
     * also changes searchResults.
     */
    public static List getSearchResults(SearchActivity1 activity) {
        return activity.searchResults;
    }

    /**
     * Exposes the main-thread handler that carries the two search-result messages.
     */
    public static Handler getUiHandler(SearchActivity1 activity) {
        return activity.uiHandler;
    }

    public static String getWArea(SearchActivity1 activity) {
        return activity.wArea;
    }

    public static String setWArea(SearchActivity1 activity, String value) {
        activity.wArea = value;
        return value;
    }

    /**
     * Forwards to updateCenterItem, which also sets hasFilter whenever the type and value are both
     * non-empty.
     */
    public static void updateFilterItem(SearchActivity1 activity, int index, String key, String label) {
        activity.updateCenterItem(index, key, label);
    }

    public static String getAreaFilter(SearchActivity1 activity) {
        return activity.areaFilter;
    }

    public static String setAreaFilter(SearchActivity1 activity, String value) {
        activity.areaFilter = value;
        return value;
    }

    /**
     * Stores the picker position of the chosen verification option; showAuthDialog uses it as the
     * default position next time.
     */
    public static int setAuthIndex(SearchActivity1 activity, int value) {
        activity.authIndex = value;
        return value;
    }

    public static String setAuthTypeValue(SearchActivity1 activity, String value) {
        activity.authTypeFilter = value;
        return value;
    }

    /**
     * Index into the verification options; populateCenterItems parses it from authTypeFilter and
     * uses 0 when that filter is empty.
     */
    private int authIndex;

    /**
     * Set by updateCenterItem whenever a row is updated and cleared by reset. When the box is
     * empty and this is false, submitFilters only closes the screen, so filters that came solely
     * from the intent extras are not posted again.
     */
    private boolean hasFilter;


    /**
     * Hides the whole history section; any exception is printed and ignored.
     */
    private void hideHistory() {
        try {
            ll_search_total.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one single-line centered tag. For empty text it returns a plain TextView with no
     * margins, tag or click handler; otherwise the text is stored as the view tag, which the click
     * handler reads back.
     */
    private TextView createHistoryTag(String text) {
        TextView tv = new TextView(this);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.bg_searchhistory);
        tv.setTextSize(14);

        if (!StringUtils.isEmpty(text)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = tagMarginPx;
            lp.bottomMargin = tagMarginPx;
            tv.setLayoutParams(lp);
            tv.setPadding(tagPaddingPx, 0, tagPaddingPx, 0);
            tv.setTag(text);
            tv.setText(text);
            bindTagClick(tv, text);
        }
        return tv;
    }

    /**
     * Main-looper handler that moves the network and background-thread results onto the UI thread.
     * Message 1 hides the keyboard and opens the profile in searchResults[0] with the scene
     * "search"; message 2 saves the search box's current text to history and redraws the tags.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    hideKeyboard();
                    // Depends on searchResults being non-empty, which holds because onSuccess adds
                    // the user right before sending message 1.
                    UserlistInfo info = (UserlistInfo) searchResults.get(0);
                    IntentNavigator.openUserInfoScene("search", SearchActivity1.this, info.userid);
                    break;
                }
                case 2:
                    // Reads the search box when the message is handled, about 500 ms after
                    // success, not the number that was passed to searchUser.
                    saveKeywords(SearchActivity1.this, etSearch.getText().toString().trim());
                    refreshHistoryOf(SearchActivity1.this);
                    break;
            }
        }
    };

    /**
     * Requests a full profile by user number with every header flag set to "Y". On success the
     * reply is copied into a UserlistInfo that replaces searchResults, message 1 opens that
     * profile, and message 2 follows after a 500 ms delay. On failure, code -1 shows a network
     * toast only, while any other code shows the server message and still sends message 2.
     */
    private void searchUser(String usernum) {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.usernum = usernum;
        param.getgiftheader = "Y";
        param.gethonorheader = "Y";
        param.getphotoheader = "Y";
        param.gettrendheader = "Y";
        param.getevalheader = "Y";
        param.indexFrom = 2;
        param.is_shop_mall = "1";

        // The request carries the AccountManager summary; both callbacks run through the supplied
        // HttpCallback2.
        userApi.fetchUserInfoByScene(param, AccountManager.getInstance().getSummary(), new HttpCallback2<OtherUserInfoReqParam>() {

            @Override
            public void onSuccess(OtherUserInfoReqParam info) {
                // Only the fields that the list item and the profile scene need are copied from
                // the reply into the list entry.
                UserlistInfo b = new UserlistInfo();
                b.userid = info.userid;
                b.usernum = info.usernum;
                b.nickname = info.nickname;
                b.midleheadpho = info.midleheadpho;
                b.headpho = info.headpho;
                b.age = info.age;
                b.wc = info.wc;
                b.plutevalue = info.plutevalue;
                b.memotext = info.memotext;
                b.verify = info.verify;
                b.videourl = info.videourl;
                b.sex = info.sex;
                b.height = info.height;

                // Cleared before adding, so index 0 is this user and message 1 opens it.
                searchResults.clear();
                searchResults.add(b);

                uiHandler.sendEmptyMessage(1);

                // A short-lived thread sleeps 500 ms and then posts message 2, so the history
                // refresh is queued after the profile has started opening; if the sleep is
                // interrupted, message 2 is never sent.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            uiHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 shows only the network toast, with no history refresh through message 2.
                if (code == -1) {
                    ToastUtil.show2(SearchActivity1.this, "网络请求失败，请检查网络");
                } else {
                    ToastUtil.show2(SearchActivity1.this, msg);
                    uiHandler.sendEmptyMessage(2);
                }
            }
        });
        // Runs as soon as the request is issued, before either callback, so the typed number is
        // recorded in history whether or not the lookup succeeds.
        saveKeywordList(usernum);
        refreshHistoryView();
    }

    /**
     * 用户选项
     */
    private int minAge = -1, maxAge = -1;
    /**
     * Height bounds in cm, -1 meaning unbounded; populateCenterItems fills them from heightFilter
     * and the height picker's confirm handler updates them.
     */
    private int minHeight = -1, maxHeight = -1;

    /**
     * Rebuilds every filter row from the system params, doing nothing when the params, their
     * search_params list, or that list's entries are absent. With flag false (first load) the
     * filter strings are first read from the intent extras; with flag true (reset) the current
     * fields are kept. For age, height, auth, area and w_area entries, showValue and hasValue are
     * computed from the fields; entries with other keys are shown with their own values.
     */
    private void populateCenterItems(boolean flag) {
        SysParamBean sysParam = HomeHelper.getInstance().getSysParam();
        if (sysParam != null) {
            List<BeanCommonStringKeyValue> search_params = sysParam.search_params;
            if (search_params != null) {
                int count = search_params.size();
                if (count > 0) {
                    // Clears the old rows before adding new ones, so a reset does not duplicate
                    // them.
                    if (layout_center_items != null && layout_center_items.getChildCount() > 0) {
                        layout_center_items.removeAllViews();
                    }
                    // This path expects the launching intent to carry an extras bundle; any key
                    // missing from it leaves the matching field null.
                    if (!flag) {
                        Bundle bundle = this.getIntent().getExtras();
                        labelFilter = bundle.getString("label");
                        ageFilter = bundle.getString("age");
                        areaFilter = bundle.getString("area");
                        wArea = bundle.getString("w_area");
                        authTypeFilter = bundle.getString("authType");
                        heightFilter = bundle.getString("bodyHeight");
                    }
                    for (int i = 0; i < count; i++) {
                        BeanCommonStringKeyValue obj = sysParam.search_params.get(i);
                        if (obj == null) {
                            continue;
                        }

                        //解析指定KEY内容
                        if (TextUtils.equals(obj.key, "age")) {//年龄范围
                            try {
                                if (!StringUtils.isEmpty(obj.value)) {
                                    String[] items = obj.value.split(",");
                                    if (items != null && items.length > 1) {
                                        // Bounds for the age picker are read from "min,max" in the
                                        // system params and shared through MainFragment.minAgeLimit and l.
                                        // showAgeDialog loops from k to l inclusive, so with k
                                        // greater than l the picker shows only "不限".
                                        MainFragment.minAgeLimit = StringUtils.toInt(items[0]);
                                        MainFragment.maxAgeLimit = StringUtils.toInt(items[1]);
                                    }
                                }

                                // Decodes ageFilter into the bounds and the label. Examples:
                                // "18|25" gives 18 and 25 with "18-25岁"; "-1|30" gives "30岁以下";
                                // "20|-1" gives "20岁以上"; "22|22" gives "22岁". If the single bound
                                // is not positive, showValue keeps whatever it had.
                                if (!StringUtils.isEmpty(ageFilter) && ageFilter.indexOf("|") > -1) {
                                    String[] items = ageFilter.split("[|]");
                                    if (items != null && items.length > 1) {
                                        // These locals shadow the fields, which is why the
                                        // assignments below write through this.
                                        int minAge = StringUtils.toInt(items[0]);
                                        int maxAge = StringUtils.toInt(items[1]);
                                        // hasValue is set true even for "-1|-1", which is shown as
                                        // "不限".
                                        obj.hasValue = true;
                                        if (-1 == minAge && -1 == maxAge) {
                                            this.minAge = -1;
                                            this.maxAge = -1;
                                            obj.showValue = "不限";
                                        } else if (-1 == minAge) {
                                            this.minAge = -1;
                                            this.maxAge = maxAge;
                                            if (this.maxAge > 0) {
                                                obj.showValue = this.maxAge + "岁以下";
                                            }
                                        } else if (-1 == maxAge) {
                                            this.minAge = minAge;
                                            this.maxAge = -1;
                                            if (this.minAge > 0) {
                                                obj.showValue = this.minAge + "岁以上";
                                            }
                                        } else {
                                            this.minAge = minAge;
                                            this.maxAge = maxAge;
                                            if (minAge == maxAge) {
                                                obj.showValue = this.maxAge + "岁";
                                            } else {
                                                obj.showValue = this.minAge + "-" + this.maxAge + "岁";
                                            }
                                        }
                                    }
                                } else {
                                    obj.showValue = "不限";
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (TextUtils.equals(obj.key, "height")) {//身高范围

                            try {
                                // Reads the cm range for the height picker from "min,max" in the
                                // system params into MainFragment's shared limits.
                                if (!StringUtils.isEmpty(obj.value)) {
                                    String[] items = obj.value.split(",");
                                    MainFragment.minHeightLimit = StringUtils.toInt(items[0]);
                                    MainFragment.maxHeightLimit = StringUtils.toInt(items[1]);
                                }

                                // Decodes heightFilter the same way as the age case, for example
                                // "160|175" gives "160-175cm". Unlike age, a single bound that is
                                // not positive shows "不限".
                                if (!StringUtils.isEmpty(heightFilter) && heightFilter.indexOf("|") > -1) {
                                    String[] items = heightFilter.split("[|]");
                                    if (items != null && items.length > 1) {
                                        obj.hasValue = true;
                                        // These locals hold heights despite their names.
                                        int minAge = StringUtils.toInt(items[0]);
                                        int maxAge = StringUtils.toInt(items[1]);
                                        if (-1 == minAge && -1 == maxAge) {
                                            obj.showValue = "不限";
                                            this.minHeight = -1;
                                            this.maxHeight = -1;
                                        } else if (-1 == minAge) {
                                            this.minHeight = -1;
                                            this.maxHeight = maxAge;

                                            if (this.maxHeight > 0) {
                                                obj.showValue = this.maxHeight + "cm以下";
                                            } else {
                                                obj.showValue = "不限";
                                            }

                                        } else if (-1 == maxAge) {
                                            this.minHeight = minAge;
                                            this.maxHeight = -1;
                                            if (this.minHeight > 0) {
                                                obj.showValue = this.minHeight + "cm以上";
                                            } else {
                                                obj.showValue = "不限";
                                            }
                                        } else {
                                            this.minHeight = minAge;
                                            this.maxHeight = maxAge;

                                            if (minAge == maxAge) {
                                                obj.showValue = this.maxHeight + "cm";
                                            } else {
                                                obj.showValue = this.minHeight + "-" + this.maxHeight + "cm";
                                            }
                                        }
                                    }
                                } else {
                                    obj.showValue = "不限";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (TextUtils.equals(obj.key, "auth")) {//认证状态
                            try {
                                // Takes the option index from authTypeFilter, defaulting to 0 when
                                // the filter is empty.
                                if (!TextUtils.isEmpty(authTypeFilter)) {
                                    authIndex = StringUtils.toInt(authTypeFilter, 0);
                                } else {
                                    authIndex = 0;
                                }
                                if (!TextUtils.isEmpty(obj.value)) {

                                    // Splits only when a comma appears after position 0; otherwise
                                    // authOptions keeps its earlier value.
                                    if (obj.value.indexOf(",") > 0) {
                                        authOptions = obj.value.split(",");
                                    }

                                    // The option text is used only when an index was supplied and
                                    // falls inside authOptions. For example, authTypeFilter "1"
                                    // with two options shows the second one; an out-of-range index
                                    // falls back to "全部" with no value.
                                    if (!TextUtils.isEmpty(authTypeFilter) && (authOptions != null && authOptions.length > 0) && authIndex > -1 && authIndex < authOptions.length) {
                                        authFilter = authOptions[authIndex];
                                        obj.showValue = authOptions[authIndex];
                                        obj.hasValue = true;
                                    } else {
                                        obj.hasValue = false;
                                        obj.showValue = "全部";
                                    }
                                } else {
                                    obj.showValue = "全部";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (TextUtils.equals(obj.key, "area")) {//现居
                            // An empty area or the literal "不限" is shown as "不限" and marked as
                            // having no value.
                            if (!TextUtils.isEmpty(areaFilter) && !StringUtils.isEqual("不限", areaFilter)) {
                                obj.showValue = areaFilter;
                                obj.hasValue = true;
                            } else {
                                obj.showValue = "不限";
                                obj.hasValue = false;
                            }
                        } else if (TextUtils.equals(obj.key, "w_area")) {//家乡
                            // Hometown follows the same rule as the current area.
                            if (!TextUtils.isEmpty(wArea) && !StringUtils.isEqual("不限", wArea)) {
                                obj.showValue = wArea;
                                obj.hasValue = true;
                            } else {
                                obj.showValue = "不限";
                                obj.hasValue = false;
                            }
                        }

                        //添加内容

                        ViewLinearLaytouItem v = new ViewLinearLaytouItem(this);
                        // The row index is stored on the bean and passed back through the click
                        // callback, becoming the position that updateCenterItem looks up.
                        obj.itemIndex = i;
                        v.setViewData(obj);
                        // Keeps the bean on the view so updateCenterItem can fetch and change it
                        // in place.
                        v.setTag(R.id.linear_item, obj);
                        // The callback hands over the row index, key and display name, and the row
                        // key selects which picker applyFilter opens.
                        v.setClickCallback(new ItemClickCallback() {
                            @Override
                            public void onItemClick(int index, Object key, Object value, Object name) {
                                String filterKey = (String) key;
                                String filterName = (String) name;
                                applyCenterFilter(SearchActivity1.this, index, filterKey, filterName);
                            }
                        });

                        // Inserted at position i so that the child position matches itemIndex.
                        layout_center_items.addView(v, i);
                    }
                }
            }
        }
    }


    /**
     * Reads every stored label from LocalCacheDao and turns each one into a tag, in the order
     * returned. The section is shown when there is at least one label and hidden when the list is
     * empty or null. The clear-history listener is reattached on each call.
     */
    private void refreshHistoryView() {

        List<SearchLabelBean> his = LocalCacheDao.getSearchLabels();
        if (his != null) {
            int cnt = his.size();
            if (cnt > 0) {
                // Old tags are removed first so that repeated refreshes do not add duplicates.
                if (fl_histroy.getChildCount() > 0) {
                    fl_histroy.removeAllViews();
                }

                for (int i = 0; i < cnt; i++) {
                    SearchLabelBean sl = his.get(i);
                    fl_histroy.addView(createHistoryTag(sl.name));
                }
                ll_search_total.setVisibility(View.VISIBLE);
            } else {
                hideHistory();
            }
        } else {
            ll_search_total.setVisibility(View.GONE);
        }
        layout_clear_searchhistory.setOnClickListener(this);
    }

    /**
     * Persists one label with the current time in milliseconds; empty text is ignored, and
     * exceptions thrown by save() are printed and ignored.
     */
    private void saveLabel(String labels) {
        if (TextUtils.isEmpty(labels)) return;
        try {
            SearchLabelBean bean = new SearchLabelBean();
            bean.name = labels;
            bean.time = System.currentTimeMillis();
            bean.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves comma-separated text as separate labels when a comma appears after position 0. For
     * example, "123,456" gives two labels, and the empty piece in "123,,456" is skipped by
     * saveLabel; ",123" is saved as a single label.
     */
    private void saveKeywordList(String labels) {
        if (TextUtils.isEmpty(labels)) return;
        if (labels.indexOf(",") > 0) {
            String[] items = labels.split(",");
            if (items != null && items.length > 0) {
                for (String text : items) {
                    saveLabel(text);
                }
            }
        } else {
            saveLabel(labels);
        }
    }

    /**
     * The click reads the label text back from the view tag, places it in the search box with the
     * cursor at the end, and submits. Because the box is then non-empty, submitFilters goes down
     * the searchUser path.
     */
    private void bindTagClick(View view, final String value) {
        if (view != null) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = (String) v.getTag();
                    if (!TextUtils.isEmpty(s)) {
                        etSearch.setText(s);
                        etSearch.setSelection(s.length());
                        SearchActivity1.triggerSubmit(SearchActivity1.this);
                        SearchActivity1.refreshHistoryOf(SearchActivity1.this);
                    }
                }
            });
        }
    }

    /**
     * Opens the picker that matches the row key; other keys do nothing. The value is the row's
     * current label, which the area dialogs use as their title.
     */
    private void applyFilter(int index, String key, String value) {

        if (TextUtils.equals("age", key)) {
            showAgeDialog(index);
        } else if (TextUtils.equals("auth", key)) {
            showAuthDialog(index);
        } else if (TextUtils.equals("area", key)) {
            showAreaDialog(index, false, value);
        } else if (TextUtils.equals("height", key)) {
            showHeightDialog(index);
        } else if (TextUtils.equals("w_area", key)) {
            showAreaDialog(index, true, value);
        }
    }

    //筛选年龄数据
    private void showAgeDialog(final int userSelectedIndex) {
        // Builds two identical columns, "不限" followed by each age from MainFragment.minAgeLimit to
        // maxAgeLimit with a "岁" suffix. The current bounds are preselected by label text, and the
        // confirm handler turns the two picks back into a "min|max" string.
        final ArrayList<String> first = new ArrayList<>();
        first.add("不限");

        List<String> second = new ArrayList<>();
        second.add("不限");

        int selectedFirstIndex = 0, selectedSecondIndex = 0;

        // The option at position p in each list is age minAgeLimit+p-1, since position 0 is "不限". The
        // selected indexes below store the age value itself, not that position. They are only used
        // as numbers in the labels passed to setSelected.
        for (int i = MainFragment.minAgeLimit; i <= MainFragment.maxAgeLimit; i++) {
            first.add(i + "岁");
            second.add(i + "岁");

            // When both bounds are the same age, both columns are preselected to it.
            if (i == this.minAge) {

                if (this.minAge == this.maxAge) {
                    selectedFirstIndex = i;
                    selectedSecondIndex = selectedFirstIndex;
                } else {
                    selectedFirstIndex = i;
                }
            }

            if (i == this.maxAge) {
                selectedSecondIndex = i;
            }
        }

        // Final copies so the anonymous provider can capture the lists.
        final ArrayList<String> finalFirst = first;
        final List<String> finalSecond = second;
        // The two columns are independent, so the second list ignores firstIndex. Each lookup
        // matches by label text and returns 0 ("不限") when nothing matches, and the third level is
        // hidden.
        PickerDataProvider provider = new PickerDataProvider() {
            @NonNull
            @Override
            public List<?> provideFirstData() {
                return finalFirst;
            }

            @NonNull
            @Override
            public List<?> provideSecondData(int firstIndex) {
                return finalSecond;
            }

            @Override
            public boolean isFirstLevelVisible() {
                return true;
            }

            @Override
            public int findFirstIndex(Object value) {
                if (value == null) {
                    return 0;
                }
                int size = finalFirst.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals((String) finalFirst.get(i), value.toString())) {
                        return i;
                    }
                }
                return 0;
            }

            @Override
            public int findSecondIndex(int firstIndex, Object value) {
                if (value == null) {
                    return 0;
                }
                int size = finalSecond.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals((String) finalSecond.get(i), value.toString())) {
                        return i;
                    }
                }
                return 0;
            }

            @Override
            public int findThirdIndex(int firstIndex, int secondIndex, Object value) {
                return 0;
            }

            @NonNull
            @Override
            public List<?> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }

            @Override
            public boolean isThirdLevelVisible() {
                return false;
            }
        };

        final LinkagePickerDialog dialog = new LinkagePickerDialog(this);
        dialog.setCyclic(false);
        // Zero in either variable means that column had no bound, so it defaults to "不限".
        // Otherwise the stored age is turned back into a label such as "25岁", which the provider
        // matches by text.
        if (selectedFirstIndex == 0 && selectedSecondIndex == 0) {
            dialog.setDefaultValue("不限", "不限", "");
        } else {
            if (selectedFirstIndex == 0) {
                dialog.setDefaultValue("不限", selectedSecondIndex + "岁", "");
            } else if (selectedSecondIndex == 0) {
                dialog.setDefaultValue(selectedFirstIndex + "岁", "不限", "");
            } else {
                dialog.setDefaultValue(selectedFirstIndex + "岁", selectedSecondIndex + "岁", "");
            }
        }
        dialog.getTitleView().setText("选择年龄");
        dialog.getTitleView().setTextColor(this.getResources().getColor(R.color.text_ff333333));
        dialog.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        dialog.setData(provider);
        dialog.setOnPickerConfirmListener(new OnPickerConfirmListener() {
            @Override
            public void onConfirm(Object first_value, Object second_value, Object third_value) {
                // Turns the two picked labels into bounds and an encoded string. For example,
                // "30岁" and "20岁" swap to "20|30" shown as "20-30岁"; "不限" and "40岁" give "-1|40"
                // shown as "40岁以下"; "50岁" and "不限" give "50|-1" shown as "50岁以上"; a matching pair
                // such as "25岁" and "25岁" gives "25|25" shown as "25岁".
                String first = (String) first_value;
                String second = (String) second_value;

                if (TextUtils.equals("不限", first) && TextUtils.equals("不限", second)) {
                    setAgeFilterValue(SearchActivity1.this, "");
                    SearchActivity1.setMinAge(SearchActivity1.this, -1);
                    SearchActivity1.setMaxAge(SearchActivity1.this, -1);
                    updateFilterItem(SearchActivity1.this, userSelectedIndex, "age", "不限");
                } else {

                    StringBuffer bf = new StringBuffer();
                    StringBuffer value = new StringBuffer();
                    int cmin;
                    if (TextUtils.equals("不限", first)) {
                        cmin = -1;
                    } else {
                        cmin = StringUtils.toInt(first.replace("岁", ""));
                    }

                    int cmax;
                    if (TextUtils.equals("不限", second)) {
                        cmax = -1;
                    } else {
                        cmax = StringUtils.toInt(second.replace("岁", ""));
                    }

                    if (cmin == cmax) {
                        SearchActivity1.setMinAge(SearchActivity1.this, cmin);
                        SearchActivity1.setMaxAge(SearchActivity1.this, cmax);

                        if (SearchActivity1.getMinAge(SearchActivity1.this) == -1) {
                            bf.append(cmin);
                            bf.append("|");
                            bf.append(cmax);

                            value.append("不限");
                        } else {
                            bf.append(SearchActivity1.getMinAge(SearchActivity1.this));
                            bf.append("|");
                            bf.append(SearchActivity1.getMaxAge(SearchActivity1.this));

                            value.append(SearchActivity1.getMinAge(SearchActivity1.this) + "岁");
                        }
                    } else if (cmin > cmax) {

                        if (cmax == -1) {//65,不限
                            SearchActivity1.setMinAge(SearchActivity1.this, cmin);
                            SearchActivity1.setMaxAge(SearchActivity1.this, cmax);
                            bf.append(SearchActivity1.getMinAge(SearchActivity1.this));
                            bf.append("|");
                            bf.append(cmax);
                            value.append(SearchActivity1.getMinAge(SearchActivity1.this) + "岁以上");
                        } else {
                            SearchActivity1.setMinAge(SearchActivity1.this, cmax);
                            SearchActivity1.setMaxAge(SearchActivity1.this, cmin);
                            bf.append(SearchActivity1.getMinAge(SearchActivity1.this));
                            bf.append("|");
                            bf.append(SearchActivity1.getMaxAge(SearchActivity1.this));

                            value.append(SearchActivity1.getMinAge(SearchActivity1.this));
                            value.append("-");
                            value.append(SearchActivity1.getMaxAge(SearchActivity1.this));
                            value.append("岁");
                        }


                    } else {
                        SearchActivity1.setMinAge(SearchActivity1.this, cmin);
                        SearchActivity1.setMaxAge(SearchActivity1.this, cmax);

                        if (cmin == -1) {//不限-65
                            bf.append(cmin);
                            bf.append("|");
                            bf.append(SearchActivity1.getMaxAge(SearchActivity1.this));
                            value.append(SearchActivity1.getMaxAge(SearchActivity1.this) + "岁以下");
                        } else {
                            bf.append(SearchActivity1.getMinAge(SearchActivity1.this));
                            bf.append("|");
                            bf.append(SearchActivity1.getMaxAge(SearchActivity1.this));

                            value.append(SearchActivity1.getMinAge(SearchActivity1.this));
                            value.append("-");
                            value.append(SearchActivity1.getMaxAge(SearchActivity1.this));
                            value.append("岁");
                        }
                    }

                    // Stores the encoded range and redraws the row; the row update also sets
                    // hasFilter.
                    setAgeFilterValue(SearchActivity1.this, bf.toString());
                    updateFilterItem(SearchActivity1.this, userSelectedIndex, "age", value.toString());
                }

            }
        });
        dialog.show();
    }

    //现居/家乡
    private void showAreaDialog(final int userSelectedIndex, final boolean flag, String areaFilter) {
        // The title shows the row's current label, or "现居" or "家乡" when there is none. Address
        // data comes from the asset "city_light.json", whose province, city and area keys are
        // mapped by the config, with "不限" and "全省" as the default entries.
        AddressPickerDialog dialog = new AddressPickerDialog(this);
        if (flag) {
            if (TextUtils.isEmpty(areaFilter)) {
                dialog.getTitleView().setText("家乡");
            } else {
                dialog.getTitleView().setText(areaFilter);
            }
        } else {
            if (TextUtils.isEmpty(areaFilter)) {
                dialog.getTitleView().setText("现居");
            } else {
                dialog.getTitleView().setText(areaFilter);
            }
        }
        dialog.getTitleView().setTextColor(this.getResources().getColor(R.color.text_ff333333));
        dialog.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        dialog.setData("city_light.json", 1, new AddressPickerConfig.Builder()
                .provinceNameField("name")
                .provinceChildField("city")
                .cityNameField("name")
                .cityChildField("area")
                .defaultValues("不限", "全省").build());
        // Preselects the picker from the stored field rather than from the parameter, which only
        // supplies the title; flag picks hometown over current area.
        try {
            String text = "";
            String text1 = "";
            String text2 = "";
            if (flag) {
                text = wArea;
            } else {
                text = this.areaFilter;
            }
            // Both empty text and "-1" count as unset, which preselects "不限".
            if (!TextUtils.isEmpty(text) && !TextUtils.equals("-1", text)) {
                String[] p = text.split(" ");
                for (int i = 0; i < p.length; i++) {
                    if (i == 0) {
                        text1 = p[0];
                    } else if (i == 1) {
                        text2 = p[1];
                    }
                }

                // "A B" preselects A and then B, and "A" preselects A alone. Text whose first
                // space-separated piece is empty, such as " B", falls back to "北京市", which is also
                // the fallback on any exception.
                if (!StringUtils.isEmpty(text1) && !StringUtils.isEmpty(text2)) {
                    dialog.setDefaultValue(text1, text2, "");
                } else if (!StringUtils.isEmpty(text1)) {
                    dialog.setDefaultValue(text1, "", "");
                } else {
                    dialog.setDefaultValue("北京市", "", "");
                }

            } else {
                dialog.setDefaultValue("不限", "", "");
            }
        } catch (Exception e) {
            dialog.setDefaultValue("北京市", "", "");
        }
        dialog.setOnAddressPickListener(new AddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // Builds the stored label from the pick, treating "全省" or "不限" as no city. For
                // example, province P with city "全省" and no county gives "P"; P, C and D give "P C
                // D"; P with no city and county D gives "P D".
                String text = province.getName();
                String text1 = "";
                String text2 = "";

                if (city != null) {
                    text1 = city.getName();
                    if (TextUtils.equals("全省", text1) || TextUtils.equals("不限", text1)) {
                        text1 = "";
                    }
                }
                if (county != null) {
                    text2 = county.getName();
                }


                String userCat = "";
                if (county == null) {
                    if (TextUtils.isEmpty(text1)) {
                        userCat = text;
                    } else {
                        userCat = text + " " + text1;
                    }
                } else {
                    if (TextUtils.isEmpty(text1)) {
                        if (TextUtils.isEmpty(text2)) {
                            userCat = text;
                        } else {
                            userCat = text + " " + text2;
                        }
                    } else {
                        userCat = text + " " + text1 + " " + text2;
                    }
                }

                // flag chooses whether the result goes to hometown or current area, and the row is
                // then redrawn from the stored value.
                if (flag) {
                    setWArea(SearchActivity1.this, userCat);
                    updateFilterItem(SearchActivity1.this, userSelectedIndex, "w_area", getWArea(SearchActivity1.this));
                } else {
                    setAreaFilter(SearchActivity1.this, userCat);
                    updateFilterItem(SearchActivity1.this, userSelectedIndex, "area", getAreaFilter(SearchActivity1.this));
                }


            }
        });

        dialog.getLinkageWheel().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object strFirst, Object strSecond, Object strThird) {
            }
        });
        dialog.show();
    }

    // 认证状态
    private void showAuthDialog(final int userSelectedIndex) {
        // Opens at the last chosen position, falling back to position 0 if setting it throws. The
        // options come from authOptions, or are "全部" and "已实名" when none were parsed.
        AuthPickerDialog dialog = new AuthPickerDialog(this);
        try {
            dialog.setDefaultPosition(authIndex);
        } catch (Exception e) {
            dialog.setDefaultPosition(0);
        }

        dialog.getTitleView().setText("认证状态");
        dialog.getTitleView().setTextColor(this.getResources().getColor(R.color.text_ff333333));
        dialog.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        if (authOptions != null && authOptions.length > 0) {
            dialog.setOptions(Arrays.asList(authOptions));
        } else {
            dialog.setOptions("全部", "已实名");
        }
        dialog.setOnAuthSelectedListener(new OnAuthSelectedListener() {
            @Override
            public void onAuthSelected(int postion, Object value) {
                String aValue = (String) value;
                SearchActivity1.setAuthIndex(SearchActivity1.this, postion);
                SearchActivity1.setAuthTypeValue(SearchActivity1.this, postion + "");
                SearchActivity1.setAuthValue(SearchActivity1.this, aValue);
                SearchActivity1.updateFilterItem(SearchActivity1.this, userSelectedIndex, "auth", aValue);
            }
        });
        dialog.show();

    }

    //身高
    private void showHeightDialog(final int userSelectedIndex) {
        // Builds the height picker exactly as showAgeDialog builds the age picker, with "cm"
        // labels from MainFragment.minHeightLimit to maxHeightLimit.
        final ArrayList<String> first1 = new ArrayList<>();
        first1.add("不限");

        List<String> second1 = new ArrayList<>();
        second1.add("不限");

        int selectedFirstIndex = 0, selectedSecondIndex = 0;

        // This mirrors showAgeDialog with MainFragment.minHeightLimit to maxHeightLimit as the cm range. The same "min|max"
        // encoding with -1 for no limit applies.
        for (int i = MainFragment.minHeightLimit; i <= MainFragment.maxHeightLimit; i++) {
            first1.add(i + "cm");
            second1.add(i + "cm");
            if (this.minHeight == i) {
                if (this.minHeight == this.maxHeight) {
                    selectedFirstIndex = i;
                    selectedSecondIndex = selectedFirstIndex;
                } else {
                    selectedFirstIndex = i;
                }
            }

            if (this.maxHeight == i) {
                selectedSecondIndex = i;
            }
        }

        final ArrayList<String> finalFirst = first1;
        final List<String> finalSecond = second1;
        PickerDataProvider provider = new PickerDataProvider() {
            @NonNull
            @Override
            public List<?> provideFirstData() {
                return finalFirst;
            }

            @NonNull
            @Override
            public List<?> provideSecondData(int firstIndex) {
                return finalSecond;
            }

            @Override
            public boolean isFirstLevelVisible() {
                return true;
            }

            @Override
            public int findFirstIndex(Object value) {
                if (value == null) {
                    return 0;
                }
                int size = finalFirst.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals((String) finalFirst.get(i), value.toString())) {
                        return i;
                    }
                }
                return 0;
            }

            @Override
            public int findSecondIndex(int firstIndex, Object value) {
                if (value == null) {
                    return 0;
                }
                int size = finalSecond.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals((String) finalSecond.get(i), value.toString())) {
                        return i;
                    }
                }
                return 0;
            }

            @Override
            public int findThirdIndex(int firstIndex, int secondIndex, Object value) {
                return 0;
            }

            @NonNull
            @Override
            public List<?> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }

            @Override
            public boolean isThirdLevelVisible() {
                return false;
            }

        };

        final LinkagePickerDialog dialog = new LinkagePickerDialog(this);
        dialog.setCyclic(false);

        // As with age, zero means that column had no bound, and any other value is a height that
        // is turned back into a label such as "170cm".
        if (selectedFirstIndex == 0 && selectedSecondIndex == 0) {
            //都不选择
            dialog.setDefaultValue("不限", "不限", "");
        } else {
            if (selectedFirstIndex == 0) {
                dialog.setDefaultValue("不限", selectedSecondIndex + "cm", "");
            } else if (selectedSecondIndex == 0) {
                dialog.setDefaultValue(selectedFirstIndex + "cm", "不限", "");
            } else {
                dialog.setDefaultValue(selectedFirstIndex + "cm", selectedSecondIndex + "cm", "");
            }
        }
        dialog.getTitleView().setText("选择身高");
        dialog.getTitleView().setTextColor(this.getResources().getColor(R.color.text_ff333333));
        dialog.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        dialog.setData(provider);

        dialog.setOnPickerConfirmListener(new OnPickerConfirmListener() {
            @Override
            public void onConfirm(Object first_value, Object second_value, Object third_value) {

                // Worked examples: "180cm" and "160cm" swap to "160|180" shown as "160-180cm";
                // "不限" and "175cm" give "-1|175" shown as "175cm以下"; "165cm" and "不限" give
                // "165|-1" shown as "165cm以上".
                String first = (String) first_value;
                String second = (String) second_value;

                if (TextUtils.equals("不限", first) && TextUtils.equals("不限", second)) {
                    setHeightFilterValue(SearchActivity1.this, "");
                    SearchActivity1.setMinHeight(SearchActivity1.this, -1);
                    SearchActivity1.setMaxHeight(SearchActivity1.this, -1);
                    updateFilterItem(SearchActivity1.this, userSelectedIndex, "height", "不限");
                } else {

                    int cmin;
                    if (TextUtils.equals("不限", first)) {
                        cmin = -1;
                    } else {
                        cmin = StringUtils.toInt(first.replace("cm", ""));
                    }

                    int cmax;
                    if (TextUtils.equals("不限", second)) {
                        cmax = -1;
                    } else {
                        cmax = StringUtils.toInt(second.replace("cm", ""));
                    }

                    StringBuffer bf = new StringBuffer();
                    StringBuffer value = new StringBuffer();

                    if (cmin == cmax) {
                        SearchActivity1.setMinHeight(SearchActivity1.this, cmin);
                        SearchActivity1.setMaxHeight(SearchActivity1.this, cmax);

                        if (SearchActivity1.getMinHeight(SearchActivity1.this) == -1) {
                            bf.append(cmin);
                            bf.append("|");
                            bf.append(cmax);

                            value.append("不限");
                        } else {
                            bf.append(SearchActivity1.getMinHeight(SearchActivity1.this));
                            bf.append("|");
                            bf.append(SearchActivity1.getMaxHeight(SearchActivity1.this));

                            value.append(SearchActivity1.getMinHeight(SearchActivity1.this) + "cm");
                        }
                    } else if (cmin > cmax) {

                        if (cmax == -1) {//65,不限
                            SearchActivity1.setMinHeight(SearchActivity1.this, cmin);
                            SearchActivity1.setMaxHeight(SearchActivity1.this, cmax);
                            bf.append(getMinHeight(SearchActivity1.this));
                            bf.append("|");
                            bf.append(cmax);
                            value.append(SearchActivity1.getMinHeight(SearchActivity1.this) + "cm以上");
                        } else {
                            SearchActivity1.setMinHeight(SearchActivity1.this, cmax);
                            SearchActivity1.setMaxHeight(SearchActivity1.this, cmin);
                            bf.append(SearchActivity1.getMinHeight(SearchActivity1.this));
                            bf.append("|");
                            bf.append(SearchActivity1.getMaxHeight(SearchActivity1.this));

                            value.append(SearchActivity1.getMinHeight(SearchActivity1.this));
                            value.append("-");
                            value.append(SearchActivity1.getMaxHeight(SearchActivity1.this));
                            value.append("cm");
                        }


                    } else {
                        SearchActivity1.setMinHeight(SearchActivity1.this, cmin);
                        SearchActivity1.setMaxHeight(SearchActivity1.this, cmax);

                        if (cmin == -1) {//不限-65
                            bf.append(cmin);
                            bf.append("|");
                            bf.append(SearchActivity1.getMaxHeight(SearchActivity1.this));
                            value.append(SearchActivity1.getMaxHeight(SearchActivity1.this) + "cm以下");
                        } else {
                            bf.append(SearchActivity1.getMinHeight(SearchActivity1.this));
                            bf.append("|");
                            bf.append(SearchActivity1.getMaxHeight(SearchActivity1.this));

                            value.append(SearchActivity1.getMinHeight(SearchActivity1.this));
                            value.append("-");
                            value.append(SearchActivity1.getMaxHeight(SearchActivity1.this));
                            value.append("cm");
                        }
                    }

                    // Stores the encoded height range and redraws the row, which also sets
                    // hasFilter.
                    setHeightFilterValue(SearchActivity1.this, bf.toString());
                    updateFilterItem(SearchActivity1.this, userSelectedIndex, "height", value.toString());
                }
            }
        });

        dialog.show();
    }


    /**
     * Has three outcomes. With an empty box and no row changed, it only closes the screen. With an
     * empty box after a change, it normalizes the filters, publishes them and closes. With text in
     * the box, it searches for that user number and leaves the screen open.
     */
    private void submitFilters() {
        String keywords = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {

            if (!hasFilter) {
                this.finish();
                return;
            }


            // "recomm", lasttime 0 and the application's stored coordinates are set on the request
            // params for this filter path.
            searchParam.tab = "recomm";
            searchParam.lasttime = 0;
            searchParam.latitude = MiChatApplication.latitude;
            searchParam.longitude = MiChatApplication.longitude;

            // Filters arriving from the intent may still hold the literal "不限", so it is turned
            // into "" before publishing.
            if (TextUtils.isEmpty(ageFilter) || TextUtils.equals("不限", ageFilter)) {
                ageFilter = "";
            }

            if (TextUtils.isEmpty(heightFilter) || TextUtils.equals("不限", heightFilter)) {
                heightFilter = "";
            }

            if (TextUtils.isEmpty(heightFilter) || TextUtils.equals("不限", heightFilter)) {
                heightFilter = "";
            }

            if (TextUtils.isEmpty(areaFilter) || TextUtils.equals("不限", areaFilter)) {
                areaFilter = "";
            }

            if (TextUtils.isEmpty(wArea) || TextUtils.equals("不限", wArea)) {
                wArea = "";
            }

            // A "全部" or "不限" choice clears both the option text and its index, so neither is
            // published.
            if (TextUtils.equals("不限", authFilter) || TextUtils.equals("全部", authFilter)) {
                authFilter = "";
                authTypeFilter = "";
            }


            // The statics are written before the event is posted, so a subscriber that reads them
            // sees the new values. Note that authFilter receives the index string, not the option
            // text.
            MainFragment.labelFilter = labelFilter;
            MainFragment.ageFilter = ageFilter;
            MainFragment.areaFilter = areaFilter;
            MainFragment.wideAreaFilter = wArea;
            MainFragment.authFilter = authTypeFilter;
            MainFragment.vipFilter = sortType;
            MainFragment.heightFilter = heightFilter;
            // The label slot is always sent empty here, even though labelFilter was just stored in
            // MainFragment.labelFilter.
            FilterChangeEvent change = new FilterChangeEvent("", MainFragment.ageFilter, MainFragment.areaFilter, MainFragment.wideAreaFilter, MainFragment.heightFilter, MainFragment.authFilter);
            // The option text travels separately as the event's auth label.
            change.setAuthLabel(authFilter);
            EventBus.getDefault().post(change);

            hideKeyboard();
            this.finish();
        } else {
            searchUser(keywords);
        }
    }

    /**
     * Ignores an empty type or value; otherwise it sets hasFilter even if the index turns out to
     * be out of range. The row at that child position gets the new label, and hasValue becomes
     * false for "全省", "全部" or "不限". Any exception is logged rather than thrown.
     */
    private void updateCenterItem(int index, String type, String value) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(value) && layout_center_items != null) {
            hasFilter = true;
            try {
                int count = layout_center_items.getChildCount();

                if (index >= 0 && index < count) {

                    ViewLinearLaytouItem v = (ViewLinearLaytouItem) layout_center_items.getChildAt(index);

                    BeanCommonStringKeyValue bean = (BeanCommonStringKeyValue) v.getTag(R.id.linear_item);
                    if (bean != null) {

                        if (TextUtils.equals("全省", value) || TextUtils.equals("全部", value) || TextUtils.equals("不限", value)) {
                            bean.hasValue = false;
                        } else {
                            bean.hasValue = true;
                        }
                        bean.showValue = value;

                        // The view is redrawn from the changed bean, and the bean is stored back
                        // under the same tag key.
                        v.setViewData(bean);
                        v.setTag(R.id.linear_item, bean);
                    }
                }
            } catch (Exception e) {
                Logger.error("搜索页面更新内容异常,e:" + e.getMessage());
            }
        }
    }

    /**
     * Hides the soft keyboard using the search box's window token.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Removes the window title before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initData() {
        // The history is drawn first, then the rows are built from the intent extras (flag false).
        super.initData();
        refreshHistoryView();
        populateCenterItems(false);
    }

    @Override
    public void initView() {
        super.initView();
        // The EventBus registration and the "search" entry added to AccountManager are undone in
        // onDestroy by unregister and removeOldest.
        EventBus.getDefault().register(this);
        AccountManager.getInstance().add("search");
        iv_back.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box has text.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard's search action submits, and the event is reported as handled;
                    // other actions fall through to the default handling.
                    case EditorInfo.IME_ACTION_SEARCH: {
                        triggerSubmit(SearchActivity1.this);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }

            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the box loses focus it becomes non-focusable and hides its cursor; tapping
                // it again reaches onClick's et_search case, which restores focus and opens the
                // keyboard.
                if (!hasFocus) {
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(false);
                    etSearch.setCursorVisible(false);
                }
            }
        });
        // When the session's sex is "2" the hint asks for a male user's ID; otherwise it asks for
        // a female user's ID.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            etSearch.setHint("请输入男神的ID号");
        } else {
            etSearch.setHint("请输入女神的ID号");
        }

        // Sets the tag spacing in pixels from 6dp for the current screen density.
        tagMarginPx = DensityUtil.dp2px(this, 6f);
        tagPaddingPx = DensityUtil.dp2px(this, 6f);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_search1;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Clears the box and restores the cursor. If the search layout is hidden it is shown again
        // and the screen stays open; otherwise the keyboard is hidden and the screen closes.
        etSearch.setText("");
        etSearch.setCursorVisible(true);
        if (rl_saerch.getVisibility() == View.GONE) {
            rl_saerch.setVisibility(View.VISIBLE);
        } else {
            hideKeyboard();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the EventBus register and the AccountManager add made in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AccountManager.getInstance().removeOldest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(
            api = 17
    )
    public void onEventBus(SearchEvent op) {
        // On API 17 and below the finishing and destroyed checks are skipped; on newer versions,
        // events that arrive while the screen is closing are dropped. Only events whose source is
        // "search" and that carry a bean show the two-button image dialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 || !this.isFinishing() && !this.isDestroyed()) {
            if (op == null || op.bean == null) {
                return;
            }

            if (StringUtils.isEqual("search", op.source)) {
                IntentNavigator.showTwoButtonImageDialog(this, op.bean);
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id to the handler for each control that initView and
        // refreshHistoryView registered.
        switch (v.getId()) {
            case R.id.iv_back:
                etSearch.setText("");
                etSearch.setCursorVisible(true);
                if (rl_saerch.getVisibility() == View.GONE) {
                    rl_saerch.setVisibility(View.VISIBLE);
                } else {
                    hideKeyboard();
                    finish();
                }
                break;
            case R.id.tv_cancel:
            // Cancel and confirm both go through submitFilters, so cancel also publishes any
            // changed filters.
            case R.id.tv_sure:
                submitFilters();
                break;
            // Clears the search box, the MainFragment statics, every filter field and both bound
            // pairs, and clears hasFilter. Rows are then rebuilt with flag true, so the intent
            // extras are not read again, and an event with empty values tells subscribers that the
            // filters were cleared while the screen stays open.
            case R.id.tv_reset:
                etSearch.setText("");
                MainFragment.labelFilter = "";
                MainFragment.ageFilter = "";
                MainFragment.areaFilter = "";
                MainFragment.wideAreaFilter = "";
                MainFragment.authFilter = "";
                MainFragment.heightFilter = "";

                labelFilter = "";
                ageFilter = "";
                areaFilter = "";
                wArea = "";
                authTypeFilter = "";
                authFilter = "";
                heightFilter = "";
                authIndex = 0;

                minHeight = -1;
                maxHeight = -1;

                minAge = -1;
                maxAge = -1;

                hasFilter = false;

                populateCenterItems(true);

                FilterChangeEvent change = new FilterChangeEvent(labelFilter, MainFragment.ageFilter, MainFragment.areaFilter, MainFragment.wideAreaFilter, MainFragment.heightFilter, MainFragment.authFilter);
                EventBus.getDefault().post(change);

                break;
            // Undoes the focus lock set when the box lost focus, then requests focus and shows the
            // keyboard.
            case R.id.et_search:
                etSearch.setCursorVisible(true);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                showKeyboard();
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.layout_clear_searchhistory:
                // Deletes every stored label and hides the history section without rebuilding the
                // tags.
                LocalCacheDao.clearSearchLabels();
                hideHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the input method to show the keyboard for the search box; onClick calls this after
     * focus has been requested.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }


}
