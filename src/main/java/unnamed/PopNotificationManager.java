/*
 * Keeps one process-wide queue of pop-up notifications and shows them according to scene,
 * foreground state and what is already showing. addNotification and checkNotificationList hand the
 * work to the "PopNotification" named pool, where processNotificationQueue deduplicates, sorts and
 * walks the queue, passing each chosen entry to showNotificationEntity, which dispatches by type
 * to pages, dialogs or EventBus events. currentShowType changes through setShowNotification, so
 * the showing side must call it with the type on show and with 0 on close; a 0 call rechecks the
 * queue. setCurrTab and setVisible also trigger rechecks, and each add, show and finish is
 * reported to the server through sendNotificationAction.
 */
package unnamed;

import bolts.Task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.collect.dialog.WithGirlInviteDialog;
import com.mm.michat.common.activity.UserDisabledActivity;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.ui.activity.ChooseSexActivity5;
import com.mm.michat.login.ui.activity.LoginActivity2;
import com.mm.michat.login.ui.activity.RegisterUserActivity5;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class PopNotificationManager {
    // 单例类 (使用双重锁校验)
    private static volatile PopNotificationManager instance;
    /**
     * 0 means no pop-up is showing; type 1 is the user-disabled notice, and while it is current
     * processNotificationQueue shows nothing else. Written by setShowNotification in this class.
     */
    public int currentShowType = 0;      // 当前唯一的弹窗展示类型 PopNotificationEntity
    /**
     * Visibility flag set by setVisible; tab-scoped entries are shown only while it is true.
     */
    public boolean visible;
    // 状态控制
    public int lastShowType =0; // 上一个弹窗展示类型 PopNotificationEntity
    /**
     * Last non-empty tab passed to setCurrTab; an entry whose scene string contains it can be
     * shown while visible is true.
     */
    public String currentTab     ="";//当前TAB
    /**
     * Action codes sent with the notification type to reportPopOperation by
     * sendNotificationAction.
     */
    public static final String ACTION_ADD = "1";
    public static final String ACTION_SHOW = "2";
    public static final String ACTION_FINISH = "3";
    public static final String ACTION_RESET = "4";
    
    /**
     * Pending entries, re-sorted by PopNotificationEntity's own ordering after each add attempt.
     * Copy-on-write, so the for-each in processNotificationQueue iterates a snapshot and can
     * remove entries mid-loop without ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<PopNotificationEntity> queue = new CopyOnWriteArrayList<>();

    private PopNotificationManager() {
    }

    /**
     * Double-checked locking; the volatile field keeps a partly built instance from being seen by
     * another thread.
     */
    public static PopNotificationManager getInstance() {
        if (instance == null) {
            synchronized (PopNotificationManager.class) {
                if (instance == null) {
                    instance = new PopNotificationManager();
                }
            }
        }
        return instance;
    }
    /**
     * 通知弹框采用  单例 队列模式  当前只显示一个弹框
     * --------------------------------------------每次入队列
     * --------------------------------------------需要检查队列是否有 同类型的 弹框
     * --------------------------------------------如有 则不再添加
     * 更新当前展示弹窗类型 更新上一个展示弹窗类型
     *     类似于 显示（）｛
     *      上次展示=当前展示
     *      当前展示=。。。
     *     ｝
     *     结束（）｛
     *       当前展示类型=上次展示类型
     *       上次展示类型=无
     *     ｝
     * 判断当前应用是否在前台  如果没有 只添加队列 判断循环也不进入
     */
    
    /**
     *  添加通知到全局单例通知队列
     */
    public void addNotification(final PopNotificationEntity entity) {
        Logger.error("addNotification popNotificationEntity= "+entity.getNotiFicationType());
        // While MiChatApplication.lastId equals "1" the entry is dropped and nothing is reported.
        if (TextUtils.equals(MiChatApplication.lastId, "1")) return;
        // The add is reported before the entry reaches the queue, so it is reported even when
        // processNotificationQueue then discards it as a duplicate or for an empty scene.
        sendNotificationAction(entity.getNotiFicationType(), ACTION_ADD);
        // Queue changes and display decisions run on the named pool, not on the caller's thread.
        ThreadPool.getNamedPool("PopNotification").execute(new Runnable() {
            @Override
            public void run() {
                processNotificationQueue(entity);
            }
        });
    }
    /**
     *  检查当前队列是否有对象 如果有 则检查类型是否有需要弹出 弹出后没有则终止
     */
    public void checkNotificationList() {
        Logger.error("checkNotificationList popNotificationEntity");
        // The empty check runs on the caller's thread; the null entity passed below makes
        // processNotificationQueue skip enqueueing and only walk the queue.
        if (queue.isEmpty()) {
            Logger.error("数组为空返回");
            return;
        }
        // 检查 弹框通知 堆栈数据
        ThreadPool.getNamedPool("PopNotification").execute(new Runnable() {
            @Override
            public void run() {
                processNotificationQueue(null);
            }
        });
       
    }
    public void processNotificationQueue(final PopNotificationEntity entity){
        
        Logger.error("notificationMsg threadName= "+ Thread.currentThread().getName());
        Logger.error("notificationMsg");
        if (entity != null){
            // An entry without a scene can never match any display rule below, so it is not
            // queued.
            if (TextUtils.isEmpty(entity.getNotiFicationScen())) {
                Logger.error("弹出场景为空 不入队列  没办法弹出");
            } else if (entity.getNotiFicationType() == 18){
                Logger.error("TYPE_COMMON 直接入队列");
                queue.add(entity);
            } else {
                Logger.error("notificationMsg 当前队列大小= " + queue.size());
                boolean isContainer = false;
                // A second waiting entry of the same type is rejected. The currentShowType
                // comparison sits inside the loop, so it only rejects when the queue already holds
                // at least one entry; with an empty queue an entry of the showing type is added.
                for (int i = 0; i < queue.size(); i++) {
                    PopNotificationEntity pop = queue.get(i);
                    if (pop.getNotiFicationType() == entity.getNotiFicationType()) {
                        isContainer = true;
                        Logger.error("重复叠积缓存的弹窗= " + pop.toString());
                        Logger.error("最新的一个同样式弹窗= " + entity.toString());
                        break;
                    } else if (currentShowType == entity.getNotiFicationType()) {
                        isContainer = true;
                        Logger.error("当前展示类型和新增一致  不添加= " + pop.toString());
                        Logger.error("当前展示类型和新增一致  不添加= " + entity.toString());
                        break;
                    }
                }
                if (!isContainer) {
                    Logger.error("不包含 添加进入队列= ");
                    queue.add(entity);
                }
            }
            Logger.error("数组排序");
            // Sorting a copy and swapping it back keeps the queue in PopNotificationEntity's
            // comparison order; this runs even when the new entry was rejected.
            List<PopNotificationEntity> tempList = new ArrayList<>(queue);
            Collections.sort(tempList);
            queue.clear();
            queue.addAll(tempList);
        }
        // 循环检查数组  获取可以展示的弹窗信息
        String topActivityName = AppUtils.getTopActivity(MiChatApplication.getInstance());
        // While one of these splash, login, sex-choice or registration screens is on top nothing
        // is shown and the queue waits for the next trigger.
        if (TextUtils.equals(topActivityName, SplashActivity2.class.getSimpleName())
                || TextUtils.equals(topActivityName, ChooseSexActivity5.class.getSimpleName())
                || TextUtils.equals(topActivityName, LoginActivity2.class.getSimpleName())
                || TextUtils.equals(topActivityName, ShanYanOneKeyActivity.class.getSimpleName())
                || TextUtils.equals(topActivityName, RegisterUserActivity5.class.getSimpleName())) {
            Logger.error(topActivityName + "----注册页面 闪屏页面 登录页面 选择性别页面  不弹弹窗  只做入队列 下次触发 在弹出");
        } else {
            // 如果 当前应用 不在前台、则直接返回 只做入队列
            if (!AppStateManager.getInstance().isForeground()) {
                Logger.error("应用不在前台 不弹出弹窗");
                return;
            }
            //循环检查 如果 当前正在展示 则按照规则 检查当前显示的 弹框 是否可以覆盖
            Logger.error("循环检查数组 size = " + queue.size());
            // showNotificationEntity does not change currentShowType, so the value read in this
            // loop stays the same for the whole pass unless another thread calls
            // setShowNotification.
            for (PopNotificationEntity pop : queue) {
                Logger.error("检查弹窗类型   pop_type= " + pop.getNotiFicationType());
                // Type 1 is handled whatever is showing: it is shown unless UserDisabledActivity
                // is already on the stack, then removed, and the pass ends. Entries sorted ahead
                // of it are handled first.
                if (pop.getNotiFicationType() == 1) {
                    Logger.error("禁用消息   可以直接弹出 不需要等待");
                    if (!ActivityStack.getInstance().hasActivity(UserDisabledActivity.class.getName())) {
                        Logger.error("已经弹出就不在重复弹出");
                        showNotificationEntity(pop);
                    }
                    Logger.error("移除该弹窗 并结束循环");
                    queue.remove(pop);
                    break;
                }
                // Something is showing: if it is type 1 the pass stops; otherwise each coverable
                // entry is shown and removed and the loop goes on, so several can appear in one
                // pass.
                if (currentShowType != 0) {
                    Logger.error("当前有弹窗显示中= " + currentShowType);
                    if (currentShowType != 1) {
                        if (pop.isCanCover()) {
                            Logger.error("弹窗可覆盖  覆盖上去");
                            showNotificationEntity(pop);
                            queue.remove(pop);
                        }
                    } else {
                        Logger.error("禁用弹窗展示中 直接终止循环");
                        break;
                    }
                } else {
                    String topActivityName2 = AppUtils.getTopActivity(MiChatApplication.getInstance());
                    Logger.error("当前没有弹窗显示  直接展示  topActivityName= " + topActivityName2);
                    // Scene "ALL" matches any screen; after one is shown the break at the end of
                    // this branch ends the pass.
                    if (TextUtils.equals(pop.getNotiFicationScen(), "ALL")) {
                        // Type 8 waits while a call, a push stream, a mic link or a recording is
                        // active; continue leaves it queued for a later pass.
                        if (pop.getNotiFicationType() == 8 &&
                                (MiChatApplication.callStatus != 0
                                        || ZegoPublisher.isPushing
                                        || BaseLiveActivityK1.isUserOnMic
                                        || BaseLiveActivityK1.isGirlOnMic
                                        || LiveConstants.isRecording)) {
                            Logger.error("通话中/坐等中/连麦中/直播中/ 场景不出现  跳过 下一个循环  等下次弹出 ");
                            continue;
                        }
                        //场景为ALL 直接显示弹窗
                        showNotificationEntity(pop);
                        queue.remove(pop);
                    } else if (!TextUtils.isEmpty(pop.getNotiFicationScen()) && !TextUtils.isEmpty(currentTab)
                            && pop.getNotiFicationScen().contains(currentTab) && visible) {
                        Logger.error("只在HomeActivity展示弹窗和当前页面契合 可以弹出==currTab= " + currentTab + " isVisible= " + visible);
                        showNotificationEntity(pop);
                        queue.remove(pop);
                    } else if (TextUtils.equals(topActivityName2, pop.getNotiFicationScen())) {
                        //只在需要 展示的页面弹出  不需要展示的页面不弹出  可以同时存在
                        Logger.error("需求场景和当前顶部页面 可以弹出==" +
                                "pop.getNotiFicationScen()= " + pop.getNotiFicationScen() +
                                " topActivityName= " + topActivityName2);
                        showNotificationEntity(pop);
                        queue.remove(pop);
                        continue;
                    } else {
                        Logger.error("没有匹配的 接着循环 当前场景=" + currentTab);
                        Logger.error("没有匹配的 接着循环 isVisible=" + visible);
                        Logger.error("没有匹配的 接着循环 需要的场景=" + pop.getNotiFicationScen());
                        continue;
                    }
                    break;
                }
            }
            Logger.error("队列循环结束");
        }
    }
    public void showCallNotificationDialog(PopNotificationEntity entity) {
        Logger.error("popCallNotificationDialog");
        CommonHintBean m= entity.getCommonHintBean();
        // Only hints with a positive callId are forwarded as a CallSystemTipsBean event.
        if (m!= null&& m.callId> 0) {
            EventBus.getDefault().post(new CallSystemTipsBean(m));
        }
    }
    public void showCheckHeadDialog() {
        Logger.error("popCheckHeadDialog");
        EventBus.getDefault().post(new CheckHeadEvent());
    }
    /**
     *  通用弹窗
     */
    public void showCommonDialog(PopNotificationEntity entity) {
        // A positiveName of "申请主播" opens the hint through ActivityLauncher, any other value
        // through IntentNavigator. Exceptions are swallowed, so a failure leaves the entry already
        // removed from the queue with nothing shown.
        try {
            Logger.error("popCommonDialog");
            CommonHintBean m= entity.getCommonHintBean();
            if (m!= null){
                Context context = ActivityStack.getInstance().getTopActivity();
                if (TextUtils.equals("申请主播", m.positiveName)) {
                    ActivityLauncher.showCommonHint(context, m);
                }else {
                    IntentNavigator.showCommonHint(context, m);
                }
            }
        } catch (Exception e) {
        }
        
    }
    public void showCommonHintDialog(PopNotificationEntity entity) {
        try {
            Logger.error("popCommonDialog");
            CommonHintBean m= entity.getCommonHintBean();
            if (m!= null){
                Context context = ActivityStack.getInstance().getTopActivity();
                // Type 1 path: opens the user-disabled page on the top activity with the hint
                // bean; exceptions are swallowed as in showCommonDialog.
                IntentNavigator.showUserDisabled(context, m);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     *  光荣榜
     */
    public void showHonorDialog(PopNotificationEntity entity) {
        Logger.error("popHonorlightedDialog");
        IntentNavigator.showHonorDialog(ActivityStack.getInstance().getTopActivity(), entity.getShowHonorLightBean());
    }
    /**
     *  没有权限 需要弹出权限详细解释
     */
    public void showNotPermissionDialog() {
        Logger.error("popNotPermissionDialog");
        EventBus.getDefault().post(new NotPermissionEvent());
    }
    
    public void showRecommendDialog(PopNotificationEntity entity) {
        Logger.error("popRecommendDialog");
        RandSendUserBean dataJSON= entity.getRandSendUserBean();
        // Needs at least three users; e.g. a bean with two users is not shown and an analytics
        // event is reported instead.
        if (dataJSON!= null&& dataJSON.data!= null&& dataJSON.data.size() >= 3) {
            IntentNavigator.startRandSendUser(ActivityStack.getInstance().getTopActivity(), dataJSON);
        } else {
            EventReporter.getInstance().onEvent("umeng_recommendfailed", "请求成功但是data数据为空或者size不足");
        }
    }
    public void showRecomSearchDialog(PopNotificationEntity entity) {
        Logger.error("popRecomsearchDialog");
        // Nothing is posted when the entity carries no search list.
        if (entity.getSearchList() != null) {
            EventBus.getDefault().post(new RecomSearchEvent(entity.getSearchList()));
        }
    }
    public void showTrendsDialog(PopNotificationEntity entity) {
        Logger.error("popThendDialog");
        // Nothing is posted when the entity carries no trends payload.
        if (entity.getSendTrendsDialog() != null) {
            EventBus.getDefault().post(new SendTrendsEvent(entity.getSendTrendsDialog()));
        }
    }
    
    public void showYoungDialog() {
        Logger.error("popYoungDialog");
        EventBus.getDefault().post(new YoungModeEvent("3"));
    }
    
    private void showUpgradeDialog(PopNotificationEntity entity) {
        Logger.error("popUpGradeDialog");
        Upgrade dataJSON= entity.getUpgrade();
        final Upgrade upgrade= dataJSON;
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        final Activity activity= currentActivity;
        // Runs on Task.UI_THREAD_EXECUTOR because the caller is on the PopNotification pool thread. The
        // activity is captured before the switch.
        Task.call(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                HomeHelper.getInstance().showUpgradeDialog(upgrade, activity);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        
    }
    /**
     *  未接来电弹窗
     */
    private void showMisscallDialog() {
        Logger.error("popMisscallDialog");
        IntentNavigator.openMissCall();
    }
    /**
     *  打开快速匹配页面
     */
    private void showMatchDialog() {
        Logger.error("popMatchDialog");
        SchemeRouter.handleUri("in://quick_speed", ActivityStack.getInstance().getTopActivity());
    }
    /**
     *  匹配成功 邀请弹出
     */
    private void showMatchInviteDialog(PopNotificationEntity entity) {
        Logger.error("popMatchInviteDialog");
        // The top activity must be an AppCompatActivity; the cast throws otherwise.
        FragmentManager fm = ((AppCompatActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager();
        LiveListInfo liveListInfo= entity.getLiveListInfo();
        String matchType= entity.getMatchType();
        String payInfo= entity.getPayInfo();
        // matchType "2" uses the with-girl invite dialog and any other value, null included, the
        // love invite dialog; both listeners act the same way.
        if ("2".equals(matchType)) {
            LiveRoomUtils.showInviteWithGirl(fm,
                    liveListInfo, new WithGirlInviteDialog.InviteListener() {
                @Override
                public void onInviteClick(WithGirlInviteDialog dialog, boolean isFree) {
                    // A paid click with payInfo routes payInfo as a scheme URI; a free click, or
                    // no payInfo, closes the dialog and enters the room.
                    if (!TextUtils.isEmpty(payInfo) &&
                            !isFree) {
                        SchemeRouter.handleUri(payInfo, MiChatApplication.getInstance().getBaseContext());
                    } else {
                        // If dismissAllowingStateLoss throws, dismissDialog is tried, and a second
                        // failure is ignored.
                        try {
                            dialog.dismissAllowingStateLoss();
                        } catch (Exception e) {
                            try {
                                dialog.dismissDialog();
                            } catch (Exception ex) {
                            }
                        }
                        LiveRoomUtils.liveStatusCode= "1";
                        // The room is entered from whatever activity is on top at click time, not
                        // the one captured when the dialog opened.
                        LiveRoomNavigator.enterLiveRoom(
                                (AppCompatActivity) ActivityStack.getInstance().getTopActivity()
                                , liveListInfo, false);
                        WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();
                        // After the room is entered, a ZegoLiveActivity that is still the
                        // application's current activity is finished; a null or cleared reference
                        // fails the instanceof check.
                        if (null != currentActivity && currentActivity.get() instanceof ZegoLiveActivity) {
                            currentActivity.get().finish();
                        }
                    }
                }
            });
        } else {
            LiveRoomUtils.showInviteLoveDialog(fm,
                    liveListInfo, new InviteLoveDialog.InviteListener() {
                        @Override
                        public void onInviteClick(InviteLoveDialog dialog, boolean isFree) {
                            if (!TextUtils.isEmpty(payInfo) &&
                                    !isFree) {
                                SchemeRouter.handleUri(
                                        payInfo,
                                        MiChatApplication.getInstance().getBaseContext());
                            } else {
                                // Same close-then-enter sequence as the with-girl branch, with
                                // dismiss as the fallback.
                                try {
                                    dialog.dismissAllowingStateLoss();
                                } catch (Exception e) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception ex) {
                                    }
                                }
                                LiveRoomUtils.liveStatusCode= "1";
                                LiveRoomNavigator.enterLiveRoom(
                                        (AppCompatActivity) ActivityStack.getInstance().getTopActivity()
                                        , liveListInfo, false);

                                WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();
                                if (null != currentActivity && currentActivity.get() instanceof ZegoLiveActivity) {
                                    currentActivity.get().finish();
                                }
                            }
                        }
                    });
        }
          
      
    }
    /**
     *  更新当前展示弹窗类型 更新上一个展示弹窗类型
     *     类似于 显示（）｛
     *      上次展示=当前展示
     *      当前展示=。。。
     *     ｝
     *     结束（）｛
     *       当前展示类型=上次展示类型
     *       上次展示类型=无
     *     ｝
     */
    public void setShowNotification(int type){
        // 0 means the showing pop-up closed: FINISH is reported for it, the previous type is
        // restored, the history is cleared and the queue is rechecked. One level is kept: show 7
        // then show 2 leaves current 2 and last 7; closing gives current 7 and last 0; closing
        // again gives 0 and 0.
        if(type == 0){
            Logger.error("结束弹窗，检查下一个弹窗");
            sendNotificationAction(currentShowType, ACTION_FINISH);
            currentShowType = lastShowType;
            lastShowType = type;
            checkNotificationList();
        }else {
            Logger.error("新弹出弹窗");
            // Any non-zero type becomes current, the old current becomes last and SHOW is
            // reported; no recheck is started here.
            lastShowType = currentShowType;
            currentShowType = type;
            sendNotificationAction(type, ACTION_SHOW);
        }
        Logger.error("newShowNotification= "+type);
        Logger.error("currShowNotification= "+currentShowType);
        Logger.error("lastShowNotification= "+lastShowType);
    }
    public void setCurrTab(String newCurrTab){
        Logger.error("setCurrTab currTab="+currentTab);
        Logger.error("setCurrTab newCurrTab="+newCurrTab);
        // A tab change queues a recheck on the pool before currentTab is updated below, and an
        // empty new tab never replaces the stored one.
        if (!TextUtils.equals(currentTab, newCurrTab)) {
            Logger.error("setCurrTab checkNotificationList");
            checkNotificationList();
        }
        if (!TextUtils.isEmpty(newCurrTab)) {
            currentTab = newCurrTab;
        }
    }
    /**
     *  多次可见不可见
     * @param isVisible
     */
    public void setVisible(boolean isVisible){
        Logger.error("setVisible " + isVisible);
        // Becoming visible queues a recheck; visible is stored after that, and becoming invisible
        // triggers nothing.
        if (isVisible) {
            checkNotificationList();
        }
        visible = isVisible;
    }
    
    
    /**
     * 根据弹窗类型分发展示
     */
    public void showNotificationEntity(PopNotificationEntity entity) {
        // Types 2, 3, 4, 5, 12, 18 and any unlisted type open the common hint, and the others map
        // to their own methods. Nothing here touches the queue or currentShowType.
        int notiFicationType = entity.getNotiFicationType();
        Logger.error("showNotificationEntity  = " + notiFicationType);
        if (notiFicationType == 1) {
                showCommonHintDialog(entity);
        }else if (notiFicationType == 2) {
                showCommonDialog(entity);
        }else if (notiFicationType == 18 || notiFicationType == 3 || notiFicationType == 4
                || notiFicationType == 5 || notiFicationType == 12) {
                showCommonDialog(entity);
        }else if (notiFicationType == 7) {
                showRecommendDialog(entity);
        }else if (notiFicationType == 6) {
                showUpgradeDialog(entity);
        }else if (notiFicationType == 8) {
                showMisscallDialog();
        }else if (notiFicationType == 9) {
                showYoungDialog();
        }else if (notiFicationType == 10) {
                showMatchDialog();
        }else if (notiFicationType == 11) {
                showMatchInviteDialog(entity);
        }else if (notiFicationType == 13) {
                showRecomSearchDialog(entity);
        }else if (notiFicationType == 14) {
                showTrendsDialog(entity);
        }else if (notiFicationType == 15) {
                showNotPermissionDialog();
        }else if (notiFicationType == 16) {
                showHonorDialog(entity);
        }else if (notiFicationType == 17) {
                showCheckHeadDialog();
        }else if (notiFicationType == 19) {
            showCallNotificationDialog(entity);
        }else {
            showCommonDialog(entity);
        }
    }
    
    public void sendNotificationAction(int entity,String action) {
        // A new ApiClient is built per call; the int parameter is the notification type, sent as a
        // string with one of the ACTION_ codes.
        ApiClient apiClient = new ApiClient();
        apiClient.reportPopOperation( String.valueOf(entity),action);
    }
    
}
