package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMerger {


    /**
     * Merges two JSON objects. Keys of the second object override those of the first.
     *
     * @return merged JSONObject.
     */
    public static JSONObject merge(JSONObject first, JSONObject second) {
        // Null inputs are skipped. A key in both objects ends with the second's value.
        JSONObject json = new JSONObject();
        try {
            JSONObject[] objs = new JSONObject[]{first, second};
            //遍历
            for (JSONObject obj : objs) {
                if (obj != null) {
                    Iterator<String> it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        json.put(key, obj.get(key));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return json;
    }
}
