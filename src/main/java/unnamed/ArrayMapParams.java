package unnamed;

import android.util.ArrayMap;

import java.util.Map;

public class ArrayMapParams extends ParamMap {


    private ArrayMapParams(Map<String,Object>map){
        super(map);
    }

    @v1
    public static ArrayMapParams create(){
        return new ArrayMapParams(new ArrayMap<String,Object>());
    }

    @v1
    public static ArrayMapParams copyOf2(@v1 ParamMap map){
        // A shallow copy: keys and value references are shared with the source.
        Map<String,Object>temp=new ArrayMap<>();
        for(String key:map.keys()){
            temp.put(key,map.get(key));
        }
        return new ArrayMapParams(temp);
    }

    public void putAllFrom(@v1 ParamMap otherMap){
        // Does nothing if either map's values is null. Existing keys are overwritten.
        if(values!=null&&otherMap.values!=null){
            values.putAll(otherMap.values);
        }
    }

    public void putValue(@v1 String key, @v1 Object value){
        values.put(key,value);
    }

}
