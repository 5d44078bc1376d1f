/*
 * Callback that receives an int index paired with a Number value.
 */
package unnamed;

public interface IntNumberListener {

    void accept(int index, Number value);

}
