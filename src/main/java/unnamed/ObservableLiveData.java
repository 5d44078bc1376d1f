package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Makes LiveData's two update methods public to callers.
 */
public class ObservableLiveData<T> extends LiveData<T> {

    public ObservableLiveData(T value) {
        super(value);
    }

    public ObservableLiveData(){
        super();
    }

    @Override
    public void n(T value) {
        super.n(value);
    }

    @Override
    public void q(T value) {
        super.q(value);
    }

}
