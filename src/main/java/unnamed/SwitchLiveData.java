/*
 * MediatorLiveData that mirrors one source at a time; setSource swaps sources and forwards new
 * values through setValue.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 *
 * 切换的LiveData
 *
 */
public final class SwitchLiveData<T> extends MediatorLiveData<T> {

    //当前的数据源
    private LiveData<T> source;

    @Override
    public T getValue() {
        // Reads the current source directly, so with no source set it returns null.
        return source == null?null:source.getValue();
    }


    public void setSource(@NonNull LiveData<T> source){
        LiveData<T> oldSource = this.source;
        //原来有数据源的情况，需要先移除原来数据源
        if (oldSource != null){
            super.removeSource(oldSource);
        }
        //源数据源
        this.source = source;
        super.addSource(this.source,this::setValue);
    }
}
