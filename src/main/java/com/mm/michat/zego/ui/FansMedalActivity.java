/*
 * Lets the user choose the name shown on fan medals and save it. A fixed set of six medal icons is
 * turned into one entry each, all carrying the current name, and shown in a three-column grid.
 * Each edit of the name field rewrites the name on every entry and refreshes the grid, so the
 * preview follows the typing. The save button asks for confirmation in a dialog and then sends the
 * current name with the signed-in user's ID to the server.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.adapters.FansMedalViewHolder;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.FansMedalEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.RecyclerAdapter;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil2;

/**
 * 粉丝勋章
 */
public class FansMedalActivity extends MichatBaseActivity {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.et_fans_name)
    public EditText et_fans_name;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;

    /**
     * Fixes how many medals appear: six icons in a three-column grid make two rows.
     */
    private int[] medalIcons = {R.drawable.icon_medal_1, R.drawable.icon_medal_6, R.drawable.icon_medal_11,
            R.drawable.icon_medal_16, R.drawable.icon_medal_21, R.drawable.icon_medal_26};
    private List<FansMedalEntity> medals = new ArrayList<>();
    private RecyclerAdapter<FansMedalEntity> medalAdapter;
    private LayoutInflater inflater;
    private String fansName;
    /**
     * Default name used when the intent gives none; afterwards it always holds the field's latest
     * text, which is what saveName sends.
     */
    private String currentName = "小幸运";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fans_medal;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("粉丝勋章", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        Intent intent = getIntent();
        if (intent != null) {
            fansName = intent.getStringExtra("fans_name");
        }

        // A name passed in means one already exists, so the button is labelled to modify it;
        // otherwise it is labelled to generate one.
        if (!TextUtils.isEmpty(fansName)) {
            currentName = fansName;
            // This runs before the text watcher is attached, so setting the initial text does not
            // trigger a refresh.
            et_fans_name.setText(currentName);
            et_fans_name.setSelection(currentName.length());
            rb_sure.setText("一键修改");
        } else {
            rb_sure.setText("一键生成");
        }


        // Order matters: currentName must be final before buildMedals copies it into each entry,
        // and inflater must exist before the adapter creates view holders.
        inflater = LayoutInflater.from(this);
        buildMedals();
        initRecyclerView();

        et_fans_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                String fansName = s.toString();
                // Renames every medal entry in place; the adapter was filled from these same
                // objects, so notifyDataSetChanged shows the new name.
                for (FansMedalEntity entity : medals) {
                    entity.setFans_name(fansName);
                }
                medalAdapter.notifyDataSetChanged();
                currentName = fansName;
            }
        });

        et_fans_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes editor actions that arrive with an Enter key event; any other action
                // returns false and gets the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the field rather than currentName, so an empty name is rejected before
                // the confirmation dialog opens.
                if (TextUtils.isEmpty(et_fans_name.getText().toString())) {
                    ToastUtil2.show("请输入粉丝勋章名称");
                    return;
                }
                showTipsDialog("温馨提示", "粉丝勋章一年只可以修改一次，请慎重考虑", true, "确认", new CenterTipsDialog.ClickListener() {
                    @Override
                    public void onConfirm() {
                        saveName();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * 保存自定义勋章名称
     */
    private void saveName() {
        // A response code of 0 shows a success toast and any other code shows the server's
        // message; a request failure shows nothing.
        LiveRoomApi.getInstance().requestUserNameCheck(currentName, UserSession.getInstance().getUserid(), new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil2.show("设置成功");
                } else {
                    ToastUtil2.show(response.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {

            }
        });
    }

    private void buildMedals() {
        for (int medalIcon : medalIcons) {
            FansMedalEntity entity = new FansMedalEntity();
            entity.setFans_medal(medalIcon);
            entity.setFans_name(currentName);
            medals.add(entity);
        }
    }

    private void initRecyclerView() {
        // canScrollVertically() is overridden to return false.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        medalAdapter = new RecyclerAdapter<FansMedalEntity>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new FansMedalViewHolder(FansMedalActivity.this.inflater.inflate(R.layout.item_fans_medal, parent, false));
            }
        };
        // Copies the already built entries into the adapter, so buildMedals must run before this.
        medalAdapter.addAll(medals);
        recycler_view.setAdapter(medalAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
