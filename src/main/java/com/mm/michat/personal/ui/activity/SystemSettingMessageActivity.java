/*
 * Shows and edits the new-message notification settings. Message and call sound and vibration,
 * plus message detail display, are read from and written to the default preference store only.
 * Do-not-disturb, the follow hint and the quiet-hours window are first shown from cached JSON,
 * then refreshed from the server. User changes to them are sent to the server, and the switch is
 * put back if the request fails. The notification-permission switch mirrors the system state, is
 * re-read on every resume, and leads to the system settings screen. Code sets switches through the
 * NoEvent setters so that onCheckedChanged reacts only to the user's taps.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigKeys;
import unnamed.OnPickerConfirmListener;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.PrefKeys;
import unnamed.ConfirmDialog2;
import unnamed.NoticePermission;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.ChatNotificationReceiver;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.TimePickerDialog;

public class SystemSettingMessageActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.disturbenable)
    public SwitchButton disturbenable;
    @BindView(R.id.sb_newmsgvoice)
    public SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    public SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    public SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    public SwitchButton sbNewcallshake;
    @BindView(R.id.sb_fllowerhint)
    public SwitchButton sbFllowerhint;

    @BindView(R.id.sb_messagep_set)
    public SwitchButton sbMessagePSet;
    @BindView(R.id.sb_show_message_details)
    public SwitchButton sbShowMessageDetails;

    @BindView(R.id.stv_choosetime)
    public SuperTextView stvChoosetime;

    @BindView(R.id.ll_perm)
    public LinearLayout ll_perm;
    @BindView(R.id.ll_miandarao)
    public LinearLayout llMiandarao;
    @BindView(R.id.llfollowhint)
    public LinearLayout llfollowhint;
    @BindView(R.id.ll_disturbenable)
    public LinearLayout llDisturbenable;


    /**
     * Every server callback clears this after a response. While it is true, a successful update
     * skips its toast and the sync of the other do-not-disturb switch.
     */
    public boolean ignoreCallbacks = false;
    /**
     * One client serves the config fetch, both switch updates and the quiet-hours save.
     */
    public UserApiClient settingRequester = new UserApiClient();
    /**
     * Starts empty. initData replaces it with the cached config and then with the server copy when
     * the server copy has newlistparam.
     */
    public UserConfigInfo userConfig = new UserConfigInfo();

    /**
     * Written in onResume and read when the permission switch is tapped, so a tap always sees the
     * state from the latest resume.
     */
    private boolean hasNotificationPermission = false;

    /**
     * Lets onResume hide the permission hint only on the first pass.
     */
    private boolean firstResume = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_systemmessagesetting;
    }

    @Override
    public void initTopTitleBar() {

    }

    /**
     * Filled from PrefKeys.NOT_DISTURB_TIMES and read by index to build the time label.
     */
    public List<String> timeOptions = new ArrayList<>();

    /**
     * These indices are kept when the config times match no entry in the time table. They also
     * keep their value across calls, so a later call with no match reuses an earlier match.
     */
    private int startTimeIndex = 23;
    private int endTimeIndex = 8;

    /**
     * Finds the table positions of the configured start and end times and shows them joined by a
     * separator. For example, if entry 5 equals not_disturb_starttime, startTimeIndex becomes 5.
     * Without a match, entries 23 and 8 are shown, which needs a table of at least 24 entries.
     */
    public void showNotDisturbTime(UserConfigInfo userConfig) {
        for (int i = 0; i < PrefKeys.NOT_DISTURB_TIMES.length; i++) {
            timeOptions.add(PrefKeys.NOT_DISTURB_TIMES[i]);
            if (PrefKeys.NOT_DISTURB_TIMES[i].equals(userConfig.not_disturb_starttime)) {
                startTimeIndex = i;
            }
            if (PrefKeys.NOT_DISTURB_TIMES[i].equals(userConfig.not_disturb_endtime)) {
                endTimeIndex = i;
            }
        }
        stvChoosetime.setValueText(timeOptions.get(startTimeIndex) + "至" + timeOptions.get(endTimeIndex));
    }

    @Override
    public void initData() {
        // The cached config is shown first so the screen is filled before the server replies. An
        // empty cache skips straight to the fetch.
        String json = new PrefsStore(PrefKeys.USER_CONFIG_PREFS).getString(ConfigKeys.Settings.USER_CONFIG, "");
        if (!StringUtils.isEmpty(json)) {
            BaseApi.parseResponse(json);
            userConfig = UserConfigInfo.PaseJsonData(json);

            if (userConfig != null) {
                // A follow_disturb value of "1" forces both switches on and shows the time row,
                // whatever not_disturb_enable holds. Otherwise not_disturb_enable alone decides
                // the main switch and the visibility of the rows.
                if (userConfig.follow_disturb.equals("1")) {
                    sbFllowerhint.setCheckedNoEvent(true);
                    disturbenable.setCheckedNoEvent(true);
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    sbFllowerhint.setCheckedNoEvent(false);

                    if (userConfig.not_disturb_enable.equals("1")) {
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        disturbenable.setCheckedNoEvent(false);
                        stvChoosetime.setVisibility(View.GONE);
                        llfollowhint.setVisibility(View.GONE);
                    }
                }
                showNotDisturbTime(userConfig);
            }
        }
        settingRequester.getUserConfig(new HttpCallback2<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo userConfigInfo) {
                // A response without newlistparam is ignored, so the cached values stay on screen.
                if (userConfigInfo.newlistparam != null) {
                    userConfig = userConfigInfo;
                    if (userConfig.follow_disturb.equals("1")) {
                        sbFllowerhint.setCheckedNoEvent(true);
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        sbFllowerhint.setCheckedNoEvent(false);
                        if (userConfig.not_disturb_enable.equals("1")) {
                            disturbenable.setCheckedNoEvent(true);
                            stvChoosetime.setVisibility(View.VISIBLE);
                            llfollowhint.setVisibility(View.VISIBLE);
                        } else {
                            disturbenable.setCheckedNoEvent(false);
                            stvChoosetime.setVisibility(View.GONE);
                            llfollowhint.setVisibility(View.GONE);
                        }
                    }
                    showNotDisturbTime(userConfig);
                }
            }

            @Override
            public void onFail(int i, String message) {
                // A failed fetch only logs, leaving the cached state shown.
                Logger.error(message);
            }
        });
        // Listeners are attached only after the cached state has been applied. Along with the
        // NoEvent setters, this keeps the initial state from being sent back to the server.
        disturbenable.setOnCheckedChangeListener(this);
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbFllowerhint.setOnCheckedChangeListener(this);
        sbMessagePSet.setOnCheckedChangeListener(this);
        sbShowMessageDetails.setOnCheckedChangeListener(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);

        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("新消息通知", R.color.TitleBarTextColorPrimary);

        titleBar.setLeftImage(R.drawable.ic_top_back);

        titleBar.setTitleBarCall(this);

        // Each local preference defaults to 1, so a setting that was never saved shows as on.
        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_MESSAGE_VOICE", 1) == 1) {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(false);
        }
        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_MESSAGE_VIRBRATOR", 1) == 1) {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(false);
        }
        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_CALL_VOICE", 1) == 1) {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(false);
        }
        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_CALL_VIRBRATOR", 1) == 1) {
            sbNewcallshake.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewcallshake.setCheckedImmediatelyNoEvent(false);
        }

        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_MESSAGE_DETAIL", 1) == 1) {
            sbShowMessageDetails.setCheckedImmediatelyNoEvent(true);
        } else {
            sbShowMessageDetails.setCheckedImmediatelyNoEvent(false);
        }


        // For a user whose sex value is "2", the do-not-disturb section is hidden completely.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            llMiandarao.setVisibility(View.GONE);
        } else {
            llMiandarao.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            // The time and follow rows are shown or hidden at once, before the server answers. The
            // switch itself is reverted only on failure.
            case R.id.disturbenable:
                final String value;
                if (isChecked) {
                    value = "1";
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    value = "0";
                    stvChoosetime.setVisibility(View.GONE);
                    llfollowhint.setVisibility(View.GONE);
                }
                settingRequester.updateSettingX("not_disturb_enable", value, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String json) {
                        if (!ignoreCallbacks) {
                            if (value.equals("1")) {
                                ToastUtil2.show(json);
                            } else {
                                ToastUtil2.show(json);
                                sbFllowerhint.setCheckedNoEvent(false);
                            }
                        }
                        Logger.error(json);
                        ignoreCallbacks = false;
                    }

                    @Override
                    public void onFail(int errorno, String strmsg) {
                        // The NoEvent setter flips the switch back without running this listener
                        // again, which would otherwise send another request.
                        disturbenable.setCheckedNoEvent(!isChecked);
                        ignoreCallbacks = false;
                    }
                });
                break;
            case R.id.sb_newmsgvoice:
                if (isChecked == true) {
                    // Local-only settings are saved at once with no server call. Other code reads
                    // these keys.
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_VOICE", 1);
                    ToastUtil.show2(this, "消息铃声打开");
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_VOICE", 0);
                    ToastUtil.show2(this, "消息铃声关闭");
                }
                break;
            case R.id.sb_newmsgshake:
                if (isChecked == true) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_VIRBRATOR", 1);
                    ToastUtil.show2(this, "震动打开");
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_VIRBRATOR", 0);
                    ToastUtil.show2(this, "震动关闭");
                }
                break;
            case R.id.sb_newcallvoice:
                if (isChecked == true) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_CALL_VOICE", 1);
                    ToastUtil.show2(this, "通话铃声打开");
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_CALL_VOICE", 0);
                    ToastUtil.show2(this, "通话铃声关闭");
                }
                break;
            case R.id.sb_newcallshake:
                if (isChecked == true) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_CALL_VIRBRATOR", 1);
                    ToastUtil.show2(this, "通话震动打开");
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_CALL_VIRBRATOR", 0);
                    ToastUtil.show2(this, "通话震动关闭");
                }
                break;
            case R.id.sb_fllowerhint:
                final String followDisturb;
                if (isChecked) {
                    followDisturb = "1";
                } else {
                    followDisturb = "0";
                }
                settingRequester.updateSettingX("follow_disturb", followDisturb, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String json) {
                        if (!ignoreCallbacks) {
                            // Turning the follow hint on also shows do-not-disturb as on, because
                            // a follow_disturb value of "1" implies it when the screen loads.
                            if (followDisturb.equals("1")) {
                                disturbenable.setCheckedNoEvent(true);
                                ToastUtil.show2(SystemSettingMessageActivity.this, "开启" + json);
                            } else {
                                ToastUtil.show2(SystemSettingMessageActivity.this, "关闭" + json);
                            }
                        }
                        ignoreCallbacks = false;
                    }

                    @Override
                    public void onFail(int errorno, String strmsg) {
                        // Puts the switch back to its earlier state without sending a new request.
                        sbFllowerhint.setCheckedNoEvent(!isChecked);
                        ignoreCallbacks = false;
                    }
                });
                break;
            case R.id.sb_messagep_set:
                // The app cannot revoke its own notification permission. The switch is forced back
                // to on, and the dialog's confirm button opens system settings.
                if (hasNotificationPermission) {
                    sbMessagePSet.setCheckedNoEvent(true);
                    try {
                        new ConfirmDialog2(this, R.style.CustomDialog, "关闭后，将不能及时接收到用户消息", new ConfirmDialog2.ConfirmDialogListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    NoticePermission.openNotificationSettings(SystemSettingMessageActivity.this);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setConfirmText("确认关闭").setCancelText("取消").setConfirmColor("#ff2281").setCancelColor("#9a9a9a").show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without permission the switch is held off and the system screen opens
                    // directly. The switch reflects any change only when onResume re-reads the
                    // permission.
                    sbMessagePSet.setCheckedNoEvent(false);
                    NoticePermission.openNotificationSettings(SystemSettingMessageActivity.this);
                }
                break;
            case R.id.sb_show_message_details:
                if (isChecked == true) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_DETAIL", 1);
                    ToastUtil.show2(this, "消息详情显示打开");
                    // The static flag makes the change take effect in the running process at once,
                    // alongside the saved preference.
                    ChatNotificationReceiver.notifyEnabled = true;
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_DETAIL", 0);
                    ToastUtil.show2(this, "消息详情显示关闭");
                    ChatNotificationReceiver.notifyEnabled = false;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate, so they are usable from here on.
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume so the switch and hint update after the user returns from the
        // system notification settings.
        hasNotificationPermission = NoticePermission.isEnabled(MiChatApplication.getInstance());
        // The views are null-checked before use.
        if (sbMessagePSet != null) {
            sbMessagePSet.setCheckedNoEvent(hasNotificationPermission);
        }
        // The permission hint is only hidden on the first resume; once shown it stays visible
        if (hasNotificationPermission) {
            if (ll_perm != null) {
                if (firstResume) {
                    ll_perm.setVisibility(View.GONE);
                }
            }
        } else {
            if (ll_perm != null) {
                ll_perm.setVisibility(View.VISIBLE);
            }
        }
        // Cleared after the first pass, so later resumes with permission leave the hint as it was.
        firstResume = false;
    }

    @OnClick({R.id.stv_choosetime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_choosetime:
                TimePickerDialog dialog = new TimePickerDialog(this);
                // The picker always opens at 23:00 to 08:00, not at the saved times. The third
                // selection is unused.
                dialog.setDefaultSelection("23:00", "08:00", "");
                dialog.setOnPickerConfirmListener(new OnPickerConfirmListener() {
                    @Override
                    public void onConfirm(final Object startTime, final Object endTime, Object third) {
                        // The label is updated only after the server stores the times. A failed
                        // save keeps the old times on screen and does not update userConfig.
                        settingRequester.setNotDisturbTime((String) startTime, (String) endTime, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String json) {
                                stvChoosetime.setValueText(startTime + "至" + endTime);
                            }

                            @Override
                            public void onFail(int errorno, String strmsg) {
                                ToastUtil2.show(strmsg);
                            }
                        });
                    }
                });
                dialog.show();
                break;
        }
    }
}
