/*
 * Collects log entries as JSON strings and sends them in batches, filtered by a stored level: -2
 * stops uploads, -1 keeps only entries whose rt field is non-zero, and 0 keeps all. upload reads
 * the level and hands a Runnable to a_2.a. That Runnable merges entries cached in CacheStore with
 * the new ones, builds a payload from them and reads a code field from the returned JSON. Code 0
 * empties the cache; any other result writes the batch back for the next call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.Helper;

import java.net.URLEncoder;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogUploader extends cn.com.chinatelecom.account.api.d.a_2 {
    private static final String TAG = "oj0";

    public static String buildPayload(Context context, Queue queue) {
        return encodeQueue(context, queue);
    }

    public static Queue restoreQueue(Context context, List list, int level) {
        return mergeQueue(context, list, level);
    }

    public static void clearLocal(Context context) {
        clearStore(context);
    }

    private static void saveLevel(Context context, int level) {
        try {
            cn.com.chinatelecom.account.api.e.c.a(context, "key_c_l_l_v", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OFF gives -2, ERROR gives -1, and ALL or any other text gives 0. A null level throws, as any
     * switch on a null String does.
     */
    public static void setLogLevel(Context context, String level) {
        int lv = 0;
        switch (level) {
            case "OFF":
                lv = -2;
                break;
            case "ERROR":
                lv = -1;
                break;
            case "ALL":
            default:
        }
        saveLevel(context, lv);
    }

    public static void upload(Context context, List<String> list) {
        int level = loadLevel(context);
        // A failed read of the level yields 0. Level -2 returns before anything is merged, so the
        // entries passed in are dropped.
        if (level == -2) {
            return;
        }
        uploadAsync(context, list, level);
    }

    public static void retryQueue(Context context, Queue queue, int level) {
        persistQueue(context, queue, level);
    }

    private static int loadLevel(Context context) {
        int level = 0;
        try {
            level = cn.com.chinatelecom.account.api.e.c.b(context, "key_c_l_l_v", 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return level;
    }

    private static String encryptPayload(Context context, String plain) {
        return PayloadCipher.encrypt(context, cn.com.chinatelecom.account.api.e.g.c(), plain);
    }

    private static String encodeQueue(Context context, Queue<String> queue) {
        JSONArray jsonArray = new JSONArray();
        // If the encoding step below throws, this text of the still-empty array reaches
        // encryptPayload instead of the entries.
        String encoded = jsonArray.toString();
        if (!queue.isEmpty()) {
            for (String item : queue) {
                try {
                    JSONObject jsonObject = new JSONObject(item);
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When no entry parses as JSON the result is an empty string, which the upload then treats
        // as a failure.
        if (jsonArray.length() <= 0) {
            return "";
        }
        String json = jsonArray.toString();
        if (!TextUtils.isEmpty(json)) {
            try {
                encoded = URLEncoder.encode(Helper.guulam(context, json), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encryptPayload(context, encoded);
    }

    private static void uploadAsync(Context context, List<String> list, int level) {
        cn.com.chinatelecom.account.api.d.a_2.a(new Runnable() {
            @Override
            public void run() {
                try {
                    Queue queue = LogUploader.restoreQueue(context, list, level);
                    if (!queue.isEmpty()) {
                        String payload = LogUploader.buildPayload(context, queue);
                        JSONObject jsonObject = null;
                        // The code stays -1 when the payload is empty, is not JSON or has no
                        // integer code, so each of these counts as a failure and goes to
                        // retryQueue.
                        int code = -1;
                        try {
                            if (!TextUtils.isEmpty(payload)) {
                                jsonObject = new JSONObject(payload);
                                code = jsonObject.getInt("code");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null || code != 0) {
                            LogUploader.retryQueue(context, queue, level);
                        } else {
                            LogUploader.clearLocal(context);
                            queue.clear();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * count rises for every entry that is not skipped, even one that fails to parse, and the loop
     * stops once count passes 10, so at most 11 entries are stored.
     */
    private static void persistQueue(Context context, Queue<String> queue, int level) {
        String encoded = "";
        JSONArray jsonArray = new JSONArray();
        if (queue != null && !queue.isEmpty()) {
            int count = 0;
            for (String item : queue) {
                try {
                    JSONObject jsonObject = new JSONObject(item);
                    // at level -1 entries with rt == 0 are skipped and not counted
                    if (level == -1 && jsonObject.getInt("rt") == 0) {
                        continue;
                    }
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                count++;
                if (count > 10) {
                    break;
                }
            }
        }
        if (jsonArray.length() > 0) {
            try {
                encoded = Helper.eneulret(jsonArray.toString());
            } catch (Exception e) {
                e.printStackTrace();
                encoded = null;
            }
        }
        // An empty array or an exception from Helper.eneulret leaves encoded empty or null, and
        // then nothing is saved.
        if (!TextUtils.isEmpty(encoded)) {
            CacheStore.save(context, encoded);
        }
    }

    private static synchronized Queue<String> mergeQueue(Context context, List<String> list, int level) {
        Queue<String> queue = new ConcurrentLinkedQueue<>();
        String cached = CacheStore.load(context);
        if (!TextUtils.isEmpty(cached)) {
            // The cached text is decoded through a.c.a and Helper.dneulret and read as a JSON
            // array, of which only indices 0 to 10 are taken.
            byte[] dnulret = Helper.dneulret(cn.com.chinatelecom.account.api.a.c.a(cached));
            String decoded = new String(dnulret);
            try {
                JSONArray jsonArray = new JSONArray(decoded);
                int arrayLength = jsonArray.length();
                int len = 0;
                while (len < arrayLength && len <= 10) {
                    JSONObject jSONObject = jsonArray.getJSONObject(len);
                    if (jSONObject != null) {
                        queue.add(jSONObject.toString());
                    }
                    len++;
                }
                // The cache is emptied only if the array was read without an exception.
                CacheStore.save(context, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Level -1 adds new entries whose rt is non-zero and skips any that fail to parse; level 0
        // adds all of them; any other level adds none.
        if (level == -1) {
            for (String item : list) {
                try {
                    JSONObject jsonObject2 = new JSONObject(item);
                    if (jsonObject2.getInt("rt") != 0) {
                        queue.add(item);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (level == 0) {
            queue.addAll(list);
        }
        // poll drops from the head, where the cached entries sit. Example: 8 cached plus 5 new
        // makes 13, so 3 cached entries are dropped and 5 cached plus 5 new remain.
        while (queue.size() > 10) {
            queue.poll();
        }
        return queue;
    }

    /**
     * An empty string empties the cache; mergeQueue then finds nothing to load.
     */
    private static void clearStore(Context context) {
        CacheStore.save(context, "");
    }
}
