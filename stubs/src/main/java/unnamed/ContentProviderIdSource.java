// Stand-in for the device-id SDK's content-provider id source (vivo/msa identifier SDK, not
// served), base of the app's OaidProvider: the provider authority and path the id is read from.
package unnamed;

import android.net.Uri;

public class ContentProviderIdSource {

    protected final Uri uri;

    public ContentProviderIdSource(String authority, String path) {
        this.uri = Uri.parse("content://" + authority + "/" + path);
    }
}
