/*
 * Lays three equal-width wheels in a row and keeps them consistent. setData fills the first wheel
 * and cascades through fillSecond and fillThird, and each wheel selection refills only the wheels
 * below it before giving the listener the three current items. The provider looks up the values
 * from setDefaultValue to choose starting positions, and those values are dropped once the user
 * turns a higher wheel.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mm.framework.picker.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three wheels side by side whose items depend on each other (a PickerDataProvider): when
 * the first wheel turns the second is refilled, when the second turns the third.
 */
public class LinkageWheelLayout extends LinearLayout implements WheelView.OnWheelSelectedListener {

    private final WheelView firstWheel;
    private final WheelView secondWheel;
    private final WheelView thirdWheel;
    private PickerDataProvider dataProvider;
    /**
     * These are the values the caller asked for; the provider maps them to indices, and a value is
     * reset to null when a wheel above it turns.
     */
    private Object firstValue;
    private Object secondValue;
    private Object thirdValue;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstWheel = new WheelView(context);
        secondWheel = new WheelView(context);
        thirdWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[]{firstWheel, secondWheel, thirdWheel}) {
            // Width 0 with weight 1 splits the row equally among the wheels; a GONE wheel takes no
            // share.
            addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheel.setOnWheelSelectedListener(this);
        }
    }

    public void setData(PickerDataProvider provider) {
        this.dataProvider = provider;
        // Only the first and third wheels follow the provider's flags; the second wheel is always
        // shown.
        firstWheel.setVisibility(provider.isFirstLevelVisible() ? View.VISIBLE : View.GONE);
        thirdWheel.setVisibility(provider.isThirdLevelVisible() ? View.VISIBLE : View.GONE);
        // A negative result from findFirstIndex falls back to 0, the first item.
        firstIndex = Math.max(provider.findFirstIndex(firstValue), 0);
        firstWheel.setData(provider.provideFirstData());
        firstWheel.setDefaultPosition(firstIndex);
        fillSecond();
    }

    /**
     * Items to show at first: found by the provider by value or name.
     */
    public void setDefaultValue(Object first, Object second, Object third) {
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
        // Before setData the values are only stored, and setData reads them later; if a provider
        // is already set, the wheels are rebuilt now.
        if (dataProvider != null) {
            setData(dataProvider);
        }
    }

    public void setCyclic(boolean cyclic) {
        firstWheel.setCyclicEnabled(cyclic);
        secondWheel.setCyclicEnabled(cyclic);
        thirdWheel.setCyclicEnabled(cyclic);
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.onLinkageSelectedListener = listener;
    }

    private void fillSecond() {
        secondIndex = Math.max(dataProvider.findSecondIndex(firstIndex, secondValue), 0);
        secondWheel.setData(dataProvider.provideSecondData(firstIndex));
        secondWheel.setDefaultPosition(secondIndex);
        fillThird();
    }

    private void fillThird() {
        // With the third level hidden, thirdIndex and the third wheel keep their old contents, and
        // getThirdItem returns null instead.
        if (!dataProvider.isThirdLevelVisible()) {
            return;
        }
        thirdIndex = Math.max(dataProvider.findThirdIndex(firstIndex, secondIndex, thirdValue), 0);
        List<?> data = dataProvider.provideThirdData(firstIndex, secondIndex);
        // A null list from the provider becomes an empty list, so the wheel never gets null data.
        thirdWheel.setData(data == null ? new ArrayList<>() : data);
        thirdWheel.setDefaultPosition(thirdIndex);
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == firstWheel) {
            firstIndex = position;
            // Clearing the wanted lower values makes fillSecond and fillThird pick positions from
            // null, and they fall back to index 0 when the provider returns a negative index.
            secondValue = null;
            thirdValue = null;
            fillSecond();
        } else if (view == secondWheel) {
            secondIndex = position;
            thirdValue = null;
            fillThird();
        } else {
            thirdIndex = position;
        }
        if (onLinkageSelectedListener != null) {
            onLinkageSelectedListener.onLinkageSelected(getFirstItem(), getSecondItem(), getThirdItem());
        }
    }

    public Object getFirstItem() {
        return firstWheel.getCurrentItem();
    }

    public Object getSecondItem() {
        return secondWheel.getCurrentItem();
    }

    /**
     * Null when the third wheel is not shown.
     */
    public Object getThirdItem() {
        return dataProvider != null && dataProvider.isThirdLevelVisible() ? thirdWheel.getCurrentItem() : null;
    }

    public WheelView getFirstWheel() {
        return firstWheel;
    }

    public WheelView getSecondWheel() {
        return secondWheel;
    }
}
