/*
 * Reads an install referrer from the app gallery's content provider inside a Task. fetchReferrer
 * wraps readReferrer in Tasks.call, so anything readReferrer throws becomes the task's failure.
 * readReferrer first requires a minimum installed version of the package and fails the task with
 * code 102 otherwise. It then accepts the package if PackageUtils trusts it or if its signing hash
 * matches a fixed value, and a rejected package yields a null result rather than a failure. Only
 * after both checks does it query the provider for a row selected by this app's package name.
 */
package com.huawei.agconnect.applinking.internal.referrer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.concurrent.Callable;

public class AppGalleryReader {
    /**
     * A null hash gives false, because equals is called on the constant rather than on the hash.
     */
    private boolean isSignatureValid(Context context) {
        String hash = PackageUtils.getSignatureHash(context, "com.huawei.appmarket");
        return "3BAF59A2E5331C30675FAB35FF5FFF0D116142D3D4664F1C3CB804068B40614F".equals(hash);
    }

    private boolean isAppGalleryVersionOk(Context context) {
        PackageInfo packageInfo;
        try {
            // An absent package makes getPackageInfo throw, which the catch below turns into
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(
                    "com.huawei.appmarket", 16384);
            // getLongVersionCode exists only from API 28, so older devices fall back to the int
            // versionCode field.
            long versionCode =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                    packageInfo.getLongVersionCode() : packageInfo.versionCode;
            return versionCode >= 100400300L;
        } catch (Exception ex) {
            Logger.d("AppLinkingSDK", "not find package app gallery");
        }
        return false;
    }

    public Task<AppGalleryReferrer> fetchReferrer(final Context context) {
        return Tasks.call(new Callable<AppGalleryReferrer>() {
            @Override
            public AppGalleryReferrer call() throws AppLinkingException {
                return readReferrer();
            }

            private AppGalleryReferrer readReferrer() throws AppLinkingException {
                if (!isAppGalleryVersionOk(context)) {
                    throw new AppLinkingException("not find allowable app gallery package", 102);
                }
                AppGalleryReferrer agReferral = null;
                // Trust is checked first, and the signature comparison runs only when that check
                // fails, so both must fail before the null result is returned.
                if (!PackageUtils.isTrustedPackage(context, "com.huawei.appmarket")) {
                    // fall back to the app gallery signature check
                    if (!isSignatureValid(context)) {
                        return agReferral;
                    }
                }

                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
                    // The selection is null and this app's package name is passed as the only
                    // selection argument for the provider to match against.
                    cursor = context.getContentResolver().query(uri, null, null,
                            new String[]{ context.getPackageName() }, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // Columns are read by position; the numeric ones hold strings, so a value
                        // that is not numeric throws NumberFormatException and the task fails.
                        String key = cursor.getString(0);
                        long clickTime = Long.parseLong(cursor.getString(1));
                        long endTime = Long.parseLong(cursor.getString(3));
                        long StartTime = Long.parseLong(cursor.getString(2));
                        String source = cursor.getString(4);
                        String content = cursor.getString(5);
                        agReferral = new AppGalleryReferrer(
                                key, clickTime, endTime, StartTime, source, content);
                    }
                } finally {
                    // Runs whether the read succeeds or throws, so the cursor is always closed.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return agReferral;
            }
        });
    }
}
