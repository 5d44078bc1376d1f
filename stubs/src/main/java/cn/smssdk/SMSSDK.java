// Stand-in for the MobSDK SMS SDK (cn.smssdk, not served). No SMS leaves this machine: a code
// request issues a random 4-digit code for the number, writes it to the log (tag SMSSDK) in
// place of the text message or voice call, and answers RESULT_COMPLETE; only the code issued
// last for a number is accepted. A missing or malformed number is answered with Mob's error
// statuses 456 / 457. Handlers are called on the SDK's own thread, as the real SDK does.
package cn.smssdk;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SMSSDK {
    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> issuedCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public static void getVerificationCode(String country, String phone) {
        issue(EVENT_GET_VERIFICATION_CODE, country, phone, "SMS");
    }

    public static void getVoiceVerifyCode(String country, String phone) {
        issue(EVENT_GET_VOICE_VERIFICATION_CODE, country, phone, "voice call");
    }

    private static void issue(int event, String country, String phone, String channel) {
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(phone)) {
            post(event, RESULT_ERROR, error(456, "手机号码或者区号为空"));
            return;
        }
        if (!validNumber(zone(country), phone)) {
            post(event, RESULT_ERROR, error(457, "手机号码格式错误"));
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (issuedCodes) {
            issuedCodes.put(key(country, phone), code);
        }
        Log.i(TAG, "verification code for +" + zone(country) + " " + phone + " (" + channel + "): " + code);
        post(event, RESULT_COMPLETE, Boolean.TRUE);
    }

    /**
     * Mob's code check, which the app's server asks for a code of this channel: true once for the
     * code issued last for the number.
     */
    public static boolean verify(String country, String phone, String code) {
        synchronized (issuedCodes) {
            return code.equals(issuedCodes.get(key(country, phone))) && issuedCodes.remove(key(country, phone)) != null;
        }
    }

    private static boolean validNumber(String zone, String phone) {
        if (!phone.matches("\\d{5,15}") || !zone.matches("\\d{1,4}")) {
            return false;
        }
        return !zone.equals("86") || phone.matches("1\\d{10}");
    }

    private static String zone(String country) {
        return country.startsWith("+") ? country.substring(1) : country;
    }

    private static String key(String country, String phone) {
        return zone(country == null ? "" : country) + "/" + phone;
    }

    private static Throwable error(int status, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("detail", detail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Throwable(json.toString());
    }

    private static void post(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
