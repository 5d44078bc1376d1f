/*
 * Shows a full-screen list of missed calls taken from the shared
 * CallMessageHandler.missCallRecords list and keeps it current while the screen is open. initView
 * copies the shared records into its own list, hands that list to CallMessageHandler.updateRecords
 * and to a MissCallAdapter, and finishes at once when there is nothing to show. A
 * MissCallUpdateEvent from the EventBus rebuilds that same list in place and refreshes the header
 * text. Tapping a row starts a call back, and closing, calling back or destroying the screen
 * clears both the local and the shared records.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallLauncher;
import unnamed.CallMessageHandler;
import unnamed.MissCallAdapter;
import unnamed.MissCallUpdateEvent;
import unnamed.MissCallListener;
import unnamed.PopNotificationManager;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import unnamed.SchemeRouter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MissCallActivity extends MichatBaseActivity implements MissCallListener {
    public String tag = MissCallActivity.class.getSimpleName();
    public ListView listView;
    public TextView tipsTxt;
    public ImageView closeImage;
    public CardView tipsCard;
    public ImageView tipsImage;
    public RelativeLayout closeLayout;
    public MissCallAdapter adapter = null;
    /**
     * Used as a set of distinct non-empty user ids; key and value are always the same id.
     */
    public HashMap<String, String> userIdMap = new HashMap<String, String>();
    /**
     * Sum of getNum over the shared records, recomputed from zero by refreshTips.
     */
    public int totalCount = 0;
    /**
     * Copies of the shared records backing the adapter; the adapter keeps this instance, so the
     * list is only cleared and refilled, never replaced.
     */
    public List<MissCallRecordBean> records = new ArrayList<MissCallRecordBean>();

    @Override
    public int getLayoutResId() {
        return R.layout.miss_call_dialog;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Requests fullscreen and no title bar; requestWindowFeature only takes effect before the
        // content view is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Empties the shared static list as well as the local copy, so a later opening of this screen
     * finds no records and finishes.
     */
    public void clearRecords() {
        if (CallMessageHandler.missCallRecords != null) {
            CallMessageHandler.missCallRecords.clear();
        }
        if (records != null) {
            records.clear();
        }
    }

    @Override
    public void initView() {
        Log.i(tag, "initView");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        listView = (ListView) this.findViewById(R.id.listview_miss_call);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(false);
        tipsTxt = (TextView) findViewById(R.id.txt_miss_call_num_tips);
        // tipsTxt has to be looked up first, because refreshTips writes to it.
        refreshTips();
        closeImage = (ImageView) findViewById(R.id.close);
        tipsCard = (CardView) findViewById(R.id.cv_tips);
        tipsImage = (ImageView) findViewById(R.id.img_tips);
        closeLayout = (RelativeLayout) findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearRecords();
                MissCallActivity.this.finish();
            }
        });

        // The promo card is shown only when both the target link and the image address are set in
        // the common store; tapping the image routes missUrl through SchemeRouter.
        final String missUrl = new PrefsStore("common").getString("MISSCALLURL");
        final String tips = new PrefsStore("common").getString("MISSCALLTIPS");
        if (StringUtils.isEmpty(missUrl) || StringUtils.isEmpty(tips)) {
            tipsCard.setVisibility(View.GONE);
        } else {
            tipsCard.setVisibility(View.VISIBLE);
            // Loads the image from the tips value, skipping the memory cache but caching on disk.
            Glide.with(this)
                    .load(tips)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(tipsImage);
            tipsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SchemeRouter.handleUri(missUrl, MissCallActivity.this);
                }
            });
        }
        // Each shared record is copied field by field into a new bean, so the local list holds its
        // own objects; with no shared records the activity finishes immediately.
        if (CallMessageHandler.missCallRecords != null && !CallMessageHandler.missCallRecords.isEmpty()) {
            for (int i = 0; i < CallMessageHandler.missCallRecords.size(); i++) {
                MissCallRecordBean record = new MissCallRecordBean();
                record.setUserId(CallMessageHandler.missCallRecords.get(i).getUserId());
                record.setCallType(CallMessageHandler.missCallRecords.get(i).getCallType());
                record.setTime(CallMessageHandler.missCallRecords.get(i).getTime());
                record.setNum(CallMessageHandler.missCallRecords.get(i).getNum());
                record.setHeadpho(CallMessageHandler.missCallRecords.get(i).getHeadpho());
                record.setNickname(CallMessageHandler.missCallRecords.get(i).getNickname());
                records.add(record);
            }
            CallMessageHandler.updateRecords(records);
            adapter = new MissCallAdapter(MissCallActivity.this, records, MissCallActivity.this);
            listView.setAdapter(adapter);
        } else {
            this.finish();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The size guard keeps a tap that arrives after clearRecords from indexing an
                // empty list.
                if (records != null && records.size() > 0) {
                    MissCallActivity.this.onMissCallClick(records.get(position));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the pop notification manager to 8 while this screen is alive; onDestroy sets it
        // back to 0.
        PopNotificationManager.getInstance().setShowNotification(8);
    }

    @Override
    public void onDestroy() {
        Log.i(tag, "onDestroy");
        // Unregisters from the EventBus, clears both record lists and restores the notification
        // setting to 0 before the base teardown.
        EventBus.getDefault().unregister(this);
        clearRecords();
        PopNotificationManager.getInstance().setShowNotification(0);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(tag, "onNewIntent");
        // Stores the new intent so later getIntent calls return it; the list is not rebuilt from
        // it.
        setIntent(intent);
    }

    @Override
    public void onMissCallClick(MissCallRecordBean bean) {
        // Starts a call of the record's call type to its user with the source tag misscall and
        // empty extras, then clears every record and closes.
        CallLauncher.startCallSimple(this, bean.getCallType(), bean.getUserId(), "misscall", "", "", "");
        clearRecords();
        this.finish();
    }

    /**
     * Recomputes totalCount and the distinct-id set from the shared list, then picks the header
     * text by the session's sex value. For "2" the count shown is the number of records, otherwise
     * the number of distinct user ids; for records A(num 2), A(num 1), B(num 1) that is 3 versus
     * 2, and totalCount becomes 4.
     */
    public void refreshTips() {
        totalCount = 0;
        userIdMap.clear();
        if (CallMessageHandler.missCallRecords != null) {
            for (int i = 0; i < CallMessageHandler.missCallRecords.size(); i++) {
                totalCount += CallMessageHandler.missCallRecords.get(i).getNum();
                String userId = CallMessageHandler.missCallRecords.get(i).userId;
                if (!TextUtils.isEmpty(userId) && !userIdMap.containsKey(userId)) {
                    userIdMap.put(userId, userId);
                }
            }
        }
        if ("2".equals(UserSession.getInstance().getUserSex())) {

            String tipsFormat = this.getResources().getString(R.string.miss_call_tips);
            tipsTxt.setText(String.format(tipsFormat, CallMessageHandler.missCallRecords.size()));
        } else {
            String tipsFormat = this.getResources().getString(R.string.miss_call_tips_forman);
            tipsTxt.setText(String.format(tipsFormat, userIdMap.size()));
        }
    }

    /**
     * Delivered on the main thread, so it can update the adapter and the header view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MissCallUpdateEvent iMMessage) {
        try {
            if (isFinishing() || isDestroyed())
                return;
            // A null or empty shared list leaves the current rows unchanged rather than clearing
            // them.
            if (CallMessageHandler.missCallRecords == null)
                return;
            if (CallMessageHandler.missCallRecords.isEmpty())
                return;
            // Builds the copies in a temporary list first, then clears and refills records in
            // place so the adapter's reference still points at the updated contents.
            List<MissCallRecordBean> updated = new ArrayList<MissCallRecordBean>();
            for (int i = 0; i < CallMessageHandler.missCallRecords.size(); i++) {
                MissCallRecordBean record = new MissCallRecordBean();
                record.setUserId(CallMessageHandler.missCallRecords.get(i).getUserId());
                record.setCallType(CallMessageHandler.missCallRecords.get(i).getCallType());
                record.setTime(CallMessageHandler.missCallRecords.get(i).getTime());
                record.setNum(CallMessageHandler.missCallRecords.get(i).getNum());
                record.setNickname(CallMessageHandler.missCallRecords.get(i).getNickname());
                record.setHeadpho(CallMessageHandler.missCallRecords.get(i).getHeadpho());
                updated.add(record);
            }
            records.clear();
            records.addAll(updated);
            CallMessageHandler.updateRecords(records);
            Log.i(tag, "onEventBus size = " + CallMessageHandler.missCallRecords.size());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshTips();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
