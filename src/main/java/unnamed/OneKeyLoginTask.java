/*
 * Startup task that initializes the one-key login SDK when the user has no bound phone number,
 * then records in MiChatApplication.oneKeyLoginReady whether initialization succeeded.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;

public class OneKeyLoginTask extends BaseTask {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void run() {

        // 初始化一键登陆
        String bindPhonenumber = UserSession.getInstance().getBindPhonenumber();
        AppLogger.debug("OneKeyLogin","绑定的手机号= "+bindPhonenumber);
        // A bound phone number ends the task early, so the SDK is not initialized.
        if (!StringUtils.isEmpty(bindPhonenumber))return;
        // Must come before init, which reads AppConstants.signKey.
        AppConstants.configureSignKey(context);
        OneKeyLoginSdk.getInstance().setMode(6);
        OneKeyLoginSdk.getInstance().init(context, AppConstants.signKey, new InitCallback() {
            @Override
            public void onResult(int code, String status) {
                AppLogger.debug("OneKeyLogin", "code=" + code + "----message=" + status);

                // Only code 1022 sets the flag to true and opens the chat; any other code is
                // logged, reported and leaves the flag false.
                if(code == 1022){
                    MiChatApplication.oneKeyLoginReady = true;
                    ChatOpener.getInstance().open();
                }else{
                    FileLogger.writeLogToFile("OneKeyLogin","初始化code="+code+"/info="+status);
                    EventReporter.getInstance().track("初始化code="+code+"/info="+status);
                    MiChatApplication.oneKeyLoginReady = false;
                }
            }
        });

    }
}
