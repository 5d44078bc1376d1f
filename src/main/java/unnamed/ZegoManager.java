/*
 * Holds one live-room engine for the whole process and starts it lazily from two saved preferences
 * in the common store. init() runs only once the app id and sign are both present. It stays
 * retryable: the flag is set only from a successful initSDK, so a missing setting or a failed
 * start lets a later call try again. initConfig and refresh clear that flag to force a restart,
 * and every access through getLiveRoom first attempts init. The audio-video config is applied on
 * each successful pass through init and whenever it is replaced. The beauty renderer is made on
 * first request and then shared.
 */
package unnamed;

import com.faceunity.nama.FURenderer;
import com.mm.michat.app.MiChatApplication;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

import java.nio.charset.StandardCharsets;

/**
 * The live rooms' Zego SDK: one ZegoLiveRoom for the app, started with the app id and sign the
 * system parameters give (saved as live_app_id / live_app_app), its audio-video config, and the
 * beauty renderer used while publishing.
 */
public class ZegoManager {

    /** Told when the beauty renderer is ready. */
    public interface RendererListener {
        /**
         * Both listener interfaces have the same single method. Each is called at once with the
         * shared renderer, never later.
         */
        void onRendererReady(FURenderer renderer);
    }

    public interface FuRendererCallback {
        void onRendererReady(FURenderer renderer);
    }

    /**
     * Created when the class loads, so all callers share one engine and one initialized flag.
     */
    private static final ZegoManager INSTANCE = new ZegoManager();
    private static final String SDK_TYPE = "zego";

    /**
     * Final and never replaced: a restart calls initSDK again on this same object.
     */
    private final ZegoLiveRoom liveRoom = new ZegoLiveRoom();
    private ZegoAvConfig avConfig = new ZegoAvConfig(3);
    private FURenderer renderer;
    /**
     * Read and written only inside methods synchronized on this instance.
     */
    private boolean initialized;

    public static ZegoManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK with the saved app id and sign, once. */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        PrefsStore common = new PrefsStore("common");
        String appId = common.getString("live_app_id", "");
        String sign = common.getString("live_app_app", "");
        // If either value is missing, init returns without setting the flag, so the next call
        // tries again once the settings exist.
        if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(sign)) {
            return;
        }
        // The user is set from the session before the SDK starts, so the engine starts under the
        // signed-in account.
        ZegoLiveRoom.setUser(com.mm.michat.login.entity.UserSession.getInstance().getUserid(),
                com.mm.michat.login.entity.UserSession.getInstance().getNickname());
        // The saved id is text and is parsed to a long; the sign goes in as UTF-8 bytes. If
        // initSDK returns false the flag stays false, and the next init retries.
        initialized = liveRoom.initSDK(StringUtils.toLong(appId), sign.getBytes(StandardCharsets.UTF_8));
        // The current config is applied on every pass that reaches this line, including restarts
        // from initConfig and refresh.
        liveRoom.setAVConfig(avConfig);
    }

    /** New app id, sign and domain from the server: saved and the SDK started again with them. */
    public synchronized void initConfig(String appId, String key, String domainName) {
        PrefsStore common = new PrefsStore("common");
        common.putString("live_app_id", appId);
        common.putString("live_app_app", key);
        common.putString("zego_init_domain_name", domainName);
        // Clearing the flag makes the following init() start the SDK again with the values just
        // saved. init is synchronized on the same monitor, which this thread already holds, so the
        // nested call is allowed.
        initialized = false;
        init();
    }

    public void refresh() {
        synchronized (this) {
            // Only the flag is cleared under the lock; init() then takes the lock itself.
            initialized = false;
        }
        init();
    }

    public ZegoLiveRoom getLiveRoom() {
        // Calls init() on every access. This is cheap once the flag is set. The room is returned
        // even when init could not run because the settings are missing.
        init();
        return liveRoom;
    }

    public ZegoAvConfig getAvConfig() {
        return avConfig;
    }

    public ZegoAvConfig getZegoApi() {
        return avConfig;
    }

    public void setAvConfig(ZegoAvConfig config) {
        avConfig = config;
        // The new config is stored and pushed to the engine at once; later inits apply this one.
        liveRoom.setAVConfig(config);
    }

    public String getSdkType() {
        return SDK_TYPE;
    }

    public String getRenderType() {
        return SDK_TYPE;
    }

    /** The beauty renderer of the publishing camera, made when first asked for. */
    public synchronized FURenderer getFuRenderer() {
        // Built once, under the instance lock, with the application context, and reused by every
        // getter below.
        if (renderer == null) {
            renderer = FURenderer.getInstance(MiChatApplication.getInstance());
        }
        return renderer;
    }

    public FURenderer getFaceRenderer() {
        return getFuRenderer();
    }

    public FURenderer getBeautyRenderer() {
        return getFuRenderer();
    }

    public void setRendererListener(RendererListener listener) {
        // The listener runs immediately on the calling thread with the shared renderer; a null
        // listener throws NullPointerException.
        listener.onRendererReady(getFuRenderer());
    }

    public void setFuRendererCallback(FuRendererCallback callback) {
        callback.onRendererReady(getFuRenderer());
    }
}
