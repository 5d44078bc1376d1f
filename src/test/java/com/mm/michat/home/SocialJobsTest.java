package com.mm.michat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.Screens;
import com.mm.michat.personal.model.AccessListReqParam;
import com.mm.michat.home.ui.activity.AccusationUserActivity;
import com.mm.michat.home.ui.activity.FollowActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.GreetInfoBean;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.UserApi2;
import unnamed.UserApiClient;

/**
 * Jobs 14, 15, 22, 23 and 24 as the app runs them: the batch greeting opened from the home menu,
 * the greeting phrases, following and the follow list, visitors and the blacklist, and reporting
 * a user.
 */
public class SocialJobsTest extends AppTestBase {

    private JsonObject me;

    @Before
    public void account() {
        me = HomeJobsTest.signIn();
    }

    @Test
    public void batchGreetingReachesEveryTickedUser() {
        Application app = RuntimeEnvironment.getApplication();
        HomeHelper.getInstance().sendRandomGreeting(app);
        await("greeting screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(RandSendUserActivity.class.getName(), intent.getComponent().getClassName());
        RandSendUserActivity screen = launch(RandSendUserActivity.class, intent);
        assertTrue(Screens.visibleTexts(screen).contains("小雨"));

        screen.findViewById(com.mm.michat.R.id.rb_sendmessage).performClick();

        // the first picked user reads the greeting when he logs in
        List<String> received = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getTextElem() != null) received.add(msg.getSender() + ":" + msg.getTextElem().getText());
            }
        });
        V2TIMManager.getInstance().login("300001", "sig300001", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await("greeting delivered", () -> !received.isEmpty());
        assertEquals(me.get("userid").getAsString() + ":你好呀，可以认识一下吗？", received.get(0));
    }

    @Test
    public void greetingPhrasesAreListedAddedAndDeleted() {
        List<List<GreetInfoBean>> answers = new ArrayList<>();
        HttpCallback2<List<GreetInfoBean>> keep = new HttpCallback2<List<GreetInfoBean>>() {
            @Override
            public void onSuccess(List<GreetInfoBean> list) {
                answers.add(list);
            }

            @Override
            public void onFail(int errno, String msg) {
            }
        };
        new ApiClient().manageGreetMessages("select", "", null, keep);
        await("phrases", () -> answers.size() == 1);
        assertEquals(2, answers.get(0).size());
        new ApiClient().manageGreetMessages("add", "周末一起去爬山吗", null, keep);
        await("added", () -> answers.size() == 2);
        assertEquals("周末一起去爬山吗", answers.get(1).get(2).getMessage());
        new ApiClient().manageGreetMessages("delete", "", new int[] {answers.get(1).get(0).getId()}, keep);
        await("deleted", () -> answers.size() == 3);
        assertEquals(2, answers.get(2).size());
    }

    @Test
    public void followedUserShowsInTheFollowList() {
        List<String> done = new ArrayList<>();
        new UserApi2().followUser("test", "300003", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                done.add(s);
            }

            @Override
            public void onFail(int errno, String msg) {
                done.add("fail " + msg);
            }
        });
        await("followed", () -> !done.isEmpty());
        assertTrue(server.store.set("follow:" + me.get("userid").getAsString()).contains("300003"));

        Application app = RuntimeEnvironment.getApplication();
        FollowActivity follows = launch(FollowActivity.class, new Intent(app, FollowActivity.class));
        await("follow list", () -> Screens.visibleTexts(follows).contains("晚晴"));
    }

    @Test
    public void visitorsAreListed() {
        JsonObject visit = new JsonObject();
        visit.addProperty("userid", "300005");
        visit.addProperty("dateline", "1700000000");
        server.store.list("access:" + me.get("userid").getAsString()).add(visit);
        List<AccessListReqParam> answers = new ArrayList<>();
        new UserApiClient().getAccessList(new AccessListReqParam(), new HttpCallback2<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam p) {
                answers.add(p);
            }

            @Override
            public void onFail(int errno, String msg) {
            }
        });
        await("visitors", () -> !answers.isEmpty());
        assertEquals("300005", answers.get(0).dataList.get(0).userid);
    }

    @Test
    public void reportReachesTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        IntentNavigator.openReport(app, "300002");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AccusationUserActivity.class.getName(), intent.getComponent().getClassName());
        AccusationUserActivity screen = launch(AccusationUserActivity.class, intent);
        screen.findViewById(com.mm.michat.R.id.tv_right).performClick();
        await("report stored", () -> !server.store.list("accusations").isEmpty());
        JsonObject report = server.store.list("accusations").get(0);
        assertEquals(UserSession.getInstance().getUserid(), report.get("from").getAsString());
        assertEquals("300002", report.get("userid").getAsString());
    }
}
