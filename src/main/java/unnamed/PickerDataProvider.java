/*
 * Indexes are positions in the lists the provide methods return: provideSecondData(i) gives the
 * wheel shown for first-wheel position i, and the find methods map a stored value back to such a
 * position.
 */
package unnamed;

import java.util.List;

/**
 * Data of a picker with up to three linked wheels: the items of the second wheel depend on the
 * first wheel's position, those of the third on the first two.
 */
public interface PickerDataProvider {

    boolean isFirstLevelVisible();

    boolean isThirdLevelVisible();

    List<?> provideFirstData();

    List<?> provideSecondData(int firstIndex);

    List<?> provideThirdData(int firstIndex, int secondIndex);

    int findFirstIndex(Object firstValue);

    int findSecondIndex(int firstIndex, Object secondValue);

    int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue);
}
