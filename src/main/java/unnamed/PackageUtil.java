/*
 * Reads the app's own package name and an MD5 fingerprint of its first signing certificate from
 * PackageManager. Both return the string -1 when the context is null or the package lookup fails.
 * The hex helper is used only by the fingerprint path.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class PackageUtil {

    /**
     * Signatures are requested in the lookup, but only the package name is read.
     */
    public static String getAppPackageName(Context context) {
        if (context == null) {
            return "-1";
        }
        String packageName = "-1";
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e1) {

        }
        if (packageInfo != null) {
            packageName = packageInfo.packageName;
        }
        return packageName;


    }

    /**
     * Each digest byte becomes two lowercase hex digits. Masking with 0xff turns a negative byte
     * positive, so -1 becomes 255 and then ff, and 0x0A gets a leading zero to make 0a. If the
     * digest cannot be obtained, the result is an empty string.
     */
    private static String md5Hex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        try {
            // 拿到一个MD5转换器（如果想要se1，可以换"SHA1"）
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(b);
            byte[] messageDigest = digest.digest();
            // 字节数组转换为 十六进制 数
            for (byte digestByte : messageDigest) {
                int unsignedByte = digestByte & 0xff;
                String shaHex = Integer.toHexString(unsignedByte);
                if (shaHex.length() == 1) {
                    buf.append("0");
                }
                buf.append(shaHex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 转换成String类型并返回
        return buf.toString();
    }

    public static String getSignatureMd5(Context context) {
        // 流程:获取PackageManager对象->packagemanager获取签名信息->MessageDigest进行摘要加密
        if (context == null) {
            return "-1";
        }
        String encDig = "-1";
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);//获取签名信息
        } catch (PackageManager.NameNotFoundException e1) {


        }
        if (packageInfo != null) {
            // Only the first signature is hashed, giving 32 uppercase hex characters.
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                byte[] bt = packageInfo.signatures[0].toByteArray();
                // 得到一个MessageDigest进行MD5的信息摘要
                encDig = md5Hex(bt).toUpperCase();
            }
        }
        return encDig;
    }
}
