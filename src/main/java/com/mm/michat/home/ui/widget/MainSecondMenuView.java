/*
 * A LinearLayout holding a non-scrolling four-column grid of second-level menu entries fetched
 * from the app settings API. getSecondMenu calls the server only when the stored refresh interval
 * has passed since the last save. After a successful response, saveSecondMenu records the time and
 * the interval and reports whether the list of keys differs from the stored one, and only a
 * changed list replaces the grid. Its state persists in the "common" PrefsStore under the
 * nearlist_second_* keys.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.SecondMenuViewHolder;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;

public class MainSecondMenuView extends LinearLayout {

    public View rootView;
    public RecyclerView recyclerView;
    public RecyclerAdapter<SysParamBean.MenuBean.SecondMenu> menuAdapter;
    private List<SysParamBean.MenuBean.SecondMenu> menuList = new ArrayList<>();
    /**
     * Minutes between server fetches, loaded from or written to the store; with 0, any call made
     * after the last save time fetches.
     */
    private int autoTimeMinutes;

    /**
     * Read when each view holder is created, so it must be set before the grid first creates rows;
     * holders made earlier keep the earlier value.
     */
    public SecondMenuViewHolder.OnGuideClickListener guideListener;

    public MainSecondMenuView(Context context) {
        super(context);
        initView();
    }

    public MainSecondMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainSecondMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        rootView = View.inflate(getContext(), R.layout.view_mainsecondmenu, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mainsecordmenu_recyclerView);
        // Both scroll directions are turned off, so the grid never scrolls on its own.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        // The 4 must match the span count above; the spacing is 6dp converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(getContext(), 6.0F), false));
        menuAdapter = new RecyclerAdapter<SysParamBean.MenuBean.SecondMenu>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                SecondMenuViewHolder holder = new SecondMenuViewHolder(parent);
                holder.setListener(guideListener);
                return holder;
            }
        };
        recyclerView.setAdapter(menuAdapter);
    }

    public void getSecondMenu() {
        long lastTime = System.currentTimeMillis();
        autoTimeMinutes = new PrefsStore("common").getInt("nearlist_second_auto_time", 0);
        // The interval is multiplied as a long, which avoids int overflow. For example, 5 minutes
        // gives 300000 ms, so a fetch happens only if more than that has passed since the stored
        // save time (0 when never saved).
        if (lastTime - new PrefsStore("common").getLong("last_time_nearlist_second_menu", 0L) > autoTimeMinutes * 60000L) {
            new ApiClient().getAppSettings(new HttpCallback2<String>() {

                @Override
                public void onSuccess(String data) {
                    ApiResponse apiRes = BaseApi.parseResponse(data);
                    if (apiRes.isSuccess()) {
                        Gson gson = new Gson();
                        ArrayList<SysParamBean.MenuBean.SecondMenu> secondMenu = null;
                        // Both fields are optional: a missing menu leaves secondMenu null, and a
                        // missing interval gives 0.
                        if (apiRes.getData().getAsJsonObject().has("nearlist_second_menu"))
                            secondMenu = gson.fromJson(apiRes.getData().getAsJsonObject().get("nearlist_second_menu").getAsJsonArray(), new TypeToken<List<SysParamBean.MenuBean.SecondMenu>>() {
                            }.getType());
                        int time = 0;
                        if (apiRes.getData().getAsJsonObject().has("nearlist_second_auto_time"))
                            time = apiRes.getData().getAsJsonObject().get("nearlist_second_auto_time").getAsInt();
                        // saveSecondMenu always updates the save time and the interval, but the
                        // grid is replaced only when the key list changed.
                        if (saveSecondMenu(time, secondMenu))
                            replaceMenuData(secondMenu);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                }
            });

        }
    }

    public void setNearlistSecondMenu(int autoTime,ArrayList<SysParamBean.MenuBean.SecondMenu> secondMenu){
        this.autoTimeMinutes = autoTime;
        // The list is appended to the adapter's current rows rather than replacing them, unlike
        // replaceMenuData.
        this.menuList = secondMenu;
        saveSecondMenu(autoTime,secondMenu);
        menuAdapter.addAll(secondMenu);
    }
    private boolean saveSecondMenu(int time, ArrayList<SysParamBean.MenuBean.SecondMenu> secondMenu) {
        boolean diff = false ;
        try {
            // Builds a signature from the keys in order, each prefixed with "i:", so keys a and b
            // give "i:ai:b", and a null or empty list gives an empty string. Reordering the same
            // keys also counts as a change.
            final StringBuffer buffer = new StringBuffer();
            if (secondMenu != null && !secondMenu.isEmpty()) {
                for (int i = 0; i < secondMenu.size(); i++) {
                    buffer.append("i:" + secondMenu.get(i).key);
                }
            }
            String oldAllFilterString = new PrefsStore("common").getString("nearlist_second_menu_string");
            String allFilterString = buffer.toString();
            diff = !TextUtils.equals(allFilterString, oldAllFilterString);
            if ((diff)) {
                new PrefsStore("common").putString("nearlist_second_menu_string", allFilterString);
            }
            autoTimeMinutes = time;
            // Stored whether or not the keys changed, which restarts the refresh interval from
            // now.
            new PrefsStore("common").putLong("last_time_nearlist_second_menu", System.currentTimeMillis());
            new PrefsStore("common").putInt("nearlist_second_auto_time", autoTimeMinutes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    private void replaceMenuData(ArrayList<SysParamBean.MenuBean.SecondMenu> secondMenu) {
        if (menuAdapter != null) {
            menuAdapter.clear();
            menuAdapter.addAll(secondMenu);
        }
    }

    public void setOnGuideListener(SecondMenuViewHolder.OnGuideClickListener listener) {
        this.guideListener = listener;
    }
}
