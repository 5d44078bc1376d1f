/*
 * Lets the user pick a country or region dialing code and returns it to the caller as a CityModel.
 * initView reads all rows of T_City from a database file into cityList, binds them through
 * CityListAdapter under a header of fixed common regions, and sets up a letter sidebar with a
 * floating overlay letter. The adapter's constructor builds letterPositions and letterTitles,
 * which LetterTouchListener uses to jump the list. Picking a database row (ItemClickListener) or a
 * header row (onClick) finishes with result code 87 and the chosen model under the "citymodel"
 * extra.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.ui.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.StatusBarHelper;
import unnamed.CityDatabaseHelper;

public class CountryCodeActivity extends MichatBaseActivity
        implements View.OnClickListener {

    @BindView(R.id.city_list)
    public ListView mCityLit;
    @BindView(R.id.city_layout)
    public RelativeLayout cityLayout;
    @BindView(R.id.cityLetterListView)
    public MyLetterListView letterListView;

    // 触摸字母时显示的浮层
    private TextView overlayText;

    /**
     * Posts hideOverlayTask to hide the overlay letter after a letter touch.
     */
    private Handler handler;

    /**
     * 中国
     */
    public RelativeLayout chinaLayout;
    public RelativeLayout aomenLayout;
    public RelativeLayout xianggangLayout;
    public RelativeLayout taiwanLayout;

    public RelativeLayout japanLayout;
    public RelativeLayout americaLayout;
    public RelativeLayout hanguoLayout;
    public RelativeLayout australiaLayout;
    public RelativeLayout singaporeLayout;
    public RelativeLayout canadaLayout;
    public RelativeLayout franceLayout;
    public RelativeLayout malaysiaLayout;
    public RelativeLayout russiaLayout;
    public RelativeLayout germanyLayout;
    public RelativeLayout thailandLayout;
    /**
     * 数据库操作对象
     */
    private SQLiteDatabase database;
    /**
     * 数据库中的城市集合
     */
    private ArrayList<CityModel> cityList;
    /**
     * 数据库查询出来的城市adapter
     */
    private BaseAdapter cityAdapter;

    /**
     * First list index of each NameSort group, keyed by that NameSort; filled by the
     * CityListAdapter constructor, which replaces the empty map made in initView.
     */
    private HashMap<String, Integer> letterPositions;

    /**
     * Same length as the city list; holds the group name at the first index of each group and null
     * everywhere else.
     */
    private String[] letterTitles;

    /**
     * One shared instance, so removeCallbacks can cancel the hide posted by the previous touch.
     */
    private HideOverlayTask hideOverlayTask;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_countrycode;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTopTitleBar() {
    }

    /**
     * 查询数据库(城市集合)
     */
    private ArrayList<CityModel> queryCities() {
        ArrayList<CityModel> cities = new ArrayList<CityModel>();

        // Sorting by NameSort keeps rows of one group adjacent, which the adapter's grouping
        // relies on, since it only compares each row with the one before it. Each row becomes a
        // CityModel with name, sort key and area code.
        Cursor c = database.rawQuery("SELECT * FROM T_City ORDER BY NameSort", null);
        // Rows are read by absolute position from 0 to getCount()-1; an empty table yields an
        // empty list.
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);

            CityModel city = new CityModel();
            city.setCityName(c.getString(c.getColumnIndex("CityName")));
            city.setNameSort(c.getString(c.getColumnIndex("NameSort")));
            city.setAreaCode(c.getString(c.getColumnIndex("AreaCode")));
            cities.add(city);
        }
        return cities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarLightMode(this,true);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The title bar gets a white background, back icon and centered title, and
        // setTitleBarCall(this) hands it this activity for callbacks such as left_1_click.
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);

        titleBar.setTitleBarBackColor(R.color.white);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("选择国家或地区", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        initHeaderView();
        // 加载数据库
        CityDatabaseHelper databaseHelper = new CityDatabaseHelper(this);
        // The helper is opened and closed before the file under DB_DIR_PATH is opened directly
        // below.
        databaseHelper.openDatabase();
        databaseHelper.closeDatabase();
        // 获取城市数据库对象
        database = SQLiteDatabase.openOrCreateDatabase(CityDatabaseHelper.DB_DIR_PATH
                + "/china_city_name.db", null);
        // 查询
        cityList = queryCities();
        // The rows are already copied into cityList, so the database is closed before any view
        // uses them.
        database.close();

        letterListView
                .setOnTouchingLetterChangedListener(new LetterTouchListener());

        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();

        // The overlay must exist, and the adapter constructor must have run, before letter touches
        // arrive, since LetterTouchListener uses overlayText, letterPositions and letterTitles.
        createOverlay();
        bindCityAdapter(cityList);

        mCityLit.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * 展示数据
     */
    private void bindCityAdapter(List<CityModel> list) {
        // With a null list no adapter is set and the list stays without rows.
        if (list != null) {
            cityAdapter = new CityListAdapter(this, list);
            mCityLit.setAdapter(cityAdapter);
        }
    }

    // ListView的item点击监听
    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // 位置0为顶部的常用国家列表
            if(position!=0){
                // The ListView wraps the adapter to account for the header, so getItem(position)
                // maps position 1 to the first city; the header itself, at position 0, is skipped
                // here and handled by onClick.
                CityModel title = (CityModel) mCityLit.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("citymodel", title);
                // Result code 87 with the model under "citymodel" is the same reply onClick sends
                // for header rows.
                setResult(87, intent);
                finish();
            }
        }
    }

    /**
     * 顶部显示
     */
    private void initHeaderView() {
        // The header lists fixed common regions; each row's click goes to onClick, and adding it
        // to the list shifts every city row down by one position.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View header = View.inflate(this, R.layout.header_view, null);
        header.setLayoutParams(params);

        chinaLayout = header.findViewById(R.id.rl_china);
        chinaLayout.setOnClickListener(this);

        aomenLayout = header.findViewById(R.id.rl_aomen);
        aomenLayout.setOnClickListener(this);

        xianggangLayout = header.findViewById(R.id.rl_xianggang);
        xianggangLayout.setOnClickListener(this);

        taiwanLayout = header.findViewById(R.id.rl_taiwan);
        taiwanLayout.setOnClickListener(this);

        japanLayout = header.findViewById(R.id.rl_japan);
        japanLayout.setOnClickListener(this);

        americaLayout = header.findViewById(R.id.rl_america);
        americaLayout.setOnClickListener(this);

        hanguoLayout = header.findViewById(R.id.rl_hanguo);
        hanguoLayout.setOnClickListener(this);

        australiaLayout = header.findViewById(R.id.rl_australia);
        australiaLayout.setOnClickListener(this);

        singaporeLayout = header.findViewById(R.id.rl_singapore);
        singaporeLayout.setOnClickListener(this);

        canadaLayout = header.findViewById(R.id.rl_canada);
        canadaLayout.setOnClickListener(this);

        franceLayout = header.findViewById(R.id.rl_france);
        franceLayout.setOnClickListener(this);

        malaysiaLayout = header.findViewById(R.id.rl_malaysia);
        malaysiaLayout.setOnClickListener(this);

        russiaLayout = header.findViewById(R.id.rl_russia);
        russiaLayout.setOnClickListener(this);

        germanyLayout = header.findViewById(R.id.rl_germany);
        germanyLayout.setOnClickListener(this);

        thailandLayout = header.findViewById(R.id.rl_thailand);
        thailandLayout.setOnClickListener(this);

        mCityLit.addHeaderView(header);
    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }

    private void createOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlayText = (TextView) inflater.inflate(R.layout.overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        // The overlay is a separate application window that neither takes focus nor receives
        // touches, so touches pass through to the list; it starts invisible and is shown by
        // LetterTouchListener.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        wm.addView(overlayText, lp);
    }

    public class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            // Hides the overlay letter; run by the handler 700 ms after the latest letter touch.
            overlayText.setVisibility(View.GONE);
        }
    }

    public class LetterTouchListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onLetterChanged(String s) {
            // Letters with no group are ignored. For a group starting at city index 5, the list
            // selects position 6 because the header occupies position 0, and letterTitles[5] is
            // shown in the overlay; removing the pending hide first restarts the 700 ms timer on
            // every touch.
            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                mCityLit.setSelection(position + 1);
                overlayText.setText(letterTitles[position]);
                overlayText.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 700);
            }
        }
    }


    /**
     * 展示集合适配器
     *
     * @ClassName: CityListAdapter.
     */
    public class CityListAdapter extends BaseAdapter {

        private List<CityModel> cities;
        private LayoutInflater inflater;


        /**
         * Builds the letter index while storing the list: a row starts a group when its NameSort
         * differs from the previous row's, and row 0 is compared with a single space, so it starts
         * a group unless its key is a space. For sort keys A, A, B this gives letterPositions
         * {A=0, B=2} and letterTitles [A, null, B].
         */
        public CityListAdapter(Context context, List<CityModel> list) {
            this.inflater = LayoutInflater.from(context);
            this.cities = list;

            letterPositions = new HashMap<String, Integer>();
            letterTitles = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {

                String currentChar = list.get(i).getNameSort();

                String previewChar = (i - 1) >= 0 ? list.get(i - 1)
                        .getNameSort() : " ";

                if (!previewChar.equals(currentChar)) {
                    String name = list.get(i).getNameSort();
                    letterPositions.put(name, i);
                    letterTitles[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            // Counts only city rows; the header row is added by the ListView, not by this adapter.
            return cities.size();
        }

        @Override
        public Object getItem(int i) {
            return cities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are recycled: a view is inflated and its ViewHolder stored as the tag only when
            // convertView is null, otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alphaText = convertView.findViewById(R.id.alpha);
                holder.nameText = convertView.findViewById(R.id.name);
                holder.codeText = convertView.findViewById(R.id.code);
                holder.itemTopLine = convertView.findViewById(R.id.view_item_top_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(cities.get(i).getCityName());
            holder.codeText.setText(cities.get(i).getAreaCode());

            String currentChar = cities.get(i).getNameSort();

            String previewChar = (i - 1) >= 0 ? cities.get(i - 1)
                    .getNameSort() : " ";

            // Uses the same previous-row comparison as the constructor: the first row of a group
            // shows its letter heading and hides the top divider, every other row hides the
            // heading and shows the divider. Both branches set both views because a recycled row
            // still carries its previous state.
            if (!previewChar.equals(currentChar)) {
                holder.alphaText.setVisibility(View.VISIBLE);
                holder.alphaText.setText(currentChar);
                holder.itemTopLine.setVisibility(View.GONE);
            } else {
                holder.alphaText.setVisibility(View.GONE);
                holder.itemTopLine.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView alphaText;
            public TextView nameText;
            public TextView codeText;
            public View itemTopLine;
        }
    }

    @Override
    public void onClick(View v) {
        // Each header row fills a fresh CityModel with a fixed dialing code, display name and sort
        // key; an id not listed leaves the model's fields unset, and every case still returns the
        // model with result code 87 and finishes.
        CityModel city = new CityModel();
        switch (v.getId()) {
            case R.id.rl_china:
                city.setAreaCode("+86");
                city.setCityName("中国大陆");
                city.setNameSort("C");
                break;
            case R.id.rl_aomen:
                city.setAreaCode("+853");
                city.setCityName("中国澳门");
                city.setNameSort("A");
                break;
            case R.id.rl_xianggang:
                city.setAreaCode("+852");
                city.setCityName("中国香港");
                city.setNameSort("X");
                break;
            case R.id.rl_taiwan:
                city.setAreaCode("+886");
                city.setCityName("中国台湾");
                city.setNameSort("T");
                break;
            case R.id.rl_japan:
                city.setAreaCode("+81");
                city.setCityName("日本");
                city.setNameSort("J");
                break;
            case R.id.rl_america:
                city.setAreaCode("+1");
                city.setCityName("美国");
                city.setNameSort("A");
                break;
            case R.id.rl_hanguo:
                city.setAreaCode("+82");
                city.setCityName("韩国");
                city.setNameSort("H");
                break;
            case R.id.rl_australia:
                city.setAreaCode("+61");
                city.setCityName("澳大利亚");
                city.setNameSort("A");
                break;
            case R.id.rl_singapore:
                city.setAreaCode("+65");
                city.setCityName("新加坡");
                city.setNameSort("X");
                break;
            case R.id.rl_canada:
                city.setAreaCode("+1");
                city.setCityName("加拿大");
                city.setNameSort("C");
                break;
            case R.id.rl_france:
                city.setAreaCode("+33");
                city.setCityName("法国");
                city.setNameSort("F");
                break;
            case R.id.rl_malaysia:
                city.setAreaCode("+60");
                city.setCityName("马来西亚");
                city.setNameSort("M");
                break;
            case R.id.rl_russia:
                city.setAreaCode("+7");
                city.setCityName("俄罗斯");
                city.setNameSort("R");
                break;
            case R.id.rl_germany:
                city.setAreaCode("+49");
                city.setCityName("德国");
                city.setNameSort("G");
                break;
            case R.id.rl_thailand:
                city.setAreaCode("+66");
                city.setCityName("泰国");
                city.setNameSort("T");
                break;
            default:
                break;
        }
        Intent intent = new Intent();
        intent.putExtra("citymodel", city);
        setResult(87, intent);
        finish();
    }
}
