/*
 * Runs the launch screen: it shows a first-run privacy consent panel or goes straight to a login
 * check, then sends the user to sex selection, profile completion or the home screen. Network
 * callbacks never act directly; they post Messages to the shared handler, whose switch picks the
 * next step on the main thread. Account data moves through fetchUserAccount, saveUserInfo,
 * routeAfterLogin, checkLoginState and fetchSystemParam. An unlock event or the consent button
 * re-enters that chain through beginLoginCheck. The system-parameter and privacy-text retries
 * share retryCount, and each gives up after three failures with a reconnect dialog.
 */
package com.mm.michat.app.ui.activity;


import androidx.appcompat.app.AlertDialog;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.EquipmentInfo;
import com.mm.michat.personal.model.SysConfigure;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeepLinkHelper;
import unnamed.AccountUnlockEvent;
import androidx.annotation.RequiresApi;
import unnamed.ConfigKeys;
import unnamed.IntentNavigator;
import unnamed.AppLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.LaunchTask;
import unnamed.HttpCallback2;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HolderCreator;
import unnamed.UserTracker;
import unnamed.ViewHolder;
import unnamed.ApiClient;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.SysParamApplyTask;
import unnamed.StartupTaskManager;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.ShareTraceInstallTask;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;

public class SplashActivity2 extends MichatBaseActivity {
    private final static String TAG = SplashActivity2.class.getSimpleName();
    
    @BindView(R.id.activity_splash)
    public RelativeLayout activity_splash;

    @BindView(R.id.adbanner)
    public MZBannerView adbanner;

    @BindView(R.id.ll_privacyalert)
    public LinearLayout llPrivacyalert;

    @BindView(R.id.tv_welcome)
    public TextView tv_welcome;

    @BindView(R.id.tv_browse)
    public TextView tv_browse;

    @BindView(R.id.rb_agree)
    public RoundButton rb_agree;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;

    /**
     * Request code checked in onRequestPermissionsResult; any reply to it continues the login
     * flow.
     */
    private final int permissionRequestCode = 0xbd;
    public boolean locked = false;
    public boolean privacyAgreed;
    public boolean permissionRejected = false;
    /**
     * Shared by the MSG_SYS_PARAM and PRIVACY_CONFIG_INFO paths and reset to 0 only when a dialog
     * is shown, so misses on one path count toward the other.
     */
    public int retryCount = 0;

    /**
     * Message codes for the handler; each network callback picks one so its result is handled on
     * the handler's thread.
     */
    private static final int PRIVACY_CONFIG_INFO = 0x6e;
    private static final int MSG_EQUIPMENT_INFO = 0x6f;
    private static final int MSG_EQUIPMENT_ERROR = 0x70;
    private static final int MSG_SYS_PARAM = 0x71;

    public UserApiClient accountModel = new UserApiClient();
    public ApiClient systemModel = new ApiClient();
    /**
     * Filled lazily by checkSystemHasCache from the stored JSON; stays null until such a cache
     * exists.
     */
    public SysParamBean sysParam;
    /**
     * Created with the activity on the main thread, so this callback runs there; returning false
     * lets the Handler's own empty handleMessage run afterwards.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SYS_PARAM:
                    // Reached after either success or failure of the request; the decision rests
                    // only on whether a parameter cache is stored.
                    if (checkSystemHasCache()) {
                        navToHome();
                    } else {
                        // Trace with no cache and retryCount 0: the first miss makes it 1 and
                        // retries, the second makes it 2 and retries, the third makes it 3, resets
                        // it to 0 and shows the reconnect dialog.
                        retryCount++;
                        if (retryCount >= 3) {
                            retryCount = 0;
                            showEmptyCacheDialog("sysparam");
                        } else  {
                            // Retries through routeAfterLogin rather than fetchSystemParam, so the
                            // sex and profile checks run again first.
                            routeAfterLogin(null);
                        }
                    }
                    break;

                case MSG_EQUIPMENT_INFO:
                    saveUserInfo((EquipmentInfo) msg.obj);
                    break;

                case MSG_EQUIPMENT_ERROR:
                    // arg1 is the error code (-1 means obj holds embargo JSON) and obj the message
                    // text.
                    handleRegisterResult(msg.arg1, (String) msg.obj);
                    break;

                case PRIVACY_CONFIG_INFO:
                    // Failure paths send an empty message whose obj is null, which
                    // TextUtils.isEmpty treats as empty, so it counts as a retry.
                    String content = (String) msg.obj;
                    if (TextUtils.isEmpty(content)) {
                        retryCount++;
                        if (retryCount >= 3) {
                            retryCount = 0;
                            showEmptyCacheDialog("sysconfigure");
                        } else {
                            // The retry goes through fetchPrivacyAlertInfo, which checks the
                            // stored text before making another request.
                            fetchPrivacyAlertInfo();
                        }
                    } else {
                        showPrivacyAlert(content);
                    }
                    break;
            }
            return false;
        }
    });


	@Override
	public int getLayoutResId() {
		return R.layout.activity_splash;
	}


	@Override
	public boolean hasTitleBar() {
		return false;
	}


	@Override
	public void initData() {

	}


	@Override
	public void beforeCreate(Bundle savedInstanceState) {
		MiChatApplication.splashState = 1;
		// Full-screen and no-title are requested before the base call; the platform requires
		// window features to be requested before a content view is attached.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.beforeCreate(savedInstanceState);
	}


	@Override
	public Resources getResources() {
		// When the system font scale differs from 1, the configuration is reset to defaults, whose
		// font scale is 1. For example, a user scale of 1.3 is replaced, so this screen renders
		// unscaled text.
		Resources res = super.getResources();
		if (res.getConfiguration().fontScale != 1.0f) {
			Configuration config = new Configuration();
			config.setToDefaults();
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		return res;
	}


	@Override
	public void initView() {
		// A launch that only brings an existing task forward finishes here and leaves the running
		// flow alone.
		if (handlePressHomeExitCheck()) {
			return;
		}

		if (isFinishing() || isDestroyed()) {
			return;
		}

		// Consent and permission flags live in the "common" store, apart from the default store
		// that holds the lock flag.
		privacyAgreed = new PrefsStore("common").getBoolean("isagree_privacyalert", false);
		permissionRejected = new PrefsStore("common").getBoolean("isreject_permission", false);

		if (privacyAgreed) {
			locked = new PrefsStore(PrefsStore.DEFAULT_NAME).getBoolean("islock", false);
			if (locked) {
				// A locked account waits for the unlock dialog; onEventBus resumes the flow when
				// the unlock event arrives.
				new DeblockingAccountDialog().showDialog(getSupportFragmentManager());
			} else {
				proceedToLoginCheck();
			}
		} else {
			// First run: show the three-page intro banner behind the consent panel and load the
			// privacy text.
			activity_splash.setVisibility(View.VISIBLE);
			List<Integer> list = new ArrayList<>();
			list.add(R.drawable.first_load1);
			list.add(R.drawable.first_load2);
			list.add(R.drawable.first_load3);

			adbanner.setIndicatorRes(R.drawable.first_load_point_normal, R.drawable.first_load_point_choose);

			adbanner.setPages(list, new HolderCreator<BannerImageHolder>() {
				@Override
				public BannerImageHolder createViewHolder() {
					return new BannerImageHolder();
				}
			});

			// Auto-scroll starts only with more than one page, each page shown for 3000 ms.
			if (list.size() > 1) {
				if (adbanner != null) {
					adbanner.setDelayedTime(3000);
					adbanner.start();
				}
			}
			fetchPrivacyAlertInfo();
		}

		// The referrer is stored on every launch that reaches this point and is reported only when
		// it is non-empty.
		MiChatApplication.deepLinkRefer = DeepLinkHelper.getReferrer(this);
		if(!StringUtils.isEmpty(MiChatApplication.deepLinkRefer)){
			DeepLinkHelper.reportDeeplink("splash_deeplink_refer",MiChatApplication.deepLinkRefer);
		}

	}


	/**
	 * One ImageView per banner page, bound to a drawable resource id; an id of 0 leaves the view
	 * without an image.
	 */
	public class BannerImageHolder implements ViewHolder<Integer> {
		private ImageView imageView;


		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			return imageView;
		}

		@Override
		public void bind(Context context, int position, Integer data) {
			if (data != 0) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(data);
			}
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
	    AppLogger.getInstance().log("SplashActivity2 onCreate start");
		super.onCreate(savedInstanceState);
	    // Registered here and unregistered in onDestroy, so unlock events reach only a live
	    // splash.
	    EventBus.getDefault().register(this);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
		    // Drops pending messages so network replies that arrive after destruction never
		    // navigate or open dialogs.
		    handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}


	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}


	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The grant results are not inspected; any reply to this request code continues to
		// handlePressHomeExit.
		if (requestCode == permissionRequestCode) {
		    handlePressHomeExit();
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(AccountUnlockEvent messageEvent) {
		// Unlock events that arrive while the screen is closing are ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
			return;
		}
		if (null != messageEvent && messageEvent.isUnlocked()) {
			// The stored lock and password are cleared before the login check restarts, so the
			// next launch does not open the unlock dialog again.
			new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean("islock", false);
			new PrefsStore(PrefsStore.DEFAULT_NAME).putString("lockpassword", "");
			beginLoginCheck();
		}
	}


	/**
	 * Returns true when parameter JSON is stored under the settings key, and on the first true
	 * result parses it into sysParam. An empty or missing value returns false and leaves sysParam
	 * unchanged.
	 */
	private boolean checkSystemHasCache() {
		AppLogger.getInstance().log("SplashActivity2--checkSystemHasCache");
		Logger.debug("REGISTERTEST","SP_SETTING= " + PrefKeys.SP_SETTING);
		String systemParams = new PrefsStore(PrefKeys.SP_SETTING).getString(ConfigKeys.SettingApi.sysParamUrl, "");
		if (StringUtils.isEmpty(systemParams)) {
			return false;
		} else {
			if (sysParam == null && !StringUtils.isEmpty(systemParams)) {
				sysParam = new Gson().fromJson(systemParams, SysParamBean.class);
			}
		}
		return true;
	}

	/**
	 * Saves the account returned by fetchUserAccount into UserSession, then routes. A missing
	 * userid or usersig returns without routing or posting anything, so the flow stops on the
	 * splash. Null data becomes an error message with code 2 and empty text.
	 */
	private void saveUserInfo(EquipmentInfo data) {
		AppLogger.getInstance().log("paseUserInfo start");
		if (data != null) {
			if (StringUtils.isEmpty(data.userid) || StringUtils.isEmpty(data.usersig)) {
				return;
			}
			UserTracker.getInstance().setUser(this, data.userid);
			UserSession.getInstance().saveUserid(data.userid);
			UserSession.getInstance().savePassword(data.pwd);
			UserSession.getInstance().saveUserSex(data.sex);
			UserSession.getInstance().saveUserSig(data.usersig);
			UserSession.getInstance().saveUserNum(data.usernum);
			UserSession.getInstance().saveSelfHeadpho(data.headpho);
			UserSession.getInstance().saveNickname(data.nickname);
			UserSession.getInstance().saveBirthday(data.birthday);
			UserSession.getInstance().saveArea(data.area);
			UserSession.getInstance().saveCompletedUserinfo(data.haveuserinfo);

           EventReporter.getInstance().signInProfile("",data.usernum);

			// Only the encrypted form of the phone number is stored, using the application key and
			// the shared IV.
			if (!StringUtils.isEmpty(data.phonenumber)) {// 保存加密后的手机号码
				String phonenumberEncrypt = CryptoUtil2.encrypt(data.phonenumber,
							MiChatApplication.phoneCryptKey, AppConstants.CRYPT_IV);
				UserSession.getInstance().saveBindPhonenumber(phonenumberEncrypt);
			}

			// Login mode is normalised: exactly "1" is kept, and anything else, including empty,
			// is saved as "2".
			if (!StringUtils.isEmpty(data.loginmode) && "1".equals(data.loginmode)) {
				UserSession.getInstance().saveUserLoginMode("1");
			} else {
				UserSession.getInstance().saveUserLoginMode("2");
			}

			Logger.info(TAG, "data.is_new_user=" + data.isnewuser);

			// A new user queues the install-tracking task on the startup task manager.
			if (data.isnewuser == 1) { //新用户
				StartupTaskManager.getInstance().addTask(new ShareTraceInstallTask());
			}

			routeAfterLogin(data);
		} else {
			Message message = handler.obtainMessage();
			message.what = MSG_EQUIPMENT_ERROR;//错误情况下获取用户信息
			message.arg1 = 2;
			message.obj = "";
			handler.sendMessage(message);
		}
	}


	/**
	 * 解析text中URL
	 */
	private CharSequence linkifyHtml(final Context context, String text) {
		// Parses the HTML, then lays a clickable span over each link that sends its URL to
		// SchemeRouter and draws it in a fixed blue. Text without links comes back with only its
		// HTML styling.
		Spanned spanned = Html.fromHtml(text);
		SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
		URLSpan[] spans = ssb.getSpans(0, spanned.length(), URLSpan.class);
		for (URLSpan span : spans) {
			applyClickableUrlSpan(context, ssb, span);
		}
		return ssb;
	}

	/**
	 * Shared entry of the login flow, reached after consent, unlock or a permission reply. SDKs
	 * are initialised first. A stored userid plus usersig marks a returning user, who is routed at
	 * once; otherwise the account is fetched from the server. The "isfrist" flag records which
	 * case applied.
	 */
	private void handlePressHomeExit() {
	    MiChatApplication.getInstance().initSdkAfterPrivacy();//隐私同意了再初始化SDK
		if (!TextUtils.isEmpty(UserSession.getInstance().getUserid())
				&& !TextUtils.isEmpty(UserSession.getInstance().getUsersig())) {
			new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean("isfrist", false);
			routeAfterLogin(null);
		} else {
			new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean("isfrist", true);
			fetchUserAccount();
		}
	}


	private void beginLoginCheck() {
		handlePressHomeExit();
	}


	/**
	 * Fast path: a logged-in user with the first-sys-param flag set and a cached parameter set
	 * goes home at once and refreshes parameters in the background without posting MSG_SYS_PARAM.
	 * Otherwise the fetch posts MSG_SYS_PARAM and the handler decides.
	 */
	private void checkLoginState() {
		AppLogger.getInstance().log("SplashActivity2--initSettingParam");
		if (!StringUtils.isEmpty(UserSession.getInstance().getUserid())
				&& !StringUtils.isEmpty(UserSession.getInstance().getUsersig())
				&& UserSession.getInstance().getIsFirstSysParam()
				&& checkSystemHasCache()) {
			navToHome();
			fetchSystemParam(false);
		} else {
			fetchSystemParam(true);
		}
	}

	
	/**
	 * Routing reads stored session values, not data. Sex "0" opens sex choice. A profile flag of
	 * "0" opens registration, prefilled from data when it is given and empty when it is null. Only
	 * a complete profile continues to checkLoginState. Both redirects finish the splash.
	 */
	private void routeAfterLogin(EquipmentInfo data) {
		if (TextUtils.equals(UserSession.getInstance().getUserSex(), "0")) {
			AppLogger.getInstance().log("SplashActivity2--无性别 跳转性别选择");
			IntentNavigator.openChooseSex5(this);
			finish();
		} else if (TextUtils.equals(UserSession.getInstance().getCompletedUserinfo(), "0")) {
			AppLogger.getInstance().log("SplashActivity2--需要完善资料 跳转资料完善页面");
			NewUserInfo newUserInfo = null;
			if (data != null) {
				newUserInfo = new NewUserInfo();
				newUserInfo.sex = data.sex;
				newUserInfo.nickname = data.nickname;
				newUserInfo.birthday = data.birthday;
				newUserInfo.headpho = data.headpho;
				newUserInfo.area = data.area;
			}
			IntentNavigator.startRegisterUser(this, newUserInfo);
			finish();
		} else {
			checkLoginState();
		}
	}


	private void fetchUserAccount() {
		AppLogger.getInstance().log("SplashActivity2--getUserAccount");
		// One Message is taken before the request and sent once by whichever callback fires; a
		// null body is reported as error -3.
		final Message message = handler.obtainMessage();
		accountModel.getUserAccount(new HttpCallback2<EquipmentInfo>() {
			@Override
			public void onSuccess(EquipmentInfo data) {
				AppLogger.getInstance().log("SplashActivity2--getUserAccount--onSuccess");
				if (data != null) {
					message.what = MSG_EQUIPMENT_INFO;
					message.obj = data;
					handler.sendMessage(message);
				} else {
					message.what = MSG_EQUIPMENT_ERROR;
					message.arg1 = -3;
					message.obj = "参数错误";
					handler.sendMessage(message);
				}
			}


			@Override
			public void onFail(int code, String msg) {
				message.what = MSG_EQUIPMENT_ERROR;
				message.arg1 = code;
				message.obj = msg;
				handler.sendMessage(message);
			}
		});
	}


	public void fetchSystemParam(boolean then) {
		AppLogger.getInstance().log("SplashActivity2--getSystemParam");
		// The Message is taken before the request and sent only when then is true, after success
		// or failure alike, so the handler sees one MSG_SYS_PARAM per such call.
		final Message message = handler.obtainMessage();
		message.what = MSG_SYS_PARAM;

		// LaunchTask is queued first. start runs in onFail, and in onSuccess only when data has a
		// config, after SysParamApplyTask is added.
		final StartupTaskManager task = StartupTaskManager.getInstance();
		task.addTask(new LaunchTask());

		systemModel.getSysParam(new HttpCallback2<SysParamBean>() {
			@Override
			public void onSuccess(SysParamBean data) {
				AppLogger.getInstance().log("SplashActivity2--getSystemParam--onSuccess");
				if (data != null && data.config != null) {
					// isappcheck is copied to the application only when it equals "1".
					if ("1".equals(data.config.isappcheck)) {
						MiChatApplication.lastId = data.config.isappcheck;
					}
					task.addTask(new SysParamApplyTask(data)).start();
				}
				if (then) {
					handler.sendMessage(message);
				}
			}


			@Override
			public void onFail(int code, String msg) {
				task.start();
				if (then) {
					handler.sendMessage(message);
				}
			}
		});
	}

	private void fetchPrivacyAlertInfo() {
	    AppLogger.getInstance().log("SplashActivity2--getPrivacyAlertInfo");
		// Stored privacy text is shown at once without a request; it is written only after a
		// successful fetch returns non-empty text.
		String privacy_content = new PrefsStore("common").getString("privacy_content","");
		if (!TextUtils.isEmpty(privacy_content)) {
			showPrivacyAlert(privacy_content);
		} else {
			systemModel.getSysConfigure(new HttpCallback2<SysConfigure>() {
				@Override
				public void onSuccess(SysConfigure data) {
				    AppLogger.getInstance().log("SplashActivity2--getPrivacyAlertInfo--onSuccess");
					if (data != null && !TextUtils.isEmpty(data.protocolPrivacyAlert)) {
						new PrefsStore("common").putString("privacy_content", data.protocolPrivacyAlert);
						Message message = handler.obtainMessage();
						message.what = PRIVACY_CONFIG_INFO;
						message.obj = data.protocolPrivacyAlert;
						handler.sendMessage(message);
					} else {
						// No usable text: the empty message makes the handler count a retry.
						handler.sendEmptyMessage(PRIVACY_CONFIG_INFO);
					}
				}


				@Override
				public void onFail(int code, String msg) {
					handler.sendEmptyMessage(PRIVACY_CONFIG_INFO);
				}
			});
		}
	}

	
	private void showPrivacyAlert(String content) {
		llPrivacyalert.setVisibility(View.VISIBLE);
		// The title is a fixed welcome prefix followed by the app name.
		String welcome = "欢迎使用" +  getResources().getString(R.string.app_name);
		tv_welcome.setText(welcome);
		tv_welcome.getPaint().setFakeBoldText(true);
		tv_content.setText(linkifyHtml(this, content));
		tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		// Consuming long presses blocks the TextView's default long-press handling on the policy
		// text.
		tv_content.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		// Declining closes the splash without saving anything, so the panel shows again on the
		// next launch.
		tv_browse.setText("不同意退出");
		tv_browse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rb_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppLogger.getInstance().log("SplashActivity2--PrivacyAlertInfo--rb_agree");
			    llPrivacyalert.setVisibility(View.GONE);
				// Consent is saved and its time recorded in milliseconds before the login check
				// starts.
				new PrefsStore("common").putBoolean("isagree_privacyalert", true);
				MiChatApplication.privacyAgreeTime = String.valueOf(System.currentTimeMillis());
				proceedToLoginCheck();
			}
		});
	}

	private void proceedToLoginCheck() {
		beginLoginCheck();
	}

	/**
	 * Shows a network-error dialog that cannot be dismissed by back or outside taps. The source
	 * tag picks the retry: "sysparam" re-runs routeAfterLogin and "sysconfigure" reloads the
	 * privacy text. Cancel finishes the splash. Nothing is shown once the activity is finishing or
	 * destroyed.
	 */
	private void showEmptyCacheDialog(final String source) {
		AppLogger.getInstance().log("SplashActivity2--showEnptyCacheDialog--" + source);
		AlertDialog.Builder builder11 = new AlertDialog.Builder(this);
		builder11.setMessage("应用访问需连接网络，请检查您的网络设置或切换网络后再次尝试");
		builder11.setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if ("sysparam".equals(source)) {
					routeAfterLogin(null);
				} else if ("sysconfigure".equals(source)) {
					fetchPrivacyAlertInfo();
				}
			}
		});
		builder11.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder11.setCancelable(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
			return;
		}
		builder11.show();
	}

	/**
	 * Code -1 means errmsg holds embargo JSON, whose message and gotourl drive a support dialog;
	 * both of its buttons finish the splash. Other codes continue with stored credentials if there
	 * are any; otherwise the dialog offers to run fetchUserAccount again and shows the code in its
	 * text.
	 */
	private void handleRegisterResult(int errcode, String errmsg) {
		if (errcode == -1) {
			
			JsonElement obj = new JsonParser().parse(errmsg);
			final EmbargoInfo embargoInfo = new Gson().fromJson(obj, EmbargoInfo.class);


			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(embargoInfo.message);
			builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The support link opens only when a specific messaging app package is
					// installed; otherwise a toast is shown. The splash finishes in both cases.
					if (AppUtils.isAppInstalled(SplashActivity2.this, "com.tencent.mobileqq")) {
						if (embargoInfo != null && !StringUtils.isEmpty(embargoInfo.gotourl)) {
							SchemeRouter.handleUri(embargoInfo.gotourl, SplashActivity2.this);
						}
					} else {
						showShortToast("本机未安装QQ应用");
					}
					finish();
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.setCancelable(false);

			if (!isFinishing()) {
				builder.show();
			}
			
		} else {
			if (!TextUtils.isEmpty(UserSession.getInstance().getUserid())
					&& !TextUtils.isEmpty(UserSession.getInstance().getUsersig())) {
				routeAfterLogin(null);
			} else {
				AlertDialog.Builder builder11 = new AlertDialog.Builder(this);
				builder11.setMessage("应用访问注册失败，请再次尝试 " + errcode);
				builder11.setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						fetchUserAccount();
					}
				});
				builder11.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder11.setCancelable(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
					return;
				}
				builder11.show();
			}
		}
	}


	private void applyClickableUrlSpan(final Context context, SpannableStringBuilder ssb, URLSpan span) {
		final URLSpan finalSpan = span;
		// The new span covers the same range as the original link, so the clickable text matches
		// the HTML anchor text.
		int start = ssb.getSpanStart(span);
		int end = ssb.getSpanEnd(span);
		ClickableSpan cs = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				SchemeRouter.handleUri(finalSpan.getURL(), context);
				Logger.debug("URL-click:" + finalSpan.getURL());
			}


			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setColor(Color.parseColor("#224CFF"));
			}
		};
		ssb.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}


	/**
	 * FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when the launch reuses an existing task; the splash
	 * then finishes and returns true so initView stops.
	 */
	public boolean handlePressHomeExitCheck() {
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			Log.i("callvideo", "splash--pressHomeNoExittaskId" + getTaskId());
			finish();
			return true;
		}
		return false;
	}

	/**
	 * Opens home with the "first" tag and closes the splash so Back does not return here.
	 */
	public void navToHome() {
	    AppLogger.getInstance().log("navToHome start");
		IntentNavigator.openHome(this, "first");
		finish();
	}

}
