/*
 * Keeps all state in memory, behind synchronized methods. The constructor merges the
 * seed-<part>.json resources in a fixed order: nested objects merge key by key, arrays are
 * appended, and any other value is replaced by the later file. Seeded users are deep-copied and
 * indexed by userid, and new users get counter ids from 200001. Named lists and sets are created
 * on first use and handed out live; the lists are copy-on-write. Uploads are keyed by a counter
 * plus the filename's extension. An SMS code passes checkSmsCode once and is then removed.
 */
package com.mm.michat.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State of the server stand-in (part of the stand-in of the app's own server, see StubServer):
 * users with their profile fields, uploads, SMS codes, and named lists and sets that the endpoint
 * families build up (follows, blacklist, trends, comments, orders, ...), over the seed data file
 * files stubserver/seed-<part>.json (sys params, a few other users, rooms, gift and VIP lists).
 */
public final class Store {
    static final String FILES = "/files/";
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, Set<String>> sets = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, AtomicInteger> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A stored upload, served back at its url. */
    public static final class Upload {
        public final String url;
        public final String contentType;
        public final byte[] bytes;

        Upload(String url, String contentType, byte[] bytes) {
            this.url = url;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Store() {
        seed = new JsonObject();
        // one seed file per part of the app (stubserver/seed-<part>.json), merged: objects key by
        // key, arrays appended
        for (String part : new String[] {"core", "uikit", "chat", "personal", "live", "home", "content"}) {
            InputStream in = Store.class.getResourceAsStream("/stubserver/seed-" + part + ".json");
            if (in != null) {
                merge(seed, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                users.put(u.get("userid").getAsString(), u);
            }
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    /** A copy of a seed entry (so callers may change it), or null. */
    public synchronized JsonElement seed(String key) {
        return seed.has(key) ? seed.get(key).deepCopy() : null;
    }

    /** Sets a seed entry of the running store: what the server sends from then on. */
    public synchronized void putSeed(String key, JsonElement value) {
        seed.add(key, value);
    }

    public synchronized JsonArray seedArray(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    public synchronized int nextId(String name, int first) {
        return counters.computeIfAbsent(name, k -> new AtomicInteger(first)).getAndIncrement();
    }

    /** Creates a user with a new userid, password and IM sig, plus the given fields. */
    public synchronized JsonObject newUser(Map<String, String> fields) {
        String id = String.valueOf(nextId("userid", 200001));
        JsonObject u = new JsonObject();
        u.addProperty("userid", id);
        u.addProperty("password", token(8));
        u.addProperty("usersig", token(16));
        u.addProperty("sex", "0");
        u.addProperty("nickname", "");
        u.addProperty("headpho", "");
        for (Map.Entry<String, String> f : fields.entrySet()) u.addProperty(f.getKey(), f.getValue());
        users.put(id, u);
        return u;
    }

    public synchronized JsonObject user(String userid) {
        return users.get(userid);
    }

    public synchronized Collection<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    /** The first user whose field has the value, or null. */
    public synchronized JsonObject findUser(String field, String value) {
        for (JsonObject u : users.values()) {
            if (u.has(field) && u.get(field).getAsString().equals(value)) return u;
        }
        return null;
    }

    /**
     * A named list the endpoints keep (e.g. "trends", "comments:<trendid>"); live, not a copy, and
     * safe to read on one thread while another adds to it.
     */
    public synchronized List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /**
     * Records a gift of amount coins from one user to another, now, in list "gifts_sent" (from,
     * userid, total, dateline in seconds); the charm and wealth rankings read it.
     */
    public synchronized JsonObject recordGift(String from, String to, long amount) {
        JsonObject record = new JsonObject();
        record.addProperty("from", from);
        record.addProperty("userid", to);
        record.addProperty("total", amount);
        record.addProperty("dateline", System.currentTimeMillis() / 1000);
        list("gifts_sent").add(record);
        return record;
    }

    /** A named set the endpoints keep (e.g. "follow:<userid>"); live, not a copy. */
    public synchronized Set<String> set(String name) {
        return sets.computeIfAbsent(name, k -> new LinkedHashSet<>());
    }

    public synchronized Upload saveUpload(String filename, String contentType, byte[] bytes) {
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "";
        String key = nextId("upload", 1) + ext;
        Upload up = new Upload("http://" + StubServer.HOST + ":" + StubServer.PORT + FILES + key, contentType, bytes);
        uploads.put(key, up);
        return up;
    }

    synchronized Upload upload(String key) {
        return uploads.get(key);
    }

    /** Issues a 4-digit SMS code for the phone (logged, as a real gateway would text it). */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last issued to the phone and not used yet (what the phone received), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once for the code last issued to the phone. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    public String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
