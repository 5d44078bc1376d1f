/*
 * Shows a three-column grid of recommended users passed in the intent, with every user
 * preselected, plus a spinner of greeting texts, and sends the chosen greeting to the selected
 * users. Selection lives in two places kept in step: the selectedUserIds list and
 * SelectedUserStore. Both are updated when a row is bound, when a row is tapped and when its
 * checkbox changes. The "change batch" button requests another page of users, clears both stores
 * and refills the grid, and binding then reselects the new rows. The send button checks the
 * selection and the text box, hides the keyboard, sends, reports, and finishes the activity.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseViewHolder2;
import unnamed.EventReporter;
import unnamed.GridSpacingItemDecoration;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.LoadingDialogUtil;
import unnamed.Logger;
import unnamed.GreetingSender;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.SelectedUserStore;
import unnamed.StringUtils;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.UserApi2;

public class RandSendUserActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Intent key for the parcelable RandSendUserBean: its data list fills the grid, willmsg fills
     * the text box and ofter_hello_msg fills the spinner.
     */
    public static final String EXTRA_USER_LIST = "randsenduserlist";
    /**
     * Intent key for the mode string; when it is non-empty, a send also calls reportSendCount.
     */
    public static final String EXTRA_USER_LIST_MODE = "randsenduserlist_mode";

    /**
     * Shared by all view holders: each bind resets it and then uses it as the Glide placeholder
     * for that row.
     */
    public Drawable headDrawable;
    public ArrayAdapter<String> helloAdapter;
    @BindView(R.id.et_sayhellow)
    public EditText etSayhellow;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.iv_bgrandsend)
    public ImageView ivBgrandsend;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.nice_spinner)
    public Spinner niceSpinner;
    @BindView(R.id.spinner_layout)
    public RelativeLayout spinnerLayout;
    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;
    @BindView(R.id.ll_saydialog)
    public RelativeLayout llSaydialog;
    @BindView(R.id.txt_change_recommand)
    public TextView txtChangeRecommand;
    @BindView(R.id.txt_set_switch)
    public TextView txtSetSwitch;
    private String mode = "";//不为空时 发送招呼后会再上报一次
    /**
     * Static, so its value is shared by every instance; initView sets it to true.
     */
    public static boolean sActive;
    private RandSendUserBean userBean;
    public LayoutInflater inflater;
    /**
     * Ids of the checked users, used by the send button; every add and remove here is paired with
     * the same change in SelectedUserStore.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    /**
     * The greeting that is actually sent; set from the spinner, not from the text box.
     */
    public String selectedHello = "";
    /**
     * Next page to request: it starts at 1, goes up by one on each successful load, and is reset
     * to 0 when the server returns an empty list.
     */
    public int page = 1;
    private RecyclerAdapter<RandSendUserBean.RandSendUser> userAdapter;

    @Override
    public void getIntentData() {
        // If the extra is missing, userBean is null: initView skips the grid, and initHelloSpinner
        // throws on its first field access, which its catch absorbs, so the spinner gets no
        // adapter.
        userBean= (RandSendUserBean) getIntent().getParcelableExtra(RandSendUserActivity.EXTRA_USER_LIST);
        mode = getIntent().getStringExtra(RandSendUserActivity.EXTRA_USER_LIST_MODE);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_randsenduser;
    }

    @Override
    public void initView() {
        sActive = true;
        inflater = LayoutInflater.from(this);

        ivClose.setOnClickListener(this);
        rbSendmessage.setOnClickListener(this);

        // The grid is built only when a bean arrived; otherwise userAdapter stays null and
        // loadRandUsers later leaves the grid untouched.
        if (userBean != null) {
            // 设置布局管理器
            easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
            // The first argument, 3, is the same number as the grid's span count.
            easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
            userAdapter = new RecyclerAdapter<RandSendUserBean.RandSendUser>(this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new RandSendUserViewHolder(parent);
                }
            };

            // Marks every user as selected before binding, so setData adds each id to the
            // selection. A failure on one entry is printed and the loop moves on to the next.
            int _Size = userBean.data.size();
            for (int i = 0; i < _Size; i++) {
                try {
                    userBean.data.get(i).isselect = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            userAdapter.addAll(userBean.data);
            // This callback is empty; row selection is handled by each view holder's own
            // listeners.
            userAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                }
            });
            easyrectclerview.setAdapter(userAdapter);

            // Prefills the text box; the send button only checks that the box is not empty.
            etSayhellow.setText(userBean.willmsg);
        }

        txtChangeRecommand.setOnClickListener(this);
        txtSetSwitch.setOnClickListener(this);

        initHelloSpinner();

        updateTitle();

        // Paint.setFlags replaces every paint flag, which clears anti-aliasing, so the next line
        // turns it back on.
        txtSetSwitch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtSetSwitch.getPaint().setAntiAlias(true);

    }

    @Override
    public void initData() {

    }

    /**
     * 初始化spiner
     */
    public void initHelloSpinner() {
        // Fills the spinner from the bean's ofter_hello_msg list when it has entries, and
        // otherwise from three saved strings. The first entry becomes selectedHello, and the shown
        // view is restyled with the coloured prefix.
        try {
            helloAdapter = new ArrayAdapter<String>(RandSendUserActivity.this, R.layout.simple_spinner_item);

            if (userBean.ofter_hello_msg != null && userBean.ofter_hello_msg.size() > 0) {
                for (int i = 0; i < userBean.ofter_hello_msg.size(); i++) {
                    helloAdapter.add(userBean.ofter_hello_msg.get(i));
                }
                // Matches setSelection(0) below, so the sent text and the shown item start out
                // equal.
                selectedHello = userBean.ofter_hello_msg.get(0);
            } else {
                // Each of the three keys falls back to the same literal. With nothing stored, the
                // spinner therefore offers three identical entries.
                PrefsStore _PrefsStore = new PrefsStore("defaultmessage");
                String str_one = _PrefsStore.getString("defaultone", "你好，心中的女神`");
                String str_two = _PrefsStore.getString("defaulttwo", "你好，心中的女神`");
                String str_three = _PrefsStore.getString("defaultthree", "你好，心中的女神`");
                String _Messages[] = {
                        str_one,
                        str_two,
                        str_three,
                };

                for (int i = 0; i < 3; i++) {
                    helloAdapter.add(_Messages[i]);
                }

                selectedHello = str_one;
            }
            helloAdapter.setDropDownViewResource(R.layout.simple_spinner_down_item);

            niceSpinner.setAdapter(helloAdapter);

            // The selected view is styled right away, because the listener is attached only
            // afterwards.
            niceSpinner.setSelection(0, true);
            TextView textView = (TextView) niceSpinner.getSelectedView();
            highlightHello(textView);

            niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                    // Updates the text that will be sent and restyles the tapped item's view.
                    selectedHello = (String) niceSpinner.getItemAtPosition(position);
                    TextView textView = (TextView) view;
                    highlightHello(textView);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新spinner数据
     */
    public void updateHelloAdapter() {
        // Refills only when ofter_hello_msg has two or more entries; with zero or one, the adapter
        // is left cleared and the spinner is empty.
        if (helloAdapter != null) {
            helloAdapter.clear();

            if (userBean.ofter_hello_msg != null && userBean.ofter_hello_msg.size() > 1) {
                for (int i = 0; i < userBean.ofter_hello_msg.size(); i++) {
                    helloAdapter.add(userBean.ofter_hello_msg.get(i));
                }
            }


            helloAdapter.notifyDataSetChanged();
        }
    }


    public void sendGreetings(ArrayList<String> selectedUserIds, String text, int distance) {
        // The distance argument is not passed on; only the ids and the text go to GreetingSender.
        GreetingSender.getInstance().sendToUsers(selectedUserIds, text);
    }


    public void updateTitle() {
        // Sex "2" gets the "男神/他" wording; any other value gets the "女神/她" wording.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            txtTitle.setText("跟男神打招呼:");
            rbSendmessage.setText("撩他一下");
        } else {
            txtTitle.setText("跟女神打招呼:");
            rbSendmessage.setText("撩她一下");
        }
    }
    private void loadRandUsers(int pageNo) {//拉取随机用户
        // The loading text follows the same sex rule as updateTitle.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            LoadingDialogUtil.showLoadingDialog(this, "一大把帅哥,\n正在走来...");
        } else {
            LoadingDialogUtil.showLoadingDialog(this, "一大波女神,\n正在走来...");
        }

        // Each success increments page first, whatever the result. For example, page 1 returning 6
        // users sets page to 2 and replaces the grid. If page 2 then returns nothing, page becomes
        // 0 and the grid stays as it was. A reply with one or two users, or with null data, also
        // advances page but changes nothing else.
        new UserApi2().getTimelineUsers(new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean data) {
                page++;
                LoadingDialogUtil.dismissLoadingDialog();

                if (data != null && data.data != null && data.data.size() == 0) {//没有数据
                    page=0;
                    return;
                }

                if (data != null && data.data != null && data.data.size() >= 3) {
                    int _Size = data.data.size();
                    for (int i = 0; i < _Size; i++) {
                        try {
                            data.data.get(i).isselect = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both selection stores are cleared before the new users are added, because
                    // binding the new, preselected rows re-adds their ids; stale ids would
                    // otherwise be sent as well.
                    if (RandSendUserActivity.this.userAdapter != null) {
                        if (selectedUserIds != null) {
                            selectedUserIds.clear();
                        }
                        SelectedUserStore.clear();
                        RandSendUserActivity.this.userAdapter.clear();
                        RandSendUserActivity.this.userAdapter.addAll(data.data);
                    }

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure only the dialog is dismissed; page is unchanged, so the next tap asks
                // for the same page again.
                LoadingDialogUtil.dismissLoadingDialog();
            }
        },pageNo);
    }
    /**
     * One grid cell: it binds the avatar, the nickname and a checkbox, and keeps the item's
     * isselect flag, selectedUserIds and SelectedUserStore in agreement.
     */
    public class RandSendUserViewHolder extends BaseViewHolder2<RandSendUserBean.RandSendUser> {
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.riv_headpho)
        public RoundImageView rivHeadpho;
        @BindView(R.id.cb_isselected)
        public CheckBox cbIsselected;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        /**
         * Kept so that a recycled holder can cancel its previous avatar load before starting a new
         * one.
         */
        private CustomTarget<Bitmap> avatarTarget;

        public RandSendUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_randsenduser);
            // The inflated item view is queried directly by id here to fill the fields.
            rlItem = (RelativeLayout) findView(R.id.rl_item);
            rivHeadpho = (RoundImageView) findView(R.id.riv_headpho);
            cbIsselected = (CheckBox) findView(R.id.cb_isselected);
            tvNickname = (TextView) findView(R.id.tv_nickname);

        }

        @Override
        public void setData(final RandSendUserBean.RandSendUser item) {
            // For a recycled row whose image view still shows the previous user's picture, that
            // picture becomes the placeholder; a row with no drawable uses the default avatar for
            // the item's sex.
            RandSendUserActivity.this.headDrawable = null;
            if (rivHeadpho.getDrawable() == null) {
                RandSendUserActivity.this.headDrawable = getResources().getDrawable(HomeHelper.getInstance().getDefaultAvatar(item.sex));
            } else {
                RandSendUserActivity.this.headDrawable = rivHeadpho.getDrawable();
            }

            // Clears the earlier request so a late bitmap for the previous item cannot land on
            // this row.
            if (avatarTarget != null) {
                Glide.with(getContext()).clear(avatarTarget);
                avatarTarget = null;
            }
            if (!StringUtils.isEmpty(item.smallheadpho)) {
                // The bitmap is set by hand in onResourceReady. The DATA strategy caches the
                // downloaded source on disk, and the memory cache stays enabled.
                avatarTarget = Glide.with(getContext()).asBitmap().load(item.smallheadpho)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH)
                        .placeholder(RandSendUserActivity.this.headDrawable)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                rivHeadpho.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                // Without an avatar URL, the row shows the default avatar for the item's sex.
                rivHeadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(item.sex));
            }


            // Binding shows the item's own selection and adds a selected id only if it is not
            // already present.
            cbIsselected.setOnCheckedChangeListener(null);
            // The listener was removed just before, so this call cannot fire the previous item's
            // listener against the recycled row.
            cbIsselected.setChecked(item.isselect);
            if (item.isselect && !RandSendUserActivity.this.selectedUserIds.contains(item.userid)) {
                RandSendUserActivity.this.selectedUserIds.add(item.userid);
                SelectedUserStore.add(item);
            }

            // Tapping the row flips the selection. setChecked then fires the checkbox listener
            // below, which skips an id that is already present.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isselect) {//true 直接变成false
                        item.isselect = false;
                        RandSendUserActivity.this.selectedUserIds.remove(item.userid);
                        SelectedUserStore.remove(item.userid);
                        // Deselecting fires the checkbox listener's remove path, which finds the
                        // id already gone and changes nothing.
                        cbIsselected.setChecked(false);
                        Logger.debug("sayhellowId.add() = " + item.userid + "  sayhellowId size=" + selectedUserIds.size());
                    } else {
                        RandSendUserActivity.this.selectedUserIds.add(item.userid);
                        Logger.debug("sayhellowId.add() = " + item.userid + "  sayhellowId size=" + selectedUserIds.size());
                        SelectedUserStore.add(item);
                        item.isselect = true;
                        cbIsselected.setChecked(true);
                    }
                }
            });

            cbIsselected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs for both direct checkbox taps and programmatic setChecked calls
                    // made after the listener is set.
                    if (isChecked) {//true
                        // The contains check stops the row-tap path, which has already added the
                        // id, from adding it a second time.
                        if (!RandSendUserActivity.this.selectedUserIds.contains(item.userid)) {
                            RandSendUserActivity.this.selectedUserIds.add(item.userid);
                            SelectedUserStore.add(item);
                        }
                        Logger.debug("sayhellowId.add() = " + item.userid + "  sayhellowId size=" + selectedUserIds.size());
                        item.isselect = true;
                    } else {
                        item.isselect = false;
                        RandSendUserActivity.this.selectedUserIds.remove(item.userid);
                        SelectedUserStore.remove(item.userid);
                        Logger.debug("sayhellowId.add() = " + item.userid + "  sayhellowId size=" + selectedUserIds.size());
                    }

                }
            });

            // An empty nickname leaves the text as it was, so a recycled row keeps showing the
            // previous user's name.
            if (!StringUtils.isEmpty(item.nickname)) {
                tvNickname.setText(item.nickname);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the activity's @BindView fields; the view holder looks up its own views itself.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * "招呼语:" is four characters, so the span from 0 to 4 colours only that prefix orange. For
     * example, with selectedHello "hi" the label reads "招呼语:hi" and only the first four characters
     * are coloured.
     */
    public void highlightHello(TextView textView) {
        SpannableString ss = new SpannableString("招呼语:" + selectedHello);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A21")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }
    public void reportSendCount() {
        // The response data is ignored; the outcome is only logged.
        new UserApi2().getRandomUsers(2, new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean data) {
                Log.i("RandSendUser", "send count ok");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i("RandSendUser", "send count failed");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing reports a cancel event and action code 7 with "2", then finishes without
            // sending anything.
            case R.id.iv_close:
                //取消推荐弹窗
                EventReporter.getInstance().reportEventWithReason("umeng_canclerecommend", "");
                AppUtils.reportAction("", 7, 0L, "2");
                finish();
                break;
            case R.id.txt_change_recommand:
                //推荐弹窗换一批
                loadRandUsers(page);
                break;
            case R.id.rb_sendmessage:
                //发送招呼
                if (selectedUserIds.size() <= 0) {
                    ToastUtil.show2(this, "请至少选择一个打招呼的朋友哦~");
                    return;
                }
                if (StringUtils.isEmpty(etSayhellow.getText().toString())) {
                    ToastUtil.show2(this, "请输入打招呼的内容哦~~");
                    return;
                }

                // Hides the keyboard using the tapped button's window token before the screen
                // closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//得到InputMethodManager的实例
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);


                if (selectedUserIds.size() > 0) {
                    EventReporter.getInstance().reportEventWithReason("umeng_sendrecommend", "");
                    // Sends selectedHello from the spinner; the text box content was only checked
                    // for emptiness.
                    sendGreetings(selectedUserIds, selectedHello,4);
                    AppUtils.reportAction("", 7, 0L, "1");
                }
                // The extra report runs only when the intent carried a non-empty mode.
                if (!StringUtils.isEmpty(mode)) {
                    reportSendCount();
                }

                // Finishes straight away; the greeting and report requests are asynchronous and
                // are not awaited.
                finish();
                break;
            case R.id.txt_set_switch:
                // Opens the greeting settings screen and leaves this activity open.
                ActivityLauncher.openGreeting(this);
                break;
        }
    }

}
