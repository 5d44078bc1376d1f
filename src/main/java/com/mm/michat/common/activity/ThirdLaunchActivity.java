/*
 * Serves as the entry point for links that open the app: it reads the query part of the link's URI
 * and passes it on. When no other task of this package is running, it starts the splash screen and
 * leaves the query in a static field on the application. Otherwise it posts a non-empty query on
 * the event bus. Either way the activity finishes at once with a fade.
 */
package com.mm.michat.common.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.LaunchQueryEvent;
import unnamed.StringUtils;

/**
 * 外部链接拉起应用的入口，转发链接中的查询参数
 */
public class ThirdLaunchActivity extends AppCompatActivity {

    public String tag = ThirdLaunchActivity.class.getSimpleName();

    public String query = "";

    /**
     * Returns the query part of the launching URI, or "" when the intent carries no URI.
     * Uri.getQuery gives null when the URI has no query.
     */
    private String getIntentQuery(){
        // 获取拉起链接的查询参数
        Uri uri = getIntent().getData();
        if (uri != null) {
            String query = uri.getQuery();
            return query;

        }
        return "";
    }

    /** 判断是否有其他任务*/
    private boolean isOtherTaskRunning(Context context) {
        boolean isAppRunning = false;
        try {
            String MY_CLASS = this.getClass().getName();
            String MY_PKG = this.getPackageName();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.getClassName().equals(MY_CLASS)) {
                    continue;
                }
                if (info.baseActivity.getPackageName().equals(MY_PKG)) {
                    isAppRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAppRunning;
    }

    @Override
    public void finish() {
        super.finish();
        // The same fade is applied on entry in onCreate, so the screen appears and disappears
        // without the default transition.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        query = getIntentQuery();
        if(!isOtherTaskRunning(getApplicationContext())){


            Intent intent = new Intent(ThirdLaunchActivity.this, SplashActivity2.class);
            startActivity(intent);

            // startActivity only queues the launch, so this assignment still happens before the
            // splash screen is created on the main thread.
            MiChatApplication.launchQuery = query;

        }else{
            if(!StringUtils.isEmpty(query)) {
                // 应用已在运行，直接分发查询参数
                EventBus.getDefault().post(new LaunchQueryEvent(query));
            }
        }

        finish();
    }
}
