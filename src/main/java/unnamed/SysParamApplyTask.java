/*
 * Copies a server-sent system parameter bean into app-wide state: static fields on
 * MiChatApplication and AppConstants, the user session, and two PrefsStore files, "common" and the
 * default one. run() stops at once if the bean or its config is missing; otherwise it writes plain
 * values first, then picks between server and locally loaded third-party credentials. Last, it
 * flattens lists into delimited strings, because the stores hold strings and ints only. Some
 * values are written only when present, so a sparse response keeps what an earlier one stored.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

public class SysParamApplyTask extends BaseTask {
    public SysParamBean params;


    public SysParamApplyTask(SysParamBean params) {
        this.params = params;
    }

    /**
     * Reports to BaseTask that this task is not to be retried.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public void run() {
        // Almost every step below reads params.config, so without this guard a null bean or config
        // would throw a NullPointerException.
        if (params==null||params.config==null){
            return;
        }
        // The flag is overwritten only when the server sends "1"; any other value, null included,
        // keeps the current one. Putting the literal first makes the check null-safe.
        if("1".equals(params.config.isappcheck)){
            MiChatApplication.appCheck = params.config.isappcheck;
        }
        // A null or empty name keeps the current gold name.
        if(!StringUtils.isEmpty(params.config.goldName)){
            MiChatApplication.goldName = params.config.goldName;
        }
        MiChatApplication.trendsUnreadNum = params.trends_unread_num;
        // The same prefix_list string is also stored below under "prefix_list".
        BaseApi.loadPrefixes(params.config.prefix_list);
        PrefsStore commonStore = new PrefsStore("common");

        commonStore.putString("protocol_url", params.config.protocol_url);
        commonStore.putString("privacy_policy_url", params.config.privacy_policy_url);
        commonStore.putString("hostList", params.config.dList);
        commonStore.putString("IpList", params.config.iList);
        commonStore.putString("prefix_list", params.config.prefix_list);

        commonStore.putString("live_app_id", params.appid);
        commonStore.putString("live_app_app", params.key);
        commonStore.putString("zego_init_domain_name", params.zego_init_domain_name);

        commonStore.putString("ranking_help", params.config.ranking_help);
        commonStore.putString("trends_help", params.config.trends_help);
        commonStore.putString("pay_help", params.config.pay_help);
        commonStore.putString("systemuser", params.config.systemUser);
        commonStore.putString("JIFENSHOP", params.config.jifen_shop);

        commonStore.putString("need_phonenumber", params.config.is_mobilelogin);
        commonStore.putString("sms_type", params.config.sms_type);
        commonStore.putString("FOLLOW_RECOMM", params.config.follow_recomm);
        commonStore.putString("quickreplymessage", params.config.help_text);
        commonStore.putString("print_log", params.config.print_log);
        commonStore.putString("pushchannel", params.config.pushchannel);
        commonStore.putString("pushappkey", params.config.pushappkey);
        commonStore.putString("pushappid", params.config.pushappid);
        commonStore.putString("common_problem_url", params.config.common_problem_url);
        commonStore.putString("is_show_binding_tips", params.config.is_show_binding_tips);
        commonStore.putString("pass_login_tips_man", params.config.pass_login_tips_man);
        commonStore.putString("pass_login_tips_woman", params.config.pass_login_tips_woman);
        commonStore.putString("code_login_tips", params.config.code_login_tips);
        commonStore.putString("see_solution", params.config.see_solution_url);
        commonStore.putInt("beautychangeframes", params.config.mChangeFrames);


        // The default store gets the third-party login, share and withdrawal IDs and secrets, plus
        // two unread-badge switches.
        PrefsStore defaultStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
        //微信登录分享参数更新
        defaultStore.putString("wxappid", params.config.wx_appid);
        defaultStore.putString("wxappsecret", params.config.wx_appsecret);
        defaultStore.putString("qqappid", params.config.qq_appid);
        defaultStore.putString("qqappkey", params.config.qq_appsecret);
        defaultStore.putString("wxtixianappid", params.config.wx_tixianappid);
        defaultStore.putString("wxtixianappsecret", params.config.wx_tixianappsecret);
        defaultStore.putString("umappkey", params.config.umappkey);
        defaultStore.putInt("open_unread_message", params.config.open_unread_message);
        defaultStore.putInt("open_unread_trends", params.config.open_unread_trends);
        // An empty password is skipped, so it never erases a saved one.
        if (!TextUtils.isEmpty(params.password)){
            UserSession.getInstance().savePassword(params.password);
        }
        UserSession.getInstance().saveIsFirstSysParam(true);
        // For each ID and secret pair, the server values are used only when both are non-empty.
        // Otherwise AppConstants reloads its own config, so it never holds one half from the
        // server and the other from elsewhere.
        if (!StringUtils.isEmpty(params.config.qq_appid) && !StringUtils.isEmpty(params.config.qq_appsecret)) {
            AppConstants.qqAppId = params.config.qq_appid;
            AppConstants.qqAppSecret = params.config.qq_appsecret;
        } else {
            AppConstants.loadQqConfig(MiChatApplication.getInstance());
        }
        if (!StringUtils.isEmpty(params.config.wx_appid) && !StringUtils.isEmpty(params.config.wx_appsecret)) {
            AppConstants.wxAppId = params.config.wx_appid;
            AppConstants.wxAppSecret = params.config.wx_appsecret;
        } else {
            AppConstants.loadWxConfig(MiChatApplication.getInstance());
        }

        if (!StringUtils.isEmpty(params.config.wx_tixianappid) && !StringUtils.isEmpty(params.config.wx_tixianappsecret)) {
            AppConstants.wxWithdrawAppId = params.config.wx_tixianappid;
            AppConstants.wxWithdrawAppSecret = params.config.wx_tixianappsecret;
        } else {
            AppConstants.loadWxWithdrawConfig(MiChatApplication.getInstance());
        }

        // Joins the greetings with "&" and no separator after the last one: ["a","b","c"] gives
        // "a&b&c". An empty list stores "".
        StringBuilder messageBu = new StringBuilder();
        for (int i = 0; i < params.defaultmessage.hi_message.size(); i++) {
            String msg = params.defaultmessage.hi_message.get(i);
            if (i == params.defaultmessage.hi_message.size() - 1) {
                messageBu.append(msg);
            } else {
                messageBu.append(msg + "&");
            }
        }
        commonStore.putString("HI_MESSAGE", messageBu.toString());

        // Uses the same "&" joining as above, but stores nothing for a null or empty list, so the
        // previous "INFORM_REASON" stays.
        if (params.reportlist != null && params.reportlist.size() > 0) {
            StringBuilder reportBu = new StringBuilder();
            for (int i = 0; i < params.reportlist.size(); i++) {
                String report = params.reportlist.get(i);
                if (i == params.reportlist.size() - 1) {
                    reportBu.append(report);
                } else {
                    reportBu.append(report + "&");
                }
            }
            commonStore.putString("INFORM_REASON", reportBu.toString());
        }
        // Each gender's labels are joined with "|" and written only when that list is non-empty;
        // the "grillabel" key is kept exactly as spelled.
        if (params.label != null) {
            if ((params.label.girl.size()>0)) {
                commonStore.putString("grillabel", StringUtils.join("|", params.label.girl));
            }
            if ((params.label.boy.size()>0)) {
                commonStore.putString("boylabel", StringUtils.join("|", params.label.boy));
            }
        }
        // Stores key and name pairs as "key|name" joined by ":"; keys 1 and 2 with names "x" and
        // "y" give "1|x:2|y". Nothing is written for a null or empty list.
        if (params.search_label != null && params.search_label.size() > 0) {

            StringBuilder labelBuilder = new StringBuilder();
            for (int i = 0; i < params.search_label.size(); i++) {
                SysParamBean.SearchLableBean labelbean = params.search_label.get(i);

                SearchLabelBean labelBean1 = new SearchLabelBean();
                labelBean1.setKey(labelbean.key);
                labelBean1.setName(labelbean.name);
                labelBean1.setIsSelect("0");

                if (i != params.search_label.size() - 1) {
                    labelBuilder.append(labelbean.key).append("|").append(labelbean.name).append(":");
                } else {
                    labelBuilder.append(labelbean.key).append("|").append(labelbean.name);
                }
            }

            commonStore.putString("search_label", labelBuilder.toString());
        }
        // Written as "min|max", e.g. "18|30", only when both bounds are non-empty.
        if (params.search_age != null && !TextUtils.isEmpty(params.search_age.min) && !TextUtils.isEmpty(params.search_age.max)) {
            commonStore.putString("search_age", params.search_age.min + "|" + params.search_age.max);
        }

    }
}
