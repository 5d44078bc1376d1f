// Stand-in for the one-key login SDK's click callback of a view the app adds to its login page
// (ShanYan ShanYanCustomInterface), under the name the app's code uses for it.
package unnamed;

import android.content.Context;
import android.view.View;

public interface CustomViewClickListener {
    void onClick(Context context, View view);
}
