/*
 * Holds the current account's access token and session id in one lazily created instance. The
 * first getInstance call restores both from TokenDbHelper under the account's user id and user
 * token, makes a session id if none was stored, and writes the pair back. Later calls return the
 * same in-memory values. clearDatabase blanks that account's stored row and then deletes it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public final class UserInfoCache2 {
    private static UserInfoCache2 instance;

    public String accessToken;
    public String sessionId;

    private UserInfoCache2() {
    }

    /**
     * synchronized, so concurrent first calls restore from the database only once.
     */
    public static synchronized UserInfoCache2 getInstance() {
        if (instance == null) {
            instance = new UserInfoCache2();

            // 尝试从数据库恢复
            Context context = TantanApplication.getInstance().context;
            TokenDbHelper dbHelper = new TokenDbHelper(
                    context);
            String user_id = AccountStore.get(context).getUserId();
            String userToken = AccountStore.get(context).getUserToken();
            instance.accessToken = dbHelper.getAccessToken(user_id, userToken);
            instance.sessionId = dbHelper.getSessionId(user_id, userToken);

            // A stored non-empty session id is kept; only an empty one is replaced.
            if (TextUtils.isEmpty(instance.sessionId)) {
                instance.sessionId = generateSessionId();
            }
            dbHelper.saveTokens(user_id, userToken, instance.accessToken, instance.sessionId);
        }

        return instance;
    }

    private void saveToDatabase(Context context) {
        TokenDbHelper dbHelper = new TokenDbHelper(context);
        // Failures while saving are ignored, and the helper is closed either way.
        try {
            dbHelper.saveTokens(AccountStore.get(context).getUserId(), AccountStore.get(context).getUserToken(), accessToken, sessionId);
        } catch (Exception ignored) {
        } finally {
            dbHelper.close();
        }
    }

    private void setAccessToken(String s) {
        accessToken = s;
    }

    private String getAccessToken() {
        return accessToken;
    }

    private void setSessionId(String s) {
        sessionId = s;
    }

    private String getSessionId() {
        return sessionId;
    }

    private boolean isAccessTokenEmpty() {
        return TextUtils.isEmpty(accessToken);
    }

    private static void clearDatabase() {
        Context context = TantanApplication.getInstance().context;
        String user_id = AccountStore.get(context).getUserId();
        String userToken = AccountStore.get(context).getUserToken();

        TokenDbHelper instance = new TokenDbHelper(context);
        SQLiteDatabase db = null;
        try {
            db = instance.getWritableDatabase();
            instance.updateTokens(db, user_id, userToken, "", "");
            TokenDbHelper.deleteByKey(db, TokenDbHelper.buildKey(user_id, userToken));
        } catch (Exception e) {
            // An Exception closes what was opened and returns quietly. Any other Throwable closes
            // only the database before being rethrown.
            if (db != null && db.isOpen()) {
                db.close();
                instance.close();
            } else {
                instance.close();
            }
            return;
        } catch (Throwable t) {
            if (db != null && db.isOpen()) {
                db.close();
            }
            throw t;
        }
        if (db == null || !db.isOpen()) {
            instance.close();
            return;
        }
        db.close();
        instance.close();
    }

    private static String generateSessionId() {
        // Example: 255 ms gives "ff", kept whole. A time whose hex has eleven digits, such as
        // 0x10000000000, keeps its last ten, "0000000000".
        String hexS = Long.toHexString(System.currentTimeMillis());
        return hexS.length() > 10 ? hexS.substring(hexS.length() - 10) : hexS;
    }
}
