/*
 * Shows the user's guard lists as swipeable tabs. initView reads the type argument and loadData
 * requests the list for that type. The success callback parses the JSON reply into titles and
 * per-tab lists, and builds one MyGuardListShowFragment for each list. setupPager then wires the
 * pager and tab strip, and selectDefaultTab jumps to a tier tab. An empty reply, an unparsable
 * reply, a null model, a failed request or an exception while building the pages shows
 * view_empty_myguard instead. The titles, fragments and tier flags are filled by the callback and
 * read by the two later steps, so those steps must run after parsing.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.mm.michat.R;
import com.mm.michat.personal.entity.MyGuardListContentModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewPagerHelper;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.FragmentListPagerAdapter;
import unnamed.UserApiClient;
import unnamed.Logger;
import com.mm.framework.base.BaseFragment;

/**
 * Description :我的守护列表内容
 */

public class MyGuardListContentFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.conver_magic_indicator)
    public MagicIndicator conver_magic_indicator;
    @BindView(R.id.view_empty_myguard)
    public LinearLayout view_empty_myguard;
    public Unbinder unbinder;

    /**
     * Tab captions in reply order, where the title at index i names the page at fragments index i.
     */
    private ArrayList<String> titles = new ArrayList();
    private String type;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Never changed here, so the pager first opens on page 0 before selectDefaultTab may move it.
     */
    private int currentIndex = 0;
    /**
     * Set while pages are built when a page's title contains the bronze, silver or gold tier word;
     * only titles paired with a list entry are checked, and selectDefaultTab decides by these
     * flags.
     */
    private boolean hasBronze = false;
    private boolean hasSilver = false;
    private boolean hasGold = false;
    /**
     * -1 means no tab has been chosen; otherwise it holds the pager index picked by
     * selectDefaultTab.
     */
    private int selectedIndex = -1;        //指定tab的选中项

    @Override
    public int getContentView() {
        return R.layout.fragment_myguardlistcontent;
    }

    /**
     * The type goes into the arguments Bundle, so Android restores it when it recreates the
     * fragment; initView reads it back.
     */
    public static MyGuardListContentFragment newInstance(String _type) {
        Bundle args = new Bundle();
        args.putString("type", _type);
        MyGuardListContentFragment fragment = new MyGuardListContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Precondition: the fragment must come from newInstance, because getArguments() is
        // otherwise null.
        type = getArguments().getString("type");
        loadData();
    }

    public void initExtra() {
    }

    private void loadData() {
        Logger.debug("data  mType:" + type);
        UserApiClient.getInstance().getMyGuardList(type, new HttpCallback2<String>() {

            @Override
            public void onSuccess(String data) {
                // The reply can arrive after onDestroyView has unbound the views and left these
                // fields null; returning early skips all UI work.
                if (view_empty_myguard == null) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    view_empty_myguard.setVisibility(View.VISIBLE);
                } else {
                    MyGuardListContentModel _bean = null;
                    // A malformed body is only printed, which leaves _bean null so the empty view
                    // is shown below.
                    try {
                        _bean = new Gson().fromJson(data, MyGuardListContentModel.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (_bean != null) {
                            List<String> _title = _bean.title;
                            if (_title != null && _title.size() > 0) {
                                for (int i = 0; i < _title.size(); i++) {
                                    // Concatenation turns a null entry into the text "null", so
                                    // every stored title is non-empty.
                                    titles.add("" + _title.get(i));
                                }
                            }
                            ArrayList<ArrayList<MyGuardListContentModel.GuardListData>> _list = _bean.list;
                            // Pages pair with titles by index; if the lists outnumber the titles,
                            // titles.get throws and the catch below shows the empty view.
                            if (_list != null && _list.size() > 0) {
                                for (int i = 0; i < _list.size(); i++) {
                                    String type_title = titles.get(i);
                                    if (!TextUtils.isEmpty(type_title)) {
                                        // The else-if chain marks at most one tier per title,
                                        // checking bronze first.
                                        if (type_title.contains("青铜")) {
                                            hasBronze = true;
                                        } else if (type_title.contains("白银")) {
                                            hasSilver = true;
                                        } else if (type_title.contains("黄金")) {
                                            hasGold = true;
                                        }
                                    }
                                    fragments.add(MyGuardListShowFragment.newInstance(_list.get(i), type, titles.get(i)));
                                }
                            }
                            // Order matters: ViewPager ignores setCurrentItem while it has no
                            // adapter, so the pager must be set up before selectDefaultTab moves
                            // it.
                            setupPager();
                            selectDefaultTab();
                        } else {
                            view_empty_myguard.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any runtime exception while building the pages falls back to the empty
                        // view.
                        view_empty_myguard.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(int type, String message) {
                Logger.debug("data  message:" + message);
                // Same null guard as onSuccess, because the view may already be gone.
                if (view_empty_myguard != null) {
                    view_empty_myguard.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each half is skipped when its list is empty, and every exception is only printed, so a
     * failure leaves the pager or tab strip blank.
     */
    private void setupPager() {
        try {
            if (fragments != null && fragments.size() > 0) {
                // The child fragment manager ties the pages to this fragment's lifecycle.
                pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentIndex);
            }

            if (titles != null && titles.size() > 0) {
                CommonNavigator commonNavigator = new CommonNavigator(getContext());
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return titles == null ? 0 : titles.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(final Context context, final int index) {
                        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                        commonPagerTitleView.setContentView(R.layout.view_title_usergiftwall);
                        final TextView title = commonPagerTitleView.findViewById(R.id.my_title);
                        // Tab width splits the screen minus a margin on each side. Example on a
                        // 1080px screen at density 3: two titles use an 80dp (240px) margin,
                        // giving (1080 - 480) / 2 = 300px; three titles use 14dp (42px), giving
                        // (1080 - 84) / 3 = 332px; other counts keep the 14dp margin.
                        int screenWidth = DensityUtil.getScreenWidth();
                        int perimeter_with = DensityUtil.dp2px(context, 14);
                        int perimeter_y = DensityUtil.dp2px(context, 26);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();

                        if (titles != null && titles.size() > 0) {
                            int size = titles.size();
                            if (size == 2) {
                                perimeter_with = DensityUtil.dp2px(context, 80);
                            } else if (size == 3) {
                                perimeter_with = DensityUtil.dp2px(context, 14);
                            }
                            int width = (screenWidth - perimeter_with * 2) / size;
                            params.width = width;
                        } else {
                            int width = (screenWidth - perimeter_with * 2) / 3;
                            params.width = width;
                        }
                        // Every tab has the same fixed height of 26dp.
                        params.height = perimeter_y;
                        title.setLayoutParams(params);
                        title.setText(titles.get(index));
                        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                            @Override
                            public void onDeselected(int index, int totalCount) {
                                // Deselected tabs get a transparent background and dark text, and
                                // onSelected swaps in the selected drawable and white text, so the
                                // two handlers must change together.
                                title.setBackgroundColor(context.getResources().getColor(R.color.transparent0));
                                title.setTextColor(context.getResources().getColor(R.color.text_ff333333));
                            }

                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                            }

                            @Override
                            public void onSelected(int index, int totalCount) {
                                title.setBackground(context.getResources().getDrawable(R.drawable.bg_myguardl_btn_select));
                                title.setTextColor(context.getResources().getColor(R.color.white));
                            }

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                            }
                        });
                        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // index is this tab's own position, captured when its view was
                                    // built, so a tap opens the matching page.
                                    viewPager.setCurrentItem(index);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return commonPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // No indicator line is drawn; the selected tab shows only through its
                        // title background and text colour.
                        return null;
                    }

                    @Override
                    public float getTitleWeight(Context context, int index) {
                        // Equal weights give every tab the same share of the strip.
                        return 1f;
                    }
                });
                conver_magic_indicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(conver_magic_indicator, viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认选中tab
     */
    private void selectDefaultTab() {
        // Indices start at -1 so that an absent tier stays -1; the scan keeps the last title
        // holding each tier word, whether or not that title has a page.
        int bronzeIndex = -1;
        int silverIndex = -1;
        int goldIndex = -1;
        try {
            if (titles != null && titles.size() > 0) {
                for (int i = 0; i < titles.size(); i++) {
                    String title = titles.get(i);
                    if (!TextUtils.isEmpty(title)) {
                        if (title.contains("青铜")) {
                            bronzeIndex = i;
                        } else if (title.contains("白银")) {
                            silverIndex = i;
                        } else if (title.contains("黄金")) {
                            goldIndex = i;
                        }
                    }
                }
            }

            //优先选中存在的最低等级tab
            if (hasGold && hasBronze && hasSilver) {
                // Prefers the lowest tier present: bronze, then silver, then gold. Example: silver
                // at index 0 and gold at index 1 with no bronze takes the hasGold branch, then
                // hasSilver, and selects 0.
                selectedIndex = bronzeIndex;
            } else if (hasGold) {
                if (hasSilver) {
                    selectedIndex = silverIndex;
                } else if (hasBronze) {
                    selectedIndex = bronzeIndex;
                } else {
                    selectedIndex = goldIndex;
                }
            } else if (hasSilver && hasBronze) {
                selectedIndex = bronzeIndex;
            } else if (hasSilver) {
                selectedIndex = silverIndex;
            } else {
                // Also reached when no flag is set; bronzeIndex is then -1 unless a bronze title
                // exists without a page, and -1 leaves the pager where it is.
                selectedIndex = bronzeIndex;
            }
            if (selectedIndex > -1) {
                viewPager.setCurrentItem(selectedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout and keeps the Unbinder so that
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must pair with the bind in onCreateView; after it, late callbacks find null views, which
        // the loadData callbacks check for.
        unbinder.unbind();
    }
}
