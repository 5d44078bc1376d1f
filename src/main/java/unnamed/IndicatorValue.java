/*
 * Value holder for an indicator's number, text and min/max flags; toString prints all but value.
 */
package unnamed;

public class IndicatorValue {

    public float value;
    public String indicatorText;
    public boolean minReached;
    public boolean maxReached;

    @Override
    public String toString() {
        return "indicatorText: " + indicatorText + " ,isMin: " + minReached + " ," + "isMax: " + maxReached;
    }
}
