/*
 * A LiveData whose setValue and postValue overrides only delegate, making these otherwise
 * protected methods public to callers.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class ObservableLiveData<T> extends LiveData<T> {

    public ObservableLiveData(T value) {
        super(value);
    }

    public ObservableLiveData(){
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

}
