/*
 * Reads an OAID string through reflection: isSupported looks up a provider class and keeps it on
 * the instance, and resolveName creates that class and calls its getOAID(Context), caching the
 * result in a static field shared by all instances. resolveName needs isSupported to have returned
 * true first; otherwise the lookup throws, is caught, and null is returned.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class OaidHelper implements ContextQuery {

    private static String oaid;

    private Class idProviderClass = null;

    @Override
    public boolean isSupported(Context context) {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public String resolveName(Context context) {
        // A null or empty cache triggers a new lookup, so a failed or null result is retried on
        // every call.
        if(TextUtils.isEmpty(oaid)){
            try {
                Object idProvider = idProviderClass.newInstance();
                Method getOAID = idProviderClass.getMethod("getOAID",Context.class);
                Object value = getOAID.invoke(idProvider, context);
                oaid = value == null ? null : String.valueOf(value);
            } catch (Throwable throwable) {
                oaid = null;
            }
        }
        return oaid;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}
