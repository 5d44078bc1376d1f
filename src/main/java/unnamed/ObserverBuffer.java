/*
 * A LiveData subclass that records every observer added with observeForever, so that release() can
 * detach them all at once.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.Observer;

/**
 * 记录添加的观察者，便于统一移除
 */
public class ObserverBuffer<T> extends ObservableLiveData<T> {
    public List<Observer<? super T>> observers;
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(observer);
        if (null==observers){
            observers= new ArrayList<>();
        }
        observers.add(observer);
    }

    /**
     * Removes each recorded observer and then drops the list; a later observeForever starts a new
     * one.
     */
    public void release(){
        if (null!=observers){
            for (Observer<? super T> observer:observers){
                removeObserver(observer);
            }
            observers.clear();
        }
        observers=null;
    }
}
