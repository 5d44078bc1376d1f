/*
 * A lazily created singleton that reads the user's memo fields back out of the cached
 * personal-info reply on every call, so each getter reflects whatever was last stored in
 * preferences. The object caches nothing except its Gson instance. getFilePath and getDuration
 * both go through cachedInfo. cachedInfo unwraps the stored reply envelope and maps its data onto
 * PersonalInfo. A missing, failed or unparsable reply reads as "no memo" rather than as an error.
 */
package unnamed;

import com.google.gson.Gson;
import com.mm.michat.personal.model.PersonalInfo;

/**
 * The signed-in user's own voice memo and live ids. The memo is read from the personal info
 * that UserApiClient.fetchPersonalInfo keeps under ConfigKeys.CallKeys.key (the whole reply);
 * its sound url is "memosound" and its length in seconds "memomemotime", as updateMemoSound
 * sends them.
 */
public class VoiceMemoManager {

    private static VoiceMemoManager instance;

    private final Gson gson = new Gson();

    /**
     * Synchronized so that two threads asking at first use cannot each create an instance.
     */
    public static synchronized VoiceMemoManager getInstance() {
        if (instance == null) {
            instance = new VoiceMemoManager();
        }
        return instance;
    }

    /**
     * The id the user's own live room and streams are named by (callers append a role tag).
     * User ids are unique, so the id itself names one room per user.
     */
    public String encodeUserId(String userid) {
        return userid;
    }

    /** The memo's sound url, or "" when none is recorded or no personal info is cached. */
    public String getFilePath() {
        PersonalInfo info = cachedInfo();
        return info == null || info.memoSound == null ? "" : info.memoSound;
    }

    /** The memo's length in seconds, 0 when unknown. */
    public long getDuration() {
        PersonalInfo info = cachedInfo();
        // An empty length or one that does not parse, such as "12s", falls back to 0 rather than
        // throwing. Surrounding spaces are trimmed first, so " 12 " gives 12.
        if (info == null || StringUtils.isEmpty(info.memomemotime)) {
            return 0;
        }
        try {
            return Long.parseLong(info.memomemotime.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns null when nothing is stored, when the envelope reports failure or has no data, or
     * when the data does not map onto PersonalInfo. Both getters treat null as no memo.
     */
    private PersonalInfo cachedInfo() {
        String response = new PrefsStore(PrefKeys.PREFS_NAME).getString(ConfigKeys.CallKeys.key, "");
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        ApiResponse apiResponse = BaseApi.parseResponse(response);
        if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
            return null;
        }
        try {
            return gson.fromJson(apiResponse.getData(), PersonalInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
