/*
 * Shows a user profile screen, either the signed-in user's own profile or another user's, built
 * from a profile object passed in the intent or from a cached copy looked up by user id and then
 * refreshed from the server. initView decides isSelf, sizes the toolbar and the square header, and
 * renders any profile it was given. initData shows the cached copy and requests a fresh one, and
 * its callback renders the result again through showUserInfo. showUserInfo sets isFemale,
 * isFollowed and isReported and attaches the click listeners, so onClick and the action sheet act
 * on the state from the most recent render. Follow, unfollow and report-cancel callbacks change
 * those flags, while EventBus events and successful photo uploads run initData again.
 */
package com.mitera.lvzhou.activity;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ChatNavigator;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventReporter;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.GlideImageLoader;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.PhotoEvent;
import unnamed.PictureSelectorUtil;
import unnamed.UserInfoRefreshEvent;
import unnamed.RefreshUserInfoEvent;
import unnamed.ShareDialog;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.TrendsEvents;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.UserInfoCache;
import unnamed.ActivityLauncher;

public class MyselfUserInfoActivityforLvzhou extends LvzhouBaseActivity implements View.OnClickListener {
    /**
     * Static accessor that the anonymous listeners and callbacks below use to read the private
     * isFollowed flag.
     */
    public static boolean getFollowed(MyselfUserInfoActivityforLvzhou myselfUserInfoActivity) {
        return myselfUserInfoActivity.isFollowed;
    }

    /**
     * Stores the flag and returns the stored value; the follow and unfollow success callbacks call
     * it so that the next tap sends the opposite request.
     */
    public static boolean setFollowed(MyselfUserInfoActivityforLvzhou myselfUserInfoActivity, boolean followed) {
        myselfUserInfoActivity.isFollowed = followed;
        return followed;
    }

    /**
     * Static accessor that the action sheet listeners use to choose between cancelling a report
     * and opening the report screen.
     */
    public static boolean getReported(MyselfUserInfoActivityforLvzhou myselfUserInfoActivity) {
        return myselfUserInfoActivity.isReported;
    }

    /**
     * Stores the flag and returns it; only cancelReport's callbacks call this.
     */
    public static boolean setReported(MyselfUserInfoActivityforLvzhou myselfUserInfoActivity, boolean reported) {
        myselfUserInfoActivity.isReported = reported;
        return reported;
    }

    /**
     * Gives the action sheet listeners the private userId so they can pass it to the report
     * screen.
     */
    public static String getUserId(MyselfUserInfoActivityforLvzhou myselfUserInfoActivity) {
        return myselfUserInfoActivity.userId;
    }

    /**
     * Set to true by showUserInfo when the profile's sex is "2", and to false for any other value.
     */
    private boolean isFemale = false;
    /**
     * Holds the last rendered isfollow value ("Y" gives true). Follow or unfollow success
     * callbacks then flip it, and its value decides which request ll_force and the sheet's third
     * item send.
     */
    private boolean isFollowed = false;
    /**
     * True only when the profile's cancel_report is exactly "1". It picks the first sheet item's
     * label and what tapping that item does.
     */
    private boolean isReported = false;
    /**
     * Computed once in initView by comparing the session user id with the intent's user id. It
     * switches the screen between edit and chat, between own and other album, and hides the follow
     * row.
     */
    private boolean isSelf = false;
    /**
     * Read from the platform dimension in beforeCreate, or replaced by a 20dp default in initView.
     * It becomes the toolbar's top padding and is part of its height.
     */
    public int statusBarHeight = 0;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_btn)
    public ImageView iv_btn;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.iv_p1)
    public ImageView iv_p1;
    @BindView(R.id.iv_p2)
    public ImageView iv_p2;
    @BindView(R.id.ll_feel)
    public LinearLayout ll_feel;
    @BindView(R.id.ll_force)
    public LinearLayout ll_force;
    @BindView(R.id.ll_high)
    public LinearLayout ll_high;
    @BindView(R.id.ll_lock)
    public LinearLayout ll_lock;
    @BindView(R.id.ll_msg)
    public LinearLayout ll_msg;
    @BindView(R.id.ll_phone)
    public LinearLayout ll_phone;
    @BindView(R.id.ll_pic_more)
    public LinearLayout ll_pic_more;
    @BindView(R.id.ll_pic_more1)
    public LinearLayout ll_pic_more1;
    @BindView(R.id.ll_sign)
    public LinearLayout ll_sign;
    @BindView(R.id.ll_work)
    public LinearLayout ll_work;
    @BindView(R.id.rb_ladyage)
    public RoundButton rb_ladyage;
    @BindView(R.id.rb_manage)
    public RoundButton rb_manage;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    @BindView(R.id.rl_head)
    public RelativeLayout rl_head;
    /**
     * Screen width in pixels, assigned in initView.
     */
    public float screenWidth;
    /**
     * Photo list from the last rendered profile; the two thumbnails are loaded from its first
     * entries.
     */
    private List<PhotoModel> photos;
    /**
     * Starts as the intent's "userid" extra. initView replaces it with userInfo.userid when a
     * profile object came with the intent.
     */
    private String userId = "";
    /**
     * The profile currently on screen. It is replaced wholesale by each successful server
     * response, and every click handler reads it.
     */
    public OtherUserInfoReqParam userInfo;
    /**
     * Client for profile fetches and photo uploads.
     */
    public UserApiClient userModel = new UserApiClient();
    /**
     * Client for follow and unfollow requests.
     */
    public UserApi2 followModel = new UserApi2();
    @BindView(R.id.toolbar)
    public LinearLayout toolbar;
    /**
     * Toolbar body height, 44dp converted to pixels in initView.
     */
    public float toolbarHeight;
    @BindView(R.id.tv_btn)
    public TextView tv_btn;
    @BindView(R.id.tv_feel)
    public TextView tv_feel;
    @BindView(R.id.tv_force)
    public TextView tv_force;
    @BindView(R.id.tv_high)
    public TextView tv_high;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.tv_id2)
    public TextView tv_id2;
    @BindView(R.id.tv_lock)
    public TextView tv_lock;
    @BindView(R.id.tv_nichen)
    public TextView tv_nichen;
    @BindView(R.id.tv_num_pic)
    public TextView tv_num_pic;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.tv_work)
    public TextView tv_work;
    @BindView(R.id.view_line)
    public View view_line;
    /**
     * Set to the screen width, so the header container and image form a square as wide as the
     * screen.
     */
    public int headImageSize;

    /**
     * Routes taps by view id. Back finishes the activity, iv_more opens an action sheet, and the
     * remaining ids go through a nested switch; an id matched nowhere does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id != R.id.iv_more) {
            // Preview start position for the second thumbnail, 0 unless more than one photo
            // exists.
            int startIndex = 0;
            switch (id) {
                case R.id.iv_p1:
                    // The first thumbnail opens the photo preview at index 0, passing isSelf along
                    // with the user id and full list.
                    ActivityLauncher.openPhotoPreview(this, this.userId, this.userInfo.photosList, 0, this.isSelf);
                    return;
                case R.id.iv_p2:
                    List<PhotoModel> list = this.userInfo.photosList;
                    // With a single photo the second thumbnail still opens at index 0; with two or
                    // more it opens at index 1. For example, a list of size 3 gives startIndex 1.
                    if (list.size() > 1) {
                        startIndex = 1;
                    }
                    ActivityLauncher.openPhotoPreview(this, this.userId, list, startIndex, this.isSelf);
                    return;
                default:
                    // Falls through here for ids other than the thumbnails, covering the follow
                    // row, the message row and the two album rows.
                    switch (id) {
                        case R.id.ll_force:
                            // When the user is already followed, this calls unfollowUser to undo
                            // the follow. An empty userid makes the tap do nothing in either
                            // branch.
                            if (this.isFollowed) {
                                if (!StringUtils.isEmpty(this.userInfo.userid)) {
                                    this.followModel.unfollowUser(this.userInfo.userid, new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String message) {
                                            ToastUtil2.show(message);
                                            MyselfUserInfoActivityforLvzhou.setFollowed(MyselfUserInfoActivityforLvzhou.this, false);
                                            // Resets the label to the same text showUserInfo uses
                                            // for the not-followed state. The row itself is not
                                            // made visible here.
                                            MyselfUserInfoActivityforLvzhou.this.tv_force.setText("\u5173\u6ce8");
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            ToastUtil2.show(message);
                                        }
                                    });
                                    return;
                                }
                                return;
                            } else if (!StringUtils.isEmpty(this.userInfo.userid)) {
                                // A follow request carries the account summary from AccountManager
                                // along with the target user id.
                                this.followModel.followUser(AccountManager.getInstance().getSummary(), this.userInfo.userid, new HttpCallback2<String>() {
                                    @Override
                                    public void onSuccess(String message) {
                                        ToastUtil2.show(message);
                                        MyselfUserInfoActivityforLvzhou.setFollowed(MyselfUserInfoActivityforLvzhou.this, true);
                                        // After a successful follow the row is
                                        // hidden, and showUserInfo keeps it hidden while isfollow
                                        // is "Y".
                                        MyselfUserInfoActivityforLvzhou.this.ll_force.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        // Follow failure shows a fixed message instead of the
                                        // server's message, unlike the unfollow branch.
                                        ToastUtil2.show("\u5173\u6ce8\u5931\u8d25\uff0c\u7a0d\u540e\u518d\u8bd5\u4e0b\u5427~");
                                    }
                                });
                                return;
                            } else {
                                return;
                            }
                        case R.id.ll_msg:
                            // On the own profile this row opens the profile editor; otherwise it
                            // opens a chat with the displayed user and reports a "chat" event.
                            if (this.isSelf) {
                                ActivityLauncher.openSetUserInfo(this, true);
                                return;
                            } else {
                                ChatNavigator.openChat(this, this.userInfo);
                                EventReporter.getInstance().report("chat");
                                return;
                            }
                        case R.id.ll_pic_more:
                        case R.id.ll_pic_more1:
                            // Both album rows lead to the same place: the own photo manager when
                            // isSelf, otherwise the displayed user's photo list by userId.
                            if (this.isSelf) {
                                ActivityLauncher.openMyPhoto(this);
                                return;
                            } else {
                                IntentNavigator.openUserPhotos(this, this.userId);
                                return;
                            }
                    }
            }
        } else {
            // The sheet cannot be dismissed with the back key but can be dismissed by a touch
            // outside it. Three items are added in order: report toggle, share, follow toggle.
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true);
            ActionSheetDialog.SheetItemColor sheetItemColor = ActionSheetDialog.SheetItemColor.Blue;
            // Item label depends on isReported as of the time the sheet is built, so a sheet that
            // is already open keeps its label after a state change.
            ActionSheetDialog withReportItem = dialog.addSheetItem(this.isReported ? "\u64a4\u9500\u4e3e\u62a5" : "\u4e3e\u62a5", sheetItemColor, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Each of the three item listeners has this same body and dispatches on which:
                    // 1 means the report toggle, 2 means share, 3 means the follow toggle. This
                    // matches the order in which the items are added.
                    if (which != 1) {
                        if (which != 2) {
                            if (which == 3) {
                                // Unlike the ll_force tap, a successful unfollow here also makes
                                // the follow row visible again.
                                if (MyselfUserInfoActivityforLvzhou.getFollowed(MyselfUserInfoActivityforLvzhou.this)) {
                                    // An empty userid makes the unfollow do nothing, with no
                                    // message shown.
                                    if (!StringUtils.isEmpty(MyselfUserInfoActivityforLvzhou.this.userInfo.userid)) {
                                        MyselfUserInfoActivityforLvzhou.this.followModel.unfollowUser(MyselfUserInfoActivityforLvzhou.this.userInfo.userid, new HttpCallback2<String>() {
                                            @Override
                                            public void onSuccess(String message) {
                                                ToastUtil2.show(message);
                                                MyselfUserInfoActivityforLvzhou.setFollowed(MyselfUserInfoActivityforLvzhou.this, false);
                                                MyselfUserInfoActivityforLvzhou.this.tv_force.setText("\u5173\u6ce8");
                                                MyselfUserInfoActivityforLvzhou.this.ll_force.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onFail(int code, String message) {
                                                ToastUtil2.show(message);
                                            }
                                        });
                                    }
                                } else if (!StringUtils.isEmpty(MyselfUserInfoActivityforLvzhou.this.userInfo.userid)) {
                                    // A follow from the sheet shows the server message on failure,
                                    // unlike the ll_force path.
                                    MyselfUserInfoActivityforLvzhou.this.followModel.followUser(AccountManager.getInstance().getSummary(), MyselfUserInfoActivityforLvzhou.this.userInfo.userid, new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String message) {
                                            ToastUtil2.show(message);
                                            MyselfUserInfoActivityforLvzhou.setFollowed(MyselfUserInfoActivityforLvzhou.this, true);
                                            MyselfUserInfoActivityforLvzhou.this.ll_force.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            ToastUtil2.show(message);
                                        }
                                    });
                                }
                            }
                        } else {
                            // The share scene is set on the profile's share object only when both
                            // it and userInfo exist. The dialog also receives the same scene
                            // directly.
                            OtherUserInfoReqParam otherUserInfoReqParam = MyselfUserInfoActivityforLvzhou.this.userInfo;
                            if (!(otherUserInfoReqParam == null || otherUserInfoReqParam.share == null)) {
                                otherUserInfoReqParam.share.scene = "myselfInfo";
                            }
                            ShareDialog shareDialog = new ShareDialog(MyselfUserInfoActivityforLvzhou.this, MyselfUserInfoActivityforLvzhou.this.userInfo.share);
                            shareDialog.setScene("myselfInfo");
                            shareDialog.showDialog(MyselfUserInfoActivityforLvzhou.this.getSupportFragmentManager());
                        }
                    } else if (MyselfUserInfoActivityforLvzhou.getReported(MyselfUserInfoActivityforLvzhou.this)) {
                        MyselfUserInfoActivityforLvzhou.this.cancelReport();
                    } else {
                        IntentNavigator.reportUser(MyselfUserInfoActivityforLvzhou.this, MyselfUserInfoActivityforLvzhou.getUserId(MyselfUserInfoActivityforLvzhou.this));
                    }
                }
            });
            // The share item gets a listener identical to the first item's, so its outcome depends
            // only on the which value it receives.
            ActionSheetDialog withShareItem = withReportItem.addSheetItem("\u5206\u4eab", sheetItemColor, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which == 3) {
                                if (MyselfUserInfoActivityforLvzhou.getFollowed(MyselfUserInfoActivityforLvzhou.this)) {
                                    if (!StringUtils.isEmpty(MyselfUserInfoActivityforLvzhou.this.userInfo.userid)) {
                                        MyselfUserInfoActivityforLvzhou.this.followModel.unfollowUser(MyselfUserInfoActivityforLvzhou.this.userInfo.userid, new HttpCallback2<String>() {
                                            @Override
                                            public void onSuccess(String message) {
                                                ToastUtil2.show(message);
                                                MyselfUserInfoActivityforLvzhou.setFollowed(MyselfUserInfoActivityforLvzhou.this, false);
                                                MyselfUserInfoActivityforLvzhou.this.tv_force.setText("\u5173\u6ce8");
                                                MyselfUserInfoActivityforLvzhou.this.ll_force.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onFail(int code, String message) {
                                                ToastUtil2.show(message);
                                            }
                                        });
                                    }
                                } else if (!StringUtils.isEmpty(MyselfUserInfoActivityforLvzhou.this.userInfo.userid)) {
                                    MyselfUserInfoActivityforLvzhou.this.followModel.followUser(AccountManager.getInstance().getSummary(), MyselfUserInfoActivityforLvzhou.this.userInfo.userid, new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String message) {
                                            ToastUtil2.show(message);
                                            MyselfUserInfoActivityforLvzhou.setFollowed(MyselfUserInfoActivityforLvzhou.this, true);
                                            MyselfUserInfoActivityforLvzhou.this.ll_force.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            ToastUtil2.show(message);
                                        }
                                    });
                                }
                            }
                        } else {
                            OtherUserInfoReqParam otherUserInfoReqParam = MyselfUserInfoActivityforLvzhou.this.userInfo;
                            if (!(otherUserInfoReqParam == null || otherUserInfoReqParam.share == null)) {
                                otherUserInfoReqParam.share.scene = "myselfInfo";
                            }
                            ShareDialog shareDialog = new ShareDialog(MyselfUserInfoActivityforLvzhou.this, MyselfUserInfoActivityforLvzhou.this.userInfo.share);
                            shareDialog.setScene("myselfInfo");
                            shareDialog.showDialog(MyselfUserInfoActivityforLvzhou.this.getSupportFragmentManager());
                        }
                    } else if (MyselfUserInfoActivityforLvzhou.getReported(MyselfUserInfoActivityforLvzhou.this)) {
                        MyselfUserInfoActivityforLvzhou.this.cancelReport();
                    } else {
                        IntentNavigator.reportUser(MyselfUserInfoActivityforLvzhou.this, MyselfUserInfoActivityforLvzhou.getUserId(MyselfUserInfoActivityforLvzhou.this));
                    }
                }
            });
            // The third item's label comes from isFollowed when the sheet is built, and show()
            // displays the finished sheet.
            withShareItem.addSheetItem(this.isFollowed ? "\u53d6\u6d88\u5173\u6ce8" : "\u5173\u6ce8", sheetItemColor, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which == 3) {
                                if (MyselfUserInfoActivityforLvzhou.getFollowed(MyselfUserInfoActivityforLvzhou.this)) {
                                    if (!StringUtils.isEmpty(MyselfUserInfoActivityforLvzhou.this.userInfo.userid)) {
                                        MyselfUserInfoActivityforLvzhou.this.followModel.unfollowUser(MyselfUserInfoActivityforLvzhou.this.userInfo.userid, new HttpCallback2<String>() {
                                            @Override
                                            public void onSuccess(String message) {
                                                ToastUtil2.show(message);
                                                MyselfUserInfoActivityforLvzhou.setFollowed(MyselfUserInfoActivityforLvzhou.this, false);
                                                MyselfUserInfoActivityforLvzhou.this.tv_force.setText("\u5173\u6ce8");
                                                MyselfUserInfoActivityforLvzhou.this.ll_force.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onFail(int code, String message) {
                                                ToastUtil2.show(message);
                                            }
                                        });
                                    }
                                } else if (!StringUtils.isEmpty(MyselfUserInfoActivityforLvzhou.this.userInfo.userid)) {
                                    MyselfUserInfoActivityforLvzhou.this.followModel.followUser(AccountManager.getInstance().getSummary(), MyselfUserInfoActivityforLvzhou.this.userInfo.userid, new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String message) {
                                            ToastUtil2.show(message);
                                            MyselfUserInfoActivityforLvzhou.setFollowed(MyselfUserInfoActivityforLvzhou.this, true);
                                            MyselfUserInfoActivityforLvzhou.this.ll_force.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            ToastUtil2.show(message);
                                        }
                                    });
                                }
                            }
                        } else {
                            OtherUserInfoReqParam otherUserInfoReqParam = MyselfUserInfoActivityforLvzhou.this.userInfo;
                            if (!(otherUserInfoReqParam == null || otherUserInfoReqParam.share == null)) {
                                otherUserInfoReqParam.share.scene = "myselfInfo";
                            }
                            ShareDialog shareDialog = new ShareDialog(MyselfUserInfoActivityforLvzhou.this, MyselfUserInfoActivityforLvzhou.this.userInfo.share);
                            shareDialog.setScene("myselfInfo");
                            shareDialog.showDialog(MyselfUserInfoActivityforLvzhou.this.getSupportFragmentManager());
                        }
                    } else if (MyselfUserInfoActivityforLvzhou.getReported(MyselfUserInfoActivityforLvzhou.this)) {
                        MyselfUserInfoActivityforLvzhou.this.cancelReport();
                    } else {
                        IntentNavigator.reportUser(MyselfUserInfoActivityforLvzhou.this, MyselfUserInfoActivityforLvzhou.getUserId(MyselfUserInfoActivityforLvzhou.this));
                    }
                }
            }).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeOldest();
        // Unregistering stops the bus from delivering refresh events to an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears cached images every time the screen stops being visible.
        ImageCacheCleaner.clear(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lvzhou_activity_myselfuserinfo;
    }

    @Override
    public void beforeCreate(Bundle bundle) {
        // A translucent status bar lets the layout draw beneath it, which is why initView pads the
        // toolbar top by statusBarHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when the dimension is not found, so only a positive id is
            // read. On any exception the message is logged, statusBarHeight stays 0, and initView
            // applies its fallback.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                this.statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Either extra may be absent. initData and initView handle a null or empty userId and a
        // null userInfo separately.
        this.userId = getIntent().getStringExtra("userid");
        this.userInfo = (OtherUserInfoReqParam) getIntent().getParcelableExtra("otheruserinfo");
    }

    @Override
    public boolean hasTitleBar() {
        // No base title bar is used; the layout supplies its own toolbar, sized in initView.
        return false;
    }

    /**
     * With a user id it renders the cache, if present, and fetches from the server. Without one it
     * only renders a passed profile again and makes no request.
     */
    @Override
    public void initData() {
        if (!StringUtils.isEmpty(this.userId)) {
            // show the cached profile first, then refresh it from the server
            OtherUserInfoReqParam cached = UserInfoCache.getUserInfo(this.userId);
            this.userInfo = cached;
            if (cached != null) {
                showUserInfo(cached);
            } else {
                this.userInfo = new OtherUserInfoReqParam();
            }
            // cached and userInfo are the same reference here, so these assignments change the
            // cached object itself before it is sent as the request.
            this.userInfo.userid = this.userId;
            OtherUserInfoReqParam otherUserInfoReqParam = this.userInfo;
            otherUserInfoReqParam.getphotoheader = "Y";
            otherUserInfoReqParam.getphotoheader = "Y";
            otherUserInfoReqParam.gettrendheader = "Y";
            otherUserInfoReqParam.gethonorheader = "Y";
            otherUserInfoReqParam.getgiftheader = "Y";
            this.userModel.getOtherUserInfo(otherUserInfoReqParam, new HttpCallback2<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                    // Success replaces userInfo with the server object, so later clicks and sheets
                    // use fresh data.
                    MyselfUserInfoActivityforLvzhou.this.userInfo = otherUserInfoReqParam;
                    MyselfUserInfoActivityforLvzhou.this.showUserInfo(otherUserInfoReqParam);
                }

                @Override
                public void onFail(int code, String message) {
                    // Failure leaves the cached or earlier rendering on screen and only shows and
                    // logs the message.
                    ToastUtil.show2(MyselfUserInfoActivityforLvzhou.this, message);
                    Logger.debug(message);
                }
            });
            return;
        }
        if (this.userInfo != null) {
            showUserInfo(this.userInfo);
        }
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void initView() {
        // Sets up the layout and renders any profile that came with the intent; data loading from
        // the server happens in initData.
        super.initView();
        AccountManager.getInstance().add("myuserinfo");
        // Compared against the intent's userid before the next lines can overwrite it. A null
        // intent userid gives false, as long as the session id is non-null.
        this.isSelf = UserSession.getInstance().getUserid().equals(this.userId);
        OtherUserInfoReqParam otherUserInfoReqParam = this.userInfo;
        if (otherUserInfoReqParam == null) {
            this.userInfo = new OtherUserInfoReqParam();
        } else {
            // userInfo is null only when no profile extra was passed. An empty object is created
            // then so later field writes and click handlers have something to use.
            this.userId = otherUserInfoReqParam.userid;
            showUserInfo(otherUserInfoReqParam);
        }
        // For example, at density 3 the toolbar is 132px.
        this.toolbarHeight = DensityUtil.dp2px(this, 44.0f);
        this.screenWidth = DensityUtil.getScreenWidth(this);
        this.headImageSize = DensityUtil.getScreenWidth(this);
        if (this.statusBarHeight > 0) {
            // Toolbar height is the body height plus the status bar, with the status bar height as
            // top padding. For example, 132 + 72 gives a 204px toolbar whose content starts 72px
            // down.
            RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((int) this.toolbarHeight) + this.statusBarHeight);
            this.toolbar.setLayoutParams(toolbarParams);
            this.toolbar.setPadding(0, this.statusBarHeight, 0, 0);
        } else {
            // fall back to a default status bar height when the system value is unavailable
            int defaultStatusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
            this.statusBarHeight = defaultStatusBarHeight;
            RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((int) this.toolbarHeight) + defaultStatusBarHeight);
            this.toolbar.setLayoutParams(toolbarParams);
            this.toolbar.setPadding(0, this.statusBarHeight, 0, 0);
        }
        // The same size on both axes makes the header area a square the width of the screen.
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(this.headImageSize, this.headImageSize);
        this.rl_head.setLayoutParams(headParams);
        RelativeLayout.LayoutParams headerImageParams = new RelativeLayout.LayoutParams(this.headImageSize, this.headImageSize);
        this.iv_header.setLayoutParams(headerImageParams);
    }

    /**
     * Refreshes the profile when a trends item is added. On API levels below JELLY_BEAN_MR2 the
     * lifecycle check is skipped; otherwise events that arrive while finishing or destroyed are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendsEvents.AddTrendsEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || (!isFinishing() && !isDestroyed())) {
            if (event != null) {
                initData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 110 and 111 carry edited label strings. They are stored on userInfo
        // whatever the request code, empty strings keep the old value, and the screen is not
        // re-rendered here.
        if (resultCode == 110) {
            String labelText = data.getStringExtra("labeltext");
            if (!StringUtils.isEmpty(labelText)) {
                this.userInfo.label = labelText;
            }
        }
        if (resultCode == 111) {
            String likeLabelText = data.getStringExtra("likelabeltext");
            if (!StringUtils.isEmpty(likeLabelText)) {
                this.userInfo.likelabel = likeLabelText;
            }
        }
        // Upload photos only for request 108 when the result is OK.
        if (resultCode == RESULT_OK && requestCode == 108) {
            showLoading("\u4e0a\u4f20\u7167\u7247\u4e2d");
            // Each selected item is uploaded in a separate request, using the compressed file when
            // one exists and skipping paths that yield no file. Each success runs initData, so
            // three uploads lead to three refreshes.
            List<LocalMedia> selectedMedia = PictureSelectorUtil.getSelectedMedia(data);
            if (selectedMedia.size() != 0) {
                for (LocalMedia media : selectedMedia) {
                    File file;
                    if (media.isCompressed()) {
                        file = FileUtil.getFileByPath(media.getCompressPath());
                    } else {
                        file = FileUtil.getFileByPath(media.getPath());
                    }
                    if (file != null) {
                        this.userModel.uploadPhoto("N", file, new HttpCallback2<AddPhotoCallbackBean>() {
                            @Override
                            public void onSuccess(AddPhotoCallbackBean addPhotoCallbackBean) {
                                MyselfUserInfoActivityforLvzhou.this.initData();
                            }

                            @Override
                            public void onFail(int code, String message) {
                                Logger.debug(message);
                                ToastUtil2.show(message);
                            }
                        });
                    }
                }
                // This runs right after the requests are started, not after they finish, because
                // the callbacks are asynchronous.
                dismissLoading();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.PhotoRefreshEvent refreshEvent) {
        // Same lifecycle guard as isAddTrends; a photo refresh event reloads the whole profile.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || (!isFinishing() && !isDestroyed())) {
            if (refreshEvent != null) {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.PhotoUpdateEvent updateEvent) {
        // A photo update event likewise reloads the profile through initData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || (!isFinishing() && !isDestroyed())) {
            if (updateEvent != null) {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUserInfoEvent profileUpdateEvent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || (!isFinishing() && !isDestroyed())) {
            // For this event type, a refresh also requires non-empty content.
            if (profileUpdateEvent != null && !StringUtils.isEmpty(profileUpdateEvent.getContent())) {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoRefreshEvent profileRefreshEvent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || (!isFinishing() && !isDestroyed())) {
            // Any non-null refresh event reloads the profile, subject to the same lifecycle guard.
            if (profileRefreshEvent != null) {
                initData();
            }
        }
    }

    /**
     * Sends the cancel request with a new UserApi2 for userId. Success clears isReported; failure
     * keeps it true and, for code -1, shows a fixed message instead of the server's message.
     */
    public void cancelReport() {
        new UserApi2().cancelReport(this.userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil2.show("\u5df2\u64a4\u9500");
                MyselfUserInfoActivityforLvzhou.setReported(MyselfUserInfoActivityforLvzhou.this, false);
            }

            @Override
            public void onFail(int code, String message) {
                MyselfUserInfoActivityforLvzhou.setReported(MyselfUserInfoActivityforLvzhou.this, true);
                if (code == -1) {
                    ToastUtil2.show("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    /**
     * Renders every field of the given profile and wires the click listeners. The views have no
     * click handling until this has run once. It calls equals on sex, and on photoscount whenever
     * photosList is non-null, so both must be non-null.
     */
    public void showUserInfo(OtherUserInfoReqParam otherUserInfoReqParam) {
        String city;
        String headUrl;
        String albumTitle;
        // Sex "2" shows the rb_ladyage badge, and any other value shows rb_manage. An empty age or
        // "0" leaves the visible badge blank.
        if (otherUserInfoReqParam.sex.equals("2")) {
            this.isFemale = true;
            this.rb_ladyage.setVisibility(View.VISIBLE);
            this.rb_manage.setVisibility(View.GONE);
            if (StringUtils.isEmpty(otherUserInfoReqParam.age) || otherUserInfoReqParam.age.equals("0")) {
                this.rb_ladyage.setText("");
            } else {
                this.rb_ladyage.setText("" + otherUserInfoReqParam.age);
            }
        } else {
            this.isFemale = false;
            this.rb_manage.setVisibility(View.VISIBLE);
            this.rb_ladyage.setVisibility(View.GONE);
            if (StringUtils.isEmpty(otherUserInfoReqParam.age) || otherUserInfoReqParam.age.equals("0")) {
                this.rb_manage.setText("");
            } else {
                this.rb_manage.setText(otherUserInfoReqParam.age);
            }
        }
        // When the nickname is empty, the user number is used in its place.
        if (!StringUtils.isEmpty(otherUserInfoReqParam.nickname)) {
            this.tv_nichen.setText("" + otherUserInfoReqParam.nickname);
        } else {
            this.tv_nichen.setText("" + otherUserInfoReqParam.usernum);
        }
        this.tv_id.setText("ID\uff1a" + otherUserInfoReqParam.usernum);
        List<PhotoModel> list = otherUserInfoReqParam.photosList;
        this.photos = list;
        // The album section is hidden when the list is null or photoscount is "0". The count shown
        // comes from photoscount, not from the list size.
        if (list == null || otherUserInfoReqParam.photoscount.equals("0")) {
            this.view_line.setVisibility(View.GONE);
            this.ll_phone.setVisibility(View.GONE);
        } else {
            this.ll_phone.setVisibility(View.VISIBLE);
            if (this.isSelf) {
                albumTitle = "\u6211\u7684\u76f8\u518c";
            } else {
                albumTitle = "TA\u7684\u76f8\u518c";
            }
            this.tv_phone.setText(albumTitle);
            // With exactly one photo only the first thumbnail is shown; any other size loads the
            // first two entries.
            if (this.photos.size() == 1) {
                this.iv_p1.setVisibility(View.VISIBLE);
                GlideImageLoader.displayImageRadius(this, this.photos.get(0).converurl, this.iv_p1, 4);
                this.iv_p2.setVisibility(View.GONE);
                this.tv_num_pic.setText("" + otherUserInfoReqParam.photoscount);
            } else {
                this.iv_p1.setVisibility(View.VISIBLE);
                this.iv_p2.setVisibility(View.VISIBLE);
                GlideImageLoader.displayImageRadius(this, this.photos.get(0).converurl, this.iv_p1, 4);
                GlideImageLoader.displayImageRadius(this, this.photos.get(1).converurl, this.iv_p2, 4);
                this.tv_num_pic.setText("" + otherUserInfoReqParam.photoscount);
            }
        }
        this.tv_id2.setText("" + otherUserInfoReqParam.usernum);
        // Height is shown with a "cm" suffix, for example "170" becomes "170cm". The row is hidden
        // when height is empty.
        if (otherUserInfoReqParam.height == null || StringUtils.isEmpty(otherUserInfoReqParam.height)) {
            this.ll_high.setVisibility(View.GONE);
        } else {
            this.tv_high.setText(otherUserInfoReqParam.height + "cm");
            this.ll_high.setVisibility(View.VISIBLE);
        }
        if (otherUserInfoReqParam.work == null || StringUtils.isEmpty(otherUserInfoReqParam.work)) {
            this.ll_work.setVisibility(View.GONE);
        } else {
            this.tv_work.setText(otherUserInfoReqParam.work);
            this.ll_work.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(otherUserInfoReqParam.area)) {
            city = null;
            // show the area only up to and including the city part
            if (otherUserInfoReqParam.area.contains("\u5e02")) {
                String area = otherUserInfoReqParam.area;
                // Keeps the text up to and including the first occurrence of the marker character.
                // For example, if it sits at index 3, substring(0, 4) keeps four characters.
                city = area.substring(0, area.indexOf("\u5e02") + 1);
            }
            if (!StringUtils.isEmpty(city)) {
                this.tv_lock.setText(city);
            } else {
                this.tv_lock.setText(otherUserInfoReqParam.area);
            }
            this.ll_lock.setVisibility(View.VISIBLE);
        } else {
            this.ll_lock.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(otherUserInfoReqParam.married)) {
            // Codes "1" and "3" produce the same text. A non-empty code outside 1 to 4 leaves
            // tv_feel as the previous render set it.
            if ("1".equals(otherUserInfoReqParam.married)) {
                this.tv_feel.setText("\u5355\u8eab");
            } else if ("2".equals(otherUserInfoReqParam.married)) {
                this.tv_feel.setText("\u5df2\u5a5a");
            } else if ("3".equals(otherUserInfoReqParam.married)) {
                this.tv_feel.setText("\u5355\u8eab");
            } else if ("4".equals(otherUserInfoReqParam.married)) {
                this.tv_feel.setText("\u604b\u7231\u4e2d");
            }
        } else {
            this.tv_feel.setText("\u4fdd\u5bc6");
        }
        // Any value other than "1", including empty, counts as not reported.
        if (StringUtils.isEmpty(otherUserInfoReqParam.cancel_report) || !otherUserInfoReqParam.cancel_report.equals("1")) {
            this.isReported = false;
        } else {
            this.isReported = true;
        }
        if (!StringUtils.isEmpty(otherUserInfoReqParam.memotext)) {
            this.ll_sign.setVisibility(View.VISIBLE);
            this.tv_sign.setText("" + otherUserInfoReqParam.memotext);
        } else {
            this.ll_sign.setVisibility(View.GONE);
        }
        // The own profile hides the follow row, the button icon and the more menu. The header
        // comes from the session's head photo, falling back to the first cover, or empty.
        if (this.isSelf) {
            this.ll_force.setVisibility(View.GONE);
            this.iv_btn.setVisibility(View.GONE);
            this.tv_btn.setText("\u7f16\u8f91\u8d44\u6599");
            this.iv_more.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(UserSession.getInstance().getSelfHeadpho())) {
                headUrl = UserSession.getInstance().getSelfHeadpho();
            } else {
                headUrl = "";
                List<SelfCoverlInfo.CoverPho> coverList = otherUserInfoReqParam.coverList;
                if (coverList != null && coverList.size() > 0) {
                    headUrl = otherUserInfoReqParam.coverList.get(0).coverpho;
                }
            }
        } else {
            this.iv_btn.setVisibility(View.VISIBLE);
            this.tv_btn.setText("\u79c1\u4fe1");
            this.iv_more.setVisibility(View.VISIBLE);
            // Only an exact "Y" counts as followed, which hides the follow row. Anything else
            // shows the row with its not-followed label.
            if (!StringUtils.isEmpty(otherUserInfoReqParam.isfollow) && otherUserInfoReqParam.isfollow.equals("Y")) {
                this.isFollowed = true;
                this.ll_force.setVisibility(View.GONE);
            } else {
                this.isFollowed = false;
                this.tv_force.setText("\u5173\u6ce8");
                this.ll_force.setVisibility(View.VISIBLE);
            }
            List<SelfCoverlInfo.CoverPho> coverList = otherUserInfoReqParam.coverList;
            // Other users' header image comes only from the first cover entry, or is empty when
            // there are none.
            if (coverList == null || coverList.size() <= 0) {
                headUrl = "";
            } else {
                headUrl = otherUserInfoReqParam.coverList.get(0).coverpho;
            }
        }
        // An empty URL skips loading, so whatever image was there before stays on screen.
        if (!StringUtils.isEmpty(headUrl)) {
            GlideImageLoader.displayImage(this, headUrl, this.iv_header);
        }
        // Re-attaching the same listener on every render replaces the previous one, so repeated
        // renders do not stack handlers.
        this.iv_back.setOnClickListener(this);
        this.iv_more.setOnClickListener(this);
        this.ll_force.setOnClickListener(this);
        this.ll_pic_more.setOnClickListener(this);
        this.ll_pic_more1.setOnClickListener(this);
        this.ll_msg.setOnClickListener(this);
        this.iv_p1.setOnClickListener(this);
        this.iv_p2.setOnClickListener(this);
    }
}
