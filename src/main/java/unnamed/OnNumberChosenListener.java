/*
 * The chosen value arrives as a Number, so listeners convert it to the type they need.
 */
package unnamed;

/**
 * The number picker was confirmed with the value at index.
 */
public interface OnNumberChosenListener {
    void onNumberChosen(int index, Number chosenValue);
}
