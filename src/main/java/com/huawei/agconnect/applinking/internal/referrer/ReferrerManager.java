/*
 * Resolves a click id for the process by querying up to three referrer sources and caching the
 * first usable result. fetchReferrer always starts the app gallery read, adds the custom provider
 * when one is set and the clipboard when it is enabled, and waits for all of them. It then takes
 * the first success in the fixed order app gallery, custom, clipboard. Each reader parses its raw
 * text with UrlParams and keeps agc_click_id, failing with its own code when that id is absent.
 * The chosen id and its source are stored, and later calls return the cached id immediately.
 */
package com.huawei.agconnect.applinking.internal.referrer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.agconnect.applinking.ReferrerProvider;
import com.huawei.agconnect.applinking.internal.UrlParams;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class ReferrerManager {
    /**
     * Created eagerly, so every caller of getInstance shares the cached click id, the provider and
     * the clipboard flag.
     */
    private static final ReferrerManager INSTANCE = new ReferrerManager();

    private final AppGalleryReader appGalleryReader = new AppGalleryReader();
    private final ClipboardReader clipboardReader = new ClipboardReader();

    private ReferrerProvider customProvider;

    // 0 = none, 1 = app gallery, 2 = custom, 3 = clipboard
    private int source = 0;

    /**
     * Set only when fetchReferrer finds an id, and never cleared in this class, so once it is set
     * later fetches skip all sources.
     */
    private String clickId;

    /**
     * Public and read on each fetchReferrer call, so a change applies from the next fetch onward.
     */
    public boolean clipboardEnabled = true;

    public static ReferrerManager getInstance() {
        return INSTANCE;
    }

    private Task<String> readAppGalleryReferrer(final Context context) {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        appGalleryReader.fetchReferrer(context)
                .addOnSuccessListener(new OnSuccessListener<AppGalleryReferrer>() {
                    @Override
                    public void onSuccess(AppGalleryReferrer agReferral) {
                        // A null referrer or an empty key falls through to failure code 108, as
                        // does a key that has no agc_click_id.
                        if (agReferral != null && !TextUtils.isEmpty(agReferral.getKey())) {
                            String clickId = UrlParams.parse(agReferral.getKey()).get("agc_click_id");
                            if (clickId != null) {
                                source.setResult(clickId);
                                return;
                            }
                        }
                        source.setException(new AppLinkingException("not find refer from app gallery", 108));
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        return source.getTask();
    }

    private Task<String> readClipboardReferrer(Activity activity) {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        clipboardReader.readClipboardReferrer(activity)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String text) {
                        String clickId = UrlParams.parse(text).get("agc_click_id");
                        if (clickId != null) {
                            source.setResult(clickId);
                        } else {
                            source.setException(new AppLinkingException("not find refer from clipboard", 110));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        return source.getTask();
    }

    /**
     * Called only when customProvider is set; with a null provider the returned task would never
     * complete.
     */
    private Task<String> readCustomReferrer() {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        if (customProvider != null) {
            customProvider.getCustomReferrer()
                    .addOnSuccessListener(new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String customReferral) {
                            String clickId = UrlParams.parse(customReferral).get("agc_click_id");
                            if (clickId != null) {
                                source.setResult(clickId);
                            } else {
                                source.setException(new AppLinkingException("not find refer from custom", 109));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            source.setException(e);
                        }
                    });
        }
        return source.getTask();
    }

    public Task<String> fetchReferrer(final Activity activity) {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();

        if (clickId != null) {
            source.setResult(clickId);
        } else {
            List<Task<?>> list = new ArrayList<>();

            final Task<String> appGallery = readAppGalleryReferrer(activity);
            list.add(appGallery);

            // Only the tasks that were started go into the list, so the combined task waits on
            // exactly those.
            final Task<String> custom = customProvider != null ? readCustomReferrer() : null;
            if (custom != null) {
                list.add(custom);
            }

            final Task<String> clipboard = clipboardEnabled ? readClipboardReferrer(activity) : null;
            if (clipboard != null) {
                list.add(clipboard);
            }

            // Runs once the combined task completes; each source task is then inspected on its
            // own, so a quick clipboard success cannot take priority over the app gallery.
            // Example: if the app gallery fails and both custom and clipboard succeed, the custom
            // id wins, source becomes 2 and the clipboard is left untouched.
            Tasks.allOf(list).addOnCompleteListener(new OnCompleteListener<List<Task<?>>>() {
                @Override
                public void onComplete(Task<List<Task<?>>> task) {
                    if (appGallery.isSuccessful()) {
                        ReferrerManager.this.source = 1;
                        clickId = appGallery.getResult();
                        Logger.d("AppLinkingSDK", "read referrer from app gallery : "
                                + clickId);
                        source.setResult(clickId);
                    } else {
                        Logger.w("AppLinkingSDK", "read referrer from app gallery fail :"
                                + appGallery.getException());
                        if (custom != null && custom.isSuccessful()) {
                            ReferrerManager.this.source = 2;
                            clickId = custom.getResult();
                            Logger.d("AppLinkingSDK", "read referrer from custom : "
                                    + clickId);
                            source.setResult(clickId);
                        } else {
                            Logger.w("AppLinkingSDK", "read referrer from custom fail :"
                                    + appGallery.getException());
                            if (clipboard != null && clipboard.isSuccessful()) {
                                ReferrerManager.this.source = 3;
                                clickId = clipboard.getResult();
                                Logger.d("AppLinkingSDK", "read referrer from clipboard : "
                                        + clickId);
                                source.setResult(clickId);
                                // The clipboard is cleared only in this branch, after its id has
                                // been chosen, leaving an empty clip behind.
                                clipboardReader.clearClipboard(activity);
                            } else {
                                Logger.w("AppLinkingSDK", "read referrer from clipboard fail :"
                                        + appGallery.getException());
                                // Reached when every started source failed or the optional ones
                                // were not started, giving failure code 103.
                                source.setException(new AppLinkingException("not find click id", 103));
                            }
                        }
                    }
                }
            });
        }
        return source.getTask();
    }

    public void setCustomProvider(ReferrerProvider customProvider) {
        this.customProvider = customProvider;
    }

    /**
     * Maps 1 to "AG" and 2 to "GP"; 0 and 3 both return null.
     */
    public String getSourceName() {
        String sourceName = null;
        switch (source) {
            case 1:
                sourceName = "AG";
                break;
            case 2:
                sourceName = "GP";
                break;
            default:
                break;
        }
        return sourceName;
    }
}
