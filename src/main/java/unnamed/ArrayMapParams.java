/*
 * Creates ParamMap objects backed by an android ArrayMap, either empty or filled from another
 * ParamMap, and adds entries one at a time or by merging in another map's backing values.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Map;
import androidx.annotation.NonNull;

public class ArrayMapParams extends ParamMap {


    private ArrayMapParams(Map<String,Object>map){
        super(map);
    }

    @NonNull
    public static ArrayMapParams create(){
        return new ArrayMapParams(new ArrayMap<String,Object>());
    }

    @NonNull
    public static ArrayMapParams copyOf2(@NonNull ParamMap map){
        Map<String,Object>temp=new ArrayMap<>();
        // Copies entry by entry into a new ArrayMap, so later puts on either map leave the other
        // unchanged.
        for(String key:map.keys()){
            temp.put(key,map.get(key));
        }
        return new ArrayMapParams(temp);
    }

    public void putAllFrom(@NonNull ParamMap otherMap){
        if(values!=null&&otherMap.values!=null){
            values.putAll(otherMap.values);
        }
    }

    public void putValue(@NonNull String key, @NonNull Object value){
        values.put(key,value);
    }

}
