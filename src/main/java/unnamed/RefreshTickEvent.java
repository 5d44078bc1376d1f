/*
 * Carries a single public int, index, given to the constructor; it is not final, so it can be
 * reassigned.
 */
package unnamed;

/**
 * Posted by the home's first tab every ten seconds while its list is shown (index 3), and once
 * with the scene when that timer stops, so the list reports which users were seen.
 */
public class RefreshTickEvent {
    public int index;

    public RefreshTickEvent(int index) {
        this.index = index;
    }
}
