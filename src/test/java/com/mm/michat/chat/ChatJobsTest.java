package com.mm.michat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.mitera.lvzhou.activity.LvzhouChatActivity;
import com.mm.michat.AppTestBase;
import com.mm.michat.R;
import com.mm.michat.Screens;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.entity.ChatMessageBuilder;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.ui.activity.DatingSessionListActivity;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;
import com.mm.michat.chat.ui.activity.MyLocationActivity;
import com.mm.michat.chat.ui.activity.SeeLocationActivity;
import com.mm.michat.chat.ui.dialog.SpeedDatingDialog;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.common.activity.CommonHintActivity;
import com.mm.michat.common.activity.CommonSystemDialog;
import com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity2;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.MissCallActivity;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragment2;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.LoginActivity2;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivityForCallTask;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.videochat.ui.LiveVideoChatFragment;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import unnamed.CallRouter;
import unnamed.CallMessageHandler;
import unnamed.ChatRecord;
import unnamed.ChatMessageCallbacks;
import unnamed.ChatNavigator;
import unnamed.ChatNotificationReceiver;
import unnamed.LiveTakeTwoAudienceAdapter;
import unnamed.SpeedDatingPopTip;
import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.ApiClient;
import unnamed.HeaderInterceptor;
import unnamed.HomeHelper;
import unnamed.SysParamApplyTask;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.LaunchTask;
import unnamed.MatchApi;
import unnamed.MessageSendQueue;
import unnamed.MessageType;
import unnamed.MsgStatus;
import unnamed.SchemeRouter;
import unnamed.PlayerManager;
import unnamed.ProgressResponseBody;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.UserApi;
import unnamed.VoiceDownloadCallback;
import unnamed.VoiceDownloader;
import unnamed.ZegoPublisher;
import unnamed.UserApiClient;

/**
 * The jobs as the app runs them: a message from another user
 * listed in the messages tab, and the row pinned; the one-to-one chat opened with ChatNavigator (as
 * the profile, the conversation list and pushes open it), a text typed and sent there and one
 * received there, the small games, videos, a place received there and tapped; the speed-dating list
 * opened from its in:// link; a video call placed from the chat's keyboard, which asks the server to
 * start the call and opens the call screen for the room the server gave, and in its last minute
 * offers the quick top-up (48); a call invite from the peer, which opens the incoming call screen;
 * the random match call, billed and ended; the video-chat waiting room (34); a popup notice from
 * the system secretary (29); with the rules they rest on (no chat with yourself, no call without
 * the money for its first minute, one call at a time, no call while logged out).
 */
public class ChatJobsTest extends AppTestBase {

    private JsonObject me;

    private static JsonObject newUser(String nickname, String sex, String money, String videoPrice) {
        Map<String, String> fields = new HashMap<>();
        fields.put("sex", sex);
        fields.put("nickname", nickname);
        fields.put("age", "26");
        fields.put("money", money);
        fields.put("videoprice", videoPrice);
        return server.store.newUser(fields);
    }

    @Before
    public void signIn() {
        me = newUser("测试用户", "1", "100", "0");
        UserSession s = UserSession.getInstance();
        s.saveUserid(me.get("userid").getAsString());
        s.savePassword(me.get("password").getAsString());
        s.saveUserSig(me.get("usersig").getAsString());
        s.saveUserSex("1");
        s.saveNickname("测试用户");
        s.saveUserLoginMode("2");
        s.saveCompletedUserinfo("1");
        MiChatApplication.callStatus = 0;
        // the IM account of this user, signed in as the app's start does it (LaunchTask)
        new LaunchTask().run();
        await("IM login", () -> s.getUserid().equals(V2TIMManager.getInstance().getLoginUser()));
        // the conversation list the app keeps starts empty for this user, not with the last test's
        unnamed.ConversationManager.getInstance().clearConversations();
    }

    @After
    public void noCallLeft() {
        ShadowChoreographer.setPaused(false);
        MiChatApplication.callStatus = 0;
    }

    /** Forgets the screens started so far, so the next one looked at is the one a step starts. */
    private static void forgetStarted() {
        Application app = RuntimeEnvironment.getApplication();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
    }

    private static <T> HttpCallback2<T> ignored() {
        return new HttpCallback2<T>() {
            @Override
            public void onSuccess(T data) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        };
    }

    /** The text of the toast shown last (the app's toasts show their text in their own view). */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.toastText);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static MiChatActivity openChat(JsonObject peer) {
        Application app = RuntimeEnvironment.getApplication();
        forgetStarted();
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = peer.get("userid").getAsString();
        param.nickname = peer.get("nickname").getAsString();
        ChatNavigator.openChat(app, param, "test");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MiChatActivity.class.getName(), intent.getComponent().getClassName());
        return launch(MiChatActivity.class, intent);
    }

    @Test
    public void textSentInTheChatIsListedAndReachesThePeer() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        assertTrue(Screens.visibleTexts(chat).contains("晚晴"));

        chat.ekBar.getEtChat().setText("周末有空一起喝咖啡吗");
        chat.ekBar.getBtnSend().performClick();
        assertEquals("", chat.ekBar.getEtChat().getText().toString());
        await("message listed", () -> chat.msg_listview.getAdapter() != null
                && chat.msg_listview.getAdapter().getItemCount() == 1);
        // two gifts from the chat's gift panel, 玫瑰 (10) and 爱心 (52): each paid, listed on both
        // sides, and the panel shows the balance left
        tap(chat.ekBar.btn_sendgifts);
        await("gifts", () -> chat.giftsViewPager.viewPager.getChildCount() > 0);
        assertEquals("聊币: 100", chat.giftsViewPager.moneyText.getText().toString());
        String[] left = {"90", "38"};
        for (int n = 0; n < 2; n++) {
            GridView grid = (GridView) chat.giftsViewPager.viewPager.getChildAt(0);
            grid.performItemClick(grid.getChildAt(n), n, grid.getItemIdAtPosition(n));
            ShadowLooper.idleMainLooper();
            tap(((ChooseGiftCountDialog) chat.getSupportFragmentManager().findFragmentByTag("ChooseGiftCountDialog"))
                    .getView().findViewById(R.id.rb_commitsend));
            int rows = n + 2;
            await("gift listed", () -> chat.msg_listview.getAdapter().getItemCount() == rows);
            assertEquals(left[n], server.store.user(me.get("userid").getAsString()).get("money").getAsString());
            assertTrue(chat.giftsViewPager.moneyText.isShown());
            assertEquals("聊币: " + left[n], chat.giftsViewPager.moneyText.getText().toString());
        }
        // 猜拳 from the + panel, and the 骰子 she plays, are listed too
        tap(chat.ekBar.btnPlus);
        View game = textView(chat, "猜拳");
        while (!(game.getParent() instanceof GridView)) game = (View) game.getParent();
        tap(game);
        await("game listed", () -> chat.msg_listview.getAdapter().getItemCount() == 4);
        V2TIMManager.getMessageManager().sendMessageAs(peer.get("userid").getAsString(),
                ChatMessageBuilder.buildCustomGameMessage("touzi", "4").getMessage(), me.get("userid").getAsString(), null);
        await("her game listed", () -> chat.msg_listview.getAdapter().getItemCount() == 5);
        // two clips chosen from 本地视频 (the server's + menu): each uploaded, then listed once as sent
        GridView menu = chat.findViewById(R.id.gv_functions);
        await("server menu", () -> menu.getAdapter().getCount() == 9);
        ChatMessageCallbacks<ChatRecord> rows = (ChatMessageCallbacks<ChatRecord>) chat.msg_listview.getAdapter();
        for (int n = 1; n <= 2; n++) {
            View local = textView(chat, "本地视频");
            while (!(local.getParent() instanceof GridView)) local = (View) local.getParent();
            forgetStarted();
            tap(local);
            // the gallery hands back a clip; its first frame is the cover
            File clip = new File(chat.getCacheDir(), "clip" + n + ".mp4");
            java.nio.file.Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            Intent answer = new Intent().putStringArrayListExtra("extra_result_paths", new ArrayList<>(List.of(clip.getPath())));
            Shadows.shadowOf(chat).receiveResult(Shadows.shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, answer);
            long picked = n;
            await("clip sent", () -> rows.getMessages().stream().filter(m -> MessageType.VIDEO.equals(m.getMsgType()) && m.getStatus() == MsgStatus.SUCCESS).count() == picked);
        }
        assertEquals(7, rows.getItemCount());
        // scrolled down, the newest row shows the clip's cover
        chat.msg_listview.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        View newest = chat.msg_listview.getLayoutManager().findViewByPosition(0);
        assertTrue(newest != null && newest.findViewById(R.id.michat_iv_msgitem_cover).isShown());
        // a clip recorded with 按住说话 (the recorder hands back its file and length) is listed with its length
        File voice = new File(chat.getCacheDir(), "voice.m4a");
        java.nio.file.Files.write(voice.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        chat.sendVoiceMessage(3, voice.getPath());
        await("voice sent", () -> rows.getMessages().stream().anyMatch(m -> MessageType.VOICE.equals(m.getMsgType()) && m.getStatus() == MsgStatus.SUCCESS));
        chat.msg_listview.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        assertTrue(chat.msg_listview.getLayoutManager().findViewByPosition(0).findViewById(R.id.michat_tv_voice_length).isShown());

        // the peer reads it when she logs in
        List<String> received = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getTextElem() != null) received.add(msg.getSender() + ":" + msg.getTextElem().getText());
                if (msg.getCustomElem() != null) received.add(msg.getSender() + ":" + new String(msg.getCustomElem().getData()));
            }
        });
        String peerId = peer.get("userid").getAsString();
        V2TIMManager.getInstance().login(peerId, peer.get("usersig").getAsString(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await("delivered", () -> received.size() == 7);
        assertEquals(me.get("userid").getAsString() + ":周末有空一起喝咖啡吗", received.get(0));
        for (String gift : received.subList(1, 3)) {
            assertTrue(gift, gift.startsWith(me.get("userid").getAsString() + ":") && gift.contains("\"UserAction\":800"));
        }
        assertTrue(received.get(3), received.get(3).contains("ext_SmallGame") && received.get(3).contains("caiquan"));
        for (String clip : received.subList(4, 6)) {
            assertTrue(clip, clip.startsWith(me.get("userid").getAsString() + ":") && clip.contains("\"Ext\":\"video\"") && clip.contains("\"video_url\":\"http"));
        }
    }

    @Test
    public void giftWithoutCoinsOpensTheRechargePage() {
        me.remove("money");
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        tap(chat.ekBar.btn_sendgifts);
        await("gifts", () -> chat.giftsViewPager.viewPager.getChildCount() > 0);
        // 更多 opens the gift shop, 充值 the recharge page
        forgetStarted();
        tap(chat.giftsViewPager.moreText);
        assertEquals(GiftShopActivity.class.getName(), Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        tap(chat.giftsViewPager.payButton);
        assertEquals(PayMoneyActivity.class.getName(), Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        GridView grid = (GridView) chat.giftsViewPager.viewPager.getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        ShadowLooper.idleMainLooper();
        forgetStarted();
        // the server answers 502 with the recharge route, which the panel opens
        tap(((ChooseGiftCountDialog) chat.getSupportFragmentManager().findFragmentByTag("ChooseGiftCountDialog"))
                .getView().findViewById(R.id.rb_commitsend));
        await("recharge page", () -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(PayMoneyActivity.class.getName(), Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, chat.msg_listview.getAdapter().getItemCount());
    }

    /** The peer writes to me, as her phone would send it (the app's own TextMessage). */
    private void peerWrites(JsonObject peer, String text) {
        V2TIMManager.getMessageManager().sendMessageAs(peer.get("userid").getAsString(),
                new TextMessage(text).getMessage(), me.get("userid").getAsString(), null);
    }

    @Test
    public void sendResultThatCannotBeRecordedLeavesTheQueue() {
        // a message without its IM message cannot be marked; the queue drops it and goes on
        MessageSendQueue.getInstance().addResult(new com.mm.michat.chat.entity.ChatMessage() {
            @Override
            public String getSummary() {
                return "";
            }
        }, "show", true, 1, "");
        await("queue empty", () -> MessageSendQueue.sendResults.isEmpty());
    }

    @Test
    public void voiceClipWithoutAnAddressIsReportedAsNotDownloaded() {
        // a voice message whose description carries no voice_url, and no video path
        ChatRecord clip = new ChatRecord();
        clip.setDesrc("{\"voice_duration\":3}");
        List<Integer> failed = new ArrayList<>();
        VoiceDownloader.getInstance().downloadVoiceWithCallback(clip, new VoiceDownloadCallback() {
            @Override
            public void onDownloaded(ChatRecord message, String path) {
            }

            @Override
            public void onDownloadFailed(int code, ChatRecord message) {
                failed.add(code);
            }
        });
        assertEquals(List.of(404), failed);
    }

    @Test
    public void textFromThePeerShowsInTheOpenChat() {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        assertEquals(0, chat.msg_listview.getAdapter().getItemCount());

        peerWrites(peer, "你好呀，在忙吗");
        await("message listed", () -> chat.msg_listview.getAdapter().getItemCount() == 1);
        // the list lays itself out anew and shows the text
        assertTrue(Screens.visibleTexts(chat).toString(), Screens.visibleTexts(chat).contains("你好呀，在忙吗"));
        // her avatar opens her profile; a long press on her text offers 复制 and 删除, which takes it away
        View row = chat.msg_listview.getChildAt(0);
        forgetStarted();
        tap(row.findViewById(R.id.michat_iv_msgitem_avatar));
        assertEquals(peer.get("userid").getAsString(), Shadows.shadowOf(chat).getNextStartedActivity().getStringExtra("userid"));
        row.findViewById(R.id.michat_tv_msgitem_message).performLongClick();
        android.view.ViewGroup sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        await("sheet", () -> sheet.getChildCount() == 2 && sheet.getChildAt(1).getWidth() > 0);
        tap(sheet.getChildAt(1));
        await("deleted", () -> chat.msg_listview.getAdapter().getItemCount() == 0);

        // 真心话 from the + panel sends the server's question with its answers; an answer picked
        // in her question goes back to her as its reply
        tap(chat.ekBar.btnPlus);
        GridView menu = chat.findViewById(R.id.gv_functions);
        await("server menu", () -> menu.getAdapter().getCount() == 9);
        View truth = textView(chat, "真心话");
        while (!(truth.getParent() instanceof GridView)) truth = (View) truth.getParent();
        tap(truth);
        ChatMessageCallbacks<ChatRecord> rows = (ChatMessageCallbacks<ChatRecord>) chat.msg_listview.getAdapter();
        await("question listed", () -> rows.getItemCount() == 1 && MessageType.TRUTH.equals(rows.getMessages().get(0).getMsgType()));
        String question = unnamed.MessageParser.getJsonValue(rows.getMessages().get(0).getDesrc(), "tt");
        assertTrue(question, question.endsWith("？") && Screens.visibleTexts(chat).contains(question));
        TruthMessageSendBean hers = new TruthMessageSendBean();
        hers.tid = "2";
        hers.tt = "你最喜欢哪种约会？";
        hers.ct = "[\"看电影\",\"逛街吃饭\"]";
        V2TIMManager.getMessageManager().sendMessageAs(peer.get("userid").getAsString(),
                ChatMessageBuilder.buildCustomTruthMessage(hers, false).getMessage(), me.get("userid").getAsString(), null);
        // my own question may be the same one: the tap goes to her row's option
        await("her question", () -> herOption(chat, "逛街吃饭") != null);
        // she writes again before the pick, so her question is no longer the newest row
        peerWrites(peer, "快选一个嘛");
        await("her nudge", () -> Screens.visibleTexts(chat).contains("快选一个嘛"));
        tap(herOption(chat, "逛街吃饭"));
        await("my answer", () -> rows.getMessages().stream().anyMatch(m -> m.getIsSelf() == 1
                && MessageType.TRUTH_ALT.equals(m.getMsgType()) && m.getDesrc().contains("\"cr\":\"逛街吃饭\"")));
        // the pick is marked and answers once, also in the chat opened again
        int white = chat.getResources().getColor(R.color.white);
        await("pick marked", () -> herOption(chat, "逛街吃饭").getCurrentTextColor() == white);
        tap(herOption(chat, "逛街吃饭"));
        assertEquals(1, rows.getMessages().stream().filter(m -> MessageType.TRUTH_ALT.equals(m.getMsgType())).count());
        tap(chat.ivBack);
        MiChatActivity again = openChat(peer);
        await("marked on reopening", () -> herOption(again, "逛街吃饭") != null && herOption(again, "逛街吃饭").getCurrentTextColor() == white);
        assertTrue(herOption(again, "看电影").getCurrentTextColor() != white);
        tap(herOption(again, "逛街吃饭"));
        assertEquals(1, ((ChatMessageCallbacks<ChatRecord>) again.msg_listview.getAdapter()).getMessages().stream()
                .filter(m -> MessageType.TRUTH_ALT.equals(m.getMsgType())).count());
    }

    /** The option with that text in her 真心话 question as the chat shows it, or null. */
    private static TextView herOption(MiChatActivity chat, String text) {
        ChatMessageCallbacks<ChatRecord> rows = (ChatMessageCallbacks<ChatRecord>) chat.msg_listview.getAdapter();
        for (int i = 0; i < chat.msg_listview.getChildCount(); i++) {
            View row = chat.msg_listview.getChildAt(i);
            ChatRecord m = rows.getMessageAt(chat.msg_listview.getChildAdapterPosition(row));
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (m != null && m.getIsSelf() == 0 && MessageType.TRUTH.equals(m.getMsgType()) && !found.isEmpty()) {
                return (TextView) found.get(0);
            }
        }
        return null;
    }

    @Test
    public void messageTabAdLinkToAnotherHostGetsNoLoginHeaders() {
        HomeActivity home = launch(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("location", "message"));
        SessionListFragment tab = (SessionListFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SessionListFragment).findFirst().get();
        org.robolectric.shadows.ShadowWebView ad = Shadows.shadowOf(tab.webview);
        ad.getWebViewClient().shouldOverrideUrlLoading(tab.webview, "http://ads.other.example/page.html");
        assertEquals("http://ads.other.example/page.html", ad.getLastLoadedUrl());
        assertTrue(ad.getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void conversationListShowsTheNewMessage() {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        peerWrites(peer, "周末去看电影吗");

        Application app = RuntimeEnvironment.getApplication();
        forgetStarted();
        // the home screen with the message tab in front, as IntentNavigator.openHome starts it
        HomeActivity home = launch(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("location", "message"));
        await("conversation listed", () -> Screens.visibleTexts(home).contains("周末去看电影吗"));
        // the row names the peer (the IM account's nickname) and tells this year's time
        List<String> texts = Screens.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("晚晴"));
        String year = new java.text.SimpleDateFormat("yyyy-").format(new java.util.Date());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(year)));
        // one that arrives while the tab is open adds its row, in the page: the list fills the
        // pull-to-refresh layout
        peerWrites(newUser("小满", "2", "0", "0"), "在吗");
        SessionListFragment tab = (SessionListFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SessionListFragment).findFirst().get();
        await("second row", () -> tab.recyclerView.getChildCount() == 2);
        View row = tab.recyclerView.getChildAt(0);
        assertTrue(row.isShown() && row.getHeight() > 0 && tab.recyclerView.getParent() == tab.srlSession);

        // 置顶 from her row's long-press sheet: the server keeps the pin, and what she and I write
        // next carries it, so her row stays pinned on top
        // (both messages may carry the same second, so her row is found by its name)
        View her = java.util.stream.IntStream.range(0, 2).mapToObj(tab.recyclerView::getChildAt).filter(r -> {
            ArrayList<View> name = new ArrayList<>();
            r.findViewsWithText(name, "晚晴", View.FIND_VIEWS_WITH_TEXT);
            return !name.isEmpty();
        }).findFirst().get();
        her.findViewById(R.id.ll_sessionitem).performLongClick();
        View pin = ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(0);
        await("sheet", () -> pin.getWidth() > 0);
        tap(pin);
        await("pinned", () -> pinnedOnTop(tab, "周末去看电影吗"));
        assertTrue(server.store.set("msg_top:" + me.get("userid").getAsString()).contains(peer.get("userid").getAsString()));
        peerWrites(peer, "好呀几点");
        await("her answer, pinned", () -> pinnedOnTop(tab, "好呀几点"));
        MiChatActivity chat = openChat(peer);
        chat.ekBar.getEtChat().setText("晚上七点");
        chat.ekBar.getBtnSend().performClick();
        await("my answer, pinned", () -> pinnedOnTop(tab, "晚上七点"));
    }

    /** The first row of the message tab shows the text and its 置顶 tag. */
    private static boolean pinnedOnTop(SessionListFragment tab, String text) {
        View row = tab.recyclerView.getChildAt(0);
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && row.findViewById(R.id.tv_top).isShown();
    }

    /** The shown view of the activity with that text. */
    private static View textView(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(View::isShown).findFirst().orElseThrow(() -> new AssertionError("no " + text));
    }

    @Test
    public void photoFromThePeerIsListedAndOpensItsPreview() {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        assertNotNull(chat.ekBar.getEmoticonsFuncView().getAdapter());
        V2TIMManager.getMessageManager().sendMessageAs(peer.get("userid").getAsString(),
                V2TIMManager.getMessageManager().createImageMessage("/sdcard/photo.jpg"), me.get("userid").getAsString(), null);
        await("photo listed", () -> chat.msg_listview.getAdapter().getItemCount() == 1);
        forgetStarted();
        chat.msg_listview.getChildAt(0).findViewById(R.id.michat_iv_msgitem_photo).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleHeadPhoPreviewActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void photoOfUnknownLengthReportsNoProgressOutsideZeroToHundred() throws Exception {
        String url = "http://127.0.0.1:8009/photo.jpg";
        List<Integer> seen = new ArrayList<>();
        HeaderInterceptor.addListener(url, seen::add);
        ProgressResponseBody body = new ProgressResponseBody(url,
                ResponseBody.create(null, -1, new okio.Buffer().write(new byte[4096])));
        body.source().readByteArray();
        HeaderInterceptor.removeListener(url);
        assertTrue(seen.toString(), seen.stream().allMatch(p -> p >= 0 && p <= 100));
    }

    @Test
    public void blankTextIsNotSentAndNoChatOpensWithYourself() {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        chat.ekBar.getEtChat().setText("   ");
        chat.ekBar.getBtnSend().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, chat.msg_listview.getAdapter().getItemCount());

        Application app = RuntimeEnvironment.getApplication();
        forgetStarted();
        OtherUserInfoReqParam self = new OtherUserInfoReqParam();
        self.userid = me.get("userid").getAsString();
        ChatNavigator.openChat(app, self, "test");
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void videoCallFromTheChatOpensTheCallScreenForTheServersRoom() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "20");
        Application home = RuntimeEnvironment.getApplication();
        launch(HomeActivity.class, new Intent(home, HomeActivity.class));
        await("my profile", () -> !new PrefsStore(PrefKeys.PREFS_NAME).getString(PrefKeys.SEND_CALL_INFO, "").isEmpty());
        MiChatActivity chat = openChat(peer);
        forgetStarted();
        chat.findViewById(R.id.btn_call_video).performClick();

        Application app = RuntimeEnvironment.getApplication();
        await("call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), intent.getComponent().getClassName());
        Bundle call = intent.getBundleExtra("callbundle");
        String peerId = peer.get("userid").getAsString();
        assertEquals(1, call.getInt("type"));
        assertEquals(peerId, call.getString("TargetId"));
        assertEquals(me.get("userid").getAsString(), call.getString("trtc_initiative_userid"));
        assertEquals(peerId, call.getString("trtc_passivity_userid"));
        assertEquals("20金币/分钟", call.getString("CallPrice"));
        // 100 coins at 20 a minute buy five minutes
        assertEquals(300, call.getInt("MaxCallTime"));

        List<JsonObject> calls = server.store.list("calls");
        JsonObject record = calls.get(calls.size() - 1);
        assertEquals(record.get("callid").getAsInt(), call.getInt("roomid"));
        assertEquals(peerId, record.get("to_userid").getAsString());
        assertEquals("Y", record.get("isvideo").getAsString());

        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        TRTCVideoCallActivity screen = launch(TRTCVideoCallActivity.class, intent);
        assertTrue(Screens.visibleTexts(screen).toString(),
                Screens.visibleTexts(screen).contains("正在接通中，请耐心等待..."));
        // the beauty sliders stay folded until asked for; the hang-up button shows its picture
        assertTrue(!screen.findViewById(R.id.mybeautyview).isShown());
        ImageView hangup = screen.findViewById(R.id.iv_hangup);
        assertNotNull(hangup.getDrawable());

        // a heartbeat bills the first minute at the call's price, once; hanging up ends the call
        String heart = "{\"AVRoomID\":" + record.get("callid").getAsInt() + "}";
        new UserApiClient().reportHeart(heart, ignored());
        new UserApiClient().reportHeart(heart, ignored());
        await("billed", () -> "80".equals(me.get("money").getAsString()));
        tap(hangup);
        await("cancelled", () -> "cancelled".equals(record.get("status").getAsString()));
        assertTrue(screen.isFinishing());

        // the invite the peer gets names me, from my own profile as home loads it
        List<String> invites = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                String data = msg.getCustomElem() == null ? "" : new String(msg.getCustomElem().getData());
                if (data.contains("\"UserAction\":129")) invites.add(data);
            }
        });
        V2TIMManager.getInstance().login(peerId, peer.get("usersig").getAsString(), null);
        await("invite", () -> !invites.isEmpty());
        JSONObject caller = new JSONObject(new JSONObject(invites.get(0)).getString("CustomParam"));
        assertEquals("测试用户", caller.getString("nickname"));
        assertEquals(me.get("userid").getAsString(), caller.getString("userid"));
        // the call is listed in the chat, as a row of its own
        await("call listed", () -> chat.msg_listview.getAdapter().getItemCount() == 1);
    }

    @Test
    public void callInItsLastMinuteOffersTheQuickTopUp() throws Exception {
        // 30 coins at 20 a minute buy one minute, the last one
        me.addProperty("money", "30");
        JsonObject peer = newUser("晚晴", "2", "0", "20");
        MiChatActivity chat = openChat(peer);
        forgetStarted();
        chat.findViewById(R.id.btn_call_video).performClick();
        Application app = RuntimeEnvironment.getApplication();
        await("call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        TRTCVideoCallActivity screen = launch(TRTCVideoCallActivity.class, intent);
        // she takes the call (her phone's accept signal): in its last minute the quick top-up
        // shows, which opens the quick cashier
        int room = intent.getBundleExtra("callbundle").getInt("roomid");
        signalFrom(peer, 130, room, 2);
        TextView topUp = screen.findViewById(R.id.txt_chonzhi_tips);
        await("top-up offered", () -> topUp.isShown() && topUp.getWidth() > 0);
        assertTrue(topUp.getText().toString(), topUp.getText().toString().matches("通话时长剩余\\d+s，点击前往快速充值>>"));
        forgetStarted();
        tap(topUp);
        Intent cashier = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FastCashierDeskActivityForCallTask.class.getName(), cashier.getComponent().getClassName());
        // she hangs up
        signalFrom(peer, 134, room, 2);
        List<JsonObject> calls = server.store.list("calls");
        await("hung up", () -> "ended".equals(calls.get(calls.size() - 1).get("status").getAsString()));
        FastCashierDeskActivityForCallTask desk = launch(FastCashierDeskActivityForCallTask.class, cashier);
        await("products", () -> Screens.visibleTexts(desk).contains("60金币"));
        assertTrue(Screens.visibleTexts(desk).toString(), Screens.visibleTexts(desk).contains("当前余额30金币"));
    }

    /** A call signal (130 accept, 134 hang up) from the peer's phone, for the call in room (type 1 voice, 2 video). */
    private void signalFrom(JsonObject peer, int action, int room, int type) throws Exception {
        String peerId = peer.get("userid").getAsString();
        JSONObject body = new JSONObject().put("UserAction", action).put("AVRoomID", room).put("CallType", type)
                .put("CallDate", System.currentTimeMillis() / 1000).put("Sender", peerId).put("CallScene", "message")
                .put("Targets", new org.json.JSONArray().put(me.get("userid").getAsString()));
        V2TIMMessage signal = V2TIMManager.getMessageManager().createCustomMessage(body.toString().getBytes("UTF-8"));
        signal.getCustomElem().setExtension("CallNotification_TRTC".getBytes());
        V2TIMManager.getMessageManager().sendMessageAs(peerId, signal, me.get("userid").getAsString(), null);
    }

    @Test
    public void voiceCallFromTheChatIsAnsweredBilledAndEnded() throws Exception {
        // her voice price is 30 coins a minute
        JsonObject peer = newUser("晚晴", "2", "0", "20");
        peer.addProperty("soundprice", "30");
        MiChatActivity chat = openChat(peer);
        forgetStarted();
        tap(chat.findViewById(R.id.btn_call_audio));
        Application app = RuntimeEnvironment.getApplication();
        await("call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TRTCAudioCallActivity.class.getName(), intent.getComponent().getClassName());
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TRTCAudioCallActivity screen = launch(TRTCAudioCallActivity.class, intent);
        List<JsonObject> calls = server.store.list("calls");
        JsonObject record = calls.get(calls.size() - 1);
        assertEquals("N", record.get("isvideo").getAsString());
        // she answers: the call's heartbeat bills her price for the first minute; I hang up
        signalFrom(peer, 130, record.get("callid").getAsInt(), 1);
        await("billed", () -> "70".equals(me.get("money").getAsString()));
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).stream().anyMatch(t -> t.startsWith("通话时长:")));
        tap(screen.findViewById(R.id.iv_hangup));
        await("ended", () -> "ended".equals(record.get("status").getAsString()) && screen.isFinishing());
        // a second call dials; I cancel it
        forgetStarted();
        tap(chat.findViewById(R.id.btn_call_audio));
        await("second call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        TRTCAudioCallActivity second = launch(TRTCAudioCallActivity.class, Shadows.shadowOf(app).getNextStartedActivity());
        JsonObject next = calls.get(calls.size() - 1);
        assertTrue(next != record && !second.isFinishing());
        tap(second.findViewById(R.id.iv_hangup));
        await("cancelled", () -> "cancelled".equals(next.get("status").getAsString()));
        // the call is listed in the chat, as a row of its own
        await("call listed", () -> chat.msg_listview.getAdapter().getItemCount() == 1);
    }

    @Test
    public void callHungUpBeforeHerPhoneEntersTheRoomStillEnds() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "20");
        MiChatActivity chat = openChat(peer);
        forgetStarted();
        tap(chat.findViewById(R.id.btn_call_audio));
        Application app = RuntimeEnvironment.getApplication();
        await("call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TRTCAudioCallActivity screen = launch(TRTCAudioCallActivity.class, intent);
        // her accept arrives; her phone has not entered the room yet when I hang up
        unnamed.VideoCallEngine calls = unnamed.TRTCVideoCallImpl.getInstance(app);
        signalFrom(peer, 130, intent.getBundleExtra("callbundle").getInt("roomid"), 1);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        for (int n = 0; n < 500 && calls.getCallState() != 1; n++) Thread.sleep(10);
        assertEquals(1, calls.getCallState());
        tap(screen.findViewById(R.id.iv_hangup));
        await("call over", () -> calls.getCallState() == -1 && MiChatApplication.currentCallType == 0);
    }

    @Test
    public void callWithoutMoneyForTheFirstMinuteIsRefused() {
        me.addProperty("money", "5");
        JsonObject peer = newUser("晚晴", "2", "0", "20");
        int before = server.store.list("calls").size();
        MiChatActivity chat = openChat(peer);
        forgetStarted();
        chat.findViewById(R.id.btn_call_video).performClick();

        // (a waiting room left on camera by an earlier test may toast its end after it)
        await("refusal", () -> ShadowToast.showedToast("余额不足，请充值后再拨打"));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, server.store.list("calls").size());
    }

    @Test
    public void secondCallIsRefusedAndLoggedOutUsersAreSentToLogin() {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        int before = server.store.list("calls").size();

        MiChatApplication.callStatus = 1;
        forgetStarted();
        chat.findViewById(R.id.btn_call_video).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("正在通话中,须结束当前通话!", latestToast());
        MiChatApplication.callStatus = 0;

        UserSession.getInstance().saveUserLoginMode("3");
        chat.findViewById(R.id.btn_call_video).performClick();
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());

        ShadowLooper.idleMainLooper();
        assertEquals(before, server.store.list("calls").size());
    }

    @Test
    public void callInviteFromThePeerOpensTheIncomingCallScreen() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "20");
        String peerId = peer.get("userid").getAsString();
        openChat(peer);
        forgetStarted();
        // the call invite as the server has the peer's side send it (custom message 8896)
        JSONObject invite = new JSONObject().put("type", 0).put("userId", peerId).put("nickName", "晚晴")
                .put("callid", 7).put("timestamp", System.currentTimeMillis() / 1000).put("timeout", 30);
        byte[] data = new JSONObject().put("UserAction", 8896).put("text", invite).toString().getBytes("UTF-8");
        V2TIMManager.getMessageManager().sendMessageAs(peerId,
                V2TIMManager.getMessageManager().createCustomMessage(data), me.get("userid").getAsString(), null);

        Application app = RuntimeEnvironment.getApplication();
        await("incoming call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), intent.getComponent().getClassName());
        Bundle call = intent.getBundleExtra("callbundle");
        assertEquals(peerId, call.getString("TargetId"));
        assertEquals("simulater", call.getString("callScene"));
        TRTCVideoCallActivity screen = launch(TRTCVideoCallActivity.class, intent);
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).contains("邀请您进行视频呼叫..."));

        // while a call is going on, a second invite opens nothing
        MiChatApplication.callStatus = 1;
        invite.put("callid", 8);
        data = new JSONObject().put("UserAction", 8896).put("text", invite).toString().getBytes("UTF-8");
        V2TIMManager.getMessageManager().sendMessageAs(peerId,
                V2TIMManager.getMessageManager().createCustomMessage(data), me.get("userid").getAsString(), null);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // refused, the invite screen closes
        tap(screen.findViewById(R.id.img_reject_simulate_called));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callSignalFromThePeerOpensTheIncomingCallScreen() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "20");
        String peerId = peer.get("userid").getAsString();
        // no call screen or call left from other tests (they live for the process)
        ActivityStack.getInstance().finishAll();
        MiChatApplication.currentCallType = 0;
        openChat(peer);
        forgetStarted();
        // her app sends her own name and photo with the invite (CallLauncher.buildCustomParam)
        JSONObject invite = new JSONObject().put("UserAction", 129).put("AVRoomID", 77).put("CallType", 2)
                .put("CallDate", System.currentTimeMillis() / 1000).put("Sender", peerId).put("CallSponsor", peerId)
                .put("CustomParam", new JSONObject().put("nickname", "晚晴").put("headpho", "").put("userid", peerId).toString())
                .put("CallScene", "message").put("Targets", new org.json.JSONArray().put(me.get("userid").getAsString()));
        V2TIMMessage signal = V2TIMManager.getMessageManager().createCustomMessage(invite.toString().getBytes("UTF-8"));
        signal.getCustomElem().setExtension("CallNotification_TRTC".getBytes());
        V2TIMManager.getMessageManager().sendMessageAs(peerId, signal, me.get("userid").getAsString(), null);
        Application app = RuntimeEnvironment.getApplication();
        await("incoming call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), intent.getComponent().getClassName());
        // the screen names the caller and shows how to refuse
        TRTCVideoCallActivity screen = launch(TRTCVideoCallActivity.class, intent);
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).contains("晚晴"));
        ImageView reject = screen.findViewById(R.id.iv_reject);
        assertNotNull(reject.getDrawable());
        tap(reject);
        assertTrue(screen.isFinishing());

        // she gives up calling (131): the missed call is listed with its caller and time, and its
        // row calls her back by video, as she called
        CallMessageHandler.missCallRecords.clear();
        peer.addProperty("headpho", "x");
        signal = V2TIMManager.getMessageManager().createCustomMessage(invite.put("UserAction", 131).toString().getBytes("UTF-8"));
        signal.getCustomElem().setExtension("CallNotification_TRTC".getBytes());
        V2TIMManager.getMessageManager().sendMessageAs(peerId, signal, me.get("userid").getAsString(), null);
        await("missed call", () -> CallMessageHandler.missCallRecords.size() == 1);
        MissCallActivity missed = launch(MissCallActivity.class, new Intent(app, MissCallActivity.class));
        List<String> texts = Screens.visibleTexts(missed);
        String year = new java.text.SimpleDateFormat("yyyy-").format(new java.util.Date());
        assertTrue(texts.toString(), texts.contains("晚晴") && texts.stream().anyMatch(t -> t.startsWith(year)));
        missed.listView.performItemClick(missed.listView.getChildAt(0), 0, 0);
        await("called back by video", () -> server.store.list("calls").stream().anyMatch(c -> peerId.equals(c.get("to_userid").getAsString())
                && "Y".equals(c.get("isvideo").getAsString())));
    }

    @Test
    public void voiceCallFromThePeerRingsIsAnsweredBilledAndEnded() throws Exception {
        // she calls me from her phone (the server starts her call at my voice price, the
        // seed's 10 a minute) and sends the invite
        JsonObject peer = newUser("晚晴", "2", "100", "0");
        String peerId = peer.get("userid").getAsString();
        ActivityStack.getInstance().finishAll();
        MiChatApplication.currentCallType = 0;
        openChat(peer);
        forgetStarted();
        JSONObject started = new JSONObject(postAs(peer, "/call/start_call.php", "isvideo=N&to_userid=" + me.get("userid").getAsString()));
        JSONObject invite = new JSONObject().put("UserAction", 129).put("AVRoomID", started.getInt("callid")).put("CallType", 1)
                .put("CallDate", System.currentTimeMillis() / 1000).put("Sender", peerId).put("CallSponsor", peerId).put("CallUUID", "u1")
                .put("CustomParam", new JSONObject().put("nickname", "晚晴").put("userid", peerId).toString()).put("CallScene", "message")
                .put("trtcappid", started.getInt("trtcAppid")).put("trtcPassivityUserid", started.getString("trtcPassivityUserid"))
                .put("trtcPassivityUsersign", started.getString("trtcPassivityUsersign")).put("Targets", new org.json.JSONArray().put(me.get("userid").getAsString()));
        V2TIMMessage signal = V2TIMManager.getMessageManager().createCustomMessage(invite.toString().getBytes("UTF-8"));
        signal.getCustomElem().setExtension("CallNotification_TRTC".getBytes());
        V2TIMManager.getMessageManager().sendMessageAs(peerId, signal, me.get("userid").getAsString(), null);
        Application app = RuntimeEnvironment.getApplication();
        await("incoming call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TRTCAudioCallActivity.class.getName(), intent.getComponent().getClassName());
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TRTCAudioCallActivity screen = launch(TRTCAudioCallActivity.class, intent);
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).contains("晚晴"));
        // I answer: the call is billed to her a minute; I hang up
        tap(screen.findViewById(R.id.iv_answer));
        await("billed", () -> "90".equals(peer.get("money").getAsString()));
        tap(screen.findViewById(R.id.iv_hangup));
        JsonObject record = server.store.list("calls").get(server.store.list("calls").size() - 1);
        await("ended", () -> "ended".equals(record.get("status").getAsString()));
        assertTrue(screen.isFinishing());
    }

    /** Taps a view as a finger would: it must be shown and have a size. */
    private static void tap(View view) {
        assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void matchCallStartsAtTheReadyScreen() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        forgetStarted();
        // what other tests left in the process: the waiting room's camera, and the match queue's
        // heartbeat handler on their main looper
        ZegoPublisher.isPushing = false;
        java.lang.reflect.Field matcher = PlayerManager.class.getDeclaredField("instance");
        matcher.setAccessible(true);
        matcher.set(null, null);
        CallRouter.launchMatchReady(chat);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchVideoCallReadyActivity.class.getName(), intent.getComponent().getClassName());
        // the ready screen's tag cloud turns every frame: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        MatchVideoCallReadyActivity ready = launch(MatchVideoCallReadyActivity.class, intent);
        List<String> told = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getCustomElem() != null) told.add(new String(msg.getCustomElem().getData()));
            }
        });
        // 开始 joins the queue; its heartbeat pairs me with the seed's waiting woman, each side is
        // told of the other (8904), I call her and she takes it: the match call screen opens
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        await("laid out", () -> ready.tvBegin.getWidth() > 0);
        tap(ready.tvBegin);
        await("match call screen", () -> Shadows.shadowOf(ready).peekNextStartedActivity() != null);
        Intent call = Shadows.shadowOf(ready).getNextStartedActivity();
        assertEquals(TRTCMatchVideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(told.toString(), told.stream().anyMatch(m -> m.contains("8904") && m.contains("300101")));
        assertTrue(told.toString(), told.stream().noneMatch(m -> m.contains("8904") && m.contains(me.get("userid").getAsString())));
        List<JsonObject> calls = server.store.list("calls");
        JsonObject record = calls.get(calls.size() - 1);
        assertEquals("300101", record.get("to_userid").getAsString());
        assertEquals("林夕", ready.tvOppositenickname.getText().toString());
        // the call runs under the callid the match told of: its heartbeat bills her price a
        // minute, and hanging up ends it
        assertEquals(call.getBundleExtra("callbundle").getInt("roomid"), record.get("callid").getAsInt());
        TRTCMatchVideoCallActivity screen = launch(TRTCMatchVideoCallActivity.class, call);
        await("billed", () -> !"100".equals(me.get("money").getAsString()));
        assertEquals(String.valueOf(100 - record.get("price").getAsInt()), me.get("money").getAsString());
        screen.onBackPressed();
        await("ended", () -> "ended".equals(record.get("status").getAsString()));

        // logged out, the login screen opens instead
        UserSession.getInstance().saveUserLoginMode("3");
        CallRouter.launchMatchReady(chat);
        intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), intent.getComponent().getClassName());
    }

    /** The woman sends a quick message from her phone (its request to the server, in her name). */
    private static void quickMessageFrom(JsonObject woman, String text) throws Exception {
        assertTrue(postAs(woman, "/friend/send_quick_message.php",
                "user_num=3&age_range=59,59&type=1&content=" + java.net.URLEncoder.encode(text, "UTF-8")).contains("\"errno\":0"));
    }

    /** A request from the woman's phone to the server, in her name; the reply. */
    private static String postAs(JsonObject woman, String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-API-USERID", woman.get("userid").getAsString());
        c.setRequestProperty("X-API-PASSWORD", woman.get("password").getAsString());
        c.getOutputStream().write(form.getBytes());
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void speedDatingListOpensFromItsLink() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        me.addProperty("age", "59"); // the one man of her age range
        quickMessageFrom(peer, "周末一起爬山吗");
        // the message tab folds it into the 同城速配 row, which opens the list its link names
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("location", "message"));
        View tab = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SessionListFragment)
                .findFirst().get().getView();
        ArrayList<View> rows = new ArrayList<>();
        await("speed row", () -> {
            tab.findViewsWithText(rows, "同城速配", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        forgetStarted();
        View row = rows.get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        tap(row);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DatingSessionListActivity.class.getName(), intent.getComponent().getClassName());
        // the list titles her row with her name
        DatingSessionListActivity list = launch(DatingSessionListActivity.class, intent);
        await("listed", () -> Screens.visibleTexts(list).contains("周末一起爬山吗"));
        assertTrue(Screens.visibleTexts(list).toString(), Screens.visibleTexts(list).contains("晚晴"));
        assertTrue(Screens.visibleTexts(list).toString(), !Screens.visibleTexts(list).contains("测试用户"));
    }

    @Test
    public void speedDatingMessageArrivingWhileTheListIsOpenIsListed() throws Exception {
        me.addProperty("age", "57"); // the one man of their age range (the other cases ask for 59)
        postAs(newUser("晚晴", "2", "0", "0"), "/friend/send_quick_message.php", "user_num=3&age_range=57,57&type=1&content=hi");
        await("first saved", () -> !unnamed.ConversationDao.queryByItemType(unnamed.ConversationDao.ITEM_TYPE_SPEED_DATING).isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        DatingSessionListActivity list = launch(DatingSessionListActivity.class, new Intent(app, DatingSessionListActivity.class));
        await("listed", () -> Screens.visibleTexts(list).contains("hi"));
        postAs(newUser("小满", "2", "0", "0"), "/friend/send_quick_message.php", "user_num=3&age_range=57,57&type=1&content=hello");
        await("second listed", () -> Screens.visibleTexts(list).contains("hello"));
    }

    @Test
    public void speedDatingRowOpensThePeersProfileOnce() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        me.addProperty("age", "59"); // the one man of her age range
        quickMessageFrom(peer, "周末一起爬山吗");
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("location", "message"));
        View tab = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SessionListFragment)
                .findFirst().get().getView();
        ArrayList<View> rows = new ArrayList<>();
        await("speed row", () -> {
            tab.findViewsWithText(rows, "同城速配", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        forgetStarted();
        View row = rows.get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        tap(row);
        DatingSessionListActivity list = launch(DatingSessionListActivity.class, Shadows.shadowOf(app).getNextStartedActivity());
        ArrayList<View> hers = new ArrayList<>();
        await("her row", () -> {
            list.getWindow().getDecorView().findViewsWithText(hers, "周末一起爬山吗", View.FIND_VIEWS_WITH_TEXT);
            return !hers.isEmpty();
        });
        // tapping her row opens her profile, one screen
        forgetStarted();
        View herRow = hers.get(0);
        while (!(herRow.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) herRow = (View) herRow.getParent();
        tap(herRow);
        Intent profile = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(peer.get("userid").getAsString(),
                ((OtherUserInfoReqParam) profile.getParcelableExtra("otheruserinfo")).userid);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappedSpeedDatingTipOpensTheChatWithItsSender() throws Exception {
        ChatNotificationReceiver.getInstance().onDismiss(); // no tip left from an earlier case
        ActivityStack.getInstance().finishAll(); // nor a call screen, over which a tip opens nothing
        JsonObject first = newUser("晚晴", "2", "0", "0");
        JsonObject second = newUser("小满", "2", "0", "0");
        me.addProperty("age", "59"); // the one man of their age range
        quickMessageFrom(first, "周末一起爬山吗");
        await("tip", () -> ChatNotificationReceiver.getChatNotifier(ChatNotificationReceiver.getInstance()) != null);
        SpeedDatingPopTip tip = ChatNotificationReceiver.getChatNotifier(ChatNotificationReceiver.getInstance());
        quickMessageFrom(second, "去看电影吗");
        // the newer one is listed on top
        androidx.recyclerview.widget.RecyclerView tips = SpeedDatingPopTip.getAdapter(tip).getRecyclerView();
        await("two tips", () -> tips.findViewHolderForAdapterPosition(1) != null);
        forgetStarted();
        tap(tips.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(second.get("userid").getAsString(),
                ((OtherUserInfoReqParam) intent.getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO)).userid);
    }

    private SpeedDatingDialog openSpeedDating(androidx.fragment.app.FragmentActivity from, String left) {
        SchemeRouter.handleUri("in://quick_speed", from);
        ShadowLooper.idleMainLooper();
        SpeedDatingDialog dialog = (SpeedDatingDialog) from.getSupportFragmentManager().findFragmentByTag("speed_dating");
        await(left, () -> left.equals(dialog.tv_last_people.getText().toString()));
        return dialog;
    }

    /** The child of the tag grid that shows the text. */
    private static View tag(androidx.recyclerview.widget.RecyclerView grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_tag)).getText().toString())) return grid.getChildAt(i);
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void speedDatingReachesThePeopleChosen() {
        JsonObject woman = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(woman);
        List<SysParamBean> params = new ArrayList<>();
        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean bean) {
                params.add(bean);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        await("sys params", () -> !params.isEmpty());
        // the allowance is in people: 20, of which a send to 3 takes 3
        SpeedDatingDialog dialog = openSpeedDating(chat, "剩余20人");
        tap(tag(dialog.recycle_view_people, "3人"));
        tap(tag(dialog.recycle_view_like, "交友"));
        dialog.et_text_info_desc.setText("周末一起爬山吗");
        tap(dialog.getView().findViewById(R.id.rb_sure));
        String myId = me.get("userid").getAsString();
        // the dialog closes on the server's reply, once the message is stored
        await("sent", () -> !dialog.isAdded());
        JsonObject sent = server.store.list("quick_messages").stream().filter(m -> myId.equals(m.get("userid").getAsString())).findFirst().get();
        assertEquals("3", sent.get("user_num").getAsString());
        assertEquals("2", sent.get("inclination").getAsString());
        assertEquals("周末一起爬山吗", sent.get("content").getAsString());
        openSpeedDating(chat, "剩余17人");
        // my own sent copies don't come back to me as received
        HomeActivity home = launch(HomeActivity.class, new Intent(chat, HomeActivity.class).putExtra("location", "message"));
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.visibleTexts(home).toString(), !Screens.visibleTexts(home).contains("同城速配"));
    }

    @Test
    public void videoChatWaitingRoomShowsItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // the screen the home menu's "swait" entry opens, its camera allowed
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.android.controller.ActivityController<BlinddateLiveVideoActivity> opened =
                org.robolectric.Robolectric.buildActivity(BlinddateLiveVideoActivity.class, new Intent(app, BlinddateLiveVideoActivity.class)).setup();
        BlinddateLiveVideoActivity room = opened.get();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.Fragment page = room.getSupportFragmentManager().findFragmentByTag("BlinddateLiveVideoActivity");
        assertTrue(page instanceof LiveVideoChatFragment && page.getView().isShown());
        // the anchor's camera side: its beauty controls
        assertTrue(Screens.visibleTexts(room).toString(), Screens.visibleTexts(room).contains("美白"));
        // and the waiting layer with its start button, which puts me on camera for the viewers
        assertTrue(Screens.visibleTexts(room).toString(), Screens.visibleTexts(room).contains("开始"));
        tap(((LiveVideoChatFragment) page).btnStart);
        await("on camera", () -> me.has("videochat_waiting") && "1".equals(me.get("videochat_waiting").getAsString()));
        // the viewers' side (the videochat tab's screen) shows its start button
        BlinddateVideoChatActivity pick = launch(BlinddateVideoChatActivity.class, new Intent(app, BlinddateVideoChatActivity.class));
        // start lists the women waiting on camera (the seed's 林夕) with their price
        pick.findViewById(R.id.btn_start).performClick();
        await("waiting anchor", () -> Screens.visibleTexts(pick).contains("林夕"));
        assertTrue(Screens.visibleTexts(pick).toString(), Screens.visibleTexts(pick).contains("10金币/分钟"));
        // closing the waiting screen lets go of its page, which no longer hears the app's events
        opened.pause().stop().destroy();
    }

    @Test
    public void videoChatWaitingRoomLeftBeforeTheServerAnswersStaysOffCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // no push, login or preview left by other tests (a preview rejoins on resume)
        ZegoPublisher.getInstance(app).stopVideoChatPush("");
        ZegoPublisher.isPreviewing = false;
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.android.controller.ActivityController<BlinddateLiveVideoActivity> opened =
                org.robolectric.Robolectric.buildActivity(BlinddateLiveVideoActivity.class, new Intent(app, BlinddateLiveVideoActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        LiveVideoChatFragment page = (LiveVideoChatFragment) opened.get().getSupportFragmentManager().findFragmentByTag("BlinddateLiveVideoActivity");
        // start, and place a call at once (CallLauncher closes the room), before the server's
        // publish params come back
        page.btnStart.performClick();
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.LiveCloseEvent(null, com.mm.michat.liveroom.constants.LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));
        // the late answer puts nobody on camera
        for (int i = 0; i < 100 && !ZegoPublisher.isPushing; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(!ZegoPublisher.isLoggedIn && !ZegoPublisher.isPushing);
        assertTrue(!me.has("videochat_waiting") || "0".equals(me.get("videochat_waiting").getAsString()));
        opened.pause().stop().destroy();
    }

    /** A finger's tap: a DOWN/UP pair dispatched to the screen's decor view at the view's centre. */
    private static void fingerTap(Activity screen, View v) {
        await("tapped view shown with a size", () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The sys params offer the double and the list mode: the home's 视频聊 tile opens the room of modes. */
    private static BlinddateVideoChatActivity2 openRoomOfModes(JsonObject param) throws InterruptedException {
        param.getAsJsonObject("config").addProperty("videochat_list", "2,3");
        server.store.putSeed("sys_param", param);
        new ApiClient().getSysParam(ignored()); // as the app's start fetches them
        await("sys params", () -> "2,3".equals(HomeHelper.getInstance().getSysParam().config.videochatlist));
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("location", "first"));
        ArrayList<View> tiles = new ArrayList<>();
        await("视频聊 tile", () -> {
            home.findViewById(R.id.mainsecordmenu_recyclerView).findViewsWithText(tiles, "视频聊", View.FIND_VIEWS_WITH_TEXT);
            return !tiles.isEmpty();
        });
        View tile = tiles.get(0);
        while (tile.getId() != R.id.rl_item) tile = (View) tile.getParent();
        forgetStarted();
        Thread.sleep(1000); // a second after the last tap on a tile: the tiles take no quicker repeat (ClickThrottle)
        fingerTap(home, tile);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(BlinddateVideoChatActivity2.class.getName(), intent.getComponent().getClassName());
        return launch(BlinddateVideoChatActivity2.class, intent);
    }

    @Test
    public void videoChatListOfModesOpensTheRoomWithThoseModes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject param = server.store.seed("sys_param").getAsJsonObject();
        BlinddateVideoChatActivity2 room = openRoomOfModes(param);
        LiveTakeTwoAudiceFragment2 page = (LiveTakeTwoAudiceFragment2) room.getSupportFragmentManager().findFragmentByTag("BlinddateVideoChatActivity2");
        // the double mode shows, and its picker offers the list mode alone
        assertEquals("双人模式", page.modeText.getText().toString());
        fingerTap(room, page.leftLayout);
        assertTrue(page.extraLayout.isShown() && !page.footerLayout.isShown());
        assertEquals("列表模式", page.bottomText.getText().toString());
        fingerTap(room, page.leftLayout);
        // the women waiting on camera (the seed's 林夕) take the seats, with their price
        await("waiting anchor", () -> Screens.visibleTexts(room).contains("林夕"));
        assertTrue(Screens.visibleTexts(room).toString(), Screens.visibleTexts(room).contains("10金币/分钟"));
        // a finger on her seat calls her at that price
        fingerTap(room, page.videoViews[0]);
        await("call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent call = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("10金币/分钟", call.getBundleExtra("callbundle").getString("CallPrice"));
        param.getAsJsonObject("config").addProperty("videochat_list", "0");
        server.store.putSeed("sys_param", param);
    }

    @Test
    public void videoChatRoomSwapsSeatsAndItsListCallsAndOpensProfiles() throws Exception {
        // five women waiting on camera: the seed's 林夕 and four more, so the seats always have the next
        List<JsonObject> more = new ArrayList<>();
        for (String name : new String[]{"若雪", "思语", "初夏", "听澜"}) {
            more.add(newUser(name, "2", "0", String.valueOf(20 + 10 * more.size())));
            more.get(more.size() - 1).addProperty("videochat_waiting", "1");
        }
        Application app = RuntimeEnvironment.getApplication();
        JsonObject param = server.store.seed("sys_param").getAsJsonObject();
        BlinddateVideoChatActivity2 room = openRoomOfModes(param);
        LiveTakeTwoAudiceFragment2 page = (LiveTakeTwoAudiceFragment2) room.getSupportFragmentManager().findFragmentByTag("BlinddateVideoChatActivity2");
        // 双人模式: a seat's 换 brings the next waiting woman into that seat, 换一换 into both
        await("seats taken", () -> page.nameViews[0].isShown() && page.nameViews[1].isShown());
        String first = page.nameViews[0].getText().toString();
        fingerTap(room, page.hangUpLayouts[0]);
        await("another in seat 1", () -> page.nameViews[0].isShown() && !first.equals(page.nameViews[0].getText().toString()));
        String[] seats = {page.nameViews[0].getText().toString(), page.nameViews[1].getText().toString()};
        fingerTap(room, page.topLayout);
        for (int i = 0; i < 2; i++) {
            int seat = i;
            await("换一换", () -> page.nameViews[seat].isShown() && !seats[seat].equals(page.nameViews[seat].getText().toString()));
        }
        // 列表模式: a finger on a card calls her at the price it shows, one on her head opens her profile
        fingerTap(room, page.leftLayout);
        fingerTap(room, page.extraLayout);
        await("cards", () -> page.recyclerView_list.isShown() && page.recyclerView_list.findViewById(R.id.root) != null);
        View card = page.recyclerView_list.findViewById(R.id.root);
        String her = server.store.findUser("nickname", ((TextView) card.findViewById(R.id.txt_nickname)).getText().toString()).get("userid").getAsString();
        forgetStarted();
        fingerTap(room, card);
        await("call screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent call = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(her, call.getBundleExtra("callbundle").getString("TargetId"));
        assertEquals(((TextView) card.findViewById(R.id.txt_price)).getText().toString(), call.getBundleExtra("callbundle").getString("CallPrice"));
        fingerTap(room, card.findViewById(R.id.img_head));
        assertEquals(her, Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("userid"));
        for (JsonObject w : more) w.addProperty("videochat_waiting", "0");
        param.getAsJsonObject("config").addProperty("videochat_list", "0");
        server.store.putSeed("sys_param", param);
    }

    @Test
    public void videoChatListModePlaysTheCardsVideo() throws Exception {
        JsonObject param = server.store.seed("sys_param").getAsJsonObject();
        BlinddateVideoChatActivity2 room = openRoomOfModes(param);
        LiveTakeTwoAudiceFragment2 page = (LiveTakeTwoAudiceFragment2) room.getSupportFragmentManager().findFragmentByTag("BlinddateVideoChatActivity2");
        // 列表模式: the waiting woman's card plays her video in place of her cover
        fingerTap(room, page.leftLayout);
        fingerTap(room, page.extraLayout);
        await("cards", () -> page.recyclerView_list.isShown() && page.recyclerView_list.findViewById(R.id.root) != null);
        await("her video playing", () -> !page.recyclerView_list.findViewById(R.id.root).findViewById(R.id.img_cover).isShown());
        param.getAsJsonObject("config").addProperty("videochat_list", "0");
        server.store.putSeed("sys_param", param);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void videoChatRoomLoadsAgainOnAModeChangeOrAPullAfterItsLoadsFailed() throws Exception {
        JsonObject param = server.store.seed("sys_param").getAsJsonObject();
        BlinddateVideoChatActivity2 room = openRoomOfModes(param);
        LiveTakeTwoAudiceFragment2 page = (LiveTakeTwoAudiceFragment2) room.getSupportFragmentManager().findFragmentByTag("BlinddateVideoChatActivity2");
        await("seats taken", () -> page.nameViews[0].isShown());
        // the server's list answers the errnos queued here, then as it does
        java.lang.reflect.Field endpoints = com.mm.michat.stubserver.StubServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        com.mm.michat.stubserver.StubServer.Endpoint list = ((Map<String, com.mm.michat.stubserver.StubServer.Endpoint>) endpoints.get(server)).get("/livetaketwo/live_list.php");
        java.util.Queue<Integer> errnos = new java.util.concurrent.ConcurrentLinkedQueue<>(List.of(-3, -3, -3));
        java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();
        server.on("/livetaketwo/live_list.php", call -> {
            calls.incrementAndGet();
            Integer errno = errnos.poll();
            return errno == null ? list.handle(call) : com.mm.michat.stubserver.StubServer.Reply.err(errno, "服务器繁忙");
        });
        try {
            // three loads of the next page fail
            for (int i = 0; i < 3; i++) {
                int left = 2 - i;
                page.requestNextPage(2);
                await("a failed load", () -> errnos.size() <= left && !LiveTakeTwoAudiceFragment2.isDataLoading(page));
            }
            // the list mode chosen loads its cards
            fingerTap(room, page.leftLayout);
            fingerTap(room, page.extraLayout);
            await("cards", () -> page.recyclerView_list.isShown() && page.recyclerView_list.findViewById(R.id.root) != null);
            // a pull answered with -98, then a second pull asks the server again
            errnos.add(-98);
            page.onRefresh();
            await("the refused pull", () -> errnos.isEmpty() && !LiveTakeTwoAudiceFragment2.isDataLoading(page));
            int before = calls.get();
            page.onRefresh();
            await("the list asked again", () -> calls.get() > before);
        } finally {
            server.on("/livetaketwo/live_list.php", list);
            param.getAsJsonObject("config").addProperty("videochat_list", "0");
            server.store.putSeed("sys_param", param);
        }
    }

    @Test
    public void videoChatListTellsItsViewOfEveryCardOfTheNextPage() {
        LiveTakeTwoAudienceAdapter cards = new LiveTakeTwoAudienceAdapter(RuntimeEnvironment.getApplication(), null);
        cards.setItems(new ArrayList<>(List.of(new LiveTakeTwoEntity())), true);
        int[] inserted = {0};
        cards.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        cards.appendItems(List.of(new LiveTakeTwoEntity(), new LiveTakeTwoEntity()), 2);
        assertEquals(2, inserted[0]);
    }

    @Test
    public void videoChatListCardOfAWaitingUserDropsTheCoverOfATakenOne() {
        LiveTakeTwoAudienceAdapter cards = new LiveTakeTwoAudienceAdapter(RuntimeEnvironment.getApplication(), null);
        LiveTakeTwoEntity taken = new LiveTakeTwoEntity();
        taken.state = "1";
        cards.setItems(new ArrayList<>(List.of(taken, new LiveTakeTwoEntity())), true);
        LiveTakeTwoAudienceAdapter.LiveItemViewHolder card = cards.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        cards.onBindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.coverImage.getVisibility());
        // the same card reused for the waiting user
        cards.onBindViewHolder(card, 1);
        assertEquals(View.GONE, card.coverImage.getVisibility());
    }

    @Test
    public void locationFromThePeerIsListedAndOpensOnTheMap() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        byte[] data = new JSONObject().put("Ext", "ext_LocationData").put("locationLat", 31.23)
                .put("locationLng", 121.47).put("locationPoi", "人民广场").put("locationAdress", "上海市黄浦区人民大道")
                .toString().getBytes("UTF-8");
        V2TIMManager.getMessageManager().sendMessageAs(peer.get("userid").getAsString(),
                V2TIMManager.getMessageManager().createCustomMessage(data), me.get("userid").getAsString(), null);
        await("location listed", () -> chat.msg_listview.getAdapter().getItemCount() == 1);
        assertTrue(Screens.visibleTexts(chat).toString(), Screens.visibleTexts(chat).contains("人民广场"));

        // tapping it opens the map screen on that place, named under the map
        forgetStarted();
        chat.msg_listview.getChildAt(0).findViewById(R.id.ll_location).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeeLocationActivity.class.getName(), intent.getComponent().getClassName());
        List<String> shown = Screens.visibleTexts(launch(SeeLocationActivity.class, intent));
        assertTrue(shown.toString(), shown.contains("人民广场") && shown.contains("上海市黄浦区人民大道"));

        // my own place: the place screen's search opens the place search, which asks for location
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MyLocationActivity mine = launch(MyLocationActivity.class, new Intent(chat, MyLocationActivity.class));
        tap(mine.ivOpenserach);
        intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(GetLocationDescActivity.class.getName(), intent.getComponent().getClassName());
        GetLocationDescActivity search = launch(GetLocationDescActivity.class, intent);
        assertTrue(search.cetLocation.isShown() && search.cetLocation.getWidth() > 0);
    }

    @Test
    public void gameInviteFromThePeerIsListedInTheOpenChat() throws Exception {
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        MiChatActivity chat = openChat(peer);
        byte[] data = new JSONObject().put("Ext", "h5_game_invite").toString().getBytes("UTF-8");
        V2TIMManager.getMessageManager().sendMessageAs(peer.get("userid").getAsString(),
                V2TIMManager.getMessageManager().createCustomMessage(data), me.get("userid").getAsString(), null);
        await("invite listed", () -> chat.msg_listview.getAdapter().getItemCount() == 1
                && chat.msg_listview.getChildCount() == 1);
    }

    @Test
    public void locationInTheSecondSkinsChatOpensOnTheMap() throws Exception {
        // the second skin's chat screen, opened with the peer as LvzhouIntentNavigator opens it
        JsonObject peer = newUser("晚晴", "2", "0", "0");
        Application app = RuntimeEnvironment.getApplication();
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = peer.get("userid").getAsString();
        param.nickname = peer.get("nickname").getAsString();
        LvzhouChatActivity chat = launch(LvzhouChatActivity.class,
                new Intent(app, LvzhouChatActivity.class).putExtra("personal_info", param));
        byte[] data = new JSONObject().put("Ext", "ext_LocationData").put("locationLat", 31.23)
                .put("locationLng", 121.47).put("locationPoi", "人民广场").put("locationAdress", "上海市黄浦区人民大道")
                .toString().getBytes("UTF-8");
        V2TIMManager.getMessageManager().sendMessageAs(peer.get("userid").getAsString(),
                V2TIMManager.getMessageManager().createCustomMessage(data), me.get("userid").getAsString(), null);
        await("location listed", () -> Screens.visibleTexts(chat).contains("人民广场"));
        // tapping the place opens the map screen on it
        forgetStarted();
        View place = null;
        for (int i = 0; place == null && i < chat.msg_listview.getChildCount(); i++) {
            place = chat.msg_listview.getChildAt(i).findViewById(R.id.ll_location);
        }
        tap(place);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SeeLocationActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void liveSwitchMovesToItsHostOnlyWhenTheHostIsWellFormed() throws Exception {
        // the live-switch notice (custom message "live_switch_domain_mode") names the host to use
        String peerId = newUser("晚晴", "2", "0", "0").get("userid").getAsString();
        String host = MiChatApplication.deviceId;
        byte[] data = new JSONObject().put("Ext", "live_switch_domain_mode")
                .put("text", new JSONObject().put("host", "http://10.0.0.8")).toString().getBytes("UTF-8");
        V2TIMManager.getMessageManager().sendMessageAs(peerId,
                V2TIMManager.getMessageManager().createCustomMessage(data), me.get("userid").getAsString(), null);
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(host, MiChatApplication.deviceId);
        data = new JSONObject().put("Ext", "live_switch_domain_mode")
                .put("text", new JSONObject().put("host", "10.0.0.8")).toString().getBytes("UTF-8");
        V2TIMManager.getMessageManager().sendMessageAs(peerId,
                V2TIMManager.getMessageManager().createCustomMessage(data), me.get("userid").getAsString(), null);
        await("host switched", () -> "10.0.0.8".equals(MiChatApplication.deviceId));
    }

    @Test
    public void systemPopupMessageOpensTheHintScreen() throws Exception {
        // the secretary's popup notice (custom message "CommonAlertDialog")
        JsonObject secretary = newUser("小秘书", "2", "0", "0");
        forgetStarted();
        byte[] data = new JSONObject().put("Ext", "CommonAlertDialog").put("hintContent", "账号已通过审核")
                .put("positiveName", "我知道了").toString().getBytes("UTF-8");
        V2TIMManager.getMessageManager().sendMessageAs(secretary.get("userid").getAsString(),
                V2TIMManager.getMessageManager().createCustomMessage(data), me.get("userid").getAsString(), null);
        Application app = RuntimeEnvironment.getApplication();
        await("hint screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CommonHintActivity.class.getName(), intent.getComponent().getClassName());
        CommonHintActivity hint = launch(CommonHintActivity.class, intent);
        assertTrue(Screens.visibleTexts(hint).toString(), Screens.visibleTexts(hint).contains("账号已通过审核"));

        // the home menu's "secretary" row opens the chat with the secretary the sys params name
        List<SysParamBean> params = new ArrayList<>();
        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean bean) {
                params.add(bean);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        await("sys params", () -> !params.isEmpty());
        new SysParamApplyTask(params.get(0)).run();
        SysParamBean.MenuBean.SecondMenu row = new SysParamBean.MenuBean.SecondMenu();
        row.key = "secretary";
        HomeHelper.getInstance().onMenuClick(row, hint);
        await("secretary chat", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("小秘书", launch(MiChatActivity.class, chat).tvNickname.getText().toString());
    }

    @Test
    public void systemDialogWithoutButtonsStillShowsItsMessage() {
        Application app = RuntimeEnvironment.getApplication();
        forgetStarted();
        IntentNavigator.showSystemDialog("{\"text\":\"账号已通过审核\",\"nickname\":\"小秘书\",\"botton\":null}");
        CommonSystemDialog dialog = launch(CommonSystemDialog.class, Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals("账号已通过审核", dialog.contentView.getText().toString());
        assertEquals("小秘书", dialog.nicknameView.getText().toString());
    }
}
