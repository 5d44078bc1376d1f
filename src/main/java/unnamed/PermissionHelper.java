/*
 * Opens system settings screens and builds intents for calling, SMS, sharing, installing,
 * uninstalling, launching and app details. The methods that open settings first ask LoginManager
 * which device maker applies and delegate to that maker's helper. Otherwise they use a named
 * component chosen by a Build.MODEL prefix, and after that this app's details screen. An exception
 * on those paths drops to the general Settings screen. Most of the intent builders add
 * FLAG_ACTIVITY_NEW_TASK so the intent can be started from a non-activity context. The class keeps
 * no instance state and cannot be instantiated.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.lang.reflect.Field;

public class PermissionHelper {

    private static String TAG = "cm5";


    /**
     * Private and throwing, so even reflective construction fails; every member is static.
     */
    private PermissionHelper() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }


    public static void openAutoStartSettings(Context context) {
        try {
            String model = Build.MODEL;
            Intent intent = new Intent();
            // NEW_TASK is needed because context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Branch order decides the handler: the maker checks come first, then the ZTE and F
            // model prefixes, so a recognised maker's phone whose model starts with F still goes
            // to that maker's helper.
            if (LoginManager.isLightMiMobile()) {
                MiPermissionUtils.openAutoStartSettings(context);
            } else if (LoginManager.isHuaweiMobile()) {
                HuaweiPermissionUtils.openAutoStartSettings(context);
            } else if (LoginManager.isVivoMobile()) {
                ActivityUtils.openAutoStartSettings(context);
            } else if (LoginManager.isOppoMobile()) {
                OppoPermissionUtils.openAutoStartSettings(context);
            } else if (model.startsWith("ZTE")) {
                ComponentName cn = new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager");
                intent.setComponent(cn);
                context.startActivity(intent);
            } else if (model.startsWith("F")) {
                ComponentName cn = new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.oneclean.AutoStartMrgActivity");
                intent.setComponent(cn);
                context.startActivity(intent);
            } else {
                context.startActivity(getAppDetailsIntent(context));
            }
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }


    /**
     * Opens the draw-over-other-apps screen. The four maker helpers are tried first. On other
     * devices below API 23 it opens a maker-specific or the general screen, and from API 23 up it
     * opens the platform overlay-permission screen for this package.
     */
    public static void openOverlayPermissionSettings(Context context) {
        try {
            if (LoginManager.isLightMiMobile()) {
                MiPermissionUtils.openPermissionSettings(context);
            } else if (LoginManager.isOppoMobile()) {
                OppoPermissionUtils.openOverlaySettings(context);
            } else if (LoginManager.isVivoMobile()) {
                ActivityUtils.openOverlaySettings(context);
            } else if (LoginManager.isHuaweiMobile()) {
                HuaweiPermissionUtils.openOverlaySettings(context);
            } else {
                // Before Android 6.0 there is no platform overlay-permission screen, so Samsung
                // and Meizu get their own helpers and everything else gets general settings.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (LoginManager.isHuaweiMobile()) {
                        HuaweiPermissionUtils.openOverlaySettings(context);
                    } else if (LoginManager.isOppoMobile()) {
                        OppoPermissionUtils.openOverlaySettings(context);
                    } else if (LoginManager.isSamsungMobile()) {
                        SamsungPermissionUtils.openOverlaySettings(context);
                    } else if (LoginManager.isVivoMobile()) {
                        ActivityUtils.openLegacyOverlaySettings(context);
                    } else if (LoginManager.isMeizuMobile()) {
                        MeizuPermissionUtils.openOverlaySettings(context);
                    } else {
                        Intent intent = new Intent();
                        context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    // read the action by reflection so older SDKs without the constant still compile
                    Field field = android.provider.Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                    Intent intent = new Intent(field.get(null).toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package: URI built from this app's package name narrows the screen to
                    // this app.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Intent intent = new Intent();
            context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 获取应用详情页面intent
     *
     * @return Intent
     */
    public static Intent getAppDetailsIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the platform details action with a package URI is used; at API 8 and below,
        // the Settings app's details activity is named directly and the package is passed as an
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) { // 2.2 and older
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }
    
    /**
     * 根据包名获取应用详情页面的intent
     *
     * @param packageName 包名
     * @return Intent
     */
    public static Intent getAppDetailsIntentByPackage(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    /**
     * ACTION_CALL places the call at once, unlike getDialIntent, which only fills in the dialer;
     * starting it needs the CALL_PHONE permission.
     */
    public static Intent getCallIntent(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    /**
     * 获取启动相机的意图
     */
    public static Intent getImageCaptureIntent(Uri outUri) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The read and write URI grants let the camera app write the photo to outUri.
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    /**
     * Shortcut for an explicit ACTION_VIEW intent with no extras.
     */
    public static Intent getViewIntent(String packageName, String className) {
        return getComponentIntent(packageName, className, null);
    }
    
    public static Intent getComponentIntent(String packageName, String className, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null bundle simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setComponent(new ComponentName(packageName, className));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    public static Intent getDialIntent(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    /**
     * 获取安装App的意图
     */
    public static Intent getInstallApkIntent(File file) {
        // A null file yields null, so callers must check the result before starting it.
        if (file == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type;
        // Below API 23 the APK MIME type is fixed; from API 23 it is looked up from the file
        // extension, and an unknown extension yields a null type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            type = "application/vnd.android.package-archive";
        } else {
            String extension = FileUtil.getFileExtension(file);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        intent.setDataAndType(Uri.fromFile(file), type);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    public static Intent getInstallApkIntentByPath(String path) {
        return getInstallApkIntent(FileUtil.toFile(path));
    }
    
    
    /**
     * Uses the application's PackageManager, so no context argument is needed; the result is null
     * when the package has no launcher entry.
     */
    public static Intent getLaunchIntent(String packageName) {
        return MiChatApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
    }
    
    
    /**
     * Unlike the other builders, this one starts the intent itself on the details path and the
     * fallback path as well as returning it; the maker branches return whatever their helpers
     * return.
     */
    public static Intent getPermissionSettingsIntent(Context context) {
        try {
            String model = Build.MODEL;

            if (LoginManager.isLightMiMobile()) {
                return MiPermissionUtils.openPermissionSettings(context);
            } else if (LoginManager.isOppoMobile()) {
                return OppoPermissionUtils.openPermissionSettings(context);
            } else {
                if (LoginManager.isVivoMobile()) {
                    return ActivityUtils.openPermissionSettings(context);
                } else if (LoginManager.isHuaweiMobile()) {
                    return HuaweiPermissionUtils.openPermissionSettings(context);
                } else {
                    Intent intent = getAppDetailsIntent(context);
                    context.startActivity(intent);
                    return intent;
                }

            }
        } catch (Exception e) {
            Intent intent = new Intent();
            intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return intent;
        }
    }
    
    
    /**
     * The smsto: URI carries the recipient, and sms_body pre-fills the message text.
     */
    public static Intent getSmsIntent(String phoneNumber, String content) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    
    public static Intent getShareImageIntent(String subject, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, subject);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // setFlags replaces any earlier flags instead of adding to them, so only NEW_TASK remains.
        return intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    
    public static Intent getShareImageIntentByFile(String subject, File file) {
        // Returns null when FileUtil.isFileExistsSafe rejects the file, so callers must check.
        if (!FileUtil.isFileExistsSafe(file)) {
            return null;
        }
        return getShareImageIntent(subject, Uri.fromFile(file));
    }
    
    
    public static Intent getShareImageIntentByPath(String subject, String path) {
        return getShareImageIntentByFile(subject, FileUtil.toFile(path));
    }
    
    
    public static Intent getShareTextIntent(String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        return intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    public static Intent getShutdownIntent() {
        return new Intent(Intent.ACTION_SHUTDOWN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    
    public static Intent getUninstallIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }


    /**
     * Opens this app's details screen; a failure is only printed, and nothing is shown to the
     * user.
     */
    public static void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void openSettings(Context context) {
        try {
            // Started without NEW_TASK, so this expects an activity context; a failure is only
            // printed.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void openLocationSettings(Context context) {
        try {
            // A failure is logged with the exception message and otherwise ignored.
            context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            LogUtil.error("PermissionHelper", e.getMessage());
        }
    }

    /**
     * Uses the same maker order as getPermissionSettingsIntent but returns nothing; other devices
     * get this app's details screen.
     */
    public static void openPermissionSettings(Context context) {
        try {
            String model = Build.MODEL;

            if (LoginManager.isLightMiMobile()) {
                MiPermissionUtils.openPermissionSettings(context);
            } else if (LoginManager.isOppoMobile()) {
                OppoPermissionUtils.openPermissionSettings(context);
            } else if (LoginManager.isVivoMobile()) {
                ActivityUtils.openPermissionSettings(context);
            } else if (LoginManager.isHuaweiMobile()) {
                HuaweiPermissionUtils.openPermissionSettings(context);
            } else {
                context.startActivity(getAppDetailsIntent(context));
            }
        } catch (Exception e) {
            Intent intent = new Intent();
            intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same cascade as openAutoStartSettings, except that Oppo and Vivo are checked before Huawei;
     * this matters only for a device that more than one maker check accepts.
     */
    public static void openAutoStartSettingsFallback(Context context) {
        try {
            String model = Build.MODEL;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (LoginManager.isLightMiMobile()) {
                MiPermissionUtils.openAutoStartSettings(context);
            } else if (LoginManager.isOppoMobile()) {
                OppoPermissionUtils.openAutoStartSettings(context);
            } else if (LoginManager.isVivoMobile()) {
                ActivityUtils.openAutoStartSettings(context);
            } else if (LoginManager.isHuaweiMobile()) {
                HuaweiPermissionUtils.openAutoStartSettings(context);
            } else if (model.startsWith("ZTE")) {
                ComponentName cn = new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager");
                intent.setComponent(cn);
                context.startActivity(intent);
            } else if (model.startsWith("F")) {
                ComponentName cn = new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.oneclean.AutoStartMrgActivity");
                intent.setComponent(cn);
                context.startActivity(intent);
            } else {
                context.startActivity(getAppDetailsIntent(context));
            }
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }


}
